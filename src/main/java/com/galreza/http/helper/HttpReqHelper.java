/*
 * Runs an RxJava Observable request for an AppCompatActivity or a Fragment and reports it through
 * HttpReqCallback. Each public entry point picks a private method that builds a DefaultObserver,
 * which turns Rx events into onStart, onSuccess, onFailure and onComplete. That observer goes to a
 * reqSend method, which first checks connectivity and fails at once if there is none. Otherwise it
 * subscribes on the IO scheduler, delivers on the main thread and binds the stream to the caller's
 * lifecycle. The ResBean variants also unwrap the response envelope and turn a code that is not a
 * success into a failure.
 */
package com.galreza.http.helper;

import android.app.Activity;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.galreza.http.StHttp;
import com.galreza.http.bean.ResBean;
import com.galreza.http.callback.HttpReqCallback;
import com.galreza.http.exception.HttpReqException;
import com.galreza.http.exception.HttpReqExceptionCons;
import com.galreza.http.interceptor.NetErrorListener;
import com.galreza.http.utils.NetWorkUtils;
import com.galreza.http.utils.RxLifecycleUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.observers.DefaultObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * <des 请求辅助类>
 * 将重复的请求方式提取
 * 封装请求辅助类，节省以后使用时可相同调用
 */

public class HttpReqHelper {

    /**
     * Use for a plain result type; each emitted T reaches onSuccess unchanged.
     */
    public static <T> void reqHttp(AppCompatActivity activity, Observable<T> observable, @NonNull HttpReqCallback<T> callback) {
        reqHttpByActivity(activity, observable, callback);
    }

    /**
     * Use when the service wraps its data in ResBean; the callback is typed on the inner result T,
     * not on ResBean.
     */
    public static <T> void reqHttpResBean(AppCompatActivity activity,Observable<ResBean<T>> observable,@NonNull HttpReqCallback<T> callback) {
        reqHttpResBeanByActivity(activity, observable, callback);
    }

    /**
     * activity请求
     */
    private static <T> void reqSendByActivity(AppCompatActivity activity, Observable<T> observable, @NonNull HttpReqCallback<T> callback, Observer<? super T> observer) {
        // Offline, the callback gets code 11001 with false as its third argument, while failures
        // after subscribing pass true. Nothing is subscribed, so callback.onStart and onComplete
        // never run on this path.
        if (!NetWorkUtils.isNetworkAvailable()) {
            callback.onFailure(HttpReqExceptionCons.EXCEPTION_NETWORK_NOT_CONNECTED_CODE,
                    HttpReqExceptionCons.EXCEPTION_NETWORK_NOT_CONNECTED, false);
            showNetErrorDialog(activity);
            return;
        }
        // subscribeOn sends the request to an IO thread and observeOn moves the observer's
        // callbacks onto the main thread; RxLifecycleUtils binds the stream to the activity.
        observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(RxLifecycleUtils.bindLifecycle(activity))
                .subscribe(observer);
    }

    /**
     * fragment请求
     */
    private static <T> void reqSendByFragment(Fragment fragment, Observable<T> observable, @NonNull HttpReqCallback<T> callback, Observer<? super T> observer) {
        if (!NetWorkUtils.isNetworkAvailable()) {
            callback.onFailure(HttpReqExceptionCons.EXCEPTION_NETWORK_NOT_CONNECTED_CODE,
                    HttpReqExceptionCons.EXCEPTION_NETWORK_NOT_CONNECTED, false);
            // The listener gets the fragment's host activity from getActivity(), which is null
            // when the fragment is not attached.
            showNetErrorDialog(fragment.getActivity());
            return;
        }
        observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(RxLifecycleUtils.bindLifecycle(fragment))
                .subscribe(observer);
    }

    /**
     * activity请求ResBean
     */
    private static <T> void reqSendResBeanByActivity(AppCompatActivity activity, Observable<ResBean<T>> observable, @NonNull HttpReqCallback<T> callback, Observer<? super ResBean<T>> observer) {
        // Same as reqSendByActivity, except the stream and observer carry the ResBean envelope;
        // the unwrapping happens in the observer.
        if (!NetWorkUtils.isNetworkAvailable()) {
            callback.onFailure(HttpReqExceptionCons.EXCEPTION_NETWORK_NOT_CONNECTED_CODE,
                    HttpReqExceptionCons.EXCEPTION_NETWORK_NOT_CONNECTED, false);
            showNetErrorDialog(activity);
            return;
        }
        observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(RxLifecycleUtils.bindLifecycle(activity))
                .subscribe(observer);
    }

    /**
     * fragment请求ResBean
     */
    private static <T> void reqSendResBeanByFragment(Fragment fragment, Observable<ResBean<T>> observable, @NonNull HttpReqCallback<T> callback, Observer<? super ResBean<T>> observer) {
        if (!NetWorkUtils.isNetworkAvailable()) {
            callback.onFailure(HttpReqExceptionCons.EXCEPTION_NETWORK_NOT_CONNECTED_CODE,
                    HttpReqExceptionCons.EXCEPTION_NETWORK_NOT_CONNECTED, false);
            showNetErrorDialog(fragment.getActivity());
            return;
        }
        observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(RxLifecycleUtils.bindLifecycle(fragment))
                .subscribe(observer);
    }

    /**
     * The listener is optional; with none registered in StHttp, the offline case reaches only the
     * callback.
     */
    private static void showNetErrorDialog(Activity activity) {
        NetErrorListener netErrorListener = StHttp.getInstance().getNetErrorListener();
        if (null != netErrorListener) {
            //提示网络错误
            netErrorListener.onNetError(activity);
        }
    }


