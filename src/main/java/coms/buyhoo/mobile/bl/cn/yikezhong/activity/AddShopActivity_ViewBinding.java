/*
 * Binds the add-shop layout's views into the activity's fields by resource id and sends clicks on
 * the back button and the add button to the activity's onClick. The two clickable views are kept
 * so unbind can take their listeners off. unbind nulls every bound field and throws if called a
 * second time.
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

public class AddShopActivity_ViewBinding implements Unbinder {
  private AddShopActivity target;

  /**
   * Back button view, kept so unbind can detach its listener.
   */
  private View view2131231130;

  /**
   * Add button view, kept for the same reason.
   */
  private View view2131230900;

  public AddShopActivity_ViewBinding(AddShopActivity target) {
    // Uses the window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  public AddShopActivity_ViewBinding(final AddShopActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the layout lacks the id, naming the field in the message.
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toptop, "field 'toolBar'", LinearLayout.class);
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.image_back, "field 'image_back' and method 'onClick'");
    target.image_back = Utils.castView(view, R.id.image_back, "field 'image_back'", ImageButton.class);
    view2131231130 = view;
    // The debouncing listener ignores repeat clicks until its posted re-enable runs, so a quick
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edit_shopunique = Utils.findRequiredViewAsType(source, R.id.edit_shopunique, "field 'edit_shopunique'", EditText.class);
    target.edit_shopname = Utils.findRequiredViewAsType(source, R.id.edit_shopname, "field 'edit_shopname'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_add, "field 'btn_add' and method 'onClick'");
    target.btn_add = Utils.castView(view, R.id.btn_add, "field 'btn_add'", Button.class);
    view2131230900 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddShopActivity target = this.target;
    // Throws on a second call, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.titleTV = null;
    target.image_back = null;
    target.edit_shopunique = null;
    target.edit_shopname = null;
    target.btn_add = null;

    // Clearing the listeners releases the anonymous listeners' hold on the activity.
    view2131231130.setOnClickListener(null);
    view2131231130 = null;
    view2131230900.setOnClickListener(null);
    view2131230900 = null;
  }
}
