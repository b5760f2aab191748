/*
 * Binds ShopAddMapActivity's toolbar, back button, scan text and map view from a root view, and
 * routes back and scan clicks to the activity's single onClick through debouncing listeners.
 * unbind clears the fields and detaches both listeners, and it works only once, because target is
 * nulled on the first call.
 */
package coms.buyhoo.mobile.bl.cn.yikezhong.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;

import coms.buyhoo.mobile.bl.cn.yikezhong.R;

public class ShopAddMapActivity_ViewBinding implements Unbinder {
  private ShopAddMapActivity target;

  /**
   * These two fields keep the clickable views only so unbind can remove their listeners.
   */
  private View view7f0901c8;

  private View view7f0906d8;

  @UiThread
  public ShopAddMapActivity_ViewBinding(ShopAddMapActivity target) {
    // Searches the whole window through its decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopAddMapActivity_ViewBinding(final ShopAddMapActivity target, View source) {
    this.target = target;

    View view;
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toptop, "field 'toolBar'", LinearLayout.class);
    // A missing guanlian_back view or a wrong type throws here, and the message names the field
    // and onClick.
    view = Utils.findRequiredView(source, R.id.guanlian_back, "field 'guanlian_back' and method 'onClick'");
    target.guanlian_back = Utils.castView(view, R.id.guanlian_back, "field 'guanlian_back'", ImageButton.class);
    view7f0901c8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_scaning, "field 'text_scaning' and method 'onClick'");
    target.text_scaning = Utils.castView(view, R.id.text_scaning, "field 'text_scaning'", TextView.class);
    view7f0906d8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The map view is bound without a listener; the activity forwards its lifecycle itself.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mapView'", MapView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopAddMapActivity target = this.target;
    // A second unbind throws because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.guanlian_back = null;
    target.text_scaning = null;
    target.mapView = null;

    // Removing the listeners releases their captured reference to the activity.
    view7f0901c8.setOnClickListener(null);
    view7f0901c8 = null;
    view7f0906d8.setOnClickListener(null);
    view7f0906d8 = null;
  }
}
