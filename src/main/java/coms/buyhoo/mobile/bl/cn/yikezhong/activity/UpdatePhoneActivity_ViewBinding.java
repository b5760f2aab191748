/*
 * Binds the views of UpdatePhoneActivity's layout into the activity's fields by resource ID, and
 * routes clicks on three of them (the back button, the get-code row and the update button) to the
 * activity's single onClick(View). The binding keeps the target and the three clickable views, so
 * that unbind can later null every bound field and detach each listener. Unbind may be called only
 * once.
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

public class UpdatePhoneActivity_ViewBinding implements Unbinder {
  private UpdatePhoneActivity target;

  private View view7f08019a;

  private View view7f0801fb;

  private View view7f0800d6;

  public UpdatePhoneActivity_ViewBinding(UpdatePhoneActivity target) {
    // With no root given, views are looked up under the window's decor view, so the content view
    // must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public UpdatePhoneActivity_ViewBinding(final UpdatePhoneActivity target, View source) {
    this.target = target;

    View view;
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toptop, "field 'toolBar'", LinearLayout.class);
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTV'", TextView.class);
    // The view is looked up once and then cast, because the same instance is needed both for the
    // field and for the click listener. The description string is the text Butter Knife uses in
    // its error if the ID is missing or the type is wrong.
    view = Utils.findRequiredView(source, R.id.image_back, "field 'update_phone_back' and method 'onClick'");
    target.update_phone_back = Utils.castView(view, R.id.image_back, "field 'update_phone_back'", ImageButton.class);
    // The view is kept here so that unbind can remove the listener even after the activity's field
    // is nulled.
    view7f08019a = view;
    // Butter Knife's debouncing listener drops clicks that arrive before the previous one has been
    // handled. All three clickable views share target.onClick, which tells them apart by the view
    // passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edit_phone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'edit_phone'", EditText.class);
    target.edit_code = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'edit_code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.lin_getcode, "field 'lin_getcode' and method 'onClick'");
    target.lin_getcode = Utils.castView(view, R.id.lin_getcode, "field 'lin_getcode'", LinearLayout.class);
    view7f0801fb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_update_phone, "field 'btn_update_phone' and method 'onClick'");
    target.btn_update_phone = Utils.castView(view, R.id.btn_update_phone, "field 'btn_update_phone'", Button.class);
    view7f0800d6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.text_code_agin = Utils.findRequiredViewAsType(source, R.id.text_code_agin, "field 'text_code_agin'", TextView.class);
  }

  @Override
  public void unbind() {
    UpdatePhoneActivity target = this.target;
    // Nulling target first makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.titleTV = null;
    target.update_phone_back = null;
    target.edit_phone = null;
    target.edit_code = null;
    target.lin_getcode = null;
    target.btn_update_phone = null;
    target.text_code_agin = null;

    // Listeners are detached so that the views stop referring to the activity through the
    // anonymous listeners.
    view7f08019a.setOnClickListener(null);
    view7f08019a = null;
    view7f0801fb.setOnClickListener(null);
    view7f0801fb = null;
    view7f0800d6.setOnClickListener(null);
    view7f0800d6 = null;
  }
}
