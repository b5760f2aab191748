/*
 * Shows the rider's completed orders in a pull-to-refresh list, fetched page by page through
 * PersonalCenterSubscribe.getmyorderlist. onCreateView reads the rider code and login token from
 * shared preferences, then inintView wires the list and requests page 1. A header pull reloads
 * page 1 and its reply replaces listBeans, while a footer pull asks for the next page and its
 * reply is appended. The pull handler and the reply callbacks share pages and uptype, so uptype
 * must be set before each getOrderList call. Tapping a row opens OrderDetailActivity for that
 * order's code.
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

import androidx.annotation.Nullable;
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

public class CompleteFragment extends Fragment {
    /**
     * Backing rows for CompleteAdapter. The same list object is handed to the adapter in
     * inintView, and replies clear it or add to it in place before calling notifyDataSetChanged.
     */
    private List<MyListOrderBean.ObjBean.ListBean> listBeans;
    private CompleteAdapter completeAdapter;
    private PullToRefreshListView listview_completeorder;
    private View complete_view;
    /**
     * Page number of the latest request, starting at 1 and sent as its decimal string, so page 3
     * is sent as "3".
     */
    private int pages = 1;
    /**
     * Tells the reply handler whether to replace the rows ("refresh") or append to them
     * ("loading").
     */
    private String uptype = "refresh";
    private MyListOrderBean orderListBean;
    private String riderCode, loginToken;
    private SharedPreferences sharedPreferences;
    private Dialog mOrderLoad;
    private Context context;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated only once and reused if the view is rebuilt. inintView still runs
        // on every call, which gives a fresh list, a fresh adapter and a new page-1 request.
        if (complete_view == null)
            complete_view = inflater.inflate(R.layout.fragment_complete, container, false);
        context = super.getActivity();

        // Credentials are read again on each view creation, so a new login is picked up when the
        // view is rebuilt.
        sharedPreferences = SharedPrefManager.Companion.getSystemSharedPref(super.getActivity());
        riderCode = sharedPreferences.getString("riderCode", "");
        loginToken = sharedPreferences.getString("loginToken", "");
        inintView(complete_view);
        return complete_view;
    }

    private void inintView(View view) {
        listBeans = new ArrayList<>();
        listview_completeorder = view.findViewById(R.id.listview_completeorder);
        completeAdapter = new CompleteAdapter(context, listBeans);
        listview_completeorder.setAdapter(completeAdapter);

        listview_completeorder.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        // This second setMode call is the one left in effect, so both header and footer pulls
        // reach onRefresh.
        listview_completeorder.setMode(PullToRefreshBase.Mode.BOTH);
        /*上拉文字*/
        listview_completeorder.getLoadingLayoutProxy(false, true).setPullLabel(getString(R.string.pull_to_load));
        listview_completeorder.getLoadingLayoutProxy(false, true).setRefreshingLabel(getString(R.string.loading));

        listview_completeorder.getLoadingLayoutProxy(false, true).setReleaseLabel(getString(R.string.release_to_load));

        listview_completeorder.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新");
        listview_completeorder.getLoadingLayoutProxy(true, false).setRefreshingLabel("正在刷新");
        listview_completeorder.getLoadingLayoutProxy(true, false).setReleaseLabel("释放以刷新");

        listview_completeorder.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                //下拉刷新
                if (listview_completeorder.isHeaderShown()) {
                    pages = 1;
                    uptype = "refresh";
                    getOrderList(pages + "");
                } else if (listview_completeorder.isFooterShown()) {
                    //上拉加载
                    pages++;
                    // A footer pull asks for the next page and marks the response to be appended.
                    // pages is stepped back if the request is not sent or fails, but stays
                    // incremented when it returns nothing.
                    uptype = "loading";
                    getOrderList(pages + "");

                }
            }
        });
        listview_completeorder.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row positions include one header row ahead of the data, so position 1 maps to
                // listBeans index 0.
                String code = listBeans.get(position - 1).getCode();
                OrderDetailActivity.toOrderDetailActivity(CompleteFragment.super.getActivity(), code, "no");
            }
        });


        //请求数据
        pages = 1;
        // Together with pages = 1 above, this makes the first load take the refresh path, so its
        // reply replaces any rows already held.
        uptype = "refresh";
        getOrderList("1");

    }

    /*完成订单列表*/
    private void getOrderList(String pageNum) {
        // When netCheck returns true, no request is sent and no loading dialog is shown; the pull
        // is ended and a load-more's page stepped back.
        if (Util.netCheck(super.getContext())) {
            listview_completeorder.onRefreshComplete();
            if ("loading".equals(uptype)) {
                pages--;
            }
            return;
        }
        // The dialog is kept in mOrderLoad so that both reply callbacks can close it.
        mOrderLoad = WeiboDialogUtils.createLoadingDialog(super.getActivity(), "");
        PersonalCenterSubscribe.getmyorderlist(riderCode, "0", pageNum, "10", loginToken, new OnSuccessAndFaultSub
                (new OnSuccessAndFaultListener() {
                    @Override
                    public void onSuccess(String result) {

                        // The dialog and the pull indicator are closed before parsing. They
                        // therefore end even when the return code is not SUCCESS, in which case
                        // the rows are left as they were.
                        WeiboDialogUtils.closeDialog(mOrderLoad);
                        listview_completeorder.onRefreshComplete();
                        orderListBean = new Gson().fromJson(result, MyListOrderBean.class);
                        if ("SUCCESS".equals(orderListBean.getReturnCode())) {
                            List<MyListOrderBean.ObjBean.ListBean> list = orderListBean.getObj().getList();
                            // A refresh clears the rows before adding and a load-more appends. For
                            // example, page 1 with 10 rows gives 10, then page 2 with 4 rows gives
                            // 14.
                            if (!uptype.equals("loading")) {
                                listBeans.clear();
                            }
                            if (list != null && list.size() > 0) {
                                for (int i = 0; i < list.size(); i++) {
                                    listBeans.add(list.get(i));
                                }
                                // uptype is cleared only when rows arrived; an empty reply only
                                // shows the no-data toast.
                                uptype = "";

                            } else {
                                ToastUtil.show(CompleteFragment.super.getContext(), R.string.list_not_data);
                            }
                            completeAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFault(String errorMsg) {

                        WeiboDialogUtils.closeDialog(mOrderLoad);
                        listview_completeorder.onRefreshComplete();
                        if ("loading".equals(uptype)) {
                            pages--;
                        }
                        // The error text is parsed as a SuccessBean and its message is shown. A
                        // LOGINERROE or TIMEOUT code clears the stored preferences and opens the
                        // login screen, but only while getActivity() is non-null.
                        SuccessBean successBean = new Gson().fromJson(errorMsg, SuccessBean.class);
                        String returnCode = successBean.getReturnCode();
                        String msg = successBean.getMsg();
                        ToastUtil.show(CompleteFragment.super.getContext(), msg);
                        if ("LOGINERROE".equals(returnCode) || "TIMEOUT".equals(returnCode)) {
                            SharedPrefManager.Companion.clearSharedPref(sharedPreferences);
                            if (CompleteFragment.super.getActivity() != null) {
                                LoginActivity.toLoginActivity(CompleteFragment.super.getActivity());
                            }
                        }

                    }
                }));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
