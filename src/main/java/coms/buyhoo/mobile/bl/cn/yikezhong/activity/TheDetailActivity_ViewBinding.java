/*
 * Binds TheDetailActivity's toolbar, title and back button, and sends back-button clicks to
 * onClick through a debounced listener. Only the back button has a listener, so view7f08019a is
 * the one view unbind must detach. The pull-to-refresh list is not bound here, because the
 * activity looks it up itself. unbind nulls the three fields and throws if it is called twice.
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

public class TheDetailActivity_ViewBinding implements Unbinder {
  private TheDetailActivity target;

  private View view7f08019a;

  public TheDetailActivity_ViewBinding(TheDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TheDetailActivity_ViewBinding(final TheDetailActivity target, View source) {
    this.target = target;

    View view;
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toptop, "field 'toolBar'", LinearLayout.class);
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTV'", TextView.class);
    // Throws if image_back is missing from the layout, and the error message names both the field
    // and the onClick method.
    view = Utils.findRequiredView(source, R.id.image_back, "field 'image_back' and method 'onClick'");
    target.image_back = Utils.castView(view, R.id.image_back, "field 'image_back'", ImageButton.class);
    view7f08019a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TheDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.titleTV = null;
    target.image_back = null;

    // Removing the listener drops the reference to the activity that the view holds through the
    // anonymous listener.
    view7f08019a.setOnClickListener(null);
    view7f08019a = null;
  }
}
