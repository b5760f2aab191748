/*
 * Looks up the views of ChongZhiActivity under a given root, assigns them to its annotated fields,
 * and attaches click listeners that forward to onClick. The constructor must run after the
 * activity has set its content view, because every lookup is required and throws if the id is
 * missing or has the wrong type. unbind clears the fields and listeners and may be called only
 * once.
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

public class ChongZhiActivity_ViewBinding implements Unbinder {
  private ChongZhiActivity target;

  /**
   * The four clickable views are kept here so that unbind can detach their listeners.
   */
  private View czBackView;

  private View textCzDetailView;

  private View btnCzView;

  private View btnTuiView;

  /**
   * Uses the window's decor view as the root, so any view in the activity layout can be found.
   */
  public ChongZhiActivity_ViewBinding(ChongZhiActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  public ChongZhiActivity_ViewBinding(final ChongZhiActivity target, View source) {
    this.target = target;

    View view;
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toptop, "field 'toolBar'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.cz_back, "field 'cz_back' and method 'onClick'");
    target.cz_back = Utils.castView(view, R.id.cz_back, "field 'cz_back'", ImageButton.class);
    czBackView = view;
    // The debouncing listener ignores a second click that arrives before the first has been
    // released on the main thread, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_cz_detail, "field 'text_cz_detail' and method 'onClick'");
    target.text_cz_detail = Utils.castView(view, R.id.text_cz_detail, "field 'text_cz_detail'", TextView.class);
    textCzDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.text_balance = Utils.findRequiredViewAsType(source, R.id.text_balance, "field 'text_balance'", TextView.class);
    target.text_need_money = Utils.findRequiredViewAsType(source, R.id.text_need_money, "field 'text_need_money'", TextView.class);
    target.text_describes = Utils.findRequiredViewAsType(source, R.id.text_describes, "field 'text_describes'", TextView.class);
    // btn_cz and btn_tui get listeners but no field of their own; the activity reaches them
    // through list_btn.
    view = Utils.findRequiredView(source, R.id.btn_cz, "method 'onClick'");
    btnCzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_tui, "method 'onClick'");
    btnTuiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The list holds the two required buttons in the order btn_cz, then btn_tui.
    target.list_btn = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.btn_cz, "field 'list_btn'", Button.class), Utils.findRequiredViewAsType(source, R.id.btn_tui, "field 'list_btn'", Button.class));
  }

  @Override
  public void unbind() {
    ChongZhiActivity target = this.target;
    // The first call sets target to null, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.cz_back = null;
    target.text_cz_detail = null;
    target.text_balance = null;
    target.text_need_money = null;
    target.text_describes = null;
    target.list_btn = null;

    // Removing the listeners stops the views from holding a reference back to the activity.
    czBackView.setOnClickListener(null);
    czBackView = null;
    textCzDetailView.setOnClickListener(null);
    textCzDetailView = null;
    btnCzView.setOnClickListener(null);
    btnCzView = null;
    btnTuiView.setOnClickListener(null);
    btnTuiView = null;
  }
}
