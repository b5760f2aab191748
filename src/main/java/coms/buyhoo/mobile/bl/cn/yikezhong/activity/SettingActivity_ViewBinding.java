/*
 * Looks up SettingActivity's views under a root view, stores them in the activity's fields, and
 * sends clicks on nine of them to target.onClick through debouncing listeners. The constructors
 * must run after the activity's layout is in place, because every lookup is required and fails
 * when an id is missing or has the wrong type. Each clickable view also goes into its own private
 * field, so unbind can detach its listener later. The target field doubles as the bound flag, so
 * unbind succeeds only once.
 */
package coms.buyhoo.mobile.bl.cn.yikezhong.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import coms.buyhoo.mobile.bl.cn.yikezhong.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null means the bindings were already cleared, and a second unbind then
   * throws.
   */
  private SettingActivity target;

  /**
   * The view7f… fields hold only the clickable views, kept so unbind can remove their listeners;
   * toolBar, mVersion, rider_name, auth_state and text_sex get no listener and no such field.
   */
  private View view7f090139;

  private View view7f0901c5;

  private View view7f0901a0;

  private View view7f0901ac;

  private View view7f0901e6;

  private View view7f0901ea;

  private View view7f090710;

  private View view7f09029d;

  private View view7f090340;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the window's decor view as the search root, so ids are found anywhere in the activity's
    // hierarchy, provided setContentView has already run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // A missing view or a wrong type throws, with the quoted text naming the field in the message.
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toptop, "field 'toolBar'", LinearLayout.class);
    // Lookup and cast are separate steps so the same View object can be both assigned to the typed
    // field and kept as the listener holder below.
    view = Utils.findRequiredView(source, R.id.lin_update_phone, "field 'lin_update_phone' and method 'onClick'");
    target.lin_update_phone = Utils.castView(view, R.id.lin_update_phone, "field 'lin_update_phone'", LinearLayout.class);
    view7f090139 = view;
    // ButterKnife's debouncing listener ignores a click that arrives while an earlier debounced
    // click is still being handled, which stops a quick double tap from firing twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All nine listeners call the same onClick, so SettingActivity must tell the views apart
        // by p0's id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_message, "field 'rel_message' and method 'onClick'");
    target.rel_message = Utils.castView(view, R.id.rel_message, "field 'rel_message'", RelativeLayout.class);
    view7f0901c5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_about_my, "field 'tv_about_my' and method 'onClick'");
    target.tv_about_my = Utils.castView(view, R.id.tv_about_my, "field 'tv_about_my'", RelativeLayout.class);
    view7f0901a0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display-only views are bound without a click listener.
    target.mVersion = Utils.findRequiredViewAsType(source, R.id.setting_about_version_Tv, "field 'mVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_quit_login, "field 'btn_quit_login' and method 'onClick'");
    target.btn_quit_login = Utils.castView(view, R.id.btn_quit_login, "field 'btn_quit_login'", Button.class);
    view7f0901ac = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rider_name = Utils.findRequiredViewAsType(source, R.id.rider_name, "field 'rider_name'", TextView.class);
    target.auth_state = Utils.findRequiredViewAsType(source, R.id.auth_state, "field 'auth_state'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_my_address, "field 'lin_my_address' and method 'onClick'");
    target.lin_my_address = Utils.castView(view, R.id.lin_my_address, "field 'lin_my_address'", LinearLayout.class);
    view7f0901e6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_update_password, "field 'lin_update_password' and method 'onClick'");
    target.lin_update_password = Utils.castView(view, R.id.lin_update_password, "field 'lin_update_password'", LinearLayout.class);
    view7f0901ea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_back, "field 'image_back' and method 'onClick'");
    target.image_back = Utils.castView(view, R.id.image_back, "field 'image_back'", ImageButton.class);
    view7f090710 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_updateversion, "field 'lin_updateversion' and method 'onClick'");
    target.lin_updateversion = Utils.castView(view, R.id.lin_updateversion, "field 'lin_updateversion'", LinearLayout.class);
    view7f09029d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.text_sex = Utils.findRequiredViewAsType(source, R.id.text_sex, "field 'text_sex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_card, "field 'lin_card' and method 'onClick'");
    target.lin_card = Utils.castView(view, R.id.lin_card, "field 'lin_card'", LinearLayout.class);
    view7f090340 = view;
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
    SettingActivity target = this.target;
    // Reading target into a local and nulling the field first makes any later call fail fast
    // instead of touching views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any activity code that reads these fields gets null, so nothing may use them
    // once unbind has run.
    target.toolBar = null;
    target.lin_update_phone = null;
    target.rel_message = null;
    target.tv_about_my = null;
    target.mVersion = null;
    target.btn_quit_login = null;
    target.rider_name = null;
    target.auth_state = null;
    target.lin_my_address = null;
    target.lin_update_password = null;
    target.image_back = null;
    target.lin_updateversion = null;
    target.text_sex = null;
    target.lin_card = null;

    // Removing each listener drops the anonymous listener's reference to the activity, and then
    // the holder field is released too.
    view7f090139.setOnClickListener(null);
    view7f090139 = null;
    view7f0901c5.setOnClickListener(null);
    view7f0901c5 = null;
    view7f0901a0.setOnClickListener(null);
    view7f0901a0 = null;
    view7f0901ac.setOnClickListener(null);
    view7f0901ac = null;
    view7f0901e6.setOnClickListener(null);
    view7f0901e6 = null;
    view7f0901ea.setOnClickListener(null);
    view7f0901ea = null;
    view7f090710.setOnClickListener(null);
    view7f090710 = null;
    view7f09029d.setOnClickListener(null);
    view7f09029d = null;
    view7f090340.setOnClickListener(null);
    view7f090340 = null;
  }
}
