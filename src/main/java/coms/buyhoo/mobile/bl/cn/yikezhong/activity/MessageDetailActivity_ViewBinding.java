/*
 * Binds nine views of MessageDetailActivity to their fields by id, looking them up under a root
 * view. The back button and the order panel also get click listeners that pass each click to the
 * target's onClick. Those two views are also kept in fields of this class so unbind can remove
 * their listeners. unbind sets every bound field to null, drops both view references and can run
 * only once.
 */
package coms.buyhoo.mobile.bl.cn.yikezhong.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import coms.buyhoo.mobile.bl.cn.yikezhong.R;

public class MessageDetailActivity_ViewBinding implements Unbinder {
  private MessageDetailActivity target;

  /**
   * Kept only so unbind can clear the listener set on the back button.
   */
  private View imageBackView;

  private View linOrderMessageView;

  public MessageDetailActivity_ViewBinding(MessageDetailActivity target) {
    // The window's decor view is used as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  public MessageDetailActivity_ViewBinding(final MessageDetailActivity target, View source) {
    this.target = target;

    View view;
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toptop, "field 'toolBar'", LinearLayout.class);
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTV'", TextView.class);
    // The view is first looked up untyped so the same reference can be cast, stored and given a
    // listener; the quoted text names both the field and the method for the error.
    view = Utils.findRequiredView(source, R.id.image_back, "field 'message_detail_back' and method 'onClick'");
    target.message_detail_back = Utils.castView(view, R.id.image_back, "field 'message_detail_back'", ImageButton.class);
    imageBackView = view;
    // ButterKnife's debouncing listener filters out quick repeated clicks and passes the click on
    // to the target through doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.lin_xitong_message = Utils.findRequiredViewAsType(source, R.id.lin_xitong_message, "field 'lin_xitong_message'", LinearLayout.class);
    target.xt_detail = Utils.findRequiredViewAsType(source, R.id.xt_detail, "field 'xt_detail'", TextView.class);
    // Same steps as for the back button: look up, cast into the field, keep the reference, then
    // attach a forwarding listener.
    view = Utils.findRequiredView(source, R.id.lin_order_message, "field 'lin_order_message' and method 'onClick'");
    target.lin_order_message = Utils.castView(view, R.id.lin_order_message, "field 'lin_order_message'", LinearLayout.class);
    linOrderMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.order_num = Utils.findRequiredViewAsType(source, R.id.order_num, "field 'order_num'", TextView.class);
    target.order_time = Utils.findRequiredViewAsType(source, R.id.order_time, "field 'order_time'", TextView.class);
    target.order_content = Utils.findRequiredViewAsType(source, R.id.order_content, "field 'order_content'", TextView.class);
  }

  @Override
  public void unbind() {
    MessageDetailActivity target = this.target;
    // A second unbind throws because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.titleTV = null;
    target.message_detail_back = null;
    target.lin_xitong_message = null;
    target.xt_detail = null;
    target.lin_order_message = null;
    target.order_num = null;
    target.order_time = null;
    target.order_content = null;

    // Removing the listeners means the two views no longer call onClick on the target after
    // unbinding.
    imageBackView.setOnClickListener(null);
    imageBackView = null;
    linOrderMessageView.setOnClickListener(null);
    linOrderMessageView = null;
  }
}
