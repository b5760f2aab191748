/*
 * Connects the activity's bound fields to views found by id and routes clicks on the back button
 * and both option rows to TiXianTypeChooseActivity.onClick, then undoes all of it in unbind. Each
 * clickable view is kept in its own field so its listener can be removed later.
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

public class TiXianTypeChooseActivity_ViewBinding implements Unbinder {
  private TiXianTypeChooseActivity target;

  private View view7f08019a;

  private View view7f080218;

  private View view7f0801f7;

  /**
   * Binds against the window's decor view, so every id must exist in the activity's content
   * layout.
   */
  public TiXianTypeChooseActivity_ViewBinding(TiXianTypeChooseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TiXianTypeChooseActivity_ViewBinding(final TiXianTypeChooseActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when an id is missing or has another view type, so layout
    // changes must keep these ids and types.
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toptop, "field 'toolBar'", LinearLayout.class);
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.image_back, "field 'image_back' and method 'onClick'");
    target.image_back = Utils.castView(view, R.id.image_back, "field 'image_back'", ImageButton.class);
    view7f08019a = view;
    // The debouncing listener drops clicks that arrive before the previous one has been handled,
    // so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_zhifubao, "field 'lin_zhifubao' and method 'onClick'");
    target.lin_zhifubao = Utils.castView(view, R.id.lin_zhifubao, "field 'lin_zhifubao'", LinearLayout.class);
    view7f080218 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_card, "field 'lin_card' and method 'onClick'");
    target.lin_card = Utils.castView(view, R.id.lin_card, "field 'lin_card'", LinearLayout.class);
    view7f0801f7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TiXianTypeChooseActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.titleTV = null;
    target.image_back = null;
    target.lin_zhifubao = null;
    target.lin_card = null;

    // Listeners are detached so the views stop referring back to the activity.
    view7f08019a.setOnClickListener(null);
    view7f08019a = null;
    view7f080218.setOnClickListener(null);
    view7f080218 = null;
    view7f0801f7.setOnClickListener(null);
    view7f0801f7 = null;
  }
}
