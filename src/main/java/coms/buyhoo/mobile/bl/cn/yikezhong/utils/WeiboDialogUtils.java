/*
 * Builds a loading dialog in code and shows it at once: a spinner over optional text on a rounded,
 * translucent black card. closeDialog is the matching dismiss. It hops to the main thread when
 * called from a worker and ignores a null dialog or one that is already hidden.
 */
package coms.buyhoo.mobile.bl.cn.yikezhong.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import coms.buyhoo.mobile.bl.cn.yikezhong.R;

/**
 * 加载中对话框：转圈加提示文字
 */
public class WeiboDialogUtils {

    /**
     * 创建并显示加载对话框
     */
    public static Dialog createLoadingDialog(Context context, String msg) {
        // This is 20 dp in pixels; it is used as the padding and, halved, as the corner radius.
        int padding = (int) (20 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#CC000000"));
        background.setCornerRadius(padding / 2f);
        layout.setBackground(background);
        layout.addView(new ProgressBar(context));
        TextView tipText = new TextView(context);
        tipText.setTextColor(Color.WHITE);
        tipText.setText(msg);
        // Empty or null text hides the label, so only the spinner shows.
        tipText.setVisibility(TextUtils.isEmpty(msg) ? View.GONE : View.VISIBLE);
        layout.addView(tipText);

        Dialog loadingDialog = new Dialog(context, R.style.BaseDialog);
        loadingDialog.setContentView(layout);
        // The window background is transparent so that only the rounded card is visible.
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back cancels the dialog, but touches outside it do not.
        loadingDialog.setCancelable(true);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();
        return loadingDialog;
    }

    /**
     * 关闭对话框；可为 null，可在子线程调用
     */
    public static void closeDialog(final Dialog mDialogUtils) {
        if (mDialogUtils == null) return;
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // Reposts itself to the main looper, where the null and showing checks run again.
            new Handler(Looper.getMainLooper()).post(() -> closeDialog(mDialogUtils));
            return;
        }
        // Checking isShowing skips dialogs already dismissed.
        if (mDialogUtils.isShowing()) {
            mDialogUtils.dismiss();
        }
    }
}
