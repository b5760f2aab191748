/*
 * Binds the views of a SuccessPayActivity layout to the activity's fields and sends clicks on
 * three of them to its onClick, then undoes all of it in unbind. The one-argument constructor
 * searches the activity window's decor view, and the two-argument one accepts any root view. Each
 * clickable view is kept in its own field so unbind can detach its listener. unbind may run only
 * once, because a second call throws IllegalStateException.
 */
package coms.buyhoo.mobile.bl.cn.yikezhong.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import coms.buyhoo.mobile.bl.cn.yikezhong.R;

public class SuccessPayActivity_ViewBinding implements Unbinder {
  private SuccessPayActivity target;

  /**
   * Holds the R.id.image_back view so unbind can still clear its click listener after the
   * activity's own field has been nulled.
   */
  private View view7f08019a;

  private View view7f080333;

  private View view7f080178;

  public SuccessPayActivity_ViewBinding(SuccessPayActivity target) {
    // The decor view is the root of the whole window, so the lookups cover the content set by
    // setContentView; called before that content exists, the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public SuccessPayActivity_ViewBinding(final SuccessPayActivity target, View source) {
    this.target = target;

    View view;
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toptop, "field 'toolBar'", LinearLayout.class);
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTV'", TextView.class);
    // The view is looked up once without a type, so the same instance can be cast into the field
    // and also kept for removing its listener; a missing id throws with this message.
    view = Utils.findRequiredView(source, R.id.image_back, "field 'image_back' and method 'onClick'");
    target.image_back = Utils.castView(view, R.id.image_back, "field 'image_back'", ImageButton.class);
    view7f08019a = view;
    // A debouncing listener ignores a second click that arrives before the first has been handled,
    // so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.text_balance_bzj = Utils.findRequiredViewAsType(source, R.id.text_balance_bzj, "field 'text_balance_bzj'", TextView.class);
    view = Utils.findRequiredView(source, R.id.select_bzj, "field 'select_bzj' and method 'onClick'");
    target.select_bzj = Utils.castView(view, R.id.select_bzj, "field 'select_bzj'", LinearLayout.class);
    view7f080333 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.goto_qiangdan, "field 'goto_qiangdan' and method 'onClick'");
    target.goto_qiangdan = Utils.castView(view, R.id.goto_qiangdan, "field 'goto_qiangdan'", LinearLayout.class);
    view7f080178 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SuccessPayActivity target = this.target;
    // Copying target into a local and nulling the field first makes a repeated unbind fail at once
    // instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.titleTV = null;
    target.image_back = null;
    target.text_balance_bzj = null;
    target.select_bzj = null;
    target.goto_qiangdan = null;

    // The anonymous listeners refer to the activity, so removing them from the kept views stops
    // those views from holding the activity after unbinding.
    view7f08019a.setOnClickListener(null);
    view7f08019a = null;
    view7f080333.setOnClickListener(null);
    view7f080333 = null;
    view7f080178.setOnClickListener(null);
    view7f080178 = null;
  }
}
