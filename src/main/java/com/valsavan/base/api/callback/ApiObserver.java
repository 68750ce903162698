/*
 * Adapts an RxJava Observer to a ResultCallback and shows a loading dialog while the request runs.
 * onSubscribe stores the Disposable and shows the dialog if progress is enabled. onNext, onError
 * and onComplete hide the dialog and forward to the listener. The dialog's dismiss and cancel
 * listeners point back to this object, so closing the dialog disposes the subscription and reports
 * completion. The chaining setters return this and must be called before subscribing, because
 * onSubscribe reads progressEnabled only once.
 */
package com.valsavan.base.api.callback;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.valsavan.base.api.func.ApiException;
import com.valsavan.base.api.network.Status;
import com.valsavan.base.util.LoadingDialog;
import com.valsavan.base.util.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

/**
 * RxJava的API回调
 */
public class ApiObserver<T> implements DialogInterface.OnCancelListener, DialogInterface.OnDismissListener, Observer<T> {

    /**
     * onSubscribe, onNext and onCancel check this for null; onError, onComplete and onDismiss call
     * it directly, so those paths need a non-null listener.
     */
    private ResultCallback listener;
    /**
     * Saved in onSubscribe so that closing the dialog (onDismiss or onCancel) can dispose the
     * running stream.
     */
    protected Disposable disposable;

    protected boolean progressEnabled;
    private String progressMsg;
    private LoadingDialog dialog;
    //  当网络不好或中断时是否展示悬浮toast
    private boolean unConnectedToastEnabled;
    /**
     * The activity is only used here to build the dialog; the weak reference keeps this observer
     * from holding it strongly.
     */
    private WeakReference<Activity> activityRef;

