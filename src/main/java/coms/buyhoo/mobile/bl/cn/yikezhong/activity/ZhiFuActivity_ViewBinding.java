/*
 * Links ZhiFuActivity's view fields to the views in its layout and routes clicks on the back and
 * pay buttons to ZhiFuActivity.onClick. The constructor looks up every view by id as a required
 * view and keeps the two clickable views so that unbind can detach their listeners. unbind nulls
 * the activity's view fields and may be called only once.
 */
package coms.buyhoo.mobile.bl.cn.yikezhong.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import coms.buyhoo.mobile.bl.cn.yikezhong.R;

public class ZhiFuActivity_ViewBinding implements Unbinder {
  private ZhiFuActivity target;

  private View view7f08019a;

  private View view7f0800c8;

  public ZhiFuActivity_ViewBinding(ZhiFuActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  public ZhiFuActivity_ViewBinding(final ZhiFuActivity target, View source) {
    this.target = target;

    View view;
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toptop, "field 'toolBar'", LinearLayout.class);
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTV'", TextView.class);
    // The same view serves as both the pay_back field and the click source, so it is fetched once
    // and then cast.
    view = Utils.findRequiredView(source, R.id.image_back, "field 'pay_back' and method 'onClick'");
    target.pay_back = Utils.castView(view, R.id.image_back, "field 'pay_back'", ImageButton.class);
    view7f08019a = view;
    // The listener forwards the clicked view to onClick, which branches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.text_topup_money = Utils.findRequiredViewAsType(source, R.id.text_topup_money, "field 'text_topup_money'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btn_pay' and method 'onClick'");
    target.btn_pay = Utils.castView(view, R.id.btn_pay, "field 'btn_pay'", Button.class);
    view7f0800c8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.radio_weixin = Utils.findRequiredViewAsType(source, R.id.radio_weixin, "field 'radio_weixin'", RadioButton.class);
    target.radio_zhifubao = Utils.findRequiredViewAsType(source, R.id.radio_zhifubao, "field 'radio_zhifubao'", RadioButton.class);
    target.pay_radiogroup = Utils.findRequiredViewAsType(source, R.id.pay_radiogroup, "field 'pay_radiogroup'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    ZhiFuActivity target = this.target;
    // target is nulled on the first call, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.titleTV = null;
    target.pay_back = null;
    target.text_topup_money = null;
    target.btn_pay = null;
    target.radio_weixin = null;
    target.radio_zhifubao = null;
    target.pay_radiogroup = null;

    // Removing the listeners stops these views from holding references to the binding and, through
    // it, to the activity.
    view7f08019a.setOnClickListener(null);
    view7f08019a = null;
    view7f0800c8.setOnClickListener(null);
    view7f0800c8 = null;
  }
}
