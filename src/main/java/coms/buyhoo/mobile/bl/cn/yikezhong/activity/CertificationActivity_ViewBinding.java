/*
 * Connects CertificationActivity to its layout. The constructor looks up each required view under
 * the given root, assigns it to the activity's fields and attaches click listeners that forward to
 * the activity's onClick. References to the clickable views are kept so that unbind can detach
 * their listeners, null the activity's view fields and drop the target. A second unbind throws.
 * Lookups go through the Butterknife required-view helpers, so the layout must contain every id
 * used here.
 */
package coms.buyhoo.mobile.bl.cn.yikezhong.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import coms.buyhoo.mobile.bl.cn.yikezhong.R;

public class CertificationActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity. It is set to null by unbind, and that null is how a repeated unbind is
     * detected.
     */
    private CertificationActivity target;

    /**
     * One reference per view that received a click listener, held only so that unbind can remove
     * the listener later.
     */
    private View imageBackView;
    private View imageHeaderView;
    private View textTequanView;
    private View textDengjiDetailView;
    private View btnGuanlianView;
    private View btnRenzhengView;
    private View btnChongzhiView;
    private View btnTestView;

    /**
     * Binds against the window's decor view, so every id below must be reachable from the
     * activity's whole view tree.
     */
    public CertificationActivity_ViewBinding(CertificationActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * The view fields are assigned first, then the extra click-only views, then the lists.
     * Assignments happen in the constructor, so nothing is bound until it returns.
     */
    public CertificationActivity_ViewBinding(final CertificationActivity target, View source) {
        this.target = target;

        View view;
        // Required lookup: the description string names the field in the error raised if the id is
        // missing or of the wrong type.
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.toptop, "field 'toolBar'", LinearLayout.class);
        target.titleTV = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTV'", TextView.class);
        // For views that are both a field and a click target, the view is found once and then
        // cast, so the same instance serves as the field and as the listener holder.
        view = Utils.findRequiredView(source, R.id.image_back, "field 'image_back' and method 'onClick'");
        target.image_back = Utils.castView(view, R.id.image_back, "field 'image_back'", ImageButton.class);
        imageBackView = view;
        // Butterknife's debouncing listener forwards the click to the activity's onClick, which
        // switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.image_header, "field 'image_header' and method 'onClick'");
        target.image_header = Utils.castView(view, R.id.image_header, "field 'image_header'", ImageView.class);
        imageHeaderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.text_tequan, "field 'text_tequan' and method 'onClick'");
        target.text_tequan = Utils.castView(view, R.id.text_tequan, "field 'text_tequan'", TextView.class);
        textTequanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // text_dengji_detail gets only a listener here; as a field it is reached through
        // list_dengji at index 1.
        view = Utils.findRequiredView(source, R.id.text_dengji_detail, "method 'onClick'");
        textDengjiDetailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The four buttons are found once for their listeners here and again for list_btn below;
        // both lookups resolve to the same views.
        view = Utils.findRequiredView(source, R.id.btn_guanlian, "method 'onClick'");
        btnGuanlianView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_renzheng, "method 'onClick'");
        btnRenzhengView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_chongzhi, "method 'onClick'");
        btnChongzhiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_test, "method 'onClick'");
        btnTestView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // listFilteringNull builds the list in argument order while skipping nulls, so the
        // activity's index-based access depends on this order.
        target.list_top = Utils.listFilteringNull(
                Utils.findRequiredViewAsType(source, R.id.text_center_name, "field 'list_top'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.text_center_fen, "field 'list_top'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.text_center_state, "field 'list_top'", TextView.class));
        target.list_dengji = Utils.listFilteringNull(
                Utils.findRequiredViewAsType(source, R.id.text_dengji_name, "field 'list_dengji'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.text_dengji_detail, "field 'list_dengji'", TextView.class));
        target.list_order = Utils.listFilteringNull(
                Utils.findRequiredViewAsType(source, R.id.complete_num, "field 'list_order'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.credit_points, "field 'list_order'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.ontime_num, "field 'list_order'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.pingjia_num, "field 'list_order'", TextView.class));
        target.list_state = Utils.listFilteringNull(
                Utils.findRequiredViewAsType(source, R.id.text_guanlian_state, "field 'list_state'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.text_renzheng_state, "field 'list_state'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.text_chongzhi_state, "field 'list_state'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.text_test_state, "field 'list_state'", TextView.class));
        // Same id order as list_state, which keeps each button and its status text at the same
        // index.
        target.list_btn = Utils.listFilteringNull(
                Utils.findRequiredViewAsType(source, R.id.btn_guanlian, "field 'list_btn'", Button.class),
                Utils.findRequiredViewAsType(source, R.id.btn_renzheng, "field 'list_btn'", Button.class),
                Utils.findRequiredViewAsType(source, R.id.btn_chongzhi, "field 'list_btn'", Button.class),
                Utils.findRequiredViewAsType(source, R.id.btn_test, "field 'list_btn'", Button.class));
    }

    @Override
    public void unbind() {
        CertificationActivity target = this.target;
        // Checked before anything is cleared, so a second call fails without touching the
        // activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every view field the constructor set on the activity, including the lists.
        target.toolBar = null;
        target.titleTV = null;
        target.image_back = null;
        target.image_header = null;
        target.text_tequan = null;
        target.list_top = null;
        target.list_dengji = null;
        target.list_order = null;
        target.list_state = null;
        target.list_btn = null;

        // Listeners are removed from the stored views before those references are dropped.
        imageBackView.setOnClickListener(null);
        imageBackView = null;
        imageHeaderView.setOnClickListener(null);
        imageHeaderView = null;
        textTequanView.setOnClickListener(null);
        textTequanView = null;
        textDengjiDetailView.setOnClickListener(null);
        textDengjiDetailView = null;
        btnGuanlianView.setOnClickListener(null);
        btnGuanlianView = null;
        btnRenzhengView.setOnClickListener(null);
        btnRenzhengView = null;
        btnChongzhiView.setOnClickListener(null);
        btnChongzhiView = null;
        btnTestView.setOnClickListener(null);
        btnTestView = null;
    }
}
