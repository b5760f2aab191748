/*
 * Shows the rider's tickets that can still be appealed in a pull-to-refresh list, and sends an
 * appeal for a tapped ticket. onCreateView reads the rider code and login token from shared
 * preferences, registers with EventBus and calls inintView, which builds the list and loads page 1
 * through getOrderList. The fields pages and uptype are shared by the pull listener, the request
 * callbacks and the event handler. uptype "refresh" makes a result replace the rows and "loading"
 * makes it append. pages is stepped back when a load-more fails or comes back empty, and a
 * successful appeal or a matching FirstEvent reloads page 1.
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
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CanAppealTicketFragment extends Fragment {
    private Context context;
    private PullToRefreshListView listview_appeal_ticket;
    /**
     * Backing list handed to myTicketAdapter; rows are cleared and added in place, so the adapter
     * shows them after notifyDataSetChanged.
     */
    private List<MyFaOrderBean.ObjBean.ListBean> listBeans;
    private MyTicketAdapter myTicketAdapter;
    private View canapp_view;
    private String riderCode;
    private String loginToken;
    /**
     * Number of the last page asked for: it starts at 1, a footer pull raises it, and it is
     * stepped back when that page fails or is empty.
     */
    private int pages = 1;
    private Dialog mLoadDialog;
    /**
     * Tells the success callback whether to replace the rows ("refresh") or append to them
     * ("loading"); it is set to "" once a non-empty page has been added.
     */
    private String uptype = "refresh";
    private SharedPreferences sharedPreferences;
    private Dialog mComplaint;
    /**
     * These three fields are filled from the tapped row just before setcomplaint sends them.
     */
    private String deliveryRiderCode;//险情骑手编号
    private String punishTime;//违例时间
    private String appealTime;//申诉时间
    private MyFaOrderBean myFaOrderBean;
    //定义标识的常量
    public static final String REFERSH_INFRINGEMENT_LIST = "refershInfringementTicket";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated only once and reused when the fragment's view is recreated, but
        // inintView still runs every time, so the list and adapter are rebuilt and page 1 is
        // reloaded.
        if (canapp_view == null) {
            canapp_view = inflater.inflate(R.layout.fragment_can_appeal_ticket, container, false);
        }
        context = getActivity();
        sharedPreferences = SharedPrefManager.Companion.getSystemSharedPref(context);
        riderCode = sharedPreferences.getString("riderCode", "");
        loginToken = sharedPreferences.getString("loginToken", "");
        // The check is needed because this runs on every view creation, and EventBus throws if the
        // same subscriber is registered twice; onDestroyView undoes it.
        if( !EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        inintView(canapp_view);
        return canapp_view;
    }

    private void inintView(View canapp_view) {
        listBeans = new ArrayList<>();
        listview_appeal_ticket = (PullToRefreshListView) canapp_view.findViewById(R.id.listview_appeal_ticket);
        myTicketAdapter = new MyTicketAdapter(context, listBeans);
        listview_appeal_ticket.setAdapter(myTicketAdapter);
        //设置下拉刷新模式两个(头部和底部都可以刷新，默认为头部刷新)
        listview_appeal_ticket.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        // The second setMode replaces the first, so both header and footer pulls are enabled;
        // below, the false,true proxy sets the footer labels and the true,false proxy the header
        // labels.
        listview_appeal_ticket.setMode(PullToRefreshBase.Mode.BOTH);
        listview_appeal_ticket.getLoadingLayoutProxy(false, true).setPullLabel(this.getString(R.string.pull_to_load));
        listview_appeal_ticket.getLoadingLayoutProxy(false, true).setRefreshingLabel(this.getString(R.string.loading));//正在加载...
        listview_appeal_ticket.getLoadingLayoutProxy(false, true).setReleaseLabel(this.getString(R.string.release_to_load));//释放以加载

        listview_appeal_ticket.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新");//下拉刷新
        listview_appeal_ticket.getLoadingLayoutProxy(true, false).setRefreshingLabel("正在刷新");//正在刷新
        listview_appeal_ticket.getLoadingLayoutProxy(true, false).setReleaseLabel("释放以刷新");//释放以刷新
        listview_appeal_ticket.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // A header pull restarts at page 1, and a footer pull asks for the next page; for
                // example, with pages 1 and 2 shown, a footer pull sets pages to 3 and requests
                // "3".
                if (listview_appeal_ticket.isHeaderShown()) {//头部（下拉刷新）
                    pages = 1;
                    uptype = "refresh";
                    getOrderList(pages + "");
                } else if (listview_appeal_ticket.isFooterShown()) {//底部（上拉加载）:
                    pages++;
                    uptype = "loading";
                    getOrderList(pages + "");
                }
            }
        });
        listview_appeal_ticket.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The click position is one ahead of the listBeans index, so position 1 opens the
                // first ticket's detail.
                String code = listBeans.get(position - 1).getCode();
                MyOrderDetailActivity.toMyOrderDetailActivity(getActivity(), code);
            }
        });
        pages = 1;
        uptype = "refresh";
        getOrderList("1");
    }

    /**
     * The pages parameter shadows the field, so the field is reached as this.pages or
     * CanAppealTicketFragment.this.pages.
     */
    private void getOrderList(String pages) {
        // Util.netCheck returns true when the request must not be sent, so no dialog is shown and
        // the list is left as it is; the pull is ended and a load-more's page stepped back.
        if (Util.netCheck(context)) {
            listview_appeal_ticket.onRefreshComplete();
            if ("loading".equals(uptype)) {
                this.pages--;
            }
            return;
        }
        mLoadDialog = WeiboDialogUtils.createLoadingDialog(context, "");
        // The requested page number goes in as the third argument; the loading dialog is closed in
        // both callbacks.
        PersonalCenterSubscribe.getmyticket(riderCode, "1", pages, "10", loginToken, new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                WeiboDialogUtils.closeDialog(mLoadDialog);
                listview_appeal_ticket.onRefreshComplete();
                myFaOrderBean = new Gson().fromJson(result, MyFaOrderBean.class);
                // A reply without SUCCESS only closes the dialog and ends the pull; the rows and
                // pages stay unchanged.
                if ("SUCCESS".equals(myFaOrderBean.getReturnCode())) {
                    List<MyFaOrderBean.ObjBean.ListBean> objListBeans = myFaOrderBean.getObj().getList();
                    if (!uptype.equals("loading")) {
                        listBeans.clear();//清空集合中的数据
                    }
                    if (objListBeans != null && objListBeans.size() > 0) {
                        for (int i = 0; i < objListBeans.size(); i++) {
                            listBeans.add(objListBeans.get(i));
                        }
                        uptype = "";
                        //申述提交事件（输入申诉信息的弹出框）
                        myTicketAdapter.setmItemOnClickListener(new MyTicketAdapter.ItemOnClickListener() {
                            @Override
                            public void itemOnClickListener(View view, int position) {
                                deliveryRiderCode = listBeans.get(position).getCode();
                                punishTime = listBeans.get(position).getPunish_time();//违规时间
                                // appeal_time is turned into a string by concatenation before it
                                // is sent.
                                appealTime = listBeans.get(position).getAppeal_time() + "";//申诉时间
                                setcomplaint();
                            }
                        });
                    } else {
                        // An empty page still clears the list on refresh; on load-more the old
                        // rows stay, the page is stepped back and only the toast shows.
                        if ("loading".equals(uptype)) {
                            CanAppealTicketFragment.this.pages--;
                        }
                        ToastUtil.show(context, R.string.list_not_data);
                    }
                    myTicketAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFault(String msg) {
                WeiboDialogUtils.closeDialog(mLoadDialog);
                listview_appeal_ticket.onRefreshComplete();
                if ("loading".equals(uptype)) {
                    CanAppealTicketFragment.this.pages--;
                }
                // The fault message is parsed as SuccessBean JSON and its msg is shown; a
                // LOGINERROE or TIMEOUT code wipes the stored preferences and opens LoginActivity,
                // finishing the current activity when one is attached.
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

    //申诉请求
    private void setcomplaint() {
        // When netCheck is true nothing is sent, and the tapped ticket's values stay in the fields
        // until the next tap.
        if (Util.netCheck(context)) {
            return;
        }
        mComplaint = WeiboDialogUtils.createLoadingDialog(context, "");
        PersonalCenterSubscribe.setcomplaint(riderCode, deliveryRiderCode, punishTime, appealTime, loginToken, new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                WeiboDialogUtils.closeDialog(mComplaint);
                SuccessBean successBean = new Gson().fromJson(result, SuccessBean.class);
                // A reply without SUCCESS only closes the dialog; no toast or reload follows.
                if ("SUCCESS".equals(successBean.getReturnCode())) {
                    String msg = successBean.getMsg();
                    ToastUtil.show(context, msg);
                    // After a successful appeal the list reloads from page 1, replacing the rows,
                    // so the appealed ticket's new state shows.
                    pages = 1;
                    uptype = "refresh";
                    getOrderList("1");
                }
            }

            @Override
            public void onFault(String msg) {
                WeiboDialogUtils.closeDialog(mComplaint);
                SuccessBean successBean = new Gson().fromJson(msg, SuccessBean.class);
                String returnCode = successBean.getReturnCode();
                String msg1 = successBean.getMsg();
                ToastUtil.show(context, msg1);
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

    //订阅方法
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(FirstEvent event) {
        // This handler runs on the main thread because it touches the list and the dialog;
        // FirstEvent messages other than REFERSH_INFRINGEMENT_LIST are ignored.
        String msg = event.getMsg();
        if (REFERSH_INFRINGEMENT_LIST.equals(msg)){
            // Reloads from page 1, replacing the rows.
            pages = 1;
            uptype = "refresh";
            getOrderList(pages+"");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This pairs with the register in onCreateView, so events stop once the view is gone and
        // the next view creation can register again.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
