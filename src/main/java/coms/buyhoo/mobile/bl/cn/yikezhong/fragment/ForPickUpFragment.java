/*
 * Shows a rider's orders still awaiting pickup in a pull-to-refresh list, fetched ten at a time
 * from the pickup-list service using the location string in ToSingleFragment.locations. The first
 * page loads once the view exists and the tab is visible. Header pulls, EventBus messages and
 * completed status changes reload page 1 and replace the rows, while footer pulls append the next
 * page. Row buttons set orderNum, deliveryRiderCode and riderDeliveryStatus before setorderstatus
 * sends the new status, which on success reloads this list and posts a refresh to
 * DistribuFragment. LOGINERROE and TIMEOUT replies clear the saved preferences and return to the
 * login screen.
 */
package coms.buyhoo.mobile.bl.cn.yikezhong.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import coms.buyhoo.mobile.bl.cn.yikezhong.R;
import coms.buyhoo.mobile.bl.cn.yikezhong.activity.LoginActivity;
import coms.buyhoo.mobile.bl.cn.yikezhong.activity.OrderDetailActivity;
import coms.buyhoo.mobile.bl.cn.yikezhong.activity.RideRouteActivity;
import coms.buyhoo.mobile.bl.cn.yikezhong.adapter.OrderStatusQuAdapter;
import coms.buyhoo.mobile.bl.cn.yikezhong.bean.MyOrderSuccessBean;
import coms.buyhoo.mobile.bl.cn.yikezhong.bean.PickUpBean;
import coms.buyhoo.mobile.bl.cn.yikezhong.bean.SuccessBean;
import coms.buyhoo.mobile.bl.cn.yikezhong.evevtbus.FirstEvent;
import coms.buyhoo.mobile.bl.cn.yikezhong.netsubscribe.IndexSubscribe;
import coms.buyhoo.mobile.bl.cn.yikezhong.netutils.OnSuccessAndFaultListener;
import coms.buyhoo.mobile.bl.cn.yikezhong.netutils.OnSuccessAndFaultSub;
import coms.buyhoo.mobile.bl.cn.yikezhong.utils.DialogUtils;
import coms.buyhoo.mobile.bl.cn.yikezhong.utils.SharedPrefManager;
import coms.buyhoo.mobile.bl.cn.yikezhong.utils.ToastUtil;
import coms.buyhoo.mobile.bl.cn.yikezhong.utils.Util;
import coms.buyhoo.mobile.bl.cn.yikezhong.utils.WeiboDialogUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ForPickUpFragment extends Fragment {
    private View forpick_view = null;

    private Unbinder unbinder;

    /**
     * Message a FirstEvent must carry for onEventMainThread to reload page 1 of this list.
     */
    public static final String CONSTANT_EVENTBUS_REFRESH_FORPICKUPFRAGMENT = "forpickup";

    /**
     * Static, so one value is shared by all instances of this fragment; each SUCCESS reply of
     * getOrderList overwrites it.
     */
    public static int Numsize;
    PullToRefreshListView listview_pickup;
    List<PickUpBean.ObjBean> objBeans;
    OrderStatusQuAdapter orderStatusQuAdapter;
    Context context;
    /**
     * Session values are read from the system preferences in onCreateView; orderNum,
     * deliveryRiderCode and riderDeliveryStatus are set by a row button just before setorderstatus
     * reads them.
     */
    String loginToken, riderCode, longitude, latitude, riderDeliveryStatus, orderNum, deliveryRiderCode;
    private SharedPreferences sharedPreferences;
    private Dialog mWeiboDialog;
    private Dialog mSingle_Loading;
    /**
     * Number of the last page requested, starting at 1; a footer pull raises it and a failed or
     * empty footer page lowers it again.
     */
    int pages = 1;
    /**
     * Pull kind of the request in flight: "refresh" for page 1, "loading" for a footer page, and
     * "" once a SUCCESS reply has been applied.
     */
    String uptype = "refresh";
    MediaPlayer mMediaPlayer;
    /**
     * mIsPrepare (view created), mIsVisible (tab shown) and mIsFirstLoad (nothing loaded yet)
     * together gate lazyLoad; onDestroyView resets all three.
     */
    private boolean mIsPrepare = false;

    private boolean mIsVisible = false;

    private boolean mIsFirstLoad = true;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // The pager may report visibility before or after onCreateView; both paths call lazyLoad,
        // so whichever comes last starts the first load.
        if (isVisibleToUser) {
            mIsVisible = true;
            lazyLoad();

        } else {
            mIsVisible = false;

        }
    }

    /**
     * mIsFirstLoad is cleared even when no location is known and no request goes out, so after
     * that, loads come only from pulls or events.
     */
    private void lazyLoad() {
        if (mIsPrepare && mIsVisible && mIsFirstLoad) {
            if (ToSingleFragment.locations != null) {
                getOrderList("1");
            }
            mIsFirstLoad = false;
        }
    }

    /**
     * Rows per page, sent as text with each list request.
     */
    private String pageSize = "10";
    /**
     * Set to "istrue" when that event arrives.
     */
    private String istrue = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The saved location, token and rider code are read again on each view creation, so a new
        // login is picked up the next time the view is built.
        sharedPreferences = SharedPrefManager.Companion.getSystemSharedPref(super.getActivity());
        longitude = sharedPreferences.getString("longitude", "");
        latitude = sharedPreferences.getString("latitude", "");
        loginToken = sharedPreferences.getString("loginToken", "");
        riderCode = sharedPreferences.getString("riderCode", "");
        // A fresh list on each view creation, which inintView wraps in a new adapter.
        objBeans = new ArrayList<PickUpBean.ObjBean>();

        // forpick_view is kept in a field, so the layout is inflated once and the same view is
        // returned if onCreateView runs again.
        if (forpick_view == null) {
            forpick_view = inflater.inflate(R.layout.fragment_for_pick_up, container, false);
        }
        unbinder = ButterKnife.bind(super.getActivity());
        context = super.getActivity();
        // Marking the view ready before lazyLoad lets a page that is already visible load now.
        mIsPrepare = true;
        lazyLoad();

        //注册 Hander Event
        if (!EventBus.getDefault().isRegistered(this)) {
            // onDestroyView unregisters, so a recreated view must register again; the check is
            // needed because EventBus rejects registering the same subscriber twice.
            EventBus.getDefault().register(this);
        }

        inintView(forpick_view);

        return forpick_view;
    }

    //初始化配送列表
    private void inintView(View forpick_view) {
        listview_pickup = (PullToRefreshListView) forpick_view.findViewById(R.id.listview_pickup);
        orderStatusQuAdapter = new OrderStatusQuAdapter(context, objBeans);
        listview_pickup.setAdapter(orderStatusQuAdapter);

        listview_pickup.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        // The second setMode replaces the first, so both header (refresh) and footer (next page)
        // pulls are enabled.
        listview_pickup.setMode(PullToRefreshBase.Mode.BOTH);// 可上拉加载

        // getLoadingLayoutProxy(false, true) addresses the footer labels and (true, false) the
        // header labels.
        listview_pickup.getLoadingLayoutProxy(false, true).setPullLabel(getString(R.string.pull_to_load));
        listview_pickup.getLoadingLayoutProxy(false, true).setRefreshingLabel(getString(R.string.loading));
        listview_pickup.getLoadingLayoutProxy(false, true).setReleaseLabel(getString(R.string.release_to_load));

        listview_pickup.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新");
        listview_pickup.getLoadingLayoutProxy(true, false).setRefreshingLabel("正在刷新");
        listview_pickup.getLoadingLayoutProxy(true, false).setReleaseLabel("释放以刷新");

        listview_pickup.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Which end was pulled decides the request: the header reloads page 1, the footer
                // asks for pages + 1. With no known location, no request is sent and the indicator
                // is closed at once.
                if (listview_pickup.isHeaderShown()) {
                    if (ToSingleFragment.locations != null) {
                        pages = 1;
                        uptype = "refresh";
                        getOrderList(pages + "");
                    } else {
                        ToastUtil.show(getActivity(), "未获取到当前位置");
                        listview_pickup.onRefreshComplete();
                    }
                } else if (listview_pickup.isFooterShown()) {
                    if (ToSingleFragment.locations != null) {
                        // pages is incremented before the request and stepped back when that page
                        // fails or comes back empty, so the next pull-up asks for it again.
                        ++pages;
                        uptype = "loading";
                        getOrderList(pages + "");
                    } else {
                        ToastUtil.show(getActivity(), "未获取到当前位置");
                        listview_pickup.onRefreshComplete();
                    }
                }
            }
        });

        listview_pickup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows open only when isAuth is 1, which is read from preferences on the "istrue"
                // event; until then it is 0 and taps do nothing.
                if (isAuth == 1) {
                    // The position counts the pull-to-refresh header row, so position 1 is the
                    // first order.
                    String code = objBeans.get(position - 1).getCode();
                    OrderDetailActivity.toOrderDetailActivity(ForPickUpFragment.super.getActivity(), code, "no");
                }
            }
        });
    }


    /**
     * pages is the page number as text. Example: after a footer pull from page 2, this.pages is 3
     * and "3" is sent; if the reply has a null or empty obj, this.pages goes back to 2.
     */
    private void getOrderList(String pages) {
        // A page-1 request restarts the list: the reply replaces the rows and paging goes on from it.
        if ("1".equals(pages)) {
            this.pages = 1;
            uptype = "refresh";
        }
        // netCheck returning true stops the request; in that case no loading dialog is shown, a
        // footer page is stepped back and the pull indicator is completed.
        if (Util.netCheck(ForPickUpFragment.super.getActivity())) {
            if ("loading".equals(uptype)) this.pages--;
            // The first load of a new view runs before inintView has found the list.
            if (listview_pickup != null) listview_pickup.onRefreshComplete();
            return;
        }

        // This dialog is closed by the onSuccess or onFault callback of this request.
        mSingle_Loading = WeiboDialogUtils.createLoadingDialog(context, "加载中。。。");

        // Sends the rider code, location string, page number, page size and token; the reply
        // arrives later through the listener below.
        IndexSubscribe.getpickuplist(riderCode, ToSingleFragment.locations, pages, pageSize, loginToken, new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                WeiboDialogUtils.closeDialog(mSingle_Loading);
                listview_pickup.onRefreshComplete();
                // The reply is parsed as PickUpBean. Only a SUCCESS returnCode touches the list,
                // so any other code leaves the rows, pages and uptype unchanged.
                PickUpBean bean = new Gson().fromJson(result, PickUpBean.class);
                String returnCode = bean.getReturnCode();
                final List<PickUpBean.ObjBean> objBeanLists = bean.getObj();
                if ("SUCCESS".equals(returnCode)) {
                    // Numsize holds the size of the last page, not of the whole list; a SUCCESS reply
                    // with a null obj counts as an empty page.
                    Numsize = objBeanLists == null ? 0 : objBeanLists.size();

                    // Any load other than a footer page ("loading") replaces the list; a page-up
                    // appends. uptype is then reset to "", so the next call without a pull (after
                    // a status change or an event) replaces the list.
                    if (!uptype.equals("loading")) {
                        objBeans.clear();
                    } else if (Numsize == 0) {
                        ForPickUpFragment.this.pages--;
                    }
                    uptype = "";
                    // Rows are appended in reply order after any clear above; the adapter's button
                    // listener is set again for each non-empty page.
                    if (objBeanLists != null && objBeanLists.size() > 0) {
                        for (int i = 0; i < objBeanLists.size(); i++) {
                            objBeans.add(bean.getObj().get(i));
                        }
                        // Every button works only when isAuth is nonzero; otherwise a
                        // not-authorized toast is shown.
                        orderStatusQuAdapter.setmItemOnClickListener(new OrderStatusQuAdapter.ItemOnClickListener() {
                            @Override
                            public void itemOnClickListener(View v, int postion, int flag) {
                                if (isAuth == 0) {
                                    ToastUtil.show(getActivity(), "未认证");
                                } else {
                                    // When no longitude was saved, the location string is split at
                                    // commas, with the first part taken as longitude and the
                                    // second as latitude, e.g. "120.1,30.2" gives 120.1 and 30.2;
                                    // a string without a comma fails at split[1].
                                    if (TextUtils.isEmpty(longitude) && ToSingleFragment.locations != null) {
                                        String[] split = ToSingleFragment.locations.split(",");
                                        longitude = split[0];
                                        latitude = split[1];
                                    }
                                    // The order fields are kept in members because setorderstatus
                                    // reads them, possibly later, once the confirm dialog is
                                    // answered.
                                    orderNum = objBeans.get(postion).getOrder_num();
                                    deliveryRiderCode = objBeans.get(postion).getCode();
                                    // When netCheck returns true, no request is sent and nothing
                                    // more happens for this tap.
                                    if (Util.netCheck(ForPickUpFragment.super.getActivity())) {
                                        return;
                                    }
                                    // flag tells which row button was pressed: 0 asks to cancel
                                    // after a confirm dialog, 1 and 2 send statuses "3" and "2",
                                    // and 3 opens route planning.
                                    if (flag == 0) {
                                        //取消配送
                                        DialogUtils dialogUtils = new DialogUtils();
                                        dialogUtils.DialogUtils(getActivity(), "确定申请取消配送?", "继续配送", "取消配送");
                                        dialogUtils.setOnClickFinish(new DialogUtils.OnClickFinish() {
                                            @Override
                                            public void onClickOk() {
                                            }

                                            @Override
                                            public void onClickNo() {
                                                // The cancel request is sent from onClickNo, the
                                                // dialog's second button; onClickOk sends nothing.
                                                riderDeliveryStatus = "5";
                                                mWeiboDialog = WeiboDialogUtils.createLoadingDialog(getActivity(), "申请中...");
                                                setorderstatus();
                                            }
                                        });
                                    } else
                                    if (flag == 1) {
                                        //去取货
                                        riderDeliveryStatus = "3";
                                        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(getActivity(), "加载中...");
                                        setorderstatus();
                                    } else if (flag == 2) {
                                        //到店
                                        riderDeliveryStatus = "2";
                                        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(getActivity(), "加载中...");
                                        setorderstatus();
                                    } else if (flag == 3) {
                                        //路线规划
                                        Intent intent = new Intent(getActivity(), RideRouteActivity.class);
                                        startActivity(intent);
                                    }
                                }
                            }
                        });
                    } else {
                        // An empty page still ends in notifyDataSetChanged, which after a clear
                        // shows the emptied list.
                        ToastUtil.show(ForPickUpFragment.super.getActivity(), R.string.list_not_data);
                    }
                    orderStatusQuAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFault(String errorMsg) {
                // Both callbacks close the dialog and the pull indicator first, so neither stays
                // open whatever the reply.
                WeiboDialogUtils.closeDialog(mSingle_Loading);
                listview_pickup.onRefreshComplete();
                if ("loading".equals(uptype)) ForPickUpFragment.this.pages--;
                // The error text is parsed as SuccessBean JSON to get its code and message;
                // LOGINERROE and TIMEOUT end the session by clearing preferences, opening
                // LoginActivity and finishing the host activity.
                SuccessBean failBean = new Gson().fromJson(errorMsg, SuccessBean.class);
                String returnCode = failBean.getReturnCode();
                String msg = failBean.getMsg();
                ToastUtil.show(context, msg);
                if ("LOGINERROE".equals(returnCode) || "TIMEOUT".equals(returnCode)) {
                    SharedPrefManager.Companion.clearSharedPref(sharedPreferences);
                    LoginActivity.toLoginActivity(ForPickUpFragment.super.getActivity());
                    ForPickUpFragment.super.getActivity().finish();
                }
            }
        }));

    }

    /**
     * Authorization flag read from preferences on the "istrue" event; 1 enables row taps and any
     * nonzero value enables row buttons.
     */
    int isAuth;

    /**
     * Sends riderDeliveryStatus for the order in orderNum and deliveryRiderCode, along with the
     * rider's location; callers set those fields and open mWeiboDialog first, and both callbacks
     * close it.
     */
    public void setorderstatus() {
        IndexSubscribe.setorderstatus(orderNum, deliveryRiderCode, riderCode, riderDeliveryStatus, longitude, latitude, loginToken, new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                WeiboDialogUtils.closeDialog(mWeiboDialog);
                MyOrderSuccessBean bean = new Gson().fromJson(result, MyOrderSuccessBean.class);
                String returnCode = bean.getReturnCode();
                if ("SUCCESS".equals(returnCode)) {
                    String msg = bean.getMsg();
                    ToastUtil.show(getActivity(), msg);

                    // Status "2" loads the daoshop clip and "3" the quhuo clip; MediaPlayer.create
                    // returns null when it cannot prepare a clip, hence the check below.
                    if (riderDeliveryStatus.equals("2")) {
                        mMediaPlayer = MediaPlayer.create(context, R.raw.daoshop);
                    } else if (riderDeliveryStatus.equals("3")) {
                        mMediaPlayer = MediaPlayer.create(context, R.raw.quhuo);
                    }
                    if (mMediaPlayer != null) {
                        mMediaPlayer.start();
                    }
                    // The status change moves the order, so DistribuFragment is told to refresh
                    // and this list reloads from page 1.
                    EventBus.getDefault().post(new FirstEvent(DistribuFragment.CONSTANT_EVENTBUS_REFRESH_DISTRIBUFRAGMENT));
                    getOrderList("1");
                }
            }

            @Override
            public void onFault(String errorMsg) {
                WeiboDialogUtils.closeDialog(mWeiboDialog);
                SuccessBean failBean = new Gson().fromJson(errorMsg, SuccessBean.class);
                String returnCode = failBean.getReturnCode();
                String msg = failBean.getMsg();
                ToastUtil.show(getActivity(), msg);
                if ("LOGINERROE".equals(returnCode) || "TIMEOUT".equals(returnCode)) {
                    SharedPrefManager.Companion.clearSharedPref(sharedPreferences);
                    LoginActivity.toLoginActivity(ForPickUpFragment.super.getActivity());
                    ForPickUpFragment.super.getActivity().finish();
                }
            }
        }));
    }


    /**
     * With no threadMode given, EventBus calls this on the thread that posted the event, whatever
     * the method name says.
     */
    @Subscribe
    public void onEventMainThread(FirstEvent event) {
        String msg = event.getMsg();
        if (CONSTANT_EVENTBUS_REFRESH_FORPICKUPFRAGMENT.equals(msg)) {
            //更新配送列表
            if (ToSingleFragment.locations != null) {
                loginToken = sharedPreferences.getString("loginToken", "");
                getOrderList("1");
            }
        } else if ("istrue".equals(msg)) {
            istrue = msg;
            // isAuth is refreshed from preferences here, before the list reloads.
            isAuth = sharedPreferences.getInt("isAuth", 0);

            // A null longitude (not yet read from preferences) delays the reload by three seconds
            // on a new plain thread; otherwise it runs at once.
            if (longitude == null) {
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        try {
                            // An interrupt during the wait skips the reload and only prints the
                            // stack trace.
                            Thread.sleep(3000);
                            if (ToSingleFragment.locations != null) {
                                loginToken = sharedPreferences.getString("loginToken", "");
                                getOrderList("1");
                            }
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }.start();
            } else {
                if (ToSingleFragment.locations != null) {
                    loginToken = sharedPreferences.getString("loginToken", "");
                    getOrderList("1");
                }
            }
        }
    }

    /**
     * Releases the ButterKnife binding made in onCreateView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Resetting the lazy-load flags lets a recreated view load its first page again once
        // shown.
        mIsFirstLoad = true;
        mIsPrepare = false;
        mIsVisible = false;

        // Unregistering here stops events while no view exists; onCreateView registers again.
        EventBus.getDefault().unregister(this);
    }
}
