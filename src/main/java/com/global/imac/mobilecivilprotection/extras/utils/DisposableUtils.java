/*
 * Subscribes an RxJava Single on the IO scheduler and delivers its outcome on the Android main
 * thread. The subscription is registered in a CompositeDisposable owned by the caller, so clearing
 * that container cancels pending work. Success and failure both end in the same three-argument
 * callback.
 */
package com.global.imac.mobilecivilprotection.extras.utils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import timber.log.Timber;

public class DisposableUtils {
    public interface OnFinish<T> {
        void finish(boolean status, String message, T response);
    }

    public static <T> void addDisposableSingleForAServiceWeb(CompositeDisposable compositeDisposable, Single<T> single, OnFinish<T> onFinish) {
        compositeDisposable.add(single.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onFinish.finish(true, response instanceof Result ? ((Result<?>) response).getMessage() : "OK", response),
                        throwable -> {
                            // On error the throwable is logged, and the callback gets false, the
                            // throwable's message (which may be null) and a null response, so
                            // callbacks must check status before touching the response.
                            Timber.e(throwable);
                            onFinish.finish(false, throwable.getMessage(), null);
                        }));
    }

    /**
     * Uses the same IO subscription and main-thread delivery as the web variant, so Room queries
     * passed here run on the IO thread.
     */
    public static <T> void addDisposableSingleInMainThreadForRoom(CompositeDisposable compositeDisposable, Single<T> single, OnFinish<T> onFinish) {
        addDisposableSingleForAServiceWeb(compositeDisposable, single, onFinish);
    }
}
