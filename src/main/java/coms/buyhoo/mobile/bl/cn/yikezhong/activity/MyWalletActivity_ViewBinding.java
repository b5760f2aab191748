/*
 * Binds MyWalletActivity's toolbar, detail list, five clickable views and three amount TextViews
 * to its fields, and sends clicks on the five clickable views to the activity's onClick. Each
 * clickable view is kept in its own field so that unbind can detach its listener. unbind then
 * nulls the target's fields and may run only once. Every lookup is required, so a layout that
 * lacks any of these ids fails when binding.
 */
package coms.buyhoo.mobile.bl.cn.yikezhong.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import coms.buyhoo.mobile.bl.cn.yikezhong.R;

public class MyWalletActivity_ViewBinding implements Unbinder {
  private MyWalletActivity target;

  private View view2131231332;

  private View view2131230935;

  private View view2131231299;

  private View view2131231248;

  private View view2131231668;

  public MyWalletActivity_ViewBinding(MyWalletActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyWalletActivity_ViewBinding(final MyWalletActivity target, View source) {
    this.target = target;

    View view;
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toptop, "field 'toolBar'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.mywallet_back, "field 'mywallet_back' and method 'onClick'");
    target.mywallet_back = Utils.castView(view, R.id.mywallet_back, "field 'mywallet_back'", ImageButton.class);
    // Stored for unbind; the same pattern repeats for each of the five clickable views below, each
    // with its own field.
    view2131231332 = view;
    // All five listeners forward to the same onClick, which tells the views apart by their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_withdrawal, "field 'btn_withdrawal' and method 'onClick'");
    target.btn_withdrawal = Utils.castView(view, R.id.btn_withdrawal, "field 'btn_withdrawal'", Button.class);
    view2131230935 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.look_thedetail, "field 'look_thedetail' and method 'onClick'");
    target.look_thedetail = Utils.castView(view, R.id.look_thedetail, "field 'look_thedetail'", TextView.class);
    view2131231299 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_guize, "field 'text_guize' and method 'onClick'");
    target.text_guize = Utils.castView(view, R.id.text_guize, "field 'text_guize'", TextView.class);
    view2131231668 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_topup, "field 'lin_topup' and method 'onClick'");
    target.lin_topup = Utils.castView(view, R.id.lin_topup, "field 'lin_topup'", LinearLayout.class);
    view2131231248 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.list_mingxi = Utils.findRequiredViewAsType(source, R.id.list_mingxi, "field 'list_mingxi'", ListView.class);
    // The three amount views are gathered in the order today_income, today_spend, my_balance,
    // which is the order MyWalletActivity reads as indexes 0, 1 and 2; listFilteringNull drops
    // null entries.
    target.list_money = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.today_income, "field 'list_money'", TextView.class), Utils.findRequiredViewAsType(source, R.id.today_spend, "field 'list_money'", TextView.class), Utils.findRequiredViewAsType(source, R.id.my_balance, "field 'list_money'", TextView.class));
  }

  @Override
  public void unbind() {
    MyWalletActivity target = this.target;
    // A second unbind finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.mywallet_back = null;
    target.btn_withdrawal = null;
    target.look_thedetail = null;
    target.text_guize = null;
    target.lin_topup = null;
    target.list_mingxi = null;
    // Only the list reference is nulled; the TextViews it contained are not touched one by one.
    target.list_money = null;

    // Listeners are removed through the stored views, since the target's fields were already
    // nulled above.
    view2131231332.setOnClickListener(null);
    view2131231332 = null;
    view2131230935.setOnClickListener(null);
    view2131230935 = null;
    view2131231299.setOnClickListener(null);
    view2131231299 = null;
    view2131231668.setOnClickListener(null);
    view2131231668 = null;
    view2131231248.setOnClickListener(null);
    view2131231248 = null;
  }
}
