// Stand-in for the obfuscated name io.reactivex.c.h that the code uses for RxJava 2's
// io.reactivex.functions.Function. RxJava 2.2.21 (served) has no class of this name.
package io.reactivex.c;

import io.reactivex.functions.Function;

public interface h<T, R> extends Function<T, R> {
}
