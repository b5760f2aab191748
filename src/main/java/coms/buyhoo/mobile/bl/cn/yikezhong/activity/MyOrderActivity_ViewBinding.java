/*
 * Fills the view fields of MyOrderActivity from its layout: toolbar, title, back button, tab strip
 * and view pager. Back button clicks go to the activity's onClick through a debouncing listener.
 * unbind clears every one of those fields and removes the listener, and it may be called only once
 * per binding.
 */
package coms.buyhoo.mobile.bl.cn.yikezhong.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import coms.buyhoo.mobile.bl.cn.yikezhong.R;

public class MyOrderActivity_ViewBinding implements Unbinder {
  private MyOrderActivity target;

  private View view7f08019a;

  public MyOrderActivity_ViewBinding(MyOrderActivity target) {
    // The single-argument form searches the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MyOrderActivity_ViewBinding(final MyOrderActivity target, View source) {
    this.target = target;

    View view;
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toptop, "field 'toolBar'", LinearLayout.class);
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.image_back, "field 'image_back' and method 'onClick'");
    target.image_back = Utils.castView(view, R.id.image_back, "field 'image_back'", ImageButton.class);
    // Held so unbind can detach the listener set on it.
    view7f08019a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tab_order = Utils.findRequiredViewAsType(source, R.id.tab_order, "field 'tab_order'", TabLayout.class);
    target.viewPager_order = Utils.findRequiredViewAsType(source, R.id.viewPager_order, "field 'viewPager_order'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MyOrderActivity target = this.target;
    // A second unbind fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.titleTV = null;
    target.image_back = null;
    target.tab_order = null;
    target.viewPager_order = null;

    // Removing the listener drops the anonymous class's reference to the activity, so the view no
    // longer keeps the activity reachable.
    view7f08019a.setOnClickListener(null);
    view7f08019a = null;
  }
}
