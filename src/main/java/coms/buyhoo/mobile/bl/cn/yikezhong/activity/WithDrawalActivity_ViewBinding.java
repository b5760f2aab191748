/*
 * Binds the withdrawal screen's widgets to the fields of a WithDrawalActivity and routes clicks on
 * five of them to the activity's single onClick method. The constructor looks up each view by id
 * under a source view, casts it to the field's type and stores it. For the clickable views it also
 * keeps the raw view, so unbind can later remove that view's listener. unbind clears every field
 * and listener, and may run only once per binding.
 */
package coms.buyhoo.mobile.bl.cn.yikezhong.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import coms.buyhoo.mobile.bl.cn.yikezhong.R;

public class WithDrawalActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which is how a second unbind call is detected.
   */
  private WithDrawalActivity target;

  /**
   * The five view fields here are held only so unbind can detach their click listeners; each
   * points at the same object as the matching target field.
   */
  private View tixianBackView;

  private View imageQuestionView;

  private View goToAllView;

  private View btnOkTixianView;

  private View withdrawalTypeView;

  /**
   * The window's decor view is the search root, so the activity's content view must already be set
   * or every required lookup fails.
   */
  public WithDrawalActivity_ViewBinding(WithDrawalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WithDrawalActivity_ViewBinding(final WithDrawalActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has another type; the quoted
    // text only names the field in that error.
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toptop, "field 'toolBar'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tixian_back, "field 'tixian_back' and method 'onClick'");
    target.tixian_back = Utils.castView(view, R.id.tixian_back, "field 'tixian_back'", ImageButton.class);
    tixianBackView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, then passes on the clicked view so
    // onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_question, "field 'image_question' and method 'onClick'");
    target.image_question = Utils.castView(view, R.id.image_question, "field 'image_question'", ImageView.class);
    imageQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.text_balance = Utils.findRequiredViewAsType(source, R.id.text_balance, "field 'text_balance'", TextView.class);
    target.image_type = Utils.findRequiredViewAsType(source, R.id.image_type, "field 'image_type'", ImageView.class);
    target.lintixian_type = Utils.findRequiredViewAsType(source, R.id.lintixian_type, "field 'lintixian_type'", LinearLayout.class);
    target.edit_account = Utils.findRequiredViewAsType(source, R.id.edit_account, "field 'edit_account'", EditText.class);
    target.edit_tx = Utils.findRequiredViewAsType(source, R.id.edit_tx, "field 'edit_tx'", EditText.class);
    view = Utils.findRequiredView(source, R.id.go_to_all, "field 'go_to_all' and method 'onClick'");
    target.go_to_all = Utils.castView(view, R.id.go_to_all, "field 'go_to_all'", TextView.class);
    goToAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ok_tixian, "field 'btn_ok_tixian' and method 'onClick'");
    target.btn_ok_tixian = Utils.castView(view, R.id.btn_ok_tixian, "field 'btn_ok_tixian'", Button.class);
    btnOkTixianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_withdrawal_type, "field 'text_withdrawal_type' and method 'onClick'");
    target.text_withdrawal_type = Utils.castView(view, R.id.text_withdrawal_type, "field 'text_withdrawal_type'", TextView.class);
    withdrawalTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    WithDrawalActivity target = this.target;
    // This guards against a double unbind, because the listener fields below are already null
    // after the first call and would otherwise fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target fields means the activity no longer references its views after unbind.
    this.target = null;

    target.toolBar = null;
    target.tixian_back = null;
    target.image_question = null;
    target.text_balance = null;
    target.image_type = null;
    target.lintixian_type = null;
    target.edit_account = null;
    target.edit_tx = null;
    target.go_to_all = null;
    target.btn_ok_tixian = null;
    target.text_withdrawal_type = null;

    // Removing the listeners drops the anonymous classes that capture target.
    tixianBackView.setOnClickListener(null);
    tixianBackView = null;
    imageQuestionView.setOnClickListener(null);
    imageQuestionView = null;
    goToAllView.setOnClickListener(null);
    goToAllView = null;
    btnOkTixianView.setOnClickListener(null);
    btnOkTixianView = null;
    withdrawalTypeView.setOnClickListener(null);
    withdrawalTypeView = null;
  }
}
