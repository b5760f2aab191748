/*
 * Connects SingleDetailActivity's bound fields and click handler to views found under a root view,
 * and later undoes that. The single-argument constructor uses the window's decor view as the root.
 * The two-argument constructor looks up each required view by id and casts it to the field's type.
 * It also gives the back and take-order views a debouncing click listener that calls
 * target.onClick, and keeps those views so unbind can detach the listeners. unbind nulls every
 * field and can run only once.
 */
package coms.buyhoo.mobile.bl.cn.yikezhong.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import coms.buyhoo.mobile.bl.cn.yikezhong.R;

public class SingleDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, and a null value marks the bindings as already cleared.
   */
  private SingleDetailActivity target;

  /**
   * Kept only so that unbind can remove this view's click listener.
   */
  private View view2131231130;

  private View view2131230928;

  public SingleDetailActivity_ViewBinding(SingleDetailActivity target) {
    // Using the decor view as the root lets every id in the activity window be found.
    this(target, target.getWindow().getDecorView());
  }

  public SingleDetailActivity_ViewBinding(final SingleDetailActivity target, View source) {
    this.target = target;

    View view;
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toptop, "field 'toolBar'", LinearLayout.class);
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.image_back, "field 'iamge_back' and method 'onClick'");
    target.iamge_back = Utils.castView(view, R.id.image_back, "field 'iamge_back'", ImageButton.class);
    view2131231130 = view;
    // The debouncing listener filters out rapid repeat taps before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_single_order, "field 'btn_single_order' and method 'onClick'");
    target.btn_single_order = Utils.castView(view, R.id.btn_single_order, "field 'btn_single_order'", Button.class);
    view2131230928 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The list keeps the order of the ids, and the activity reads its entries by position, so the
    // order must not change.
    target.list_single_qu = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.single_detail_state, "field 'list_single_qu'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.single_shop_detail, "field 'list_single_qu'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.single_address_detail, "field 'list_single_qu'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.single_phone_detail, "field 'list_single_qu'", TextView.class));
    target.list_single_song = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.single_song_address, "field 'list_single_song'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.single_song_phone, "field 'list_single_song'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.single_song_name, "field 'list_single_song'", TextView.class));
    target.list_single_order = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.single_order_num, "field 'list_single_order'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.single_order_time, "field 'list_single_order'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.single_order_money, "field 'list_single_order'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.single_shipping_fee, "field 'list_single_order'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.single_order_beizhu, "field 'list_single_order'", TextView.class));
  }

  @Override
  public void unbind() {
    SingleDetailActivity target = this.target;
    // A second call to unbind fails here instead of touching fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.titleTV = null;
    target.iamge_back = null;
    target.btn_single_order = null;
    target.list_single_qu = null;
    target.list_single_song = null;
    target.list_single_order = null;

    // Removing the listeners stops later clicks from reaching an activity that has been unbound.
    view2131231130.setOnClickListener(null);
    view2131231130 = null;
    view2131230928.setOnClickListener(null);
    view2131230928 = null;
  }
}
