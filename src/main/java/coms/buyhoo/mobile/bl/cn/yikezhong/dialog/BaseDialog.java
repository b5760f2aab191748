/*
 * Dialog that shows a layout passed in by the caller, using a theme the caller picks.
 */
package coms.buyhoo.mobile.bl.cn.yikezhong.dialog;

import android.app.Dialog;
import android.content.Context;

public class BaseDialog extends Dialog {
    private int res;

    /**
     * 传入layout的构造达到通用的目的
     */
    public BaseDialog(Context context, int themeResId,
                      int res) {
        super(context, themeResId);
        this.setContentView(res);
        this.res = res;
        // Only outside touches are blocked; whether the dialog can be cancelled is left at the
        // Dialog default.
        setCanceledOnTouchOutside(false);
    }
}
