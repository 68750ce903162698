// Stand-in for the obfuscated name io.reactivex.j that the code uses for io.reactivex.Flowable.
// RxJava 2.2.21 (served) has no class of this name; this one hands on to Flowable.
package io.reactivex;

public final class j {

    private j() {
    }

    public static <T> Flowable<T> just(T item) {
        return Flowable.just(item);
    }
}
