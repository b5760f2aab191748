/*
 * ViewPager whose swipe paging can be switched off. When it is off, both the intercept and touch
 * paths return false, so children keep their touches, and setCurrentItem still changes pages.
 */
package coms.buyhoo.mobile.bl.cn.yikezhong.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 可关闭左右滑动的 ViewPager
 */
public class ViewPagerSlide extends ViewPager {
    private boolean isSlide = true;

    public ViewPagerSlide(Context context) {
        super(context);
    }

    public ViewPagerSlide(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param slide false 时不能滑动切换页面（仍可通过标签切换）
     */
    public void setSlide(boolean slide) {
        isSlide = slide;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The short-circuit means the pager's own gesture tracking is not fed at all while sliding
        // is off.
        return isSlide && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return isSlide && super.onTouchEvent(ev);
    }
}
