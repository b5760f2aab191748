/*
 * Shows an alert built from the given texts; clicks go to whatever listener setOnClickFinish
 * stored.
 */
package coms.buyhoo.mobile.bl.cn.yikezhong.utils;

import android.app.AlertDialog;
import android.content.Context;

/**
 * 确认对话框：第一个按钮回调 onClickOk，第二个按钮回调 onClickNo
 */
public class DialogUtils {
    private OnClickFinish onClickFinish;

    /**
     * This is a method, not a constructor: create the object first, then call it. Each call shows
     * a new dialog.
     */
    public void DialogUtils(Context context, String message, String okText, String noText) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(okText, (dialog, which) -> {
                    // The listener is read at click time, so setting it after the dialog opens
                    // still works. With a null listener, a click just closes the dialog.
                    if (onClickFinish != null) onClickFinish.onClickOk();
                })
                .setNegativeButton(noText, (dialog, which) -> {
                    if (onClickFinish != null) onClickFinish.onClickNo();
                })
                .show();
    }

    public void setOnClickFinish(OnClickFinish onClickFinish) {
        this.onClickFinish = onClickFinish;
    }

    public interface OnClickFinish {
        void onClickOk();

        void onClickNo();
    }
}
