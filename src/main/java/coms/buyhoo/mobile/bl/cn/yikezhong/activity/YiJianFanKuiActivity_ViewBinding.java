/*
 * Binds the feedback screen's widgets to the fields of a YiJianFanKuiActivity and forwards clicks
 * on the back button, the submit button and the type row to the activity's onClick. The
 * constructor finds each view by id under a source root. Clickable views are also stored here, so
 * unbind can detach their listeners after it clears the activity's fields. A second unbind throws.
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

public class YiJianFanKuiActivity_ViewBinding implements Unbinder {
  private YiJianFanKuiActivity target;

  private View fankuiBackView;

  private View commitView;

  private View linTypeView;

  public YiJianFanKuiActivity_ViewBinding(YiJianFanKuiActivity target) {
    // The decor view is the search root, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  public YiJianFanKuiActivity_ViewBinding(final YiJianFanKuiActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or the view has a different
    // type.
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toptop, "field 'toolBar'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.fankui_back, "field 'fankui_back' and method 'onClick'");
    target.fankui_back = Utils.castView(view, R.id.fankui_back, "field 'fankui_back'", ImageButton.class);
    fankuiBackView = view;
    // Clicks are debounced before they reach onClick, which dispatches on the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.text_fankui_type = Utils.findRequiredViewAsType(source, R.id.text_fankui_type, "field 'text_fankui_type'", TextView.class);
    target.edit_fankui = Utils.findRequiredViewAsType(source, R.id.edit_fankui, "field 'edit_fankui'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btn_commit' and method 'onClick'");
    target.btn_commit = Utils.castView(view, R.id.btn_commit, "field 'btn_commit'", Button.class);
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_fankui_type, "field 'lin_fankui_type' and method 'onClick'");
    target.lin_fankui_type = Utils.castView(view, R.id.lin_fankui_type, "field 'lin_fankui_type'", LinearLayout.class);
    linTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    YiJianFanKuiActivity target = this.target;
    // After the first unbind target is null, so a repeat call fails here rather than on the
    // already-cleared listener fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.fankui_back = null;
    target.text_fankui_type = null;
    target.edit_fankui = null;
    target.btn_commit = null;
    target.lin_fankui_type = null;

    // Clearing the listeners releases the anonymous classes that capture the activity.
    fankuiBackView.setOnClickListener(null);
    fankuiBackView = null;
    commitView.setOnClickListener(null);
    commitView = null;
    linTypeView.setOnClickListener(null);
    linTypeView = null;
  }
}
