// Stand-in for tsy pay's Alipay (billing service, not rebuilt): every payment answers cancelled, never paid.
package com.tsy.sdk.pay.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class Alipay {
    public interface AlipayResultCallBack {
        void onSuccess();

        void onDealing();

        void onError(int error_code);

        void onCancel();
    }

    /** The callback of the last payment request, kept for inspection. */
    private static AlipayResultCallBack lastCallBack;

    private final AlipayResultCallBack callBack;

    public Alipay(Activity context, String params, AlipayResultCallBack callBack) {
        this.callBack = callBack;
    }

    public void doPay() {
        lastCallBack = callBack;
        new Handler(Looper.getMainLooper()).post(callBack::onCancel);
    }
}
