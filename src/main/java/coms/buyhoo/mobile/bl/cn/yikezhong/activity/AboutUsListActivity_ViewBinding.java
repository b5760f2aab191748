/*
 * Connects the about screen's layout views to the activity's fields by resource id and routes
 * clicks on the back button and the privacy-policy text to the activity's onClick. The two
 * clickable views are also kept in fields so unbind can remove their listeners. unbind nulls every
 * bound field and may be called only once.
 */
package coms.buyhoo.mobile.bl.cn.yikezhong.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import coms.buyhoo.mobile.bl.cn.yikezhong.R;

public class AboutUsListActivity_ViewBinding implements Unbinder {
  private AboutUsListActivity target;

  /**
   * Back button view, kept so unbind can detach its click listener.
   */
  private View view2131231130;

  /**
   * Privacy-policy text view, kept for the same reason.
   */
  private View view2131230787;

  public AboutUsListActivity_ViewBinding(AboutUsListActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public AboutUsListActivity_ViewBinding(final AboutUsListActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field when the layout has no view with
    // that id.
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toptop, "field 'toolBar'", LinearLayout.class);
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.image_back, "field 'image_back' and method 'onClick'");
    target.image_back = Utils.castView(view, R.id.image_back, "field 'image_back'", ImageButton.class);
    view2131231130 = view;
    // The debouncing listener drops clicks that arrive before its posted re-enable runs, so a fast
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.listview_about = Utils.findRequiredViewAsType(source, R.id.listview_about, "field 'listview_about'", ListView.class);
    target.mVreison = Utils.findRequiredViewAsType(source, R.id.tv_about_version, "field 'mVreison'", TextView.class);
    target.mCopyright = Utils.findRequiredViewAsType(source, R.id.tv_about_copyright, "field 'mCopyright'", TextView.class);
    view = Utils.findRequiredView(source, R.id.about_privacy_policy_tv, "field 'mPrivacyPolicy' and method 'onClick'");
    target.mPrivacyPolicy = Utils.castView(view, R.id.about_privacy_policy_tv, "field 'mPrivacyPolicy'", TextView.class);
    view2131230787 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AboutUsListActivity target = this.target;
    // A second unbind throws because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.titleTV = null;
    target.image_back = null;
    target.listview_about = null;
    target.mVreison = null;
    target.mCopyright = null;
    target.mPrivacyPolicy = null;

    // Removing the listeners drops the anonymous listeners' reference to the activity.
    view2131231130.setOnClickListener(null);
    view2131231130 = null;
    view2131230787.setOnClickListener(null);
    view2131230787 = null;
  }
}
