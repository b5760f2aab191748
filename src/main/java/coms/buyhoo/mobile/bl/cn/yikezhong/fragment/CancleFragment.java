/*
 * Shows the rider's orders in a pull-to-refresh list, loads them a page at a time through
 * PersonalCenterSubscribe.getmyorderlist, and opens an order's detail on tap. onCreateView reads
 * the rider code and login token from shared preferences and calls inintView, which builds the
 * list and adapter and loads page 1. The fields pages and uptype are shared by the pull listener
 * and the request callbacks: "refresh" makes a result replace the rows and "loading" makes it
 * append.
 */
package coms.buyhoo.mobile.bl.cn.yikezhong.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import coms.buyhoo.mobile.bl.cn.yikezhong.R;
import coms.buyhoo.mobile.bl.cn.yikezhong.activity.LoginActivity;
import coms.buyhoo.mobile.bl.cn.yikezhong.activity.OrderDetailActivity;
import coms.buyhoo.mobile.bl.cn.yikezhong.adapter.CompleteAdapter;
import coms.buyhoo.mobile.bl.cn.yikezhong.bean.MyListOrderBean;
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

public class CancleFragment extends Fragment {
    private Context context;
    private PullToRefreshListView listview_cancleorder;
    /**
     * Backing list handed to completeAdapter; it is changed in place and shown after
     * notifyDataSetChanged.
     */
    private List<MyListOrderBean.ObjBean.ListBean> listBeans;
    private CompleteAdapter completeAdapter;
    private View cancle_view;
    private String riderCode;
    private String loginToken;
    private Dialog mOraderLoad;
    private SharedPreferences sharedPreferences;
    private MyListOrderBean orderListBean;
    /**
     * Last page asked for: a header pull resets it to 1 and a footer pull raises it by one.
     */
    private int pages = 1;
    /**
     * Tells the success callback whether to replace the rows ("refresh") or append to them
     * ("loading"); it is cleared to "" after a non-empty page.
     */
    private String uptype = "refresh";
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated once and reused, but inintView runs on every call, so the list and
        // adapter are rebuilt and page 1 reloads.
        if (cancle_view == null) {
            cancle_view = inflater.inflate(R.layout.fragment_cancle, container, false);
        }
        context = getActivity();//获取上下文对象
        sharedPreferences = SharedPrefManager.Companion.getSystemSharedPref(context);
        riderCode = sharedPreferences.getString("riderCode", "");
        loginToken = sharedPreferences.getString("loginToken", "");
        inintView(cancle_view);
        return cancle_view;

    }

    private void inintView(View cancle_view) {
        listBeans = new ArrayList<>();
        listview_cancleorder = cancle_view.findViewById(R.id.listview_cancleorder);
        completeAdapter = new CompleteAdapter(context, listBeans);
        listview_cancleorder.setAdapter(completeAdapter);
        //设置下拉刷新模式两个(头部和底部都可以刷新，默认为头部刷新)
        listview_cancleorder.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        // BOTH replaces PULL_FROM_START, so header and footer pulls are both enabled; the
        // false,true proxy labels the footer and the true,false proxy the header.
        listview_cancleorder.setMode(PullToRefreshBase.Mode.BOTH);
        listview_cancleorder.getLoadingLayoutProxy(false, true).setPullLabel(this.getString(R.string.pull_to_load));
        listview_cancleorder.getLoadingLayoutProxy(false, true).setRefreshingLabel(this.getString(R.string.loading));//正在加载...
        listview_cancleorder.getLoadingLayoutProxy(false, true).setReleaseLabel(this.getString(R.string.release_to_load));//释放以加载

        listview_cancleorder.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新");//下拉刷新
        listview_cancleorder.getLoadingLayoutProxy(true, false).setRefreshingLabel("正在刷新");//正在刷新
        listview_cancleorder.getLoadingLayoutProxy(true, false).setReleaseLabel("释放以刷新");//释放以刷新
        listview_cancleorder.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // For example, with pages at 2 a footer pull raises it to 3 and requests "3",
                // while a header pull resets it to 1.
                if (listview_cancleorder.isHeaderShown()) {//头部（下拉刷新）
                    pages = 1;
                    uptype = "refresh";
                    getOrderList(pages + "");
                } else if (listview_cancleorder.isFooterShown()) {//底部（上拉加载）:
                    pages++;
                    uptype = "loading";
                    getOrderList(pages + "");
                }
            }
        });
        listview_cancleorder.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The click position is one ahead of the listBeans index, so position 1 opens the
                // first order; its code is passed along with "yes".
                String code = listBeans.get(position-1).getCode();
                OrderDetailActivity.toOrderDetailActivity(getActivity(),code,"yes");
            }
        });
        pages = 1;
        uptype = "refresh";
        getOrderList("1");
    }

    /**
     * The pages parameter shadows the field, which is reached as this.pages or
     * CancleFragment.this.pages.
     */
    private void getOrderList(String pages) {
        // Util.netCheck returns true when no request should be made; the pull is ended and a
        // load-more's page is stepped back, so the next footer pull asks for it again.
        if (Util.netCheck(getActivity())) {
            listview_cancleorder.onRefreshComplete();
            if ("loading".equals(uptype)) {
                this.pages--;
            }
            return;
        }
        // The loading dialog is closed in both callbacks, and the pull is ended in both.
        mOraderLoad = WeiboDialogUtils.createLoadingDialog(getActivity(), "");
        PersonalCenterSubscribe.getmyorderlist(riderCode, "1",pages, "10", loginToken, new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                WeiboDialogUtils.closeDialog(mOraderLoad);
                listview_cancleorder.onRefreshComplete();
                    orderListBean = new Gson().fromJson(result, MyListOrderBean.class);
                    // A reply without SUCCESS leaves the rows and pages unchanged.
                    if ("SUCCESS".equals(orderListBean.getReturnCode())) {
                        List<MyListOrderBean.ObjBean.ListBean> objBeans = orderListBean.getObj().getList();
                        if (!uptype.equals("loading")) {
                            listBeans.clear();//清空集合中的数据
                        }
                        // An empty page still clears the rows on refresh and keeps them on
                        // load-more, and the no-data toast shows in both cases; here pages keeps
                        // the number just requested.
                        if (objBeans != null && objBeans.size() > 0) {
                            for (int i = 0; i < objBeans.size(); i++) {
                                listBeans.add(objBeans.get(i));
                            }
                            uptype = "";
                        } else {
                            ToastUtil.show(getActivity(), R.string.list_not_data);
                        }
                        completeAdapter.notifyDataSetChanged();
                    }
            }

            @Override
            public void onFault(String msg) {
                WeiboDialogUtils.closeDialog(mOraderLoad);
                listview_cancleorder.onRefreshComplete();
                // A failed load-more steps its page back, so the next footer pull asks again.
                if ("loading".equals(uptype)) {
                    CancleFragment.this.pages--;
                }
                // The fault message is parsed as SuccessBean JSON and its msg is shown; a
                // LOGINERROE or TIMEOUT code clears the stored preferences and opens
                // LoginActivity, finishing the current activity when one is attached.
                SuccessBean successBean = new Gson().fromJson(msg, SuccessBean.class);
                String returnCode = successBean.getReturnCode();
                String msg1 = successBean.getMsg();
                ToastUtil.show(getActivity(), msg1);
                if ("LOGINERROE".equals(returnCode) || "TIMEOUT".equals(returnCode)) {
                    SharedPrefManager.Companion.clearSharedPref(sharedPreferences);
                    if (getActivity() != null) {
                        LoginActivity.toLoginActivity(getActivity());
                        getActivity().finish();
                    }
                }
            }
        }));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }
}
