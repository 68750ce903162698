/*
 * Reusable transformers, one for Flowable and one for Observable, that run a stream's upstream
 * work on the io scheduler and deliver its items on the Android main thread; they are applied with
 * compose.
 */
package com.eldetix.logisticsbase.network;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.reactivestreams.Publisher;

public class RxSchedulers {

	/**
	 * io与main 线程调度器
	 */
	public static <T> FlowableTransformer<T, T> Flo_io_main() {
		return new FlowableTransformer<T, T>() {
			@Override
			public Publisher<T> apply(Flowable<T> flowable) {
				return flowable.subscribeOn(Schedulers.io())
						.observeOn(AndroidSchedulers.mainThread());
			}
		};
	}

	/**
	 * io与main 线程调度器
	 */
	public static <T> ObservableTransformer<T, T> Obs_io_main() {
		return new ObservableTransformer<T, T>() {
			@Override
			public ObservableSource<T> apply(Observable<T> observable) {
				// subscribeOn sets where the source runs, such as a Retrofit call; observeOn moves
				// each item, error and completion to the main thread for UI code.
				return observable.subscribeOn(Schedulers.io())
						.observeOn(AndroidSchedulers.mainThread());
			}
		};
	}
}
