/*
 * Shows the rider's deposit transaction history page by page in a pull-to-refresh list. initData
 * loads page 1. Pulling down from the top reloads page 1 and replaces the rows, and pulling up
 * from the bottom requests the next page and appends it. The refresh listener and the response
 * callbacks share the pages counter and the uptype flag: uptype decides whether a response clears
 * beanList, and a failed pull-up steps the counter back. beanList is changed in place and the
 * adapter is notified afterwards.
 */
package coms.buyhoo.mobile.bl.cn.yikezhong.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zhangke.pulltorefreshlib.PullRefreshLayout;

import coms.buyhoo.mobile.bl.cn.yikezhong.R;
import coms.buyhoo.mobile.bl.cn.yikezhong.adapter.ChongZhiDetailAdapter;
import coms.buyhoo.mobile.bl.cn.yikezhong.bean.BaoZhenJinBean;
import coms.buyhoo.mobile.bl.cn.yikezhong.bean.SuccessBean;
import coms.buyhoo.mobile.bl.cn.yikezhong.netsubscribe.CertificationSubscribe;
import coms.buyhoo.mobile.bl.cn.yikezhong.netutils.OnSuccessAndFaultListener;
import coms.buyhoo.mobile.bl.cn.yikezhong.netutils.OnSuccessAndFaultSub;
import coms.buyhoo.mobile.bl.cn.yikezhong.utils.SharedPrefManager;
import coms.buyhoo.mobile.bl.cn.yikezhong.utils.ToastUtil;
import coms.buyhoo.mobile.bl.cn.yikezhong.utils.Tools;
import coms.buyhoo.mobile.bl.cn.yikezhong.utils.Util;
import coms.buyhoo.mobile.bl.cn.yikezhong.utils.WeiboDialogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 充值明细
 */
