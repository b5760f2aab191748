/*
 * Butter Knife binding for MyPingJiaActivity: the constructor finds the toolbar, title, back
 * button, tab layout, pager, rating widget and score text in the given root. It also wires the
 * back button to onClick, and unbind sets these fields back to null. Binding with only the
 * activity uses its window's decor view as the root.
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

import com.github.ornolfr.ratingview.RatingView;
import com.google.android.material.tabs.TabLayout;

import coms.buyhoo.mobile.bl.cn.yikezhong.R;

public class MyPingJiaActivity_ViewBinding implements Unbinder {
  private MyPingJiaActivity target;

  private View imageBackView;

  public MyPingJiaActivity_ViewBinding(MyPingJiaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyPingJiaActivity_ViewBinding(final MyPingJiaActivity target, View source) {
    this.target = target;

    View view;
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toptop, "field 'toolBar'", LinearLayout.class);
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.image_back, "field 'pingjia_back' and method 'onClick'");
    target.pingjia_back = Utils.castView(view, R.id.image_back, "field 'pingjia_back'", ImageButton.class);
    imageBackView = view;
    // The debounced click is forwarded to the activity's onClick, which finishes the screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Each lookup throws, naming the field, if the view is missing or has another type.
    target.pingjia_tablayout = Utils.findRequiredViewAsType(source, R.id.pingjia_tablayout, "field 'pingjia_tablayout'", TabLayout.class);
    target.pingjia_viewPager = Utils.findRequiredViewAsType(source, R.id.pingjia_viewPager, "field 'pingjia_viewPager'", ViewPager.class);
    target.pj_ratingView = Utils.findRequiredViewAsType(source, R.id.pj_ratingView, "field 'pj_ratingView'", RatingView.class);
    target.pingjia_fen = Utils.findRequiredViewAsType(source, R.id.pingjia_fen, "field 'pingjia_fen'", TextView.class);
  }

  @Override
  public void unbind() {
    MyPingJiaActivity target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.titleTV = null;
    target.pingjia_back = null;
    target.pingjia_tablayout = null;
    target.pingjia_viewPager = null;
    target.pj_ratingView = null;
    target.pingjia_fen = null;

    // Removing the listener drops its hold on the activity.
    imageBackView.setOnClickListener(null);
    imageBackView = null;
  }
}
