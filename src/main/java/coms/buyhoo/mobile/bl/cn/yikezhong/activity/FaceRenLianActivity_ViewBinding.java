/*
 * Connects FaceRenLianActivity's toolBar, titleTV and image_back fields to the views with matching
 * ids under a root view, and unbind sets them back to null.
 */
package coms.buyhoo.mobile.bl.cn.yikezhong.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import coms.buyhoo.mobile.bl.cn.yikezhong.R;

public class FaceRenLianActivity_ViewBinding implements Unbinder {
  private FaceRenLianActivity target;

  @UiThread
  public FaceRenLianActivity_ViewBinding(FaceRenLianActivity target) {
    // Uses the window's decor view as the root, so it only finds the views after the layout has
    // been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FaceRenLianActivity_ViewBinding(FaceRenLianActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has the wrong type,
    // naming the field in the message.
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toptop, "field 'toolBar'", LinearLayout.class);
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTV'", TextView.class);
    target.image_back = Utils.findRequiredViewAsType(source, R.id.image_back, "field 'image_back'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FaceRenLianActivity target = this.target;
    // Unbinding can happen only once; a second call throws, because target was cleared on the
    // first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.titleTV = null;
    target.image_back = null;
  }
}
