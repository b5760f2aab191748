/*
 * Shows a paged list of PingJiaBean.ObjBean rows fetched with PersonalCenterSubscribe.getpjlist,
 * using the rider code and login token read from shared preferences and a fixed commentUser of
 * "0". Pull-to-refresh resets the counter to page 1 and sets uptype to "refresh",
 * pull-to-load-more increments it and sets "loading"; both wait 2000 ms, then call getpingjialist.
 * The shared fields pages and uptype tell the network callbacks whether to replace or append rows
 * and whether to undo the counter step. A LOGINERROE or TIMEOUT fault clears stored preferences
 * and returns to the login screen.
 */
package coms.buyhoo.mobile.bl.cn.yikezhong.fragment;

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

import java.util.ArrayList;
import java.util.List;

/**
 * 支持个人评价的评价列表
 */
public class PersonPingJiaFragment extends Fragment {

    /**
     * Inflated once and kept across view recreations; onCreateView reuses it whenever it is not
     * null.
     */
    private View ren_view;
    private PullListView listView;
    private PullRefreshLayout mPullRefreshLayout;
    private SharedPreferences sharedPreferences;
    private String riderCode;
    private String loginToken;
    /**
     * One-based page counter; the request's page argument is this value as text, e.g. 3 is sent as
     * "3".
     */
    private int pages = 1;
    /**
     * Either "refresh" (clear rows before adding) or "loading" (append, roll back pages on
     * failure); the callbacks read it when they run, not when the request starts.
     */
    private String uptype = "refresh";
    /**
     * Sent unchanged as the second argument of every getpjlist call from this fragment.
     */
    private String commentUser = "0";
    private PingJiaAdapter pingJiaAdapter;
    private List<PingJiaBean.ObjBean> objBeans;

    public PersonPingJiaFragment() {
        // The list is created once per fragment instance, so rows survive view recreation until a
        // refresh that returns data clears them.
        objBeans = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (ren_view == null) {
            ren_view = inflater.inflate(R.layout.fragment_person_ping_jia, container, false);
        }
        // Credentials are re-read on each view creation, so changed stored values take effect the
        // next time the view is built.
        sharedPreferences = SharedPrefManager.Companion.getSystemSharedPref(super.getActivity());
        riderCode = sharedPreferences.getString("riderCode", "");
        loginToken = sharedPreferences.getString("loginToken", "");
        inintView(ren_view);
        return ren_view;
    }

    private void inintView(View view) {
        listView = (PullListView) view.findViewById(R.id.listview);
        pingJiaAdapter = new PingJiaAdapter(super.getActivity(), objBeans);
        listView.setAdapter(pingJiaAdapter);
        mPullRefreshLayout = (PullRefreshLayout) view.findViewById(R.id.pull_refresh_layout);
        mPullRefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The request runs 2000 ms after the pull, as a task posted on the layout's
                // message queue.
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
                        // pages is incremented before the request and rolled back only if the
                        // request is not sent or fails, so an empty load-more still advances it.
                        pages++;
                        uptype = "loading";
                        getpingjialist(pages + "");
                    }
                }, 2000);
            }
        });
        // The first load restarts at page 1 and replaces the rows a previous view left behind.
        pages = 1;
        uptype = "refresh";
        getpingjialist(pages + "");
    }

    /**
     * The String parameter shadows the int field: this.pages is the counter, while pages is the
     * text sent with the request.
     */
    public void getpingjialist(String pages) {

        // When netCheck returns true, no request is sent and the list stays as it is; a load-more's
        // page is rolled back.
        if (Util.netCheck(super.getActivity())) {
            if ("loading".equals(uptype)) {
                this.pages--;
            }
            return;
        }
        PersonalCenterSubscribe.getpjlist(riderCode, commentUser, pages, "10", loginToken, new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                PingJiaBean pingJiaBean = gson.fromJson(result, PingJiaBean.class);
                String returnCode = pingJiaBean.getReturnCode();
                // Any other returnCode is ignored, leaving the list, adapter and counter
                // unchanged.
                if ("SUCCESS".equals(returnCode)) {
                    List<PingJiaBean.ObjBean> obj = pingJiaBean.getObj();
                    // A null or empty page shows a toast and keeps the existing rows, even on
                    // refresh, so a refresh that returns nothing does not blank the list.
                    if (obj != null && obj.size() > 0) {
                        if ("refresh".equals(uptype)) {
                            objBeans.clear();
                        }
                        for (int i = 0; i < obj.size(); i++) {
                            objBeans.add(pingJiaBean.getObj().get(i));
                        }
                        pingJiaAdapter.notifyDataSetChanged();
                    } else {
                        ToastUtil.show(PersonPingJiaFragment.super.getActivity(), R.string.list_not_data);
                    }

                }
            }

            @Override
            public void onFault(String result) {
                if ("loading".equals(uptype)) {
                    PersonPingJiaFragment.this.pages--;
                }
                // The fault text is parsed as a SuccessBean and its msg is toasted for every
                // fault, before the session check.
                SuccessBean bean = new Gson().fromJson(result, SuccessBean.class);
                String errorcode = bean.getReturnCode();
                String msg = bean.getMsg();
                ToastUtil.show(getActivity(), msg);
                // On these two codes the stored preferences are cleared and, if the fragment is
                // still attached to an activity, the login screen opens and the current activity
                // finishes.
                if ("LOGINERROE".equals(errorcode) || "TIMEOUT".equals(errorcode)) {
                    SharedPrefManager.Companion.clearSharedPref(sharedPreferences);
                    if (PersonPingJiaFragment.super.getActivity() != null) {
                        LoginActivity.toLoginActivity(PersonPingJiaFragment.super.getActivity());
                        PersonPingJiaFragment.super.getActivity().finish();
                    }
                }
            }
        }));
    }

    @Override
    public void onDestroyView() {
        // Nothing is released here; ren_view and objBeans stay with the fragment for the next
        // onCreateView.
        super.onDestroyView();
    }
}