public class ChongZhiDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Number of the last requested page, starting at 1; the parameter of getbzjList has the same
     * name, which is why that method writes this.pages.
     */
    private int pages = 1;
    PullToRefreshListView listview_chongzhi;
    private List<BaoZhenJinBean.ObjBean> beanList;
    private ChongZhiDetailAdapter chongZhiDetailAdapter;
    /**
     * Mode of the current request. "loading" appends rows and steps the page back on failure; any
     * other value, including the initial one, makes a success replace the list.
     */
    private String uptype = "reftesh";
    PullRefreshLayout mPullRefreshLayout;
    private SharedPreferences sharedPreferences;
    @BindView(R.id.toptop)
    LinearLayout toolBar;
    @BindView(R.id.tv_title)
    TextView titleTV;
    private Dialog mLoadDialog;
    @BindView(R.id.image_back)
    ImageButton image_back;
    /**
     * Page size sent as a string with every request.
     */
    private String pageSize = "10";

    private String riderCode, loginToken;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void provideLayout() {
        setContentView(R.layout.activity_chong_zhi_detail);
    }

    @Override
    protected void initView() {
        Tools.setToolBar(this, toolBar, getWindowManager());
        titleTV.setText("保证金明细");
        // Created before the adapter and passed to it; the callbacks only clear and add to this
        // same object.
        beanList = new ArrayList<>();
        image_back.setOnClickListener(this);
        listview_chongzhi = (PullToRefreshListView) findViewById(R.id.listview_chongzhi);
        chongZhiDetailAdapter = new ChongZhiDetailAdapter(getApplicationContext(), beanList);
        listview_chongzhi.setAdapter(chongZhiDetailAdapter);
        listview_chongzhi.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        // BOTH is the mode left in effect, so the list has both the header pull for refreshing and
        // the footer pull for the next page.
        listview_chongzhi.setMode(PullToRefreshBase.Mode.BOTH);
        // The (false, true) proxy labels the footer used for loading more, and the (true, false)
        // proxy below labels the header used for refreshing.
        listview_chongzhi.getLoadingLayoutProxy(false, true).setPullLabel(getString(R.string.pull_to_load));
        listview_chongzhi.getLoadingLayoutProxy(false, true).setRefreshingLabel(getString(R.string.loading));
        listview_chongzhi.getLoadingLayoutProxy(false, true).setReleaseLabel(getString(R.string.release_to_load));
        listview_chongzhi.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新");
        listview_chongzhi.getLoadingLayoutProxy(true, false).setRefreshingLabel("正在刷新");
        listview_chongzhi.getLoadingLayoutProxy(true, false).setReleaseLabel("释放以刷新");

        listview_chongzhi.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Example: from page 3, a pull-down sets pages to 1 and reloads, while a pull-up
                // sends page 4.
                if (listview_chongzhi.isHeaderShown()) {//顶部
                    pages = 1;
                    uptype = "refresh";
                    getbzjList(pages + "");
                } else if (listview_chongzhi.isFooterShown()) {//底部
                    // The page number is incremented before the request and stepped back if the
                    // request is not sent or fails, so the next pull-up asks for it again.
                    pages++;
                    uptype = "loading";
                    getbzjList(pages + "");
                }
            }
        });
    }

    @Override
    protected void initData() {
        sharedPreferences = SharedPrefManager.Companion.getSystemSharedPref(this);
        riderCode = sharedPreferences.getString("riderCode", "");
        loginToken = sharedPreferences.getString("loginToken", "");
        getbzjList(pages + "");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_back:
                finish();
                break;
        }
    }

    /**
     * Requests one page and applies it according to uptype. When Util.netCheck returns true, the
     * pull indicator is stopped and no dialog is created, so the list does not stay in its
     * refreshing state.
     */
    private void getbzjList(String pages) {
        if (Util.netCheck(this)) {
            listview_chongzhi.onRefreshComplete();
            if ("loading".equals(uptype)) {
                this.pages--;
            }
            return;
        }
        // A new loading dialog is made for each request, and both callbacks close it together with
        // the pull indicator.
        mLoadDialog = WeiboDialogUtils.createLoadingDialog(this, "");
        OnSuccessAndFaultListener listener = new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                listview_chongzhi.onRefreshComplete();
                WeiboDialogUtils.closeDialog(mLoadDialog);
                BaoZhenJinBean bean = new Gson().fromJson(result, BaoZhenJinBean.class);
                String returnCode = bean.getReturnCode();
                if ("SUCCESS".equals(returnCode)) {
                    List<BaoZhenJinBean.ObjBean> obj = bean.getObj();
                    // A refresh or the first load drops the old rows, while a pull-up keeps them
                    // and appends the new page.
                    if (!uptype.equals("loading")) {
                        beanList.clear();
                    }
                    // A null or empty page shows the no-data toast; after a refresh the list is
                    // then empty, and after a pull-up the existing rows stay.
                    if (obj != null && obj.size() > 0) {
                        for (int i = 0; i < obj.size(); i++) {
                            beanList.add(obj.get(i));
                        }
                    } else {
                        ToastUtil.show(ChongZhiDetailActivity.this, R.string.list_not_data);
                    }
                    chongZhiDetailAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFault(String errorMsg) {
                listview_chongzhi.onRefreshComplete();
                WeiboDialogUtils.closeDialog(mLoadDialog);
                // Example: a pull-up from page 2 asked for page 3 and failed, so the counter
                // returns to 2.
                if ("loading".equals(uptype)) {
                    ChongZhiDetailActivity.this.pages--;
                }
                SuccessBean bean = new Gson().fromJson(errorMsg, SuccessBean.class);
                String msg = bean.getMsg();
                String returnCode = bean.getReturnCode();
                ToastUtil.show(getApplicationContext(), msg);
                if ("LOGINERROE".equals(returnCode) || "TIMEOUT".equals(returnCode)) {//账号在其他地方登录 || 当前账号登录信息已过期，请重新登录
                    SharedPrefManager.Companion.clearSharedPref(sharedPreferences);
                    LoginActivity.toLoginActivity(ChongZhiDetailActivity.this);
                    finish();
                }
            }

        };
        // The page string passed in is what gets sent, not a fresh read of the field.
        CertificationSubscribe.getbzjdetail(riderCode, pages, pageSize, loginToken, new OnSuccessAndFaultSub(listener));
    }

    public static final void toChongZhiDetailActivity(AppCompatActivity activity) {
        Intent intent = new Intent(activity, ChongZhiDetailActivity.class);
        activity.startActivity(intent);
    }
}
