/*
 * Binds MyTicketActivity's toolbar, back button, tab layout and pager into its fields by id,
 * routes back-button clicks to the activity's onClick, and clears all of them on unbind. The
 * one-argument constructor searches the activity window's decor view. Every lookup is required, so
 * a layout that lacks any of these ids fails when binding.
 */
package coms.buyhoo.mobile.bl.cn.yikezhong.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import coms.buyhoo.mobile.bl.cn.yikezhong.R;

public class MyTicketActivity_ViewBinding implements Unbinder {
  private MyTicketActivity target;

  private View view2131231120;

  public MyTicketActivity_ViewBinding(MyTicketActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyTicketActivity_ViewBinding(final MyTicketActivity target, View source) {
    this.target = target;

    View view;
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toptop, "field 'toolBar'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iamge_back, "field 'iamge_back' and method 'onClick'");
    target.iamge_back = Utils.castView(view, R.id.iamge_back, "field 'iamge_back'", ImageButton.class);
    // The back-button view is kept here so that unbind can remove its listener after the target's
    // fields are cleared.
    view2131231120 = view;
    // The debouncing listener passes each click to onClick, which finishes the activity for the
    // back button id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tab_order = Utils.findRequiredViewAsType(source, R.id.ticket_order, "field 'tab_order'", TabLayout.class);
    target.viewPager_order = Utils.findRequiredViewAsType(source, R.id.viewPager_ticket, "field 'viewPager_order'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MyTicketActivity target = this.target;
    // unbind may run only once; a second call finds target already null and throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.iamge_back = null;
    target.tab_order = null;
    target.viewPager_order = null;

    view2131231120.setOnClickListener(null);
    view2131231120 = null;
  }
}
