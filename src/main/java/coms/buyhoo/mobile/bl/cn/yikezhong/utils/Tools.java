/*
 * Groups three separate helpers: fitting a title bar under a translucent status bar, reading the
 * version code through AndroidUtil, and a one-second click throttle. The throttle keeps a single
 * static timestamp shared by every caller.
 */
package coms.buyhoo.mobile.bl.cn.yikezhong.utils;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import coms.buyhoo.mobile.bl.cn.yikezhong.util.AndroidUtil;

/**
 * 标题栏、版本号、防重复点击
 */
public class Tools {
    /**
     * Shared across the whole process, so a click on one screen throttles a click on another
     * within the same second.
     */
    private static long lastClickTime;

    /**
     * 沉浸式状态栏：状态栏透明，标题栏顶部留出状态栏的高度（固定高度的标题栏同样加高，内容不被压缩）
     */
    public static void setToolBar(Activity activity, LinearLayout toolBar, WindowManager windowManager) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // The status bar height is looked up by name in the platform resources; if it is not
        // found, nothing is added.
        int resId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight = resId > 0 ? activity.getResources().getDimensionPixelSize(resId) : 0;
        toolBar.setPadding(toolBar.getPaddingLeft(), toolBar.getPaddingTop() + statusBarHeight,
                toolBar.getPaddingRight(), toolBar.getPaddingBottom());
        ViewGroup.LayoutParams params = toolBar.getLayoutParams();
        // Only a fixed positive height is grown: MATCH_PARENT and WRAP_CONTENT are negative
        // constants, and a wrapping bar already grows by the added padding.
        if (params.height > 0) {
            params.height += statusBarHeight;
            toolBar.setLayoutParams(params);
        }
    }

    /**
     * 本应用的版本号
     */
    public static int getVersion(Context context) {
        return AndroidUtil.getAppVersionCode(context);
    }

    /**
     * 距上次点击不到 1 秒时返回 true（重复点击）
     */
    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        boolean fast = now - lastClickTime < 1000;
        // The timestamp updates even on a fast click, so taps every 0.8 s keep being rejected.
        lastClickTime = now;
        return fast;
    }
}
