/*
 * Toggle view drawn entirely in onDraw: a rounded track with an outline, plus a knob at the left
 * end when off and the right end when on. A click flips isChecked, requests a redraw, then
 * notifies the listener. The five colours set through setBigCircleModel are read on every draw, so
 * a change shows after the invalidate it triggers.
 */
package coms.buyhoo.mobile.bl.cn.yikezhong.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 滑动开关：点击切换开/关，圆点在左为关、在右为开，状态变化通过 SlideButtonOnCheckedListener 回调
 */
public class SlideButton extends View {
    private int strokeLineColor = Color.LTGRAY;
    private int checkedColor = Color.RED;
    private int unCheckedColor = Color.TRANSPARENT;
    private int circleCheckedColor = Color.WHITE;
    private int circleUnCheckedColor = Color.WHITE;
    private boolean isChecked;
    private SlideButtonOnCheckedListener onCheckedListener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public SlideButton(Context context) {
        this(context, null);
    }

    public SlideButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Being clickable lets the framework route taps to performClick without callers wiring an
        // OnClickListener.
        setClickable(true);
    }

    /**
     * @param strokeLineColor      关闭时的边框颜色
     * @param checkedColor         打开时的背景颜色
     * @param unCheckedColor       关闭时的背景颜色
     * @param circleCheckedColor   打开时的圆点颜色
     * @param circleUnCheckedColor 关闭时的圆点颜色
     */
    public void setBigCircleModel(int strokeLineColor, int checkedColor, int unCheckedColor,
                                  int circleCheckedColor, int circleUnCheckedColor) {
        this.strokeLineColor = strokeLineColor;
        this.checkedColor = checkedColor;
        this.unCheckedColor = unCheckedColor;
        this.circleCheckedColor = circleCheckedColor;
        this.circleUnCheckedColor = circleUnCheckedColor;
        invalidate();
    }

    public void setOnCheckedListener(SlideButtonOnCheckedListener onCheckedListener) {
        this.onCheckedListener = onCheckedListener;
    }

    @Override
    public boolean performClick() {
        // The state flips before the listener runs, so the listener receives the new value.
        isChecked = !isChecked;
        invalidate();
        if (onCheckedListener != null) {
            onCheckedListener.onCheckedChangeListener(isChecked);
        }
        // Calling super still fires any OnClickListener and the platform's accessibility click
        // event.
        return super.performClick();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // The preferred size is 50x28 dp in pixels, so 100x56 px at density 2. resolveSize lets an
        // EXACTLY spec replace that size and an AT_MOST spec cap it.
        setMeasuredDimension(resolveSize((int) (50 * density), widthMeasureSpec),
                resolveSize((int) (28 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float line = getResources().getDisplayMetrics().density;
        // The track is inset by one stroke width (1 dp) per side, so the centred stroke is not
        // clipped by the view bounds.
        rect.set(line, line, getWidth() - line, getHeight() - line);
        // Half the height makes the track ends fully round; for a 56 px tall view at density 2 the
        // rect is 52 px tall and the radius is 26.
        float radius = rect.height() / 2;
        // When on, the outline takes the checked fill colour, so the border blends into the track.
        int outline = isChecked ? checkedColor : strokeLineColor;
        paint.setStrokeWidth(line);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(isChecked ? checkedColor : unCheckedColor);
        canvas.drawRoundRect(rect, radius, radius, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(outline);
        canvas.drawRoundRect(rect, radius, radius, paint);

        // The knob centre sits one radius in from the chosen end, so the knob lines up with the
        // rounded end.
        float cx = isChecked ? rect.right - radius : rect.left + radius;
        // Shrinking by two stroke widths leaves a gap inside the track; with radius 26 at density
        // 2 the knob radius is 22.
        float circleRadius = radius - line * 2;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(isChecked ? circleCheckedColor : circleUnCheckedColor);
        canvas.drawCircle(cx, rect.centerY(), circleRadius, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(outline);
        canvas.drawCircle(cx, rect.centerY(), circleRadius, paint);
    }

    public interface SlideButtonOnCheckedListener {
        void onCheckedChangeListener(boolean isChecked);
    }
}
