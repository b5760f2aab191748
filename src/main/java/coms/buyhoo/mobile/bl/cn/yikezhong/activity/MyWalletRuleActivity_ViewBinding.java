/*
 * Binds the four views of MyWalletRuleActivity into its fields and clears them again: a
 * constructor looks each view up by id under a root view and assigns it, and unbind nulls the same
 * fields so the activity no longer holds them.
 */
package coms.buyhoo.mobile.bl.cn.yikezhong.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import coms.buyhoo.mobile.bl.cn.yikezhong.R;

public class MyWalletRuleActivity_ViewBinding implements Unbinder {
  private MyWalletRuleActivity target;

  /**
   * With no root given, lookups run under the activity window's decor view, so this form only
   * works once the content view has been set.
   */
  public MyWalletRuleActivity_ViewBinding(MyWalletRuleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyWalletRuleActivity_ViewBinding(MyWalletRuleActivity target, View source) {
    this.target = target;

    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toptop, "field 'toolBar'", LinearLayout.class);
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTV'", TextView.class);
    target.image_back = Utils.findRequiredViewAsType(source, R.id.image_back, "field 'image_back'", ImageButton.class);
    target.rule_content = Utils.findRequiredViewAsType(source, R.id.rule_content, "field 'rule_content'", TextView.class);
  }

  @Override
  public void unbind() {
    MyWalletRuleActivity target = this.target;
    // Because target is cleared before the fields, a second unbind call finds null and throws
    // instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.titleTV = null;
    target.image_back = null;
    target.rule_content = null;
  }
}
