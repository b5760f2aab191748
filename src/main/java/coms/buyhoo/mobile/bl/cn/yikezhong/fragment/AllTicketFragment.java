/*
 * Shows the rider's tickets as a paged list fetched from the server, with pull-down refresh,
 * pull-up load-more and an appeal action on each ticket. onCreateView reads the rider code and
 * login token from shared preferences, then inintView builds the list, wires the pulls and clicks,
 * and loads page 1. getOrderList either replaces or appends rows depending on uptype, and both
 * uptype and pages must be set before each call. An adapter item callback on a ticket whose appeal
 * status is 0 copies that ticket's data into fields and calls setcomplaint, which on success
 * reloads page 1 and posts a FirstEvent. A LOGINERROE or TIMEOUT reply clears preferences and
 * returns to login.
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
import coms.buyhoo.mobile.bl.cn.yikezhong.activity.MyOrderDetailActivity;
import coms.buyhoo.mobile.bl.cn.yikezhong.adapter.MyTicketAdapter;
import coms.buyhoo.mobile.bl.cn.yikezhong.bean.MyFaOrderBean;
import coms.buyhoo.mobile.bl.cn.yikezhong.bean.SuccessBean;
import coms.buyhoo.mobile.bl.cn.yikezhong.evevtbus.FirstEvent;
import coms.buyhoo.mobile.bl.cn.yikezhong.netsubscribe.PersonalCenterSubscribe;
import coms.buyhoo.mobile.bl.cn.yikezhong.netutils.OnSuccessAndFaultListener;
import coms.buyhoo.mobile.bl.cn.yikezhong.netutils.OnSuccessAndFaultSub;
import coms.buyhoo.mobile.bl.cn.yikezhong.utils.SharedPrefManager;
import coms.buyhoo.mobile.bl.cn.yikezhong.utils.ToastUtil;
import coms.buyhoo.mobile.bl.cn.yikezhong.utils.Util;
import coms.buyhoo.mobile.bl.cn.yikezhong.utils.WeiboDialogUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AllTicketFragment extends Fragment {
    private View allticket_view;//view视图
    private Context context;
    private PullToRefreshListView listview_ticket;
    /**
     * The same list instance is handed to the adapter, so it is changed in place and then followed
     * by notifyDataSetChanged, never replaced.
     */
    private List<MyFaOrderBean.ObjBean.ListBean> listBeans;
    private MyTicketAdapter myTicketAdapter;
    private MyFaOrderBean myFaOrderBean;
    /**
     * Page last requested; a footer pull raises it before the request and a header pull resets it
     * to 1.
     */
    private int pages = 1;//当前页码
    /**
     * Takes "refresh" (replace rows), "loading" (append and roll back pages on failure) or "" once
     * a non-empty page has been applied.
     */
    private String uptype = "refresh";//刷新标识
    private SharedPreferences sharedPreferences;//获取骑士信息
    private String riderCode;//骑士id
    private String loginToken;
    private Dialog mComplaintDialog;//加载视图的样式
    /**
     * Despite the name, it is filled from the tapped ticket's getCode and sent to setcomplaint
     * along with punishTime and appealTime.
     */
    private String deliveryRiderCode;//被投诉人
    private String punishTime;
    private String appealTime;

    public AllTicketFragment() {

    }

    /**
     * 视图创建时被调取
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The inflated view is kept across view recreation and reused, but inintView still runs
        // each time, building a new list and adapter and reloading page 1.
        if (allticket_view == null) {
            //获取视图
            allticket_view = inflater.inflate(R.layout.fragment_all_ticket, container, false);
        }
        context = super.getActivity();
        sharedPreferences = SharedPrefManager.Companion.getSystemSharedPref(context);
        // Missing keys come back as empty strings, which are still sent with the requests.
        riderCode = sharedPreferences.getString("riderCode", "");
        loginToken = sharedPreferences.getString("loginToken", "");

        inintView(allticket_view);

        return allticket_view;
    }

    private void inintView(View allticket_view) {

        listBeans = new ArrayList<>();//获取订单数据集合
        listview_ticket = allticket_view.findViewById(R.id.listview_ticket);//全部数据的listivew
        myTicketAdapter = new MyTicketAdapter(context, listBeans);//适配器
        listview_ticket.setAdapter(myTicketAdapter);
        listview_ticket.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        // This replaces the PULL_FROM_START mode set just above, so both header and footer pulls
        // are enabled.
        listview_ticket.setMode(PullToRefreshBase.Mode.BOTH);
        // The (false, true) proxy sets the footer (load-more) labels, and the (true, false) proxy
        // below sets the header (refresh) labels.
        listview_ticket.getLoadingLayoutProxy(false, true).setPullLabel(getString(R.string.pull_to_load));
        listview_ticket.getLoadingLayoutProxy(false, true).setRefreshingLabel(getString(R.string.loading));//正加载...
        listview_ticket.getLoadingLayoutProxy(false, true).setReleaseLabel(getString(R.string.release_to_load));//松开加载更多
        listview_ticket.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新");//下拉刷新
        listview_ticket.getLoadingLayoutProxy(true, false).setRefreshingLabel("正在刷新");//正在刷新
        listview_ticket.getLoadingLayoutProxy(true, false).setReleaseLabel("释放以刷新");//释放以刷新
        listview_ticket.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // The header check comes first, so a pull counts as a refresh whenever the header
                // is shown.
                if (listview_ticket.isHeaderShown()) {
                    pages = 1;
                    uptype = "refresh";
                    getOrderList(pages + "");
                } else if (listview_ticket.isFooterShown()) {
                    // A footer pull advances the page before the request; the counter is rolled
                    // back if the request is not sent or fails, but not on an empty page.
                    pages += 1;
                    uptype = "loading";
                    getOrderList(pages + "");
                }
            }
        });

        //item的点击事件
        listview_ticket.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The pull-to-refresh list counts its own header row as position 0, so row
                // position 1 maps to listBeans index 0.
                String orderCode = listBeans.get(position - 1).getCode();//获取点击的item的订单号
                MyOrderDetailActivity.toMyOrderDetailActivity(getActivity(), orderCode);
            }
        });
        // The first load passes page "1" with uptype "refresh", so the list is replaced.
        pages = 1;
        uptype = "refresh";
        getOrderList("1");
    }

    private void getOrderList(String p) {
        // The request is only sent when netCheck returns false; otherwise the pull is ended and a
        // load-more's page rolled back.
        if (!Util.netCheck(context)) {
            // The page number is passed as a string, so pages is concatenated with "" at each call
            // site.
            PersonalCenterSubscribe.getmyticket(riderCode, "0", p, "10", loginToken, new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
                @Override
                public void onSuccess(String result) {
                    // The pull animation is stopped before parsing, so it ends even when the
                    // return code is not SUCCESS; in that case the rows, pages and uptype are all
                    // left unchanged.
                    listview_ticket.onRefreshComplete();
                    myFaOrderBean = new Gson().fromJson(result, MyFaOrderBean.class);
                    String returnCode = myFaOrderBean.getReturnCode();
                    if ("SUCCESS".equals(returnCode)) {
                        final List<MyFaOrderBean.ObjBean.ListBean> objBeanList = myFaOrderBean.getObj().getList();


                        // For "refresh" or "" the old rows are cleared before the new ones are
                        // added, so an empty refresh leaves an empty list.
                        if (!uptype.equals("loading")) {
                            listBeans.clear();
                        }
                        if (objBeanList != null && objBeanList.size() > 0) {
                            for (int i = 0; i < objBeanList.size(); i++) {
                                listBeans.add(myFaOrderBean.getObj().getList().get(i));
                            }

                            // Clearing uptype means a later onFault with no new pull will not
                            // decrement pages.
                            uptype = "";
                            // The item index is the row's position in the adapter, so it is read
                            // against the full listBeans, not this response's page.
                            myTicketAdapter.setmItemOnClickListener(new MyTicketAdapter.ItemOnClickListener() {
                                @Override
                                public void itemOnClickListener(View v, int item) {

                                    // Only tickets with appeal status 0 open an appeal; the three
                                    // fields set here are what setcomplaint sends.
                                    if(listBeans.get(item).getAppeal_status()==0){
                                        deliveryRiderCode = listBeans.get(item).getCode();
                                        punishTime = listBeans.get(item).getPunish_time();
                                        appealTime = listBeans.get(item).getAppeal_time() + "";
                                        //加载投诉弹出层
                                        setcomplaint();
                                    }else{

                                        ToastUtil.show(context,"罚单正在处理中，无需重复申诉！");
                                    }


                                }
                            });
                        } else {
                            // On a load-more, the existing rows stay and only this toast appears.
                            ToastUtil.show(context, R.string.list_not_data);
                        }
                        myTicketAdapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void onFault(String errorMsg) {
                    listview_ticket.onRefreshComplete();
                    // Only a load-more rolls back, so, for example, a failed pull from page 2 to 3
                    // returns pages to 2 and the next footer pull asks for 3 again.
                    if ("loading".equals(uptype)) {
                        pages--;
                    }
                    // The error text is parsed as SuccessBean JSON, and its msg is shown whatever
                    // the code.
                    SuccessBean successBean = new Gson().fromJson(errorMsg, SuccessBean.class);
                    String returnCode = successBean.getReturnCode();
                    String msg = successBean.getMsg();
                    ToastUtil.show(getActivity(), msg);
                    // These two codes end the session: stored preferences are cleared and the
                    // login screen opens; the getActivity null check covers a fragment that is no
                    // longer attached.
                    if ("LOGINERROE".equals(returnCode) || "TIMEOUT".equals(returnCode)) {
                        SharedPrefManager.Companion.clearSharedPref(sharedPreferences);
                        if (getActivity() != null) {
                            LoginActivity.toLoginActivity(getActivity());
                            getActivity().finish();
                        }
                    }
                }
            }));
        } else {
            // When no request is sent, the pull is still completed so the list does not stay in
            // its refreshing state.
            listview_ticket.onRefreshComplete();
            if ("loading".equals(uptype)) {
                pages--;
            }
        }
    }

    /**
     * 请求投诉网络
     */
    private void setcomplaint() {

        //判断网络是否可用
        if (!Util.netCheck(context)) {
            //创建加载视图
            mComplaintDialog = WeiboDialogUtils.createLoadingDialog(context, "");
            //向服务器请求
            PersonalCenterSubscribe.setcomplaint(riderCode, deliveryRiderCode, punishTime, appealTime, loginToken, new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
                // The loading dialog created above is closed first in both callbacks.
                @Override
                public void onSuccess(String result) {
                    //销毁以取出的对话框
                    WeiboDialogUtils.closeDialog(mComplaintDialog);
                    //Json解析
                    SuccessBean successBean = new Gson().fromJson(result, SuccessBean.class);
                    String returnCode = successBean.getReturnCode();
                    //判断是否响应成功
                    if ("SUCCESS".equals(returnCode)) {

                        // The order here is toast, then reset the paging and reload.
                        ToastUtil.show(getActivity(), successBean.getMsg());
                        // Reloads page 1 so the appealed ticket's new status shows, replacing the
                        // list and restarting the paging there.
                        pages = 1;
                        uptype = "refresh";
                        getOrderList("1");
                        // Subscribers receiving this message constant can refresh their own list
                        // of appealable tickets.
                        EventBus.getDefault().post(new FirstEvent(CanAppealTicketFragment.REFERSH_INFRINGEMENT_LIST));
                    }
                }

                @Override
                public void onFault(String errorMsg) {
                    // A failed appeal leaves the list and paging untouched; only the message and
                    // the session handling below run.
                    WeiboDialogUtils.closeDialog(mComplaintDialog);
                    SuccessBean successBean = new Gson().fromJson(errorMsg, SuccessBean.class);
                    String returnCode = successBean.getReturnCode();
                    String msg = successBean.getMsg();
                    ToastUtil.show(getActivity(), msg);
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
    }

    /**
     * Only the super call runs, so the allticket_view field keeps the old view for the next
     * onCreateView.
     */
    @Override
    public void onDestroyView() {

        super.onDestroyView();

    }

}
