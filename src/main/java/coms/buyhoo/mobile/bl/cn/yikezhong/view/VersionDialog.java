/*
 * Version update dialog built on BaseDialog from a context, theme and layout resource.
 */
package coms.buyhoo.mobile.bl.cn.yikezhong.view;

import android.app.Activity;
import android.content.Context;

import coms.buyhoo.mobile.bl.cn.yikezhong.dialog.BaseDialog;

/**
 * 版本更新提示对话框，内容为传入的布局
 */
public class VersionDialog extends BaseDialog {

    public VersionDialog(Context context, int themeResId, Activity activity, int layoutRes,
                         String updateDes, String updateVersion, String updateUrl) {
        super(context, themeResId, layoutRes);
    }
}
