/*
 * Binds ScanResultActivity's views by id into its fields and sends clicks on the back button and
 * the add button to its onClick. The one-argument constructor searches from the window's decor
 * view. unbind clears every bound field and both listeners, so the binding no longer holds the
 * activity's views.
 */
package coms.buyhoo.mobile.bl.cn.yikezhong.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import coms.buyhoo.mobile.bl.cn.yikezhong.R;

public class ScanResultActivity_ViewBinding implements Unbinder {
  private ScanResultActivity target;

  /**
   * Kept only so that unbind can remove the back button's listener.
   */
  private View view7f08019a;

  /**
   * Kept only so that unbind can remove the add button's listener.
   */
  private View view7f0800b4;

  public ScanResultActivity_ViewBinding(ScanResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ScanResultActivity_ViewBinding(final ScanResultActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws with the field name when the id is missing from the layout, so a
    // layout mismatch shows up at bind time rather than as a null later.
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toptop, "field 'toolBar'", LinearLayout.class);
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTV'", TextView.class);
    // The view is looked up once, stored in the field and given a listener.
    // DebouncingOnClickListener drops a click that comes too soon after another.
    view = Utils.findRequiredView(source, R.id.image_back, "field 'imageback' and method 'onClick'");
    target.imageback = Utils.castView(view, R.id.image_back, "field 'imageback'", ImageButton.class);
    view7f08019a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.shop_image = Utils.findRequiredViewAsType(source, R.id.shop_image, "field 'shop_image'", ImageView.class);
    target.text_shop_name = Utils.findRequiredViewAsType(source, R.id.text_shop_name, "field 'text_shop_name'", TextView.class);
    target.text_shop_phone = Utils.findRequiredViewAsType(source, R.id.text_shop_phone, "field 'text_shop_phone'", TextView.class);
    target.text_shop_address = Utils.findRequiredViewAsType(source, R.id.text_shop_address, "field 'text_shop_address'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_add, "field 'btn_add' and method 'onClick'");
    target.btn_add = Utils.castView(view, R.id.btn_add, "field 'btn_add'", Button.class);
    view7f0800b4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    ScanResultActivity target = this.target;
    // A second unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.titleTV = null;
    target.imageback = null;
    target.shop_image = null;
    target.text_shop_name = null;
    target.text_shop_phone = null;
    target.text_shop_address = null;
    target.btn_add = null;

    // The listeners are removed before the references are dropped, so the buttons no longer call
    // back into the activity.
    view7f08019a.setOnClickListener(null);
    view7f08019a = null;
    view7f0800b4.setOnClickListener(null);
    view7f0800b4 = null;
  }
}
