/*
 * Lets the user reorder grid items by dragging, all inside dispatchTouchEvent. A press on an item
 * the listener accepts starts a drag. Each move onto another accepted item reports a swap and
 * makes that item the dragged one. Lifting after a swap becomes a cancel.
 */
package coms.buyhoo.mobile.bl.cn.yikezhong.moreimageview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

/**
 * 可拖动排序的GridView：按住一项拖到另一项上时通过OnChanageListener交换两者位置
 */
public class DragGridView extends GridView {

    private OnChanageListener onChanageListener;
    //正在拖动的位置，不拖动时为INVALID_POSITION
    private int dragPosition = INVALID_POSITION;
    private boolean moved;

    public DragGridView(Context context) {
        super(context);
    }

    public DragGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DragGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnChangeListener(OnChanageListener onChanageListener) {
        this.onChanageListener = onChanageListener;
    }

    // 在dispatchTouchEvent里处理：页面的OnTouchListener会吃掉ACTION_MOVE，onTouchEvent收不到
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int position = pointToPosition((int) ev.getX(), (int) ev.getY());
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                moved = false;
                dragPosition = INVALID_POSITION;
                if (onChanageListener != null && position != INVALID_POSITION && onChanageListener.onDown(position)) {
                    dragPosition = position;
                    // Stops parent views, such as a scroll view, from taking over the gesture
                    // while dragging.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // The target must also pass onDown, so items the listener refuses are never
                // swapped into.
                if (dragPosition != INVALID_POSITION && position != INVALID_POSITION && position != dragPosition
                        && onChanageListener.onDown(position)) {
                    // Swaps happen one step at a time: dragging from 0 over 1 and then over 2
                    // reports onChange(0,1) and then onChange(1,2).
                    onChanageListener.onChange(dragPosition, position);
                    dragPosition = position;
                    moved = true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragPosition = INVALID_POSITION;
                if (moved) {
                    // 拖动过就不再当作点击
                    moved = false;
                    // A cancel is sent in place of the up, so the grid does not treat the drag as
                    // a tap on an item.
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    boolean handled = super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                    return handled;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    public interface OnChanageListener {
        /** 从from拖到了to */
        void onChange(int from, int to);

        /** 按下的位置能否拖动 */
        boolean onDown(int position);
    }
}
