/*
 * Finds the toolbar and title views for MessageSetActivity and stores them in its fields. unbind
 * clears those fields again, and a binding can be released only once.
 */
package coms.buyhoo.mobile.bl.cn.yikezhong.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import coms.buyhoo.mobile.bl.cn.yikezhong.R;

public class MessageSetActivity_ViewBinding implements Unbinder {
  private MessageSetActivity target;

  public MessageSetActivity_ViewBinding(MessageSetActivity target) {
    // Without an explicit root, views are searched in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MessageSetActivity_ViewBinding(MessageSetActivity target, View source) {
    this.target = target;

    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toptop, "field 'toolBar'", LinearLayout.class);
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTV'", TextView.class);
  }

  @Override
  public void unbind() {
    MessageSetActivity target = this.target;
    // Throws on a second unbind, since the first unbind set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.titleTV = null;
  }
}