    /**
     * Fragment counterpart of reqHttp; the offline notice goes to the fragment's host activity.
     */
    public static <T> void reqHttp(Fragment fragment, Observable<T> observable, @NonNull HttpReqCallback<T> callback) {
        reqHttpByFragment(fragment, observable, callback);
    }

    public static <T> void reqHttpResBean(Fragment fragment, Observable<ResBean<T>> observable, @NonNull HttpReqCallback<T> callback) {
        reqHttpResBeanByFragment(fragment, observable, callback);
    }


    private static <T> void reqHttpByActivity(AppCompatActivity activity, Observable<T> observable, @NonNull HttpReqCallback<T> callback) {
        // DefaultObserver calls onStart once on subscription, so callback.onStart fires before any
        // result arrives.
        reqSendByActivity(activity, observable, callback, new DefaultObserver<T>() {
            @Override
            protected void onStart() {
                super.onStart();
                callback.onStart();
            }

            @Override
            public void onError(Throwable e) {
                // parseError turns the throwable into a code and message. By the Rx contract
                // onComplete never follows an error, so onFailure is the last callback here.
                Pair<Integer, String> error = HttpReqException.parseError(e);
                callback.onFailure(error.first, error.second, true);
            }

            @Override
            public void onComplete() {
                callback.onComplete();
            }

            @Override
            public void onNext(T result) {
                // If the Observable emits several items, onSuccess runs once for each.
                callback.onSuccess(result);
            }
        });
    }

    private static <T> void reqHttpByFragment(Fragment fragment, Observable<T> observable, @NonNull HttpReqCallback<T> callback) {
        // Same callback mapping as reqHttpByActivity, bound to the fragment instead.
        reqSendByFragment(fragment, observable, callback, new DefaultObserver<T>() {
            @Override
            protected void onStart() {
                super.onStart();
                callback.onStart();
            }

            @Override
            public void onError(Throwable e) {
                Pair<Integer, String> error = HttpReqException.parseError(e);
                callback.onFailure(error.first, error.second, true);
            }

            @Override
            public void onComplete() {
                callback.onComplete();
            }

            @Override
            public void onNext(T result) {
                callback.onSuccess(result);
            }
        });
    }

    /**
     * ResBean返回
     */
    private static <T> void reqHttpResBeanByActivity(AppCompatActivity activity, Observable<ResBean<T>> observable, @NonNull HttpReqCallback<T> callback) {
        reqSendResBeanByActivity(activity, observable, callback, new DefaultObserver<ResBean<T>>() {
            @Override
            protected void onStart() {
                super.onStart();
                callback.onStart();
            }

            @Override
            public void onError(Throwable e) {
                Pair<Integer, String> error = HttpReqException.parseError(e);
                callback.onFailure(error.first, error.second, true);
            }

            @Override
            public void onComplete() {
                callback.onComplete();
            }

            @Override
            public void onNext(ResBean<T> d) {
                // A null envelope is reported as the generic 9000 failure. Otherwise isSuccess
                // decides: on success, getResult() is passed on; code 269 gets a fixed message;
                // any other code is reported with the server's own code and msg, so code 500 with
                // msg m becomes onFailure(500, m, true).
                if (null != d) {
                    if (d.isSuccess()) {
                        callback.onSuccess(d.getResult());
                    } else if (d.getCode() == HttpReqExceptionCons.EXCEPTION_OVERDUE_ERROR_CODE) {
                        callback.onFailure(HttpReqExceptionCons.EXCEPTION_OVERDUE_ERROR_CODE, "登录信息已过期", true);
                    } else {
                        // A failed envelope still arrives through onNext, so onComplete follows
                        // this onFailure when the stream ends normally.
                        callback.onFailure(d.getCode(), d.getMsg(), true);
                    }
                } else {
                    callback.onFailure(HttpReqExceptionCons.EXCEPTION_OTHER_ERROR_CODE, HttpReqExceptionCons.EXCEPTION_OTHER_ERROR, true);
                }
            }
        });
    }

    /**
     * ResBean返回
     */
    private static <T> void reqHttpResBeanByFragment(Fragment fragment, Observable<ResBean<T>> observable, @NonNull HttpReqCallback<T> callback) {
        // Mirrors reqHttpResBeanByActivity, with the fragment's lifecycle bound instead.
        reqSendResBeanByFragment(fragment, observable, callback, new DefaultObserver<ResBean<T>>() {
            @Override
            protected void onStart() {
                super.onStart();
                callback.onStart();
            }

            @Override
            public void onError(Throwable e) {
                Pair<Integer, String> error = HttpReqException.parseError(e);
                callback.onFailure(error.first, error.second, true);
            }

            @Override
            public void onComplete() {
                callback.onComplete();
            }

            @Override
            public void onNext(ResBean<T> d) {
                if (null != d) {
                    if (d.isSuccess()) {
                        callback.onSuccess(d.getResult());
                    } else if (d.getCode() == HttpReqExceptionCons.EXCEPTION_OVERDUE_ERROR_CODE) {
                        callback.onFailure(HttpReqExceptionCons.EXCEPTION_OVERDUE_ERROR_CODE, "登录信息已过期", true);
                    } else {
                        callback.onFailure(d.getCode(), d.getMsg(), true);
                    }
                } else {
                    callback.onFailure(HttpReqExceptionCons.EXCEPTION_OTHER_ERROR_CODE, HttpReqExceptionCons.EXCEPTION_OTHER_ERROR, true);
                }
            }
        });
    }

}
