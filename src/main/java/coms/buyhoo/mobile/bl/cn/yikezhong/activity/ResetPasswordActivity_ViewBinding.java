/*
 * Connects a ResetPasswordActivity to its layout: the constructor finds each required view by id,
 * assigns it to the activity's field, and sends clicks on the back button, reset button and
 * get-code area to the activity's onClick. unbind nulls the fields and removes those three
 * listeners. The one-argument constructor searches the window's decor view, so the content view
 * must be set first, and a second unbind throws.
 */
package coms.buyhoo.mobile.bl.cn.yikezhong.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import coms.buyhoo.mobile.bl.cn.yikezhong.R;

public class ResetPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private ResetPasswordActivity target;

  /**
   * These three view fields hold the clickable views only so unbind can detach their listeners.
   */
  private View view7f0800cd;

  private View view7f08019a;

  private View view7f0801fb;

  public ResetPasswordActivity_ViewBinding(ResetPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ResetPasswordActivity_ViewBinding(final ResetPasswordActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type makes this throw IllegalStateException naming the
    // field, failing at bind time.
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toptop, "field 'toolBar'", LinearLayout.class);
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.image_back, "field 'back_img' and method 'onClick'");
    target.back_img = Utils.castView(view, R.id.image_back, "field 'back_img'", ImageButton.class);
    view7f08019a = view;
    // The debouncing listener drops a repeat click that arrives before the current one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners call the same onClick, which branches on the view id.
        target.onClick(p0);
      }
    });
    target.reset_phone = Utils.findRequiredViewAsType(source, R.id.reset_phone, "field 'reset_phone'", EditText.class);
    target.reset_password = Utils.findRequiredViewAsType(source, R.id.reset_password, "field 'reset_password'", EditText.class);
    target.reset_agin_password = Utils.findRequiredViewAsType(source, R.id.reset_agin_password, "field 'reset_agin_password'", EditText.class);
    target.reset_code = Utils.findRequiredViewAsType(source, R.id.reset_code, "field 'reset_code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_reset, "field 'btn_reset' and method 'onClick'");
    target.btn_reset = Utils.castView(view, R.id.btn_reset, "field 'btn_reset'", Button.class);
    view7f0800cd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_getcode, "field 'lin_getcode' and method 'onClick'");
    target.lin_getcode = Utils.castView(view, R.id.lin_getcode, "field 'lin_getcode'", LinearLayout.class);
    view7f0801fb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.text_resetcode = Utils.findRequiredViewAsType(source, R.id.text_resetcode, "field 'text_resetcode'", TextView.class);
  }

  @Override
  public void unbind() {
    ResetPasswordActivity target = this.target;
    // Calling unbind twice fails here because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields read null.
    target.toolBar = null;
    target.titleTV = null;
    target.back_img = null;
    target.reset_phone = null;
    target.reset_password = null;
    target.reset_agin_password = null;
    target.reset_code = null;
    target.btn_reset = null;
    target.lin_getcode = null;
    target.text_resetcode = null;

    // Removing listeners drops the anonymous listeners' reference to the activity.
    view7f0800cd.setOnClickListener(null);
    view7f0800cd = null;
    view7f08019a.setOnClickListener(null);
    view7f08019a = null;
    view7f0801fb.setOnClickListener(null);
    view7f0801fb = null;
  }
}
