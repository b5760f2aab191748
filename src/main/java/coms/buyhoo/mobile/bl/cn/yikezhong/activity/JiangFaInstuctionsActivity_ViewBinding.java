/*
 * Connects JiangFaInstuctionsActivity's toolbar, title, back button and WebView fields to views
 * found by id, and routes back button clicks to its onClick. unbind clears those fields and the
 * listener, and may be called only once.
 */
package coms.buyhoo.mobile.bl.cn.yikezhong.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import coms.buyhoo.mobile.bl.cn.yikezhong.R;

public class JiangFaInstuctionsActivity_ViewBinding implements Unbinder {
  private JiangFaInstuctionsActivity target;

  /**
   * Held so unbind can detach the back button's click listener.
   */
  private View view2131231130;

  public JiangFaInstuctionsActivity_ViewBinding(JiangFaInstuctionsActivity target) {
    // Searches from the decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public JiangFaInstuctionsActivity_ViewBinding(final JiangFaInstuctionsActivity target,
      View source) {
    this.target = target;

    View view;
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toptop, "field 'toolBar'", LinearLayout.class);
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.image_back, "field 'image_back' and method 'onClick'");
    target.image_back = Utils.castView(view, R.id.image_back, "field 'image_back'", ImageButton.class);
    view2131231130 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The required lookup throws if the layout has no view with this id or the view is of another
    // type, so the layout must hold a WebView here.
    target.text_guize = Utils.findRequiredViewAsType(source, R.id.text_guize, "field 'text_guize'", WebView.class);
  }

  @Override
  public void unbind() {
    JiangFaInstuctionsActivity target = this.target;
    // Guards against a second unbind, since the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.titleTV = null;
    target.image_back = null;
    target.text_guize = null;

    view2131231130.setOnClickListener(null);
    view2131231130 = null;
  }
}
