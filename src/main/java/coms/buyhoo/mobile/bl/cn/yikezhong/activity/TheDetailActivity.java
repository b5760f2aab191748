/*
 * Shows the rider's account details as a paged list that is refreshed by pulling down and extended
 * by pulling up. initData reads the rider code and token and loads page 1. Before each later
 * request the refresh listener sets pages and uptype, and the success callback checks uptype to
 * decide whether to clear objBeans before appending. objBeans is shared with MyWalletXiAdapter, so
 * rows change only by changing that list and calling notifyDataSetChanged. A LOGINERROE or TIMEOUT
 * reply clears the saved preferences and returns to LoginActivity.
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
import butterknife.OnClick;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import coms.buyhoo.mobile.bl.cn.yikezhong.R;
import coms.buyhoo.mobile.bl.cn.yikezhong.adapter.MyWalletXiAdapter;
import coms.buyhoo.mobile.bl.cn.yikezhong.bean.AccountdetailsBean;
import coms.buyhoo.mobile.bl.cn.yikezhong.bean.SuccessBean;
import coms.buyhoo.mobile.bl.cn.yikezhong.netsubscribe.PersonalCenterSubscribe;
import coms.buyhoo.mobile.bl.cn.yikezhong.netutils.OnSuccessAndFaultListener;
import coms.buyhoo.mobile.bl.cn.yikezhong.netutils.OnSuccessAndFaultSub;
import coms.buyhoo.mobile.bl.cn.yikezhong.utils.SharedPrefManager;
import coms.buyhoo.mobile.bl.cn.yikezhong.utils.ToastUtil;
import coms.buyhoo.mobile.bl.cn.yikezhong.utils.Tools;
import coms.buyhoo.mobile.bl.cn.yikezhong.utils.Util;
import coms.buyhoo.mobile.bl.cn.yikezhong.utils.WeiboDialogUtils;

import java.util.ArrayList;
import java.util.List;

public class TheDetailActivity extends BaseActivity implements View.OnClickListener {
    private SharedPreferences sharedPreferences;
    private String riderCode, loginToken;

    private MyWalletXiAdapter myWalletXiAdapter;
    /**
     * The list is created before the adapter and handed to it by reference, so it must be changed
     * in place and never replaced.
     */
    private List<AccountdetailsBean.ObjBean> objBeans;
    private PullToRefreshListView listview_mingxi_detail;
    /**
     * Last page loaded through the pull gestures, counting from 1; it is sent as a string
     * together with pageSize "10".
     */
    private int pages = 1;
    private String pageSize = "10";
    /**
     * Set to "refresh" or "loading" by the pull listener; it is still null for the first load from
     * initData, so that load appends to the empty list without clearing it.
     */
    private String uptype;
    @BindView(R.id.image_back)
    ImageButton image_back;

    @BindView(R.id.tv_title)
    TextView titleTV;
    @BindView(R.id.toptop)
    LinearLayout toolBar;
    /**
     * Holds only the most recently created loading dialog, and each callback closes whatever
     * dialog this field holds when it runs.
     */
    private Dialog mLoadDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void provideLayout() {
        setContentView(R.layout.activity_the_detail);
    }

    @Override
    protected void initView() {
        Tools.setToolBar(this,toolBar,getWindowManager());
        titleTV.setText("账户明细");
        objBeans = new ArrayList<>();
        listview_mingxi_detail = (PullToRefreshListView) this.findViewById(R.id.listview_mingxi_detail);
        myWalletXiAdapter = new MyWalletXiAdapter(getApplicationContext(), objBeans);
        listview_mingxi_detail.setAdapter(myWalletXiAdapter);
        listview_mingxi_detail.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        // Enable Pull To Refresh
        listview_mingxi_detail.setMode(PullToRefreshBase.Mode.BOTH);
        // The proxy for (false, true) covers only the end loading layout, used for load-more; the
        // (true, false) calls below set the start layout, used for refresh.
        listview_mingxi_detail.getLoadingLayoutProxy(false, true).setPullLabel(
                getString(R.string.pull_to_load));
        listview_mingxi_detail.getLoadingLayoutProxy(false, true).setRefreshingLabel(
                getString(R.string.loading));
        listview_mingxi_detail.getLoadingLayoutProxy(false, true)
                .setReleaseLabel(getString(R.string.release_to_load));

        listview_mingxi_detail.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新");
        listview_mingxi_detail.getLoadingLayoutProxy(true, false).setRefreshingLabel("正在刷新");
        listview_mingxi_detail.getLoadingLayoutProxy(true, false).setReleaseLabel("释放以刷新");

        listview_mingxi_detail.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // 下拉刷新
                if (listview_mingxi_detail.isHeaderShown()) {
                    pages = 1;
                    uptype = "refresh";
                    getOrderList(pages + "");
                } else if (listview_mingxi_detail.isFooterShown()) {
                    pages++;
                    uptype = "loading";
                    getOrderList(pages + "");
                }
            }
        });
    }

    @Override
    protected void initData() {
        sharedPreferences = SharedPrefManager.Companion.getSystemSharedPref(this);
        riderCode = sharedPreferences.getString("riderCode", "");
        loginToken = sharedPreferences.getString("loginToken", "");
        // Passes "1" directly while pages is already 1, so the first pull-up requests page 2.
        getOrderList("1");
    }

    @OnClick({R.id.image_back})
    public void onClick(View v)
    {
        switch (v.getId()) {
            case R.id.image_back:
                finish();
                break;
        }
    }

    /**
     * The parameter shadows the pages field and carries the page number as a string.
     */
    private void getOrderList(String pages) {

        // When netCheck returns true, the method returns before any dialog is shown or request is
        // sent; the pull is ended and a load-more gives its page back.
        if (Util.netCheck(this)) {
            listview_mingxi_detail.onRefreshComplete();
            if ("loading".equals(uptype)) {
                this.pages--;
            }
            return;
        }
        mLoadDialog = WeiboDialogUtils.createLoadingDialog(this, "");
        PersonalCenterSubscribe.getaccountlist(riderCode, pages, pageSize, loginToken, new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                // Both callbacks first end the pull indicator and close the dialog, so the list is
                // released whatever the reply contains.
                listview_mingxi_detail.onRefreshComplete();
                WeiboDialogUtils.closeDialog(mLoadDialog);
                AccountdetailsBean successBean;
                Gson gson = new Gson();
                successBean = gson.fromJson(result, AccountdetailsBean.class);
                // Gson yields null for empty input, and that ends the handler without touching the
                // list.
                if (null == successBean) {
                    return;
                }
                // Any return code other than "SUCCESS" leaves the list and the adapter unchanged.
                if ("SUCCESS".equals(successBean.getReturnCode())) {
                    if ("refresh".equals(uptype)) {
                        objBeans.clear();
                    }
                    List<AccountdetailsBean.ObjBean> list=successBean.getObj();

                    // An empty or missing page only shows list_not_data; after a refresh the list
                    // was already cleared, so zero rows leave it empty.
                    if (null != list && list.size()>0) {
                        for (int i = 0; i < list.size(); i++) {
                            objBeans.add(list.get(i));
                        }
                        ToastUtil.show(TheDetailActivity.this, "刷新成功！");
                    }else {
                        ToastUtil.show(TheDetailActivity.this, R.string.list_not_data);
                    }

                    // The adapter is notified even when nothing was added, because a refresh may
                    // have cleared the rows.
                    myWalletXiAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFault(String errorMsg) {
                listview_mingxi_detail.onRefreshComplete();
                WeiboDialogUtils.closeDialog(mLoadDialog);
                if ("loading".equals(uptype)) {
                    TheDetailActivity.this.pages--;
                }
                SuccessBean successBean;
                Gson gson = new Gson();
                // The error text is parsed as SuccessBean JSON, and its message is shown for every
                // code.
                successBean = gson.fromJson(errorMsg, SuccessBean.class);
                if (null == successBean) {
                    return;
                }
                String code = successBean.getReturnCode();
                String message = successBean.getMsg();
                ToastUtil.show(getApplicationContext(), message);
                // Preferences are cleared before LoginActivity starts, and finish removes this
                // screen so Back does not return to it.
                if ("LOGINERROE".equals(code) || "TIMEOUT".equals(code)) {
                    SharedPrefManager.Companion.clearSharedPref(sharedPreferences);
                    LoginActivity.toLoginActivity(TheDetailActivity.this);
                    finish();
                }
            }
        }));
    }



    public static final void toTheDetailActivity(AppCompatActivity activity) {
        // Starts the screen with no extras; initData reloads the rider's data from preferences.
        Intent intent = new Intent(activity, TheDetailActivity.class);
        activity.startActivity(intent);
    }
}
