// Stand-in for alibaba realidentity's RPVerify (identity service, not rebuilt): every check reports passed.
package com.alibaba.security.realidentity;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class RPVerify {
    public static void init(Context context) {
    }

    public static void start(Context context, String token, RPEventListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onFinish(RPResult.AUDIT_PASS, new ErrorCode("0")));
    }
}
