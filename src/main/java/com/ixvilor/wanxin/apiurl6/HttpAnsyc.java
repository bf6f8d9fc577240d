package com.ixvilor.wanxin.apiurl6;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Runs a call on the io thread and hands its result to the main thread.
 */
public class HttpAnsyc {
    public static <T> Observable.Transformer<T, T> crazcionitemthred() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
