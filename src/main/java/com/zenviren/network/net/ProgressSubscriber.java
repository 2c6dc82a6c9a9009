/*
 * Bridges an RxJava request to UI callbacks: it can show a progress dialog when the subscription
 * starts, unwraps each BaseResponse in onNext and passes its data or the failed response to a
 * listener, and logs errors before forwarding them, toasting them when there is a message and a
 * context. Each constructor sets one listener field and leaves the other two null, so the null
 * checks decide which callbacks fire. The dialog lives in the shared DialogManager.INSTANCE, and
 * onCompleted and onError dismiss it there. The plain HttpOnNextListener only ever receives
 * successful data, while failures and errors go to the second and third listener types.
 */
package com.zenviren.network.net;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.zenviren.network.manage.DialogManager;
import com.orhanobut.logger.Logger;

import rx.Subscriber;

public class ProgressSubscriber<T> extends Subscriber<T> {
    // HttpOnNextListener2 成功失败回调
    private HttpOnNextListener mSubscriberOnNextListener;
    /**
     * Only one of these three is non-null per instance, set by whichever constructor was called.
     */
    private HttpOnNextListener2 mSubscriberOnNextListener2;
    private HttpOnNextListener3 mSubscriberOnNextListener3;

    private Context mContext;
    private boolean isShowDialog = false;//加载框可自己定义

    public ProgressSubscriber(HttpOnNextListener2 mSubscriberOnNextListener2, Context mContext, boolean isShowDialog) {
        this.mSubscriberOnNextListener2 = mSubscriberOnNextListener2;
        this.mContext = mContext;
        this.isShowDialog = isShowDialog;
    }

    public ProgressSubscriber(HttpOnNextListener3 mSubscriberOnNextListener3, Context mContext, boolean isShowDialog) {
        this.mSubscriberOnNextListener3 = mSubscriberOnNextListener3;
        this.mContext = mContext;
        this.isShowDialog = isShowDialog;
    }

    public ProgressSubscriber(HttpOnNextListener mSubscriberOnNextListener, Context mContext, boolean isShowDialog) {
        this.mSubscriberOnNextListener = mSubscriberOnNextListener;
        this.mContext = mContext;
        this.isShowDialog = isShowDialog;
    }

    /**
     * 开始连接
     */
    @Override
    public void onStart() {
        // Needs both the flag and a context; the dismiss calls in onCompleted and onError run
        // whether or not a dialog was shown here.
        if (isShowDialog && mContext != null) {
            DialogManager.INSTANCE.showProgressDialog(mContext,"");
        }
    }

    /**
     * 完成请求统一放回的数据最好统一处理
     */
    @Override
    public void onCompleted() {
        // Of the three listener types, only HttpOnNextListener3 is told of completion.
        DialogManager.INSTANCE.dismiss();

        if (mSubscriberOnNextListener3 != null) {
            mSubscriberOnNextListener3.onCompleted();
        }

    }

    /**
     * 对错误进行统一处理
     * 隐藏ProgressDialog
     */
    @Override
    public void onError(Throwable e) {
        DialogManager.INSTANCE.dismiss();

//        http错误
        ExceptionHandle.ResponseThrowable throwable = ExceptionHandle.handleException(e);
        // Only the message derived by ExceptionHandle is logged and toasted; the listeners below
        // get the original Throwable e.
        Logger.d("code: " + throwable.code + "  message:" + throwable.message);
        Log.e("error","  message:" + throwable.message );
        if (throwable != null && throwable.message != null && mContext != null) {
            Toast.makeText(mContext, throwable.message, Toast.LENGTH_LONG).show();
        }

        if (mSubscriberOnNextListener2 != null) {
            mSubscriberOnNextListener2.onError(e);
        }

        if (mSubscriberOnNextListener3 != null) {
            mSubscriberOnNextListener3.onError(e);
        }

    }

    /**
     * 将onNext方法中的返回结果交给Activity或Fragment自己处理
     *
     * @param t 创建Subscriber时的泛型类型
     */
    @Override
    public void onNext(T t) {

        // Values that are not a BaseResponse trigger no callback at all.
        if (t instanceof BaseResponse) {
            BaseResponse result = (BaseResponse) t;
            // Success is judged by getRet() == 0, while the failure branches below compare
            // getResult(), a separate field. On success only the data, not the wrapper, is passed
            // on.
            if (result.getRet() == 0) {
                if (mSubscriberOnNextListener != null) {
                    mSubscriberOnNextListener.onNext(result.getData());
                } else if (mSubscriberOnNextListener2 != null) {
                    mSubscriberOnNextListener2.onNext(result.getData());
                }
                if (mSubscriberOnNextListener3 != null) {
                    mSubscriberOnNextListener3.onNext(result.getData());
                }
            } else {
                // Listeners get the whole response in onFail, so they can read its codes and
                // res_info themselves.
                if (result.getResult() == 18001005) {       //  重新登陆
                    Logger.e("异端登录");
                    Intent intent = new Intent();
                    intent.setAction("RESET_LOGIN");
                    // Receivers registered for "RESET_LOGIN" act on this. The toast and the
                    // broadcast happen before onFail is called; without a context there are none.
                    if (mContext != null) {
                        Toast.makeText(mContext, result.getRes_info(), Toast.LENGTH_LONG).show();
                        mContext.sendBroadcast(intent);
                    }
                    if (mSubscriberOnNextListener2 != null) {
                        mSubscriberOnNextListener2.onFail(result);
                    }

                    if (mSubscriberOnNextListener3 != null) {
                        mSubscriberOnNextListener3.onFail(result);
                    }

                } else if (result.getResult() == 18001004) {    // 其他手机登录

                    // Same sequence as the branch above but with the OTHER_LOGIN action: toast and
                    // broadcast only when a context exists, then onFail.
                    Intent intent = new Intent();
                    intent.setAction("OTHER_LOGIN");
                    if (mContext != null) {
                        Toast.makeText(mContext, result.getRes_info(), Toast.LENGTH_LONG).show();
                        mContext.sendBroadcast(intent);
                    }

                    if (mSubscriberOnNextListener2 != null) {
                        mSubscriberOnNextListener2.onFail(result);
                    }

                    if (mSubscriberOnNextListener3 != null) {
                        mSubscriberOnNextListener3.onFail(result);
                    }

                } else {                                        // 其他错误
                    // A null or empty res_info, a missing context, or the exact text "server
                    // error" suppresses the toast; onFail is still called in every case.
                    String errorInfo = result.getRes_info();
                    if (!TextUtils.isEmpty(errorInfo) && mContext != null) {
                        if(!errorInfo.equals("server error")){
                            Toast.makeText(mContext, result.getRes_info(), Toast.LENGTH_LONG).show();
                        }
                    }
                    if (mSubscriberOnNextListener2 != null) {
                        mSubscriberOnNextListener2.onFail(result);
                    }

                    if (mSubscriberOnNextListener3 != null) {
                        mSubscriberOnNextListener3.onFail(result);
                    }
                }
            }

        }

    }
}
