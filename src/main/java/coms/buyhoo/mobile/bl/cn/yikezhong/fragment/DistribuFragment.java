/*
 * Lists delivery orders fetched page by page through IndexSubscribe.getdistribution using the
 * location held in ToSingleFragment.locations. The row buttons let the rider call the contact
 * phone, accept an order or open route navigation. Loading is lazy: page 1 is requested only once
 * the view exists and setUserVisibleHint reports it visible, and only while a location is set.
 * Header and footer pulls reuse getOrderList, which shares pages and uptype with its reply
 * callbacks to decide between replacing and appending rows. Accepting an order runs
 * setorderstatus, which reloads page 1 on success; an EventBus FirstEvent carrying "distri"
 * triggers the same reload.
 */
package coms.buyhoo.mobile.bl.cn.yikezhong.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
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
import coms.buyhoo.mobile.bl.cn.yikezhong.adapter.OrderStatusAdapter;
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

public class DistribuFragment extends Fragment {
    private Context context;
    //      骑手编号
    private String riderCode;
    //    设置接单状态
    private String riderDeliveryStatus;
    //    配送单号
    private String orderNum;
    //  派送骑士编号
    private String deliveryRiderCode;
    //    联系电话
    private String phoneNum;
    //    登录TOKEN
    private String loginToken;
    /**
     * Inflated once and kept across view rebuilds.
     */
    private View forpick_view;
    //    配送单适配器
    private OrderStatusAdapter orderStatusAdapter;
    //页数
    private int pages = 1;
    //    刷新方式
    private String uptype = "refresh";
    //    弹窗
    private Dialog mWeiboDialog, mSingle_Loading, mConfirm_Loading;
    //    网络请求实体对象集合
    private List<PickUpBean.ObjBean> objBeans;
    private PullToRefreshListView listview_distri;
    //    数据对象
    private SharedPreferences sharedPreferences;


    /**
     * A new player is created on each successful status change to play R.raw.songda.
     */
    private MediaPlayer mMediaPlayer;
    //是否认证
    private int isAuth;
    /**
     * Read from preferences in onCreateView. If longitude is empty at a button tap, both values
     * are filled from ToSingleFragment.locations and then sent by setorderstatus.
     */
    private String longitude;
    private String latitude;

    //    初始化UnBinder
    private Unbinder unbinder;


    /*适配Vp左右滑动，联动设置*/
    private boolean mIsPrepare = false;
    private boolean mIsVisible = false;
    /**
     * mIsPrepare is set once the view exists and mIsVisible follows setUserVisibleHint.
     * mIsFirstLoad stays true until lazyLoad has passed its check once, and onDestroyView resets
     * all three.
     */
    private boolean mIsFirstLoad = true;
    //    每页条数
    private String pageSize = "10";


