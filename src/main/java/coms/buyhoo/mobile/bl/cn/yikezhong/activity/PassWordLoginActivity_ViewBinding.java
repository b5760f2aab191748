/*
 * Binds PassWordLoginActivity's nine view fields to a view tree with ButterKnife and releases them
 * again. Each required view is looked up in source and cast to its field's type. Seven of them
 * also get a DebouncingOnClickListener forwarding to target.onClick, and those seven are kept in
 * private fields so unbind can detach the listeners. unbind may run once; a second call throws.
 */
package coms.buyhoo.mobile.bl.cn.yikezhong.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import coms.buyhoo.mobile.bl.cn.yikezhong.R;

public class PassWordLoginActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; set to null by unbind, which uses that null to reject a second call.
   */
  private PassWordLoginActivity target;

  /**
   * Clickable views kept only so unbind can remove their listeners.
   */
  private View view7f0800c3;

  private View view7f0803c8;

  private View view7f0803cb;

  private View view7f08016c;

  private View view7f0800ee;

  private View view7f0803ec;

  private View view7f0802f3;

  /**
   * Uses the window's decor view, so the content view must already be set or the required lookups
   * throw.
   */
  public PassWordLoginActivity_ViewBinding(PassWordLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups throw if an id is missing from source or the view has the wrong class; the quoted
   * strings only name the field or method in that error.
   */
  public PassWordLoginActivity_ViewBinding(final PassWordLoginActivity target, View source) {
    this.target = target;

    View view;
    // The two edit fields get no listener, so they are not kept for unbind.
    target.edit_ph = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'edit_ph'", EditText.class);
    target.edit_password = Utils.findRequiredViewAsType(source, R.id.edit_password, "field 'edit_password'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btn_login' and method 'onClick'");
    target.btn_login = Utils.castView(view, R.id.btn_login, "field 'btn_login'", Button.class);
    view7f0800c3 = view;
    // Ignores a click that arrives before the previous one has been handled, so a double tap calls
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_phone_login, "field 'text_phone_login' and method 'onClick'");
    target.text_phone_login = Utils.castView(view, R.id.text_phone_login, "field 'text_phone_login'", TextView.class);
    view7f0803c8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_register, "field 'text_register' and method 'onClick'");
    target.text_register = Utils.castView(view, R.id.text_register, "field 'text_register'", TextView.class);
    view7f0803cb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forget_password, "field 'forget_password' and method 'onClick'");
    target.forget_password = Utils.castView(view, R.id.forget_password, "field 'forget_password'", TextView.class);
    view7f08016c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The checkbox gets a listener like the others, though onClick takes no action for it beyond
    // the normal toggle.
    view = Utils.findRequiredView(source, R.id.check_isagree, "field 'check_isagree' and method 'onClick'");
    target.check_isagree = Utils.castView(view, R.id.check_isagree, "field 'check_isagree'", CheckBox.class);
    view7f0800ee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_xieyi, "field 'text_xieyi' and method 'onClick'");
    target.text_xieyi = Utils.castView(view, R.id.text_xieyi, "field 'text_xieyi'", TextView.class);
    view7f0803ec = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The register_privacy_Tv view fills the privacyTV field, whose name differs from its id.
    view = Utils.findRequiredView(source, R.id.register_privacy_Tv, "field 'privacyTV' and method 'onClick'");
    target.privacyTV = Utils.castView(view, R.id.register_privacy_Tv, "field 'privacyTV'", TextView.class);
    view7f0802f3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls every field the constructor wrote, then detaches each listener; throws
   * IllegalStateException when called after an earlier unbind.
   */
  @Override
  public void unbind() {
    PassWordLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edit_ph = null;
    target.edit_password = null;
    target.btn_login = null;
    target.text_phone_login = null;
    target.text_register = null;
    target.forget_password = null;
    target.check_isagree = null;
    target.text_xieyi = null;
    target.privacyTV = null;

    // Once the listeners are removed, taps on these views no longer reach the activity whose
    // fields were just cleared.
    view7f0800c3.setOnClickListener(null);
    view7f0800c3 = null;
    view7f0803c8.setOnClickListener(null);
    view7f0803c8 = null;
    view7f0803cb.setOnClickListener(null);
    view7f0803cb = null;
    view7f08016c.setOnClickListener(null);
    view7f08016c = null;
    view7f0800ee.setOnClickListener(null);
    view7f0800ee = null;
    view7f0803ec.setOnClickListener(null);
    view7f0803ec = null;
    view7f0802f3.setOnClickListener(null);
    view7f0802f3 = null;
  }
}
