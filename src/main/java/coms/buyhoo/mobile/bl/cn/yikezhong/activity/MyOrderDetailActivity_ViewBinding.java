/*
 * Butter Knife binding for MyOrderDetailActivity: the constructor looks up each annotated view in
 * the given root and stores it in the activity's fields. It also wires the back button to the
 * activity's onClick. unbind later clears those fields and the listener. The single-argument
 * constructor binds against the activity window's decor view.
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

public class MyOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private MyOrderDetailActivity target;

  /**
   * Kept so that unbind can remove the click listener attached to it.
   */
  private View imageBackView;

  public MyOrderDetailActivity_ViewBinding(MyOrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyOrderDetailActivity_ViewBinding(final MyOrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field, if the layout lacks the id or the view has a
    // different type.
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toptop, "field 'toolBar'", LinearLayout.class);
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.image_back, "field 'order_detail_back' and method 'onClick'");
    target.order_detail_back = Utils.castView(view, R.id.image_back, "field 'order_detail_back'", ImageButton.class);
    imageBackView = view;
    // The debouncing listener drops rapid repeat clicks before forwarding to onClick, which
    // finishes the screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The view order here matches the ids in the @BindViews annotation, and the activity reads
    // these lists by index, so the two orders must stay in step; null entries are filtered out.
    target.list_qu = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.text_detail_state, "field 'list_qu'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.qu_shop_detail, "field 'list_qu'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.qu_address_detail, "field 'list_qu'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.qu_phone_detail, "field 'list_qu'", TextView.class));
    target.list_shou = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.text_song_address, "field 'list_shou'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.text_song_phone, "field 'list_shou'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.text_song_name, "field 'list_shou'", TextView.class));
    target.list_order = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.text_order_num, "field 'list_order'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.text_order_time, "field 'list_order'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.text_order_money, "field 'list_order'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.text_shipping_fee, "field 'list_order'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.text_order_beizhu, "field 'list_order'", TextView.class));
    target.list_fa = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.text_fa_time, "field 'list_fa'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.text_fa_behavior, "field 'list_fa'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.text_fa_fen, "field 'list_fa'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.text_fa_balance, "field 'list_fa'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.text_aging, "field 'list_fa'", TextView.class));
  }

  @Override
  public void unbind() {
    MyOrderDetailActivity target = this.target;
    // A second unbind throws instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.titleTV = null;
    target.order_detail_back = null;
    target.list_qu = null;
    target.list_shou = null;
    target.list_order = null;
    target.list_fa = null;

    // Detaching the listener releases the anonymous listener's reference to the activity.
    imageBackView.setOnClickListener(null);
    imageBackView = null;
  }
}