    /*setUserVisibleHint相当于 fragment的生命周期和回调，这个方法是fragment可见性发生改变时回调的，这个可见性是针对用户而言的*/
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can arrive before onCreateView; lazyLoad then does nothing until onCreateView sets
        // mIsPrepare and calls it again.
        if (isVisibleToUser) {
            mIsVisible = true;
            lazyLoad();
        } else {
            mIsVisible = false;
        }
    }

    private void lazyLoad() {
        // Both setUserVisibleHint and onCreateView call here, and whichever comes second, with the
        // other's condition already met, does the load; it runs at most once per view.
        if (mIsPrepare && mIsVisible && mIsFirstLoad) {
            if (ToSingleFragment.locations != null) {
                getOrderList("1");
            }
            // This is cleared even when no location is known, so a first show without a location
            // is not retried here; a pull or the EventBus event must load later.
            mIsFirstLoad = false;
        }
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // objBeans is replaced on every view creation before inintView hands it to a new adapter.
        objBeans = new ArrayList<>();
        sharedPreferences = SharedPrefManager.Companion.getSystemSharedPref(super.getActivity());
        isAuth = sharedPreferences.getInt("isAuth", 0);
        longitude = sharedPreferences.getString("longitude", "");
        latitude = sharedPreferences.getString("latitude", "");
        loginToken = sharedPreferences.getString("loginToken", "");
        riderCode = sharedPreferences.getString("riderCode", "");
        if (forpick_view == null)
            forpick_view = inflater.inflate(R.layout.fragment_distribution, container, false);
        //        初始化绑定UnBinder
        unbinder = ButterKnife.bind(this, forpick_view);
        context = getActivity();
        // The guard matters because onDestroyView unregisters and onCreateView runs again for a
        // rebuilt view.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Setting mIsPrepare here lets a page that is already visible start its first load at
        // once.
        mIsPrepare = true;
        lazyLoad();
        inintView(forpick_view);
        return forpick_view;

    }

    private void inintView(View view) {
        listview_distri = view.findViewById(R.id.listview_distri);
        orderStatusAdapter = new OrderStatusAdapter(context, objBeans);

        listview_distri.setAdapter(orderStatusAdapter);
        listview_distri.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        // The later BOTH mode is the one in effect, so header and footer pulls both reach
        // onRefresh.
        listview_distri.setMode(PullToRefreshBase.Mode.BOTH);
        /*上拉文字*/
        listview_distri.getLoadingLayoutProxy(false, true).setPullLabel(getString(R.string.pull_to_load));
        listview_distri.getLoadingLayoutProxy(false, true).setRefreshingLabel(getString(R.string.loading));
        listview_distri.getLoadingLayoutProxy(false, true).setReleaseLabel(getString(R.string.release_to_load));

        listview_distri.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新");
        listview_distri.getLoadingLayoutProxy(true, false).setRefreshingLabel("正在刷新");
        listview_distri.getLoadingLayoutProxy(true, false).setReleaseLabel("释放以刷新");

        listview_distri.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {

                //下拉刷新
                if (listview_distri.isHeaderShown()) {

                    // Without a location no request is sent. The pull indicator is ended, a toast
                    // is shown and pages is left untouched.
                    if (ToSingleFragment.locations != null) {
                        pages = 1;
                        uptype = "refresh";
                        getOrderList(pages + "");
                    } else {
                        ToastUtil.show(getActivity(), "未获取到当前位置");
                        listview_distri.onRefreshComplete();
                    }
                } else if (listview_distri.isFooterShown()) {
                    //上拉加载
                    if (ToSingleFragment.locations != null) {
                        // For example, after page 2 a footer pull sends "3". If that reply is
                        // empty or fails, pages goes back to 2, so the next pull asks for page 3
                        // again.
                        pages++;
                        uptype = "loading";
                        getOrderList(pages + "");
                    } else {
                        ToastUtil.show(getActivity(), "未获取到当前位置");
                        listview_distri.onRefreshComplete();
                    }
                }
            }
        });
        //              配送列表点击事件
        listview_distri.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows open details only when isAuth is 1. The position is offset by one because
                // of the list's header row.
                if (isAuth == 1) {
                    PickUpBean.ObjBean objBean = objBeans.get(position - 1);
                    String code = objBean.getCode();
                    //                     调整到订单详情
                    OrderDetailActivity.toOrderDetailActivity(DistribuFragment.super.getActivity(), code, "no");
                }


            }
        });
    }

    /*获取配送列表*/
    private void getOrderList(String pageNum) {
        // A page-1 request restarts the list: the reply replaces the rows and paging goes on from it.
        if ("1".equals(pageNum)) {
            pages = 1;
            uptype = "refresh";
        }
        // When Util.netCheck returns true nothing is sent, and a load-more's page increment is
        // undone.
        if (Util.netCheck(super.getActivity())) {
            if ("loading".equals(uptype)) pages--;
            // The first load of a new view runs before inintView has found the list.
            if (listview_distri != null) listview_distri.onRefreshComplete();
            return;
        }
        // Held in mSingle_Loading so that both reply callbacks can close it.
        mSingle_Loading = WeiboDialogUtils.createLoadingDialog(context, "加载中...");
        IndexSubscribe.getdistribution(riderCode, ToSingleFragment.locations, pageNum, pageSize, loginToken, new OnSuccessAndFaultSub
                (new OnSuccessAndFaultListener() {
                    @Override
                    public void onSuccess(String result) {
                        WeiboDialogUtils.closeDialog(mSingle_Loading);
                        listview_distri.onRefreshComplete();

                        PickUpBean pickUpBean = new Gson().fromJson(result, PickUpBean.class);
                        String returnCode = pickUpBean.getReturnCode();
                        List<PickUpBean.ObjBean> distriObjBeanList = pickUpBean.getObj();
                        if ("SUCCESS".equals(returnCode)) {
                            // A refresh clears the rows, and an empty load-more steps pages back
                            // so the same page is requested next time. uptype is then cleared in
                            // either case.
                            if (!uptype.equals("loading")) {
                                objBeans.clear();
                            } else if (distriObjBeanList == null || distriObjBeanList.size() == 0) {
                                pages--;
                            }
                            uptype = "";
                            if (distriObjBeanList != null && distriObjBeanList.size() > 0) {
                                for (int i = 0; i < distriObjBeanList.size(); i++) {
                                    objBeans.add(distriObjBeanList.get(i));
                                }


                                //                  请求成功后，点击电话或接单按钮时
                                orderStatusAdapter.setmItemOnClickListener(new OrderStatusAdapter.ItemOnClickListener() {
                                    @Override
                                    public void itemOnClickListener(View view, int position, int type) {

                                        //                  返回未认证

                                        if (isAuth == 0) {
                                            ToastUtil.show(getActivity(), "未认证");
                                        } else {
                                            // Stored coordinates are used first. Only when
                                            // longitude is empty are both taken from locations
                                            // split on the comma, with the first part as longitude
                                            // and the second as latitude.
                                            if (TextUtils.isEmpty(longitude)) {
                                                if (ToSingleFragment.locations != null) {
                                                    String[] split = ToSingleFragment.locations.split(",");
                                                    longitude = split[0];
                                                    latitude = split[1];
                                                }
                                            }

                                            // orderNum and deliveryRiderCode are fields because
                                            // setorderstatus reads them, so they must be set
                                            // before it runs.
                                            PickUpBean.ObjBean objBean = objBeans.get(position);
                                            orderNum = objBean.getOrder_num();
                                            deliveryRiderCode = objBean.getCode();
                                            // Type 0 confirms and then calls the row's contact
                                            // phone, type 1 sends a status change with
                                            // riderDeliveryStatus "4", and type 3 opens
                                            // RideRouteActivity; any other value does nothing.
                                            if (type == 0) {
                                                //                  联系电话
                                                DialogUtils dialogUtils = new DialogUtils();
                                                dialogUtils.DialogUtils(getActivity(), "确认拨打电话吗?", "确定", "取消");
                                                //                  联系电话按钮回调
                                                dialogUtils.setOnClickFinish(new DialogUtils.OnClickFinish() {
                                                    @Override
                                                    public void onClickOk() {
                                                        // Kept in the phoneNum field so that
                                                        // onRequestPermissionsResult can retry the call with
                                                        // the same number.
                                                        phoneNum = objBean.getContact_phone();
                                                        call("tel:" + phoneNum);
                                                    }

                                                    @Override
                                                    public void onClickNo() {

                                                    }
                                                });
                                            } else if (type == 1) {
                                                //                  去接单
                                                riderDeliveryStatus = "4";
                                                setorderstatus();
                                            } else if (type == 3) {
                                                //                    导航
                                                Intent intent = new Intent(getActivity(), RideRouteActivity.class);
                                                startActivity(intent);
                                            }
                                        }


                                    }
                                });

                            } else {
                                ToastUtil.show(DistribuFragment.super.getActivity(), R.string.list_not_data);
                            }
                            orderStatusAdapter.notifyDataSetChanged();

                        }
                    }

                    @Override
                    public void onFault(String errorMsg) {
                        // The dialog and the pull indicator are closed on failure too.
                        WeiboDialogUtils.closeDialog(mSingle_Loading);
                        listview_distri.onRefreshComplete();
                        if ("loading".equals(uptype)) pages--;
                        SuccessBean successBean = new Gson().fromJson(errorMsg, SuccessBean.class);
                        //                        取出错误码和错误信息
                        String returnCode = successBean.getReturnCode();
                        String msg = successBean.getMsg();
                        ToastUtil.show(getActivity(), msg);
                        //                    清空内容 登录超时
                        if ("LOGINERROE".equals(returnCode) || "TIMEOUT".equals(returnCode)) {
                            SharedPrefManager.Companion.clearSharedPref(sharedPreferences);
                            LoginActivity.toLoginActivity(DistribuFragment.super.getActivity());
                            getActivity().finish();
                        }

                    }
                }));
    }


    /*接单,已送达*/
    public void setorderstatus() {
        // When Util.netCheck returns true no dialog is shown and no request is sent, so the tap
        // has no effect.
        if (Util.netCheck(super.getActivity())) {
            return;
        }
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(getActivity(), "加载中...");
        // Sends the order fields chosen by the row tap together with the rider code, status,
        // coordinates and token.
        IndexSubscribe.setorderstatus(orderNum, deliveryRiderCode, riderCode, riderDeliveryStatus, longitude, latitude, loginToken, new OnSuccessAndFaultSub
                (new OnSuccessAndFaultListener() {
                    @Override
                    public void onSuccess(String result) {
                        WeiboDialogUtils.closeDialog(mWeiboDialog);
                        SuccessBean successBean = new Gson().fromJson(result, SuccessBean.class);
                        String returnCode = successBean.getReturnCode();
                        if ("SUCCESS".equals(returnCode)) {

                            ToastUtil.show(getActivity(), successBean.getMsg());
                            // On success a sound plays and page 1 is reloaded; the reload replaces
                            // the list.
                            mMediaPlayer = MediaPlayer.create(context, R.raw.songda);
                            mMediaPlayer.start();
                            getOrderList("1");

                        }
                    }

                    @Override
                    public void onFault(String errorMsg) {
                        // On failure the server message is shown, and login errors end the session
                        // as in getOrderList.
                        WeiboDialogUtils.closeDialog(mWeiboDialog);
                        SuccessBean successBean = new Gson().fromJson(errorMsg, SuccessBean.class);
                        String returnCode = successBean.getReturnCode();
                        String msg = successBean.getMsg();
                        ToastUtil.show(getActivity(), msg);
                        if ("LOGINERROE".equals(returnCode) || "TIMEOUT".equals(returnCode)) {
                            SharedPrefManager.Companion.clearSharedPref(sharedPreferences);
                            LoginActivity.toLoginActivity(DistribuFragment.super.getActivity());
                            getActivity().finish();
                        }
                    }
                }));
    }

    /**
     * The message value that onEventMainThread compares against to trigger a reload.
     */
    public static final String CONSTANT_EVENTBUS_REFRESH_DISTRIBUFRAGMENT = "distri";

    /**
     * No thread mode is named, so EventBus delivers on the posting thread by default.
     */
    @Subscribe
    public void onEventMainThread(FirstEvent distri) {
        // The refresh runs when the message matches and a location is known.
        if (distri.getMsg().equals(CONSTANT_EVENTBUS_REFRESH_DISTRIBUFRAGMENT) && ToSingleFragment.locations != null) {
            getOrderList("1");
        }
    }

    /**
     * Returns true only when the permission is already granted. Otherwise it starts the system
     * request with requestCode and returns false.
     */
    public boolean checkReadPermission(String permission, int requestCode) {
        boolean flag = true;
        //判断是否已经赋予权限
        if (ContextCompat.checkSelfPermission(getActivity(), permission) != PackageManager.PERMISSION_GRANTED) {
            //请求权限
            ActivityCompat.requestPermissions(getActivity(), new String[]{permission}, requestCode);
            flag = false;
        }
        return flag;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 10111, the one call uses, is handled; any other code is ignored.
        switch (requestCode) {
            case 10111: {

                //如果失败返回的 PERMISSION_DENIED
                if (permissions.length != 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    // A denied first permission ends here; otherwise the call is retried with the
                    // number saved in phoneNum.
                    Toast.makeText(getActivity(), "请允许拨号权限后再试", Toast.LENGTH_SHORT).show();
                } else {
                    //拨打电话
                    call("tel:" + phoneNum);
                }

                break;
            }
            default:
                break;

        }
    }

    //    一键拨号
    public void call(String phoneNum) {
        //动态获取拨号权限
        if (checkReadPermission("android.permission.CALL_PHONE", 10111)) {
            // ACTION_CALL dials at once instead of opening the dialer, which is why CALL_PHONE
            // must be granted first.
            startActivity(new Intent(Intent.ACTION_CALL, Uri.parse(phoneNum)));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The fragment is unregistered here and also in onDestroyView; onCreateView registers
        // again only when not already registered.
        EventBus.getDefault().unregister(this);
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Resetting the lazy-load flags lets the next onCreateView and visibility callback load
        // page 1 again.
        mIsFirstLoad = true;
        mIsPrepare = false;
        mIsVisible = false;
        EventBus.getDefault().unregister(this);
    }
}
