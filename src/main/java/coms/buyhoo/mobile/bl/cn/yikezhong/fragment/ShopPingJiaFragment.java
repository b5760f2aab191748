/*
 * Shows the same paged PingJiaBean list as the personal variant but with commentUser "1", and
 * displays a loading dialog while each request runs. onCreateView inflates a new view each time,
 * and inintView builds a fresh objBeans list and adapter, then loads page 1. Pull gestures wait
 * 2000 ms, set pages and uptype, and call getpingjialist; the network callbacks read uptype to
 * clear or append rows and to undo a failed load-more's page step. The session fault codes
 * LOGINERROE and TIMEOUT clear stored preferences and send the user to the login screen.
 */
package coms.buyhoo.mobile.bl.cn.yikezhong.fragment;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.zhangke.pulltorefreshlib.PullRefreshLayout;
import com.zhangke.pulltorefreshlib.pullview.PullListView;

import coms.buyhoo.mobile.bl.cn.yikezhong.R;
import coms.buyhoo.mobile.bl.cn.yikezhong.activity.LoginActivity;
import coms.buyhoo.mobile.bl.cn.yikezhong.adapter.PingJiaAdapter;
import coms.buyhoo.mobile.bl.cn.yikezhong.bean.PingJiaBean;
import coms.buyhoo.mobile.bl.cn.yikezhong.bean.SuccessBean;
import coms.buyhoo.mobile.bl.cn.yikezhong.netsubscribe.PersonalCenterSubscribe;
import coms.buyhoo.mobile.bl.cn.yikezhong.netutils.OnSuccessAndFaultListener;
import coms.buyhoo.mobile.bl.cn.yikezhong.netutils.OnSuccessAndFaultSub;
import coms.buyhoo.mobile.bl.cn.yikezhong.utils.SharedPrefManager;
import coms.buyhoo.mobile.bl.cn.yikezhong.utils.ToastUtil;
import coms.buyhoo.mobile.bl.cn.yikezhong.utils.Util;
import coms.buyhoo.mobile.bl.cn.yikezhong.utils.WeiboDialogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 支持商家评价的评价列表
 */
public class ShopPingJiaFragment extends Fragment {
    /**
     * Replaced on every onCreateView rather than cached, so each new view starts with its own list
     * state.
     */
    private View shop_view;
    private PullListView listView;
    private PullRefreshLayout mPullRefreshLayout;
    private SharedPreferences sharedPreferences;
    private String riderCode;
    private String loginToken;
    private int pages = 1;
    private String uptype = "refresh";
    /**
     * Sent as the second argument of every getpjlist call from this fragment.
     */
    private String commentUser = "1";
    private PingJiaAdapter pingJiaAdapter;
    private List<PingJiaBean.ObjBean> objBeans;
    /**
     * Holds the dialog of the latest request; each request overwrites it, and both callbacks close
     * it.
     */
    private Dialog mLoadDialog;

    public ShopPingJiaFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        shop_view = inflater.inflate(R.layout.fragment_shop_ping_jia, container, false);
        // Rider code and token are read here and reused for every request until the view is
        // recreated.
        sharedPreferences = SharedPrefManager.Companion.getSystemSharedPref(getActivity());
        riderCode = sharedPreferences.getString("riderCode", "");
        loginToken = sharedPreferences.getString("loginToken", "");
        inintView(shop_view);
        return shop_view;
    }

    private void inintView(View view) {
        // A new list and adapter are created on each view creation, and the first request
        // restarts at page 1.
        objBeans = new ArrayList<>();
        listView = (PullListView) view.findViewById(R.id.listview);
        pingJiaAdapter = new PingJiaAdapter(getActivity(), objBeans);
        listView.setAdapter(pingJiaAdapter);
        mPullRefreshLayout = (PullRefreshLayout) view.findViewById(R.id.pull_refresh_layout);
        mPullRefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The counter changes only when the delayed task runs, 2000 ms after the pull.
                mPullRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pages = 1;
                        uptype = "refresh";
                        getpingjialist(pages + "");
                    }
                }, 2000);
            }

            @Override
            public void onLoadmore() {
                mPullRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Load-more advances pages before the request and restores it only if the
                        // request is not sent or fails, so an empty page still moves the counter.
                        pages++;
                        uptype = "loading";
                        getpingjialist(pages + "");
                    }
                }, 2000);
            }
        });
        pages = 1;
        uptype = "refresh";
        getpingjialist(pages + "");
    }

    public void getpingjialist(String pages) {
        // netCheck is tested before the dialog is created, so a request that is not sent never
        // opens one.
        if (Util.netCheck(super.getActivity())) {
            if ("loading".equals(uptype)) {
                this.pages--;
            }
            return;
        }
        // Created right before the request and closed at the start of both onSuccess and onFault.
        mLoadDialog = WeiboDialogUtils.createLoadingDialog(getActivity(), "");
        PersonalCenterSubscribe.getpjlist(riderCode, commentUser, pages, "10", loginToken, new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                WeiboDialogUtils.closeDialog(mLoadDialog);
                Gson gson = new Gson();
                PingJiaBean pingJiaBean = gson.fromJson(result, PingJiaBean.class);
                String returnCode = pingJiaBean.getReturnCode();
                // A non-SUCCESS returnCode leaves the rows and pages untouched.
                if ("SUCCESS".equals(returnCode)) {
                    List<PingJiaBean.ObjBean> obj = pingJiaBean.getObj();
                    // Unlike the personal list, an empty or null page shows no message; existing
                    // rows stay, even on refresh.
                    if (obj != null && obj.size() > 0) {
                        if ("refresh".equals(uptype)) {
                            objBeans.clear();
                        }
                        for (int i = 0; i < obj.size(); i++) {
                            objBeans.add(obj.get(i));
                        }
                        pingJiaAdapter.notifyDataSetChanged();

                    }
                }
            }

            @Override
            public void onFault(String result) {
                WeiboDialogUtils.closeDialog(mLoadDialog);
                // For example, a load-more from page 2 sets pages to 3; a fault here sets it back
                // to 2, so the next load-more asks for page 3 again.
                if ("loading".equals(uptype)) {
                    ShopPingJiaFragment.this.pages--;
                }
                // Every fault toasts the parsed msg before the session check.
                SuccessBean bean = new Gson().fromJson(result, SuccessBean.class);
                String errorcode = bean.getReturnCode();
                String msg = bean.getMsg();
                ToastUtil.show(getActivity(), msg);
                // Only these two codes end the session: preferences are cleared, and if the
                // fragment is still attached, the login screen opens and the host activity
                // finishes.
                if ("LOGINERROE".equals(errorcode) || "TIMEOUT".equals(errorcode)) {
                    SharedPrefManager.Companion.clearSharedPref(sharedPreferences);
                    if (ShopPingJiaFragment.super.getActivity() != null) {
                        LoginActivity.toLoginActivity(ShopPingJiaFragment.super.getActivity());
                        ShopPingJiaFragment.super.getActivity().finish();
                    }
                }
            }
        }));
    }
}
