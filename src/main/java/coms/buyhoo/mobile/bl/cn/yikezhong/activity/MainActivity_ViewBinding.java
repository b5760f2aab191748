/*
 * Binds MainActivity's views with ButterKnife. The constructor looks up each view by id under the
 * source view, stores it in the activity's field and routes clicks on five of the views to
 * target.onClick; unbind reverses this. Each clickable view is also kept in a private field so
 * that unbind can remove its listener, and unbind can run only once per binding.
 */
package coms.buyhoo.mobile.bl.cn.yikezhong.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import coms.buyhoo.mobile.bl.cn.yikezhong.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private MainActivity target;

  /**
   * These view fields exist only so unbind can detach listeners; there is one for each view wired
   * to onClick.
   */
  private View view7f0801a2;

  private View view7f0801a5;

  private View view7f0801f1;

  private View view7f080132;

  private View view7f0802b7;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has another type; the quoted
    // string names the field in that error.
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toptop, "field 'toolBar'", LinearLayout.class);
    // Lookup and cast are split here because the same view is both stored in a field and given a
    // listener.
    view = Utils.findRequiredView(source, R.id.image_header, "field 'image_header' and method 'onClick'");
    target.image_header = Utils.castView(view, R.id.image_header, "field 'image_header'", ImageView.class);
    view7f0801a2 = view;
    // DebouncingOnClickListener drops a click that arrives right after another one, so a fast
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_map_address, "field 'image_map_address' and method 'onClick'");
    target.image_map_address = Utils.castView(view, R.id.image_map_address, "field 'image_map_address'", ImageView.class);
    view7f0801a5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_shop_state, "field 'lin_shop_state' and method 'onClick'");
    target.lin_shop_state = Utils.castView(view, R.id.lin_shop_state, "field 'lin_shop_state'", LinearLayout.class);
    view7f0801f1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.text_shop_state = Utils.findRequiredViewAsType(source, R.id.text_shop_state, "field 'text_shop_state'", TextView.class);
    target.image_state = Utils.findRequiredViewAsType(source, R.id.image_state, "field 'image_state'", ImageView.class);
    target.lin_renzheng = Utils.findRequiredViewAsType(source, R.id.lin_renzheng, "field 'lin_renzheng'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_renzheng, "field 'btn_renzheng' and method 'onClick'");
    target.btn_renzheng = Utils.castView(view, R.id.btn_renzheng, "field 'btn_renzheng'", Button.class);
    view7f080132 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relative_message, "field 'relative_message' and method 'onClick'");
    target.relative_message = Utils.castView(view, R.id.relative_message, "field 'relative_message'", RelativeLayout.class);
    view7f0802b7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.text_messagenum = Utils.findRequiredViewAsType(source, R.id.text_messagenum, "field 'text_messagenum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind fails here instead of working on fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields releases the views even while the activity object is still
    // referenced.
    target.tablayout = null;
    target.viewPager = null;
    target.toolBar = null;
    target.image_header = null;
    target.image_map_address = null;
    target.lin_shop_state = null;
    target.text_shop_state = null;
    target.image_state = null;
    target.lin_renzheng = null;
    target.btn_renzheng = null;
    target.relative_message = null;
    target.text_messagenum = null;

    // Each listener is removed before its field is cleared, so the views stop calling back into
    // the activity.
    view7f0801a2.setOnClickListener(null);
    view7f0801a2 = null;
    view7f0801a5.setOnClickListener(null);
    view7f0801a5 = null;
    view7f0801f1.setOnClickListener(null);
    view7f0801f1 = null;
    view7f080132.setOnClickListener(null);
    view7f080132 = null;
    view7f0802b7.setOnClickListener(null);
    view7f0802b7 = null;
  }
}
