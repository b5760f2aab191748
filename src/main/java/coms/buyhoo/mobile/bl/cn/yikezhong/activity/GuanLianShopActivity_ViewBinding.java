/*
 * Connects GuanLianShopActivity's annotated fields to the views under a root view and routes
 * clicks on the back and add-shop views to target.onClick. It keeps its own references to the two
 * clickable views so that unbind can detach their listeners after clearing the activity's fields.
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

import com.google.android.material.tabs.TabLayout;

import coms.buyhoo.mobile.bl.cn.yikezhong.R;
import coms.buyhoo.mobile.bl.cn.yikezhong.view.ViewPagerSlide;

public class GuanLianShopActivity_ViewBinding implements Unbinder {
  private GuanLianShopActivity target;

  /**
   * Held only so that unbind can remove this view's click listener.
   */
  private View guanlianBackView;

  private View textAddShopView;

  @UiThread
  public GuanLianShopActivity_ViewBinding(GuanLianShopActivity target) {
    // The decor view serves as the root, so binding must happen after the content view has been
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuanLianShopActivity_ViewBinding(final GuanLianShopActivity target, View source) {
    this.target = target;

    View view;
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toptop, "field 'toolBar'", LinearLayout.class);
    // Uses a plain lookup followed by castView because the same view is needed untyped for the
    // listener; the message names both the field and the onClick method in case the id is missing.
    view = Utils.findRequiredView(source, R.id.guanlian_back, "field 'guanlian_back' and method 'onClick'");
    target.guanlian_back = Utils.castView(view, R.id.guanlian_back, "field 'guanlian_back'", ImageButton.class);
    guanlianBackView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still within its re-enable window, then forwards the view to target.onClick, which switches
    // on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.gl_tablayout = Utils.findRequiredViewAsType(source, R.id.gl_tablayout, "field 'gl_tablayout'", TabLayout.class);
    target.gl_viewPager = Utils.findRequiredViewAsType(source, R.id.gl_viewPager, "field 'gl_viewPager'", ViewPagerSlide.class);
    view = Utils.findRequiredView(source, R.id.text_add_shop, "field 'text_add_shop' and method 'onClick'");
    target.text_add_shop = Utils.castView(view, R.id.text_add_shop, "field 'text_add_shop'", TextView.class);
    textAddShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GuanLianShopActivity target = this.target;
    // A second unbind throws, because target was set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.guanlian_back = null;
    target.gl_tablayout = null;
    target.gl_viewPager = null;
    target.text_add_shop = null;

    // Removing the listeners means the views no longer hold listeners that reference the activity.
    guanlianBackView.setOnClickListener(null);
    guanlianBackView = null;
    textAddShopView.setOnClickListener(null);
    textAddShopView = null;
  }
}
