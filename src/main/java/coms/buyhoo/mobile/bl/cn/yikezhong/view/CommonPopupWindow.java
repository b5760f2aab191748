/*
 * Base for popups: the constructor inflates the layout, wraps it in a focusable PopupWindow of the
 * given size, then calls initView, initEvent and initWindow in that order. These hooks run inside
 * the base constructor, so subclass fields with initializers are not yet set when they run.
 */
package coms.buyhoo.mobile.bl.cn.yikezhong.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

/**
 * 通用弹窗：构造时加载布局，并依次调用 initView、initEvent、initWindow
 */
public abstract class CommonPopupWindow {
    private final View contentView;
    private final PopupWindow popupWindow;

    public CommonPopupWindow(Context context, int layoutRes, int width, int height) {
        // Inflated with no parent, so the popup's width and height passed below decide its size.
        contentView = LayoutInflater.from(context).inflate(layoutRes, null, false);
        popupWindow = new PopupWindow(contentView, width, height, true);
        initView();
        initEvent();
        initWindow();
    }

    protected abstract void initView();

    protected abstract void initEvent();

    /**
     * 点击弹窗外部可关闭
     */
    protected void initWindow() {
        // A background is set so that touches outside the window reach it and dismiss it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
    }

    public View getContentView() {
        return contentView;
    }

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        popupWindow.showAtLocation(parent, gravity, x, y);
    }
}
