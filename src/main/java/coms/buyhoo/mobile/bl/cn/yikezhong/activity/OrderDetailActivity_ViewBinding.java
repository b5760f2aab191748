/*
 * Binds OrderDetailActivity's view fields and click handling to a view tree with ButterKnife, and
 * releases them again. The constructor looks up each required view in source and casts it to the
 * field's declared type. Seven views also get a DebouncingOnClickListener that forwards to
 * target.onClick, and those seven are kept in private fields so unbind can detach their listeners.
 * Several fields receive fixed lists of views instead of single views. unbind may run only once:
 * it clears every target field and listener, and a second call throws.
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

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets this to null and uses that null to detect a
   * repeated call.
   */
  private OrderDetailActivity target;

  /**
   * Views that received a click listener, held only so unbind can remove it. Four of them
   * (btn_daoshop, btn_cancle_peisong, btn_quhuo, btn_cancle_song) have no single-view field on the
   * activity.
   */
  private View view7f08019a;

  private View view7f08039b;

  private View view7f0800d1;

  private View view7f0800be;

  private View view7f0800b9;

  private View view7f0800c9;

  private View view7f0800ba;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set or
   * the required lookups throw.
   */
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequired* call throws if the id is absent from source, and the cast helpers throw if
   * the view is not of the requested class; the quoted strings only name the field or method in
   * that error.
   */
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    View view;
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toptop, "field 'toolBar'", LinearLayout.class);
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTV'", TextView.class);
    // One view serves both the iamge_back field and click handling, so it is found once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.image_back, "field 'iamge_back' and method 'onClick'");
    target.iamge_back = Utils.castView(view, R.id.image_back, "field 'iamge_back'", ImageButton.class);
    view7f08019a = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mgrop_punish = Utils.findRequiredViewAsType(source, R.id.group_punish, "field 'mgrop_punish'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.text_call_phone, "field 'text_call_phone' and method 'onClick'");
    target.text_call_phone = Utils.castView(view, R.id.text_call_phone, "field 'text_call_phone'", TextView.class);
    view7f08039b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_songda, "field 'btn_songda' and method 'onClick'");
    target.btn_songda = Utils.castView(view, R.id.btn_songda, "field 'btn_songda'", Button.class);
    view7f0800d1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // btn_daoshop gets only a listener here; the activity reaches the button itself through
    // list_yijie below.
    view = Utils.findRequiredView(source, R.id.btn_daoshop, "method 'onClick'");
    view7f0800be = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancle_peisong, "method 'onClick'");
    view7f0800b9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_quhuo, "method 'onClick'");
    view7f0800c9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancle_song, "method 'onClick'");
    view7f0800ba = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // listFilteringNull keeps argument order and skips nulls, but findRequiredViewAsType throws
    // rather than returning null, so each list has exactly as many entries as arguments; for
    // example list_qu holds four TextViews with the text_detail_state view at index 0.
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
    target.list_punish = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.tv_detail_punish_date, "field 'list_punish'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_detail_punish_rude, "field 'list_punish'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_detail_punish_DeductionCredit, "field 'list_punish'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_detail_punish_DeductionBalance, "field 'list_punish'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_detail_punish_Prescription, "field 'list_punish'", TextView.class));
    target.list_order_status = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.lin_order1, "field 'list_order_status'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.lin_order2, "field 'list_order_status'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.lin_order3, "field 'list_order_status'", LinearLayout.class));
    // These two buttons are looked up a second time, so the same Button objects that got listeners
    // above end up in list_yijie and list_zaishop.
    target.list_yijie = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.btn_daoshop, "field 'list_yijie'", Button.class), 
        Utils.findRequiredViewAsType(source, R.id.btn_cancle_peisong, "field 'list_yijie'", Button.class));
    target.list_zaishop = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.btn_quhuo, "field 'list_zaishop'", Button.class), 
        Utils.findRequiredViewAsType(source, R.id.btn_cancle_song, "field 'list_zaishop'", Button.class));
  }

  /**
   * Nulls each field the constructor wrote, then detaches each listener; throws
   * IllegalStateException if called after a previous unbind.
   */
  @Override
  public void unbind() {
    OrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so any later call hits the check above.
    this.target = null;

    target.toolBar = null;
    target.titleTV = null;
    target.iamge_back = null;
    target.mgrop_punish = null;
    target.text_call_phone = null;
    target.btn_songda = null;
    target.list_qu = null;
    target.list_shou = null;
    target.list_order = null;
    target.list_punish = null;
    target.list_order_status = null;
    target.list_yijie = null;
    target.list_zaishop = null;

    // Removing the listeners keeps later taps from reaching an activity whose view fields are now
    // null.
    view7f08019a.setOnClickListener(null);
    view7f08019a = null;
    view7f08039b.setOnClickListener(null);
    view7f08039b = null;
    view7f0800d1.setOnClickListener(null);
    view7f0800d1 = null;
    view7f0800be.setOnClickListener(null);
    view7f0800be = null;
    view7f0800b9.setOnClickListener(null);
    view7f0800b9 = null;
    view7f0800c9.setOnClickListener(null);
    view7f0800c9 = null;
    view7f0800ba.setOnClickListener(null);
    view7f0800ba = null;
  }
}