    /**
     * 创建一个Http回调接口
     *
     * @param listener 回调接口
     * @param activity  Activity
     */
    public ApiObserver(ResultCallback listener, Activity activity) {
        this.listener = listener;
        this.progressEnabled = true;
        this.unConnectedToastEnabled = true;

        // Without an activity no dialog exists, and every later dialog call is skipped by its null
        // check.
        if (activity != null) {
            activityRef = new WeakReference<>(activity);
            dialog = new LoadingDialog(activityRef.get());
            // A failure while wiring the listeners is only printed, so the dialog stays usable but
            // may not report dismiss or cancel back here.
            try {
                dialog.setOnDismissListener(this);
                dialog.setOnCancelListener(this);
                dialog.setCanceledOnTouchOutside(false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same as the two-argument form, except the caller decides whether the loading dialog appears.
     */
    public ApiObserver(ResultCallback listener, Activity activity, boolean progressEnabled) {
        this.listener = listener;
        this.progressEnabled = progressEnabled;
        this.unConnectedToastEnabled = true;

        if (activity != null) {
            activityRef = new WeakReference<>(activity);
            dialog = new LoadingDialog(activityRef.get());
            try {
                dialog.setOnDismissListener(this);
                dialog.setOnCancelListener(this);
                dialog.setCanceledOnTouchOutside(false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The only constructor that sets a progress message and cancelability; cancleable controls
     * both back-key cancelling and touch-outside cancelling.
     */
    public ApiObserver(ResultCallback listener, Activity activity, boolean progressEnabled, boolean cancleable, boolean unConnectedToastEnabled, String progressMsg) {
        this.listener = listener;
        this.progressEnabled = progressEnabled;
        this.progressMsg = progressMsg;
        this.unConnectedToastEnabled = unConnectedToastEnabled;

        if (null != activity) {
            activityRef = new WeakReference<>(activity);
            dialog = new LoadingDialog(activityRef.get());
            try {
                dialog.setOnDismissListener(this);
                dialog.setOnCancelListener(this);
                dialog.setCancelable(cancleable);
                dialog.setCanceledOnTouchOutside(cancleable);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Like the two-argument form, but both the progress flag and the offline-toast flag are given.
     */
    public ApiObserver(ResultCallback listener, Activity activity, boolean progressEnabled, boolean unConnectedToastEnabled) {
        this.listener = listener;
        this.progressEnabled = progressEnabled;
        this.unConnectedToastEnabled = unConnectedToastEnabled;

        if (activity != null) {
            activityRef = new WeakReference<>(activity);
            dialog = new LoadingDialog(activityRef.get());
            try {
                dialog.setOnDismissListener(this);
                dialog.setOnCancelListener(this);
                dialog.setCanceledOnTouchOutside(false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 是否显示网络加载进度
     */
    public ApiObserver<T> showProgress(boolean progressEnable) {
        // Read only in onSubscribe, so changing it after subscribing does not affect the running
        // request.
        this.progressEnabled = progressEnable;

        return this;
    }

    /**
     * 当网络不可达或异常时是否提示Toast
     */
    public ApiObserver<T> showUnConnectedToast(boolean unConnectedToastEnabled) {
        this.unConnectedToastEnabled = unConnectedToastEnabled;

        return this;
    }

    /**
     * Has no effect when no activity was given, because then no dialog exists.
     */
    public ApiObserver<T> cancleable(boolean flag) {
        if (null != dialog) {
            dialog.setCancelable(flag);
        }

        return this;
    }

    public ApiObserver<T> setCanceledOnTouchOutside(boolean cancled) {
        if (null != dialog) {
            dialog.setCanceledOnTouchOutside(cancled);
        }

        return this;
    }

    public ApiObserver<T> setProgressMsg(String dialogMsg) {
        this.progressMsg = dialogMsg;

        return this;
    }

    public ApiObserver<T> setProgressDialog(Dialog dialogInterface) {
        if (null != dialog) {
            dialog.setProgressDialog(dialogInterface);
        }

        return this;
    }

    protected void showLoading() {
        // The isShow check stops a second show call; a null or empty progressMsg uses the
        // no-argument overload.
        if (null != dialog && !dialog.isShow()) {
            if (TextUtils.isEmpty(progressMsg)) {
                dialog.showWaiteDialog();
            } else {
                dialog.showWaiteDialog(progressMsg);
            }
        }
    }

    protected void hideLoading() {
        if (null != dialog && dialog.isShow()) {
            dialog.cancelWaiteDialog();
        }
    }

    @Override
    public void onError(Throwable e) {
        // If handling the error throws, the outer catch prints it and passes that new exception to
        // listener.onError.
        try {
            hideLoading();

            if (e instanceof ApiException) {
                ApiException errorInfo = (ApiException) e;
                // A token-invalid code returns at once, so the listener gets neither onError nor
                // onCompleted.
                if (Status.TOKEN_Invalid.getCode().equals(errorInfo.getCode())) {
                    return;
                } else {
                    if (errorInfo.getMsg() != null) {
                        // The message is wrapped in a fresh ApiException; the return skips
                        // onCompleted. An ApiException with a null message falls through to the
                        // generic forward below.
                        listener.onError(new ApiException(errorInfo.getMsg()));
                        return;
                    }
                }
            } else if (e instanceof SocketTimeoutException || e instanceof ConnectException || e instanceof UnknownHostException) {
                //  网络异常
                if (unConnectedToastEnabled) {
                    // Network failures either show a toast or, with the toast off, send an
                    // ApiException built from the SYSTEM_ERROR code; in both cases the return
                    // skips onCompleted.
                    ToastUtils.showShortlToast("网段不可用或服务器异常");
                } else {
                    try {
                        listener.onError(new ApiException(Status.SYSTEM_ERROR.getCode()));
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }

                return;
            } else if (e instanceof JsonParseException || e instanceof JsonSyntaxException) {
                //  Json解析错误
                ToastUtils.showShortlToast("数据解析异常");

                // JSON errors only show a toast; the listener gets no error and no completion.
                return;
            }

            // All other throwables, and ApiExceptions with a null message, are forwarded
            // unchanged.
            try {
                listener.onError(e);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        } catch (Exception e1) {
            e1.printStackTrace();

            try {
                listener.onError(e1);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }

        // Reached only by the fall-through paths above; every branch that returns early skips it.
        listener.onCompleted();
    }

    @Override
    public void onComplete() {
        // After notifying the listener, the dialog is released and cleared, so later show or hide
        // calls do nothing.
        hideLoading();
        listener.onCompleted();

        if (null != dialog) {
            dialog.release();
            dialog = null;
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Stored before the dialog is shown, so cancelling the dialog right away can still dispose
        // this subscription.
        disposable = d;

        if (progressEnabled) {
            showLoading();
        }

        if (null != listener) {
            listener.onSubscribe(d);
        }
    }

    @Override
    public void onNext(T t) {
        // Hidden on the first item; later items are forwarded with the dialog already hidden.
        hideLoading();

        if (null != listener) {
            listener.onNext(t);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Runs on any dismissal of the dialog and always calls listener.onCompleted, even when the
        // stream had already finished.
        if (null != disposable && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
        listener.onCompleted();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // The parameter shadows the field, so the release below uses this.dialog to clear the
        // observer's own dialog.
        if (null != disposable && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
        hideLoading();
        if (null != listener) {
            listener.onCompleted();
        }
        if (null != this.dialog) {
            this.dialog.release();
            this.dialog = null;
        }
    }
}
