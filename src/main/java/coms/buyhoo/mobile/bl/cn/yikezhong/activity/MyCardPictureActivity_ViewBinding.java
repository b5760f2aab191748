/*
 * Connects MyCardPictureActivity to its layout. It finds the toolbar, title, back button and both
 * card image views and stores them in the activity's fields, and it routes back button clicks to
 * the activity's onClick. unbind reverses this by setting the fields to null and detaching the
 * click listener it installed.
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
import coms.buyhoo.mobile.bl.cn.yikezhong.view.AsyncImageView;

public class MyCardPictureActivity_ViewBinding implements Unbinder {
  private MyCardPictureActivity target;

  /**
   * Keeps the back button view so unbind can remove its click listener after the activity fields
   * are cleared.
   */
  private View view7f08019a;

  public MyCardPictureActivity_ViewBinding(MyCardPictureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyCardPictureActivity_ViewBinding(final MyCardPictureActivity target, View source) {
    this.target = target;

    View view;
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toptop, "field 'toolBar'", LinearLayout.class);
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTV'", TextView.class);
    // Found as a plain View first, so the same reference serves both the typed field and the click
    // listener.
    view = Utils.findRequiredView(source, R.id.image_back, "field 'image_back' and method 'onClick'");
    target.image_back = Utils.castView(view, R.id.image_back, "field 'image_back'", ImageButton.class);
    view7f08019a = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap does
    // not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.z_image_card = Utils.findRequiredViewAsType(source, R.id.z_image_card, "field 'z_image_card'", AsyncImageView.class);
    target.f_image_card = Utils.findRequiredViewAsType(source, R.id.f_image_card, "field 'f_image_card'", AsyncImageView.class);
  }

  @Override
  public void unbind() {
    MyCardPictureActivity target = this.target;
    // Unbinding twice fails here, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.titleTV = null;
    target.image_back = null;
    target.z_image_card = null;
    target.f_image_card = null;

    view7f08019a.setOnClickListener(null);
    view7f08019a = null;
  }
}
