/*
 * Connects TestActivity's toolbar, title, back button and three buttons to the layout. The back,
 * study and test buttons are wired to onClick through debounced listeners, while btn_appstudy is
 * only looked up and assigned. Views that get listeners are kept in fields so unbind can detach
 * them. unbind clears everything once and throws on a second call.
 */
package coms.buyhoo.mobile.bl.cn.yikezhong.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import coms.buyhoo.mobile.bl.cn.yikezhong.R;

public class TestActivity_ViewBinding implements Unbinder {
  private TestActivity target;

  private View view7f08019a;

  private View view7f0800d2;

  private View view7f0800d3;

  public TestActivity_ViewBinding(TestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TestActivity_ViewBinding(final TestActivity target, View source) {
    this.target = target;

    View view;
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toptop, "field 'toolBar'", LinearLayout.class);
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTV'", TextView.class);
    // The field is test_back but the id is R.id.image_back; the message names the field, so a
    // missing view is reported as 'test_back'.
    view = Utils.findRequiredView(source, R.id.image_back, "field 'test_back' and method 'onClick'");
    target.test_back = Utils.castView(view, R.id.image_back, "field 'test_back'", ImageButton.class);
    view7f08019a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The view for btn_study is kept in view7f0800d2, and the btn_test view below in view7f0800d3;
    // unbind clears each listener through these fields.
    view = Utils.findRequiredView(source, R.id.btn_study, "field 'btn_study' and method 'onClick'");
    target.btn_study = Utils.castView(view, R.id.btn_study, "field 'btn_study'", Button.class);
    view7f0800d2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_test, "field 'btn_test' and method 'onClick'");
    target.btn_test = Utils.castView(view, R.id.btn_test, "field 'btn_test'", Button.class);
    view7f0800d3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // btn_appstudy must still exist in the layout even though no listener is attached here, so a
    // layout without it makes binding throw.
    target.btn_appstudy = Utils.findRequiredViewAsType(source, R.id.btn_appstudy, "field 'btn_appstudy'", Button.class);
  }

  @Override
  public void unbind() {
    TestActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.titleTV = null;
    target.test_back = null;
    target.btn_study = null;
    target.btn_test = null;
    target.btn_appstudy = null;

    // Only the three kept views have listeners to remove; btn_appstudy needs nothing beyond its
    // nulled field.
    view7f08019a.setOnClickListener(null);
    view7f08019a = null;
    view7f0800d2.setOnClickListener(null);
    view7f0800d2 = null;
    view7f0800d3.setOnClickListener(null);
    view7f0800d3 = null;
  }
}
