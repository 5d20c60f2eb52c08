/*
 * Ties an RxJava Observable to an AndroidX Lifecycle. bindLifecycle returns a converter that wraps
 * the upstream in LifecycleObservable, which subscribes it through a BoundObserver. BoundObserver
 * registers itself on the lifecycle from the main thread and disposes the upstream on ON_DESTROY,
 * or at once if the lifecycle is already destroyed. After a dispose or the first terminal event,
 * the disposed flag drops every further signal, and the lifecycle observer is removed, again on
 * the main thread through runOnMain.
 */
package com.galreza.http.utils;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableConverter;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * <des 请求与页面生命周期绑定>
 * observable.to(RxLifecycleUtils.bindLifecycle(owner)).subscribe(...)：
 * 页面(Activity/Fragment)销毁时取消订阅，之后不再回调onNext/onError/onComplete
 */
public class RxLifecycleUtils {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private RxLifecycleUtils() {
    }

    public static <T> ObservableConverter<T, Observable<T>> bindLifecycle(@NonNull LifecycleOwner owner) {
        return upstream -> new LifecycleObservable<>(upstream, owner.getLifecycle());
    }

    /**
     * Lifecycle的observer只能在主线程增删
     */
    private static void runOnMain(Runnable runnable) {
        // On the main thread the work runs inline, so a subscription made there is registered
        // before subscribe returns. From any other thread it is queued and runs later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }

    private static final class LifecycleObservable<T> extends Observable<T> {
        private final ObservableSource<T> upstream;
        private final Lifecycle lifecycle;

        LifecycleObservable(ObservableSource<T> upstream, Lifecycle lifecycle) {
            this.upstream = upstream;
            this.lifecycle = lifecycle;
        }

        @Override
        protected void subscribeActual(Observer<? super T> observer) {
            upstream.subscribe(new BoundObserver<>(observer, lifecycle));
        }
    }

    private static final class BoundObserver<T> implements Observer<T>, Disposable, LifecycleEventObserver {
        private final Observer<? super T> downstream;
        private final Lifecycle lifecycle;
        /**
         * Set in onSubscribe. dispose calls it, so dispose needs onSubscribe to have run first.
         */
        private Disposable upstream;
        /**
         * Volatile because onNext and onError can arrive on a worker thread while dispose runs on
         * the main thread from the lifecycle callback.
         */
        private volatile boolean disposed;

        BoundObserver(Observer<? super T> downstream, Lifecycle lifecycle) {
            this.downstream = downstream;
            this.lifecycle = lifecycle;
        }

        @Override
        public void onSubscribe(@NonNull Disposable d) {
            upstream = d;
            // Downstream receives this observer as its Disposable, so a dispose from downstream
            // also unregisters from the lifecycle.
            downstream.onSubscribe(this);
            runOnMain(() -> {
                // A dispose may run before this posted registration does. Skipping the
                // registration then keeps an observer from being added after its removal has
                // already run, which would leave nothing to remove it.
                if (disposed) {
                    return;
                }
                // A destroyed lifecycle sends no further events, so ON_DESTROY would never arrive;
                // the stream is disposed at once instead.
                if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
                    dispose();
                } else {
                    lifecycle.addObserver(this);
                }
            });
        }

        @Override
        public void onNext(@NonNull T t) {
            if (!disposed) {
                downstream.onNext(t);
            }
        }

        @Override
        public void onError(@NonNull Throwable e) {
            if (!disposed) {
                // Unbinding before forwarding removes the lifecycle observer on a normal end, and
                // the flag blocks any later signal.
                unbind();
                downstream.onError(e);
            }
        }

        @Override
        public void onComplete() {
            if (!disposed) {
                unbind();
                downstream.onComplete();
            }
        }

        @Override
        public void dispose() {
            unbind();
            upstream.dispose();
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }

        @Override
        public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
            // Only ON_DESTROY cuts the stream; it keeps running through pause and stop.
            if (event == Lifecycle.Event.ON_DESTROY) {
                dispose();
            }
        }

        private void unbind() {
            disposed = true;
            // Removal is posted like registration, because observers may only be added and removed
            // on the main thread.
            runOnMain(() -> lifecycle.removeObserver(this));
        }
    }
}
