/*
 * Looks up the toolbar, title and back button in a RideRouteActivity's layout and stores them in
 * its fields; unbind nulls them again and throws if called a second time. No click listeners are
 * attached here, so unlike bindings that wire clicks it keeps no view references of its own.
 */
package coms.buyhoo.mobile.bl.cn.yikezhong.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import coms.buyhoo.mobile.bl.cn.yikezhong.R;

public class RideRouteActivity_ViewBinding implements Unbinder {
  private RideRouteActivity target;

  public RideRouteActivity_ViewBinding(RideRouteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RideRouteActivity_ViewBinding(RideRouteActivity target, View source) {
    this.target = target;

    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toptop, "field 'toolBar'", LinearLayout.class);
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTV'", TextView.class);
    // A missing or mistyped view makes this throw IllegalStateException at bind time.
    target.image_back = Utils.findRequiredViewAsType(source, R.id.image_back, "field 'image_back'", ImageButton.class);
  }

  @Override
  public void unbind() {
    RideRouteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.titleTV = null;
    target.image_back = null;
  }
}
