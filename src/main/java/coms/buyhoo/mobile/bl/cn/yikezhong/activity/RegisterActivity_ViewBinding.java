/*
 * Connects a RegisterActivity to its layout: the constructor looks up each required view by id,
 * stores it in the activity's fields, and routes clicks on five views to the activity's single
 * onClick. unbind later reverses all of that. The one-argument constructor searches from the
 * activity window's decor view, so the content view must already be set when it runs. A binding
 * can be unbound only once; a second call throws.
 */
package coms.buyhoo.mobile.bl.cn.yikezhong.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import coms.buyhoo.mobile.bl.cn.yikezhong.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private RegisterActivity target;

  /**
   * Each view field here holds a view that received a click listener, kept so unbind can detach
   * it; the privacy text view is kept only here because the activity has no field for it.
   */
  private View view7f08019a;

  private View view7f0800cb;

  private View view7f0802f4;

  private View view7f0801fb;

  private View view7f0802f3;

  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the whole window as the lookup root, so any view in the activity's content can be found
    // by id.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException quoting the description string if the id
    // is absent or the view has another type, so a layout change fails at bind time rather than
    // later.
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toptop, "field 'toolBar'", LinearLayout.class);
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTV'", TextView.class);
    // The description names both the field and the method so a missing-view error says which
    // binding needed it.
    view = Utils.findRequiredView(source, R.id.image_back, "field 'back_img' and method 'onClick'");
    target.back_img = Utils.castView(view, R.id.image_back, "field 'back_img'", ImageButton.class);
    view7f08019a = view;
    // DebouncingOnClickListener suppresses a further click posted before the current one has been
    // handled, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener calls the same onClick; the activity decides what to do from the clicked
        // view's id.
        target.onClick(p0);
      }
    });
    target.register_phone = Utils.findRequiredViewAsType(source, R.id.register_phone, "field 'register_phone'", EditText.class);
    target.register_password = Utils.findRequiredViewAsType(source, R.id.register_password, "field 'register_password'", EditText.class);
    target.register_agin_password = Utils.findRequiredViewAsType(source, R.id.register_agin_password, "field 'register_agin_password'", EditText.class);
    target.register_code = Utils.findRequiredViewAsType(source, R.id.register_code, "field 'register_code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'btn_register' and method 'onClick'");
    target.btn_register = Utils.castView(view, R.id.btn_register, "field 'btn_register'", Button.class);
    view7f0800cb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.register_checked = Utils.findRequiredViewAsType(source, R.id.register_checked, "field 'register_checked'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.register_xieyi, "field 'register_xieyi' and method 'onClick'");
    target.register_xieyi = Utils.castView(view, R.id.register_xieyi, "field 'register_xieyi'", TextView.class);
    view7f0802f4 = view;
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
    target.text_registercode = Utils.findRequiredViewAsType(source, R.id.text_registercode, "field 'text_registercode'", TextView.class);
    // Bound only for its click, with no field assignment on the activity.
    view = Utils.findRequiredView(source, R.id.register_privacy_Tv, "method 'onClick'");
    view7f0802f3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // A second unbind finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind these activity fields read null, so code touching them after unbind must check
    // for null.
    target.toolBar = null;
    target.titleTV = null;
    target.back_img = null;
    target.register_phone = null;
    target.register_password = null;
    target.register_agin_password = null;
    target.register_code = null;
    target.btn_register = null;
    target.register_checked = null;
    target.register_xieyi = null;
    target.lin_getcode = null;
    target.text_registercode = null;

    // Detaching the listeners drops their reference to the activity captured by each anonymous
    // listener.
    view7f08019a.setOnClickListener(null);
    view7f08019a = null;
    view7f0800cb.setOnClickListener(null);
    view7f0800cb = null;
    view7f0802f4.setOnClickListener(null);
    view7f0802f4 = null;
    view7f0801fb.setOnClickListener(null);
    view7f0801fb = null;
    view7f0802f3.setOnClickListener(null);
    view7f0802f3 = null;
  }
}
