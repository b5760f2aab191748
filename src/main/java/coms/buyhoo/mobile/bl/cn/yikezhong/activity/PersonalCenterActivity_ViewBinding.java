/*
 * Binds PersonalCenterActivity's views with ButterKnife. The constructor finds each view by id,
 * assigns it to an activity field or list, and sends clicks from fourteen views to the single
 * target.onClick, which tells them apart by id. Seven of the clickable views also fill a single
 * field. The other seven have no field of their own and reach the activity only through the lists
 * built at the end. unbind clears all fields and listeners and can run only once.
 */
package coms.buyhoo.mobile.bl.cn.yikezhong.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import coms.buyhoo.mobile.bl.cn.yikezhong.R;

public class PersonalCenterActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, so a second unbind throws.
   */
  private PersonalCenterActivity target;

  /**
   * Each view field below keeps one clickable view for unbind to detach. There are fourteen,
   * matching the listeners set in the constructor.
   */
  private View view7f08019a;

  private View view7f0801e3;

  private View view7f0803a1;

  private View view7f08039c;

  private View view7f0801fd;

  private View view7f080200;

  private View view7f0801a2;

  private View view7f080204;

  private View view7f0801d6;

  private View view7f0801fb;

  private View view7f08020a;

  private View view7f0801fe;

  private View view7f080391;

  private View view7f080392;

  @UiThread
  public PersonalCenterActivity_ViewBinding(PersonalCenterActivity target) {
    // Searches the whole window by starting from the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalCenterActivity_ViewBinding(final PersonalCenterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and castView throws if the view is not an
    // ImageButton; the quoted string names the field in that error.
    view = Utils.findRequiredView(source, R.id.image_back, "field 'image_back' and method 'onClick'");
    target.image_back = Utils.castView(view, R.id.image_back, "field 'image_back'", ImageButton.class);
    view7f08019a = view;
    // DebouncingOnClickListener ignores a click that comes right after another one, so a fast
    // double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.text_center_name = Utils.findRequiredViewAsType(source, R.id.text_center_name, "field 'text_center_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_certification, "field 'lin_certification' and method 'onClick'");
    target.lin_certification = Utils.castView(view, R.id.lin_certification, "field 'lin_certification'", LinearLayout.class);
    view7f0801e3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_center_fen, "field 'text_center_fen' and method 'onClick'");
    target.text_center_fen = Utils.castView(view, R.id.text_center_fen, "field 'text_center_fen'", TextView.class);
    view7f0803a1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_setting, "field 'text_setting' and method 'onClick'");
    target.text_setting = Utils.castView(view, R.id.text_setting, "field 'text_setting'", TextView.class);
    view7f08039c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_mybag, "field 'lin_mybag' and method 'onClick'");
    target.lin_mybag = Utils.castView(view, R.id.lin_mybag, "field 'lin_mybag'", LinearLayout.class);
    view7f0801fd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_myorder, "field 'lin_myorder' and method 'onClick'");
    target.lin_myorder = Utils.castView(view, R.id.lin_myorder, "field 'lin_myorder'", LinearLayout.class);
    view7f080200 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views that take no clicks are found and cast in one call.
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toptop, "field 'toolBar'", LinearLayout.class);
    target.text_center_grade_name = Utils.findRequiredViewAsType(source, R.id.text_center_grade_name, "field 'text_center_grade_name'", TextView.class);
    target.image_dengji = Utils.findRequiredViewAsType(source, R.id.image_dengji, "field 'image_dengji'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.image_header, "field 'image_header' and method 'onClick'");
    target.image_header = Utils.castView(view, R.id.image_header, "field 'image_header'", ImageView.class);
    view7f0801a2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on, views are bound only for their method: the message mentions just onClick, and
    // the view is kept for unbind but not stored on the activity.
    view = Utils.findRequiredView(source, R.id.lin_pingjia, "method 'onClick'");
    view7f080204 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin__ticket, "method 'onClick'");
    view7f0801d6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_jiangfa, "method 'onClick'");
    view7f0801fb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_yijian, "method 'onClick'");
    view7f08020a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_kefu, "method 'onClick'");
    view7f0801fe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // text_all_num and text_all_money take clicks here and are looked up again by the same ids
    // below for list_all.
    view = Utils.findRequiredView(source, R.id.text_all_num, "method 'onClick'");
    view7f080391 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_all_money, "method 'onClick'");
    view7f080392 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // listFilteringNull builds a list from the given views and skips nulls. Because each required
    // lookup throws rather than return null, every list holds all of its views in argument order;
    // for example, list_all is [text_all_num, text_all_money].
    target.list_all = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.text_all_num, "field 'list_all'", TextView.class), Utils.findRequiredViewAsType(source, R.id.text_all_money, "field 'list_all'", TextView.class));
    // list_order holds the views for text_jin_order_num and text_jin_order_money, which have no
    // single field and no click handler.
    target.list_order = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.text_jin_order_num, "field 'list_order'", TextView.class), Utils.findRequiredViewAsType(source, R.id.text_jin_order_money, "field 'list_order'", TextView.class));
    // A five-item list in the order lin__ticket, lin_pingjia, lin_kefu, lin_yijian, lin_jiangfa,
    // so index 1 picks lin_pingjia; all five also send clicks to onClick.
    target.lin__ticket = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.lin__ticket, "field 'lin__ticket'", LinearLayout.class), Utils.findRequiredViewAsType(source, R.id.lin_pingjia, "field 'lin__ticket'", LinearLayout.class), Utils.findRequiredViewAsType(source, R.id.lin_kefu, "field 'lin__ticket'", LinearLayout.class), Utils.findRequiredViewAsType(source, R.id.lin_yijian, "field 'lin__ticket'", LinearLayout.class), Utils.findRequiredViewAsType(source, R.id.lin_jiangfa, "field 'lin__ticket'", LinearLayout.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalCenterActivity target = this.target;
    // Guards against a second unbind, when target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image_back = null;
    target.text_center_name = null;
    target.lin_certification = null;
    target.text_center_fen = null;
    target.text_setting = null;
    target.lin_mybag = null;
    target.lin_myorder = null;
    target.toolBar = null;
    target.text_center_grade_name = null;
    target.image_dengji = null;
    target.image_header = null;
    // The lists are dropped whole; the views inside them are not changed.
    target.list_all = null;
    target.list_order = null;
    target.lin__ticket = null;

    // Each listener is removed before its field is cleared, so the views stop calling back into
    // the activity.
    view7f08019a.setOnClickListener(null);
    view7f08019a = null;
    view7f0801e3.setOnClickListener(null);
    view7f0801e3 = null;
    view7f0803a1.setOnClickListener(null);
    view7f0803a1 = null;
    view7f08039c.setOnClickListener(null);
    view7f08039c = null;
    view7f0801fd.setOnClickListener(null);
    view7f0801fd = null;
    view7f080200.setOnClickListener(null);
    view7f080200 = null;
    view7f0801a2.setOnClickListener(null);
    view7f0801a2 = null;
    view7f080204.setOnClickListener(null);
    view7f080204 = null;
    view7f0801d6.setOnClickListener(null);
    view7f0801d6 = null;
    view7f0801fb.setOnClickListener(null);
    view7f0801fb = null;
    view7f08020a.setOnClickListener(null);
    view7f08020a = null;
    view7f0801fe.setOnClickListener(null);
    view7f0801fe = null;
    view7f080391.setOnClickListener(null);
    view7f080391 = null;
    view7f080392.setOnClickListener(null);
    view7f080392 = null;
  }
}
