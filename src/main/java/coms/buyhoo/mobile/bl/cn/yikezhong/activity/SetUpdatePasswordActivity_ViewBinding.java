/*
 * Binds SetUpdatePasswordActivity's toolbar, title, back button, three password inputs and update
 * button by id, and sends back and update clicks to its onClick. The single-argument constructor
 * searches from the window's decor view. unbind nulls every bound field, detaches both click
 * listeners and throws if called a second time.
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

public class SetUpdatePasswordActivity_ViewBinding implements Unbinder {
  private SetUpdatePasswordActivity target;

  /**
   * Held only so that unbind can detach the back button's listener.
   */
  private View view7f08019a;

  /**
   * Held only so that unbind can detach the update button's listener.
   */
  private View view7f0800d5;

  public SetUpdatePasswordActivity_ViewBinding(SetUpdatePasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SetUpdatePasswordActivity_ViewBinding(final SetUpdatePasswordActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws with the field name when the id is absent from the layout, so a
    // mismatch shows up at bind time.
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toptop, "field 'toolBar'", LinearLayout.class);
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTV'", TextView.class);
    // Looked up once, cast to ImageButton, stored, and then given a debouncing listener that
    // forwards to onClick.
    view = Utils.findRequiredView(source, R.id.image_back, "field 'image_back' and method 'onClick'");
    target.image_back = Utils.castView(view, R.id.image_back, "field 'image_back'", ImageButton.class);
    view7f08019a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The three inputs are plain fields with no listener; the activity reads their text only when
    // the update button is clicked.
    target.old_password = Utils.findRequiredViewAsType(source, R.id.old_password, "field 'old_password'", EditText.class);
    target.new_password = Utils.findRequiredViewAsType(source, R.id.new_password, "field 'new_password'", EditText.class);
    target.agin_new_password = Utils.findRequiredViewAsType(source, R.id.agin_new_password, "field 'agin_new_password'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_update, "field 'btn_update' and method 'onClick'");
    target.btn_update = Utils.castView(view, R.id.btn_update, "field 'btn_update'", Button.class);
    view7f0800d5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    SetUpdatePasswordActivity target = this.target;
    // target is set to null on the first call, so a repeated unbind fails here instead of clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.titleTV = null;
    target.image_back = null;
    target.old_password = null;
    target.new_password = null;
    target.agin_new_password = null;
    target.btn_update = null;

    // Detaching the listeners before dropping the views stops the buttons from calling back into
    // the activity.
    view7f08019a.setOnClickListener(null);
    view7f08019a = null;
    view7f0800d5.setOnClickListener(null);
    view7f0800d5 = null;
  }
}
