// Stand-in for zhangke PullRefreshLayout: wraps a list; a pull down at its top refreshes, a pull up at its bottom loads more.
package com.zhangke.pulltorefreshlib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

public class PullRefreshLayout extends LinearLayout {
    public interface OnRefreshListener {
        void onRefresh();

        void onLoadmore();
    }

    private final int touchSlop;
    private final int triggerDistance;
    private OnRefreshListener onRefreshListener;
    private View pullView;
    private float downY;
    private boolean dragging;

    public PullRefreshLayout(Context context) {
        this(context, null);
    }

    public PullRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = (int) (48 * context.getResources().getDisplayMetrics().density);
    }

    /** Children are refresh header, pull view and load-more footer; a single child is the pull view. */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() >= 3) {
            getChildAt(0).setVisibility(GONE);
            getChildAt(2).setVisibility(GONE);
            pullView = getChildAt(1);
        } else if (getChildCount() > 0) {
            pullView = getChildAt(0);
        }
    }

    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        this.onRefreshListener = onRefreshListener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && pullView != null) {
            float dy = ev.getY() - downY;
            dragging = Math.abs(dy) > touchSlop && !pullView.canScrollVertically(dy > 0 ? -1 : 1);
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (pullView != null) {
                    pullView.setTranslationY(dy / 2);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pullView != null) {
                    pullView.setTranslationY(0);
                }
                dragging = false;
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && onRefreshListener != null) {
                    if (dy > triggerDistance) {
                        onRefreshListener.onRefresh();
                    } else if (dy < -triggerDistance) {
                        onRefreshListener.onLoadmore();
                    }
                }
                break;
        }
        return true;
    }
}
