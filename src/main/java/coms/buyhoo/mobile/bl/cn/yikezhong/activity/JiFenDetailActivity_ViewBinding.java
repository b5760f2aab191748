/*
 * Connects JiFenDetailActivity's annotated view fields to views found by id, and routes clicks on
 * the back button and on the rewards text to its onClick. Binding happens in the constructor.
 * unbind nulls those fields and detaches both listeners, and may run only once.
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

public class JiFenDetailActivity_ViewBinding implements Unbinder {
  private JiFenDetailActivity target;

  /**
   * Kept so unbind can remove the back button's listener; view2131231674 does the same for the
   * rewards text.
   */
  private View view2131231130;

  private View view2131231674;

  public JiFenDetailActivity_ViewBinding(JiFenDetailActivity target) {
    // Searches from the window's decor view, so the activity's content view must be set before
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public JiFenDetailActivity_ViewBinding(final JiFenDetailActivity target, View source) {
    this.target = target;

    View view;
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toptop, "field 'toolBar'", LinearLayout.class);
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.image_back, "field 'image_back' and method 'onClick'");
    target.image_back = Utils.castView(view, R.id.image_back, "field 'image_back'", ImageButton.class);
    view2131231130 = view;
    // DebouncingOnClickListener drops rapid repeat clicks and forwards the rest to target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_jiangfa_detail, "field 'text_jiangfa_detail' and method 'onClick'");
    target.text_jiangfa_detail = Utils.castView(view, R.id.text_jiangfa_detail, "field 'text_jiangfa_detail'", TextView.class);
    view2131231674 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.my_fen = Utils.findRequiredViewAsType(source, R.id.my_fen, "field 'my_fen'", TextView.class);
  }

  @Override
  public void unbind() {
    JiFenDetailActivity target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.titleTV = null;
    target.image_back = null;
    target.text_jiangfa_detail = null;
    target.my_fen = null;

    view2131231130.setOnClickListener(null);
    view2131231130 = null;
    view2131231674.setOnClickListener(null);
    view2131231674 = null;
  }
}
