// Stand-in for hmy PopWindow: drop-down panels and centred alerts built over android.widget.PopupWindow.
package com.hmy.popwindow;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class PopWindow {
    /**
     * Only PopDown and PopAlert exist in this stub, while the library also has a PopUp style that
     * rises from the bottom of the screen.
     */
    public enum PopWindowStyle { PopDown, PopAlert }

    private final Builder builder;
    private final PopupWindow popupWindow;

    private PopWindow(Builder builder) {
        this.builder = builder;
        Activity activity = builder.activity;
        float density = activity.getResources().getDisplayMetrics().density;
        int pad = (int) (12 * density);

        LinearLayout card = new LinearLayout(activity);
        card.setOrientation(LinearLayout.VERTICAL);
        if (builder.title != null || builder.message != null) {
            LinearLayout header = new LinearLayout(activity);
            header.setOrientation(LinearLayout.VERTICAL);
            header.setPadding(pad, pad, pad, pad);
            if (builder.showCircleBackground) {
                header.setBackground(rounded(0xFFF2F2F2, 8 * density));
            }
            if (builder.title != null) {
                header.addView(text(builder.title, 17, Color.BLACK, true));
            }
            if (builder.message != null) {
                header.addView(text(builder.message, 14, 0xFF666666, false));
            }
            card.addView(header);
        }
        for (View view : builder.contentViews) {
            card.addView(view, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        for (PopItemAction action : builder.actions) {
            TextView item = text(action.text, 16,
                    action.style == PopItemAction.PopItemStyle.Cancel ? 0xFF888888 : 0xFF1E88E5, false);
            item.setPadding(pad, pad, pad, pad);
            item.setOnClickListener(v -> {
                dismiss();
                if (action.listener != null) {
                    action.listener.onClick();
                }
            });
            card.addView(item);
        }

        FrameLayout root = new FrameLayout(activity);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(builder.margins[0], builder.margins[1], builder.margins[2], builder.margins[3]);
        if (builder.style == PopWindowStyle.PopAlert) {
            params.gravity = Gravity.CENTER;
            card.setBackground(rounded(Color.WHITE, 8 * density));
            root.setBackgroundColor(0x80000000);
            root.setOnClickListener(v -> dismiss());
            card.setClickable(true);
        }
        root.addView(card, params);

        popupWindow = new PopupWindow(root, ViewGroup.LayoutParams.MATCH_PARENT,
                builder.style == PopWindowStyle.PopAlert ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT,
                true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(() -> animateControlView(builder.animOut));
    }

    public void show() {
        show(null);
    }

    /** A PopDown opens below the anchor; an alert, or a PopDown without anchor, over the activity. */
    public void show(View anchor) {
        if (builder.style == PopWindowStyle.PopDown && anchor != null) {
            popupWindow.showAsDropDown(anchor);
        } else {
            popupWindow.showAtLocation(builder.activity.getWindow().getDecorView(),
                    builder.style == PopWindowStyle.PopDown ? Gravity.TOP : Gravity.CENTER, 0, 0);
        }
        animateControlView(builder.animIn);
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    private void animateControlView(int animRes) {
        if (builder.controlView != null && animRes != 0) {
            Animation animation = AnimationUtils.loadAnimation(builder.activity, animRes);
            animation.setFillAfter(builder.fillAfter);
            builder.controlView.startAnimation(animation);
        }
    }

    private TextView text(String value, int sp, int color, boolean bold) {
        TextView view = new TextView(builder.activity);
        view.setText(value);
        view.setTextSize(sp);
        view.setTextColor(color);
        view.setGravity(Gravity.CENTER);
        if (bold) {
            view.setTypeface(Typeface.DEFAULT_BOLD);
        }
        return view;
    }

    private static GradientDrawable rounded(int color, float radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(radius);
        return drawable;
    }

    public static class Builder {
        private final Activity activity;
        private PopWindowStyle style = PopWindowStyle.PopAlert;
        private String title;
        private String message;
        private boolean showCircleBackground = true;
        private final List<View> contentViews = new ArrayList<>();
        private final List<PopItemAction> actions = new ArrayList<>();
        private final int[] margins = new int[4];
        private View controlView;
        private int animIn;
        private int animOut;
        private boolean fillAfter;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setStyle(PopWindowStyle style) {
            this.style = style;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setIsShowCircleBackground(boolean showCircleBackground) {
            this.showCircleBackground = showCircleBackground;
            return this;
        }

        public Builder addContentView(View view) {
            contentViews.add(view);
            return this;
        }

        public Builder setPopWindowMargins(int left, int top, int right, int bottom) {
            margins[0] = left;
            margins[1] = top;
            margins[2] = right;
            margins[3] = bottom;
            return this;
        }

        public Builder setControlViewAnim(View controlView, int animIn, int animOut, boolean fillAfter) {
            this.controlView = controlView;
            this.animIn = animIn;
            this.animOut = animOut;
            this.fillAfter = fillAfter;
            return this;
        }

        public Builder addItemAction(PopItemAction action) {
            actions.add(action);
            return this;
        }

        public PopWindow create() {
            return new PopWindow(this);
        }

        public PopWindow show() {
            PopWindow popWindow = create();
            popWindow.show();
            return popWindow;
        }

        public PopWindow show(View anchor) {
            PopWindow popWindow = create();
            popWindow.show(anchor);
            return popWindow;
        }
    }
}
