/*
 * Looks up the toolbar, title and back button of ChongZhiDetailActivity under a given root and
 * clears them on unbind, which may run only once. No listeners are attached here: the activity
 * sets the back button's listener and finds the list itself in initView.
 */
package coms.buyhoo.mobile.bl.cn.yikezhong.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import coms.buyhoo.mobile.bl.cn.yikezhong.R;

public class ChongZhiDetailActivity_ViewBinding implements Unbinder {
  private ChongZhiDetailActivity target;

  /**
   * Uses the decor view as the root, so binding must come after the layout is set.
   */
  public ChongZhiDetailActivity_ViewBinding(ChongZhiDetailActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  public ChongZhiDetailActivity_ViewBinding(ChongZhiDetailActivity target, View source) {
    this.target = target;

    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toptop, "field 'toolBar'", LinearLayout.class);
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTV'", TextView.class);
    target.image_back = Utils.findRequiredViewAsType(source, R.id.image_back, "field 'image_back'", ImageButton.class);
  }

  @Override
  public void unbind() {
    ChongZhiDetailActivity target = this.target;
    // The first call sets target to null, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.titleTV = null;
    target.image_back = null;
  }
}
