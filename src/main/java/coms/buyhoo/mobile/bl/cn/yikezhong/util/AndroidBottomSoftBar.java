/*
 * Watches every layout pass of the content's first child and sets that child's height to the
 * distance from the content's top to the bottom of the visible window frame. assistActivity only
 * builds the object; the layout listener it registers keeps the object alive.
 */
package coms.buyhoo.mobile.bl.cn.yikezhong.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

/**
 * 底部虚拟导航栏适配：导航栏显示或隐藏时，把页面内容的高度调整为可见区域的高度，内容不被导航栏遮挡
 */
public class AndroidBottomSoftBar {
    private final View contentView;
    private final View childOfContent;
    /**
     * This is the last height applied. It starts at 0, so the first positive measure is always
     * applied.
     */
    private int usableHeightPrevious;

    public static void assistActivity(View contentView, Activity activity) {
        new AndroidBottomSoftBar(contentView);
    }

    private AndroidBottomSoftBar(View contentView) {
        this.contentView = contentView;
        this.childOfContent = ((ViewGroup) contentView).getChildAt(0);
        childOfContent.getViewTreeObserver().addOnGlobalLayoutListener(this::possiblyResizeChildOfContent);
    }

    private void possiblyResizeChildOfContent() {
        int usableHeightNow = computeUsableHeight();
        // Setting the height calls requestLayout, which fires this listener again; the equality
        // check ends that loop. Zero or negative heights are skipped.
        if (usableHeightNow > 0 && usableHeightNow != usableHeightPrevious) {
            childOfContent.getLayoutParams().height = usableHeightNow;
            childOfContent.requestLayout();
            usableHeightPrevious = usableHeightNow;
        }
    }

    /**
     * 可见区域底边到内容区顶部的距离
     */
    private int computeUsableHeight() {
        Rect r = new Rect();
        contentView.getWindowVisibleDisplayFrame(r);
        int[] location = new int[2];
        contentView.getLocationOnScreen(location);
        // For example, a visible bottom of 1920 and a content top at 72 give 1848.
        return r.bottom - location[1];
    }
}
