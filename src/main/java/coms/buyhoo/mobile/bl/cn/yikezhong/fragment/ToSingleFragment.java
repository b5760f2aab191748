/*
 * Shows the new orders a rider can grab, driven by the device location and a paged order-list
 * request. onCreateView reads the rider code, token and work state from shared preferences, starts
 * location once permission is granted, and wires up the pull-to-refresh list. onLocationChanged
 * writes the shared "longitude,latitude" string, and every list request waits for it. getOrderList
 * fills objBeanList using pages and uptype, which header pulls, footer pulls, lazyLoad and
 * EventBus refresh events all set. Grabbing an order with the adapter's button calls getsingle; on
 * success it tells ForPickUpFragment over EventBus and reloads page one.
 */
package coms.buyhoo.mobile.bl.cn.yikezhong.fragment;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.ServiceSettings;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import coms.buyhoo.mobile.bl.cn.yikezhong.R;
import coms.buyhoo.mobile.bl.cn.yikezhong.activity.LoginActivity;
import coms.buyhoo.mobile.bl.cn.yikezhong.activity.SingleDetailActivity;
import coms.buyhoo.mobile.bl.cn.yikezhong.adapter.OrderStatusQiangAdapter;
import coms.buyhoo.mobile.bl.cn.yikezhong.bean.OrderListBean;
import coms.buyhoo.mobile.bl.cn.yikezhong.bean.SuccessBean;
import coms.buyhoo.mobile.bl.cn.yikezhong.evevtbus.FirstEvent;
import coms.buyhoo.mobile.bl.cn.yikezhong.netsubscribe.IndexSubscribe;
import coms.buyhoo.mobile.bl.cn.yikezhong.netutils.OnSuccessAndFaultListener;
import coms.buyhoo.mobile.bl.cn.yikezhong.netutils.OnSuccessAndFaultSub;
import coms.buyhoo.mobile.bl.cn.yikezhong.util.AndroidBottomSoftBar;
import coms.buyhoo.mobile.bl.cn.yikezhong.utils.SharedPrefManager;
import coms.buyhoo.mobile.bl.cn.yikezhong.utils.ToastUtil;
import coms.buyhoo.mobile.bl.cn.yikezhong.utils.Util;
import coms.buyhoo.mobile.bl.cn.yikezhong.utils.WeiboDialogUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * @Description :新订单抢单Fragment
 */
public class ToSingleFragment extends Fragment implements AMapLocationListener {
    /**
     * Event message that makes onEventMainThread reload page one of the list.
     */
    public static final String CONSTANT_EVENTBUS_REFRESH_SINGFRAGEMNT = "refresh_singlefragment";
    private final String TAG = this.getClass().getSimpleName();
    /**
     * Last requested page. Header pulls reset it to 1, footer pulls add one, and a footer load
     * that fails or comes back empty takes it back by one.
     */
    private int pages = 1;
    /**
     * Request kind: "refresh" replaces the rows, "loading" appends the next page, and "" is set
     * after each successful reply.
     */
    private String uptype = "refresh";
    /**经度*/
    private double aLongloaction;
    /**纬度*/
    private double latitude;
    /**
     * Rows shown by orderStatusQiangAdapter. The adapter is built on this same list, so changes
     * made here show only after notifyDataSetChanged.
     */
    private List<OrderListBean.ObjBean> objBeanList;
    private Context context;
    private SharedPreferences sharedPreferences;
    private PullToRefreshListView listview_single;
    private OrderStatusQiangAdapter orderStatusQiangAdapter;
    private String orderNum;
    private String timePrediction;
    private Unbinder unbinder;
    private Dialog mSingle_Loading;
    private View togingle_view;
    private String my_address;
    private double mLatitude;
    /**
     * Static, so it is shared by every instance and outlives the view. It holds
     * "longitude,latitude", for example "120.38,36.07". It stays null until the first good fix,
     * and list loads and pulls are refused while it is null.
     */
    public static String locations;
    private double mLongitude;
    private String dw_address;
    //定位
    private AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;
    /**
     * Set from every callback, including failed fixes, so it may hold a location whose error code
     * is not 0.
     */
    public static AMapLocation location=null;
    private boolean isFirstLoc = true;
    private boolean first_checked = false;
    private String istrue = "";
    private String riderCode;
    private String loginToken;
    private MediaPlayer mMediaPlayer;
    /**
     * Work state from preferences. "1" lets lazyLoad load, "0" makes header pulls show a resting
     * message, and a missing key reads as "-1".
     */
    private String isOrder ;
    /**是否认证 0：未认证；1：已认证*/
    private int isAuth;
    /**
     * Together with mIsVisible and mIsFirstLoad, this gates lazyLoad: it loads only when the view
     * is built, the page is visible and no first load has run yet for this view.
     */
    private boolean mIsPrepare = false;
    private boolean mIsVisible = false;
    private boolean mIsFirstLoad = true;
    /**
     * Rows asked for per page in each list request.
     */
    private String pageSize = "10";

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible may be the last condition lazyLoad waits for, so it is tried here as
        // well as in onCreateView.
        if (isVisibleToUser) {
            mIsVisible = true;
            lazyLoad();
        } else {
            mIsVisible = false;
        }
    }

    private void lazyLoad() {
        // Example: the view is built (mIsPrepare true), then the page becomes visible. The first
        // call that finds both flags true, with isOrder "1" and a known location, loads page one.
        if (mIsPrepare && mIsVisible) {
            if (mIsFirstLoad) {  //第一次加载
                if("1".equals(isOrder) && locations!= null){
                    getOrderList("1");
                }
                // Cleared even when no request was sent because isOrder was not "1" or no location
                // was known yet. Later loads then come only from pulls or refresh events.
                mIsFirstLoad = false; //改变标识
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //高德隐私合规设置
        ServiceSettings.updatePrivacyShow(getActivity(), true, true);
        ServiceSettings.updatePrivacyAgree(getActivity(), true);
        //屏幕适配
        AndroidBottomSoftBar.assistActivity(getActivity().findViewById(android.R.id.content),getActivity());
        objBeanList = new ArrayList<>();
        sharedPreferences = SharedPrefManager.Companion.getSystemSharedPref(super.getActivity());
        // The defaults are "-1" for isOrder and "" for the token and rider code, so a missing key
        // never yields null.
        isOrder = sharedPreferences.getString("isOrder","-1");
        loginToken = sharedPreferences.getString("loginToken","");
        riderCode = sharedPreferences.getString("riderCode","");
        //定位
        initPermission();
        // The inflated view is kept across view re-creation and reused. inintView still runs again
        // on it and builds a new adapter.
        if (togingle_view == null) {
            togingle_view = inflater.inflate(R.layout.fragment_to_single,container,false);
        }
        unbinder = ButterKnife.bind(getActivity());
        // Set before lazyLoad so that a page already visible loads right away.
        mIsPrepare = true;
        lazyLoad();
        // onDestroyView unregisters, so a re-created view must register again. The check stops a
        // second registration of the same subscriber, which EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        context = super.getActivity();
        inintView(togingle_view);
        return togingle_view;
    }
    /**定位权限*/
    public void initPermission() {
        //判断是否是安卓6.0以上的机器
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //权限判断
            if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED) {
                //要执行的操作
                try {
                    // With both permissions already granted, location starts now. Otherwise the
                    // request below uses code 1, the code onRequestPermissionsResult checks before
                    // it starts location.
                    location();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                //进行权限请求
                ActivityCompat.requestPermissions(getActivity(),
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                                Manifest.permission.ACCESS_COARSE_LOCATION},
                        1);
            }
        } else {
            //要执行的操作
            try {
                // Below Android 6.0, permissions are granted at install, so location starts
                // without a runtime request.
                location();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    private void inintView(View view) {
        listview_single = view.findViewById(R.id.listview_single);
        // The adapter gets objBeanList itself, so getOrderList only changes that list and
        // notifies.
        orderStatusQiangAdapter = new OrderStatusQiangAdapter(context,
                objBeanList);
        listview_single.setAdapter(orderStatusQiangAdapter);
        listview_single.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        //设置：上拉加载更多和下向刷新
        listview_single.setMode(PullToRefreshBase.Mode.BOTH);
        // The (false, true) proxy sets the footer's load-more labels; the (true, false) proxy
        // below sets the header's refresh labels.
        listview_single.getLoadingLayoutProxy(false, true).setPullLabel(
                getString(R.string.pull_to_load));
        listview_single.getLoadingLayoutProxy(false, true).setRefreshingLabel(
                getString(R.string.loading));
        listview_single.getLoadingLayoutProxy(false, true).setReleaseLabel(
                getString(R.string.release_to_load));

        listview_single.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新");
        listview_single.getLoadingLayoutProxy(true, false).setRefreshingLabel("正在刷新");
        listview_single.getLoadingLayoutProxy(true, false).setReleaseLabel("释放以刷新");
        listview_single.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
                if (listview_single.isHeaderShown()) {
                    // A rider whose state is "0" gets no reload; the spinner is stopped here so
                    // the header does not stay open.
                    if("0".equals(isOrder)){
                        listview_single.onRefreshComplete();
                        ToastUtil.show(ToSingleFragment.super.getActivity(),"休息中没有订单哦！");
                        return;
                    }
                    if(locations != null){
                        pages = 1;
                        uptype = "refresh";
                        // A header pull restarts at page one and the reply replaces the list.
                        getOrderList(pages + "");
                    }else{
                        ToastUtil.show(ToSingleFragment.super.getActivity(),"未获取到当前位置");
                        listview_single.onRefreshComplete();
                    }
                } else if (listview_single.isFooterShown()) {
                    if(locations != null) {
                        // Footer paging asks for the next page. If that request fails or the page is
                        // empty, pages is stepped back, so the next footer pull asks for it again.
                        pages += 1;
                        uptype = "loading";
                        getOrderList(pages + "");
                    }else{
                        ToastUtil.show(getActivity(),"未获取到当前位置");
                        listview_single.onRefreshComplete();
                    }
                }
            }
        });
        listview_single.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (isAuth == 1) {
                    // position counts a header row before the first order, so position 1 maps to
                    // objBeanList index 0.
                    OrderListBean.ObjBean objBean = objBeanList.get(position - 1);
                    String order_num = objBean.getOrder_num();
                    SingleDetailActivity.toSingleDetailActivity(ToSingleFragment.super.getActivity(), order_num, locations);
                }
            }
        });
        orderStatusQiangAdapter.setmItemOnClickListener(new OrderStatusQiangAdapter.ItemOnClickListener() {
            @Override
            public void itemOnClickListener(View v, int postion) {

                // isAuth changes only in onEventMainThread, so until a refresh event arrives it
                // keeps its default of 0 and every grab shows the not-certified message.
                if(isAuth == 0){
                    ToastUtil.show(getActivity(),"未认证");
                }else{
                    OrderListBean.ObjBean objBean = objBeanList.get(postion);
                    if(objBean != null){
                        orderNum = objBean.getOrder_num();
                        // The order's time prediction is passed to getsingle as a string, for
                        // example "30", along with the order number.
                        timePrediction = String.valueOf(objBean.getTime_prediction());
                        getsingle();
                    }
                }
            }
        });
    }
    private void setanimation() {
        // Each row fades from 0 to 1 alpha while sliding down from one own height above its place,
        // over 1300 ms.
        AnimationSet set = new AnimationSet(true);
        // 初始化一个渐变效果的对象
        Animation animation = new AlphaAnimation(0.0f, 1.0f);
        // 设置动画播放的时间
        animation.setDuration(1300);
        set.addAnimation(animation);
        animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,0.0f,
                Animation.RELATIVE_TO_SELF, -1.0f,Animation.RELATIVE_TO_SELF, 0.0f
        );
        animation.setDuration(1300);
        set.addAnimation(animation);
        //设置第一个Item显示间隔
        LayoutAnimationController controller = new LayoutAnimationController(set, 0.5f);
        // A delay of 0.5 staggers each row by 0.5 × 1300 = 650 ms after the one before it.
        listview_single.setLayoutAnimation(controller);
    }
    private void getOrderList(String index){
        // A page-1 request restarts the list: the reply replaces the rows and paging goes on from it.
        if("1".equals(index)){
            pages = 1;
            uptype = "refresh";
        }
        // When Util.netCheck returns true, no request is sent. A footer load steps pages back so
        // the same page is asked for next time.
        if(Util.netCheck(super.getActivity())){
            if("loading".equals(uptype)) pages--;
            // The first load of a new view runs before inintView has found the list.
            if(listview_single != null) listview_single.onRefreshComplete();
            return;
        }
        // The request carries the rider code, the "longitude,latitude" string, the page index,
        // pageSize and the login token.
        IndexSubscribe.getorderlist(riderCode,locations,index, pageSize,loginToken,new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                // The spinner stops on every reply. A returnCode other than SUCCESS leaves the
                // rows, pages and uptype as they were.
                listview_single.onRefreshComplete();
                OrderListBean orderListBean = new Gson().fromJson(result, OrderListBean.class);
                String returnCode = orderListBean.getReturnCode();
                List<OrderListBean.ObjBean> obj = orderListBean.getObj();
                if("SUCCESS".equals(returnCode)){
                    // Any uptype other than "loading" clears the list first. uptype then becomes
                    // "", so a later call made without a header pull, such as getOrderList("1")
                    // after a grab or from an event, also replaces the list.
                    if (!uptype.equals("loading")) {//刷新先清空集合
                        objBeanList.clear();
                    } else if (obj == null || obj.size() == 0) {
                        pages--;
                    }
                    uptype = "";
                    if (obj != null && obj.size() > 0) {
                        objBeanList.addAll(obj);
                    }else{
                        // Every SUCCESS reply with no rows shows the no-data message, whether it
                        // was a refresh or a load.
                        ToastUtil.show(ToSingleFragment.super.getActivity(),getString(R.string.list_not_data));
                    }
                    orderStatusQiangAdapter.notifyDataSetChanged();
                }
            }
            @Override
            public void onFault(String errorMsg) {
                // The error text is parsed as a SuccessBean, so it has to be JSON with a
                // returnCode and a msg.
                listview_single.onRefreshComplete();
                if("loading".equals(uptype)) pages--;
                SuccessBean successBean = new Gson().fromJson(errorMsg, SuccessBean.class);
                String returnCode = successBean.getReturnCode();
                String msg = successBean.getMsg();
                ToastUtil.show(getActivity(),msg);
                // LOGINERROE and TIMEOUT end the session: preferences are cleared, the login
                // screen opens and the hosting activity finishes.
                if("LOGINERROE".equals(returnCode) || "TIMEOUT".equals(returnCode)){
                    SharedPrefManager.Companion.clearSharedPref(sharedPreferences);
                    LoginActivity.toLoginActivity(ToSingleFragment.super.getActivity());
                    ToSingleFragment.super.getActivity().finish();
                }else{
                    ToastUtil.show(getActivity(),msg);
                }
            }
        }));
    }
    /**抢单*/
    private void getsingle() {

        // Under the same netCheck gate as getOrderList, no dialog is shown and no grab is sent.
        if(Util.netCheck(super.getActivity())) return;
        //正在抢单
        mSingle_Loading = WeiboDialogUtils.createLoadingDialog(context, "抢单中。。。");

        // aLongloaction and latitude stay 0.0 until the first good fix, so a grab before then
        // sends "0.0" for both.
        IndexSubscribe.getsingleorder(orderNum,riderCode,timePrediction,""+ aLongloaction,""+ latitude,loginToken,new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                WeiboDialogUtils.closeDialog(mSingle_Loading);
                SuccessBean successBean = new Gson().fromJson(result, SuccessBean.class);
                String msg = successBean.getMsg();
                ToastUtil.show(getActivity(),msg);
                // On a successful grab a sound plays, the pickup list is told to refresh, and page
                // one reloads so the grabbed order drops out.
                if("SUCCESS".equals(successBean.getReturnCode())){
                    //分配成功
                    mMediaPlayer = MediaPlayer.create(context ,R.raw.qiangdan);
                    // Each successful grab makes a new player, and each player releases itself
                    // when its sound finishes.
                    mMediaPlayer.setOnCompletionListener(MediaPlayer::release);
                    mMediaPlayer.start();
                    //更新待取货页面
                    EventBus.getDefault().post(new FirstEvent(ForPickUpFragment.CONSTANT_EVENTBUS_REFRESH_FORPICKUPFRAGMENT));
                    //刷新列表
                    getOrderList("1");
                }
            }

            @Override
            public void onFault(String errorMsg) {
                // The loading dialog closes on failure as well, before the error is parsed.
                WeiboDialogUtils.closeDialog(mSingle_Loading);
                SuccessBean successBean = new Gson().fromJson(errorMsg, SuccessBean.class);
                String returnCode = successBean.getReturnCode();
                String msg = successBean.getMsg();
                ToastUtil.show(getActivity(),msg);
                if("LOGINERROE".equals(returnCode) || "TIMEOUT".equals(returnCode)){
                    SharedPrefManager.Companion.clearSharedPref(sharedPreferences);
                    LoginActivity.toLoginActivity(ToSingleFragment.super.getActivity());
                    ToSingleFragment.super.getActivity().finish();
                }
            }
        }));

    }
    /**
     * 定位
     */
    private void location() throws Exception{
        // Continuous mode with a 3000 ms interval is set below, but onLocationChanged destroys the
        // client after its first good fix. The interval therefore matters only while fixes keep
        // failing.
        mLocationClient = new AMapLocationClient(getActivity());

        //设置定位监听
        mLocationClient.setLocationListener(this);
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为高精度模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置是否返回地址信息
        mLocationOption.setNeedAddress(true);
        //设置是否只定位一次
        mLocationOption.setOnceLocation(false);

        //设置是否强制刷新WIFI
        mLocationOption.setWifiActiveScan(true);

        //设置是否允许模拟位置
        mLocationOption.setMockEnable(false);
        //设置定位间隔,单位毫秒
        mLocationOption.setInterval(3000);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();
    }
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            location = aMapLocation;
            // An error code of 0 means a usable fix. Any other code leaves locations and the
            // coordinates as they were.
            if (aMapLocation.getErrorCode() == 0) {
                //可在其中解析amapLocation获取相应内容。
                dw_address = aMapLocation.getStreetNum();
                aLongloaction = aMapLocation.getLongitude();
                latitude = aMapLocation.getLatitude();
                mLatitude = aMapLocation.getLatitude();
                mLongitude = aMapLocation.getLongitude();
                Log.e(TAG, "mLatitude=" + mLatitude + ",mLongitude=" + mLongitude);
                // The string is longitude first, then latitude, for example "120.38,36.07".
                locations = mLongitude + "," + mLatitude;
                my_address = aMapLocation.getAddress();
                // The coordinates are written to preferences as strings, and my_address as its
                // text.
                SharedPrefManager.Companion.saveStringInSharePref(sharedPreferences, "longitude", mLongitude+"");
                SharedPrefManager.Companion.saveStringInSharePref(sharedPreferences, "latitude", mLatitude + "");
                SharedPrefManager.Companion.saveStringInSharePref(sharedPreferences, "my_address", my_address + "");
                if (isFirstLoc) {
                    //获取定位信息
                    StringBuffer buffer = new StringBuffer();
                    buffer.append(aMapLocation.getCountry() + ""
                            + aMapLocation.getProvince() + ""
                            + aMapLocation.getCity() + ""
                            + aMapLocation.getProvince() + ""
                            + aMapLocation.getDistrict() + ""
                            + aMapLocation.getStreet() + ""
                            + aMapLocation.getStreetNum());
                    isFirstLoc = false;
                }

                first_checked = true;
                // After the first good fix the client is stopped. A later fix needs a new client
                // from location(), which runs only on permission paths.
                mLocationClient.onDestroy();
            } else {
                //显示错误信息ErrCode是错误码，errInfo是错误信息，详见错误码表。
                Log.e("AmapError", "location Error, ErrCode:"
                        + aMapLocation.getErrorCode() + ", errInfo:"
                        + aMapLocation.getErrorInfo());
                // Each failed attempt shows a toast. The client is still running and tries again
                // at the set interval.
                Toast.makeText(getActivity(), "定位失败", Toast.LENGTH_SHORT).show();
                first_checked = false;
            }
        }
    }

    /**EventBus消息订阅回调*/
    @Subscribe
    public void onEventMainThread(FirstEvent event){
        istrue = event.getMsg();
        // isAuth is read from preferences again on every event, so certification done elsewhere
        // takes effect on the next refresh event.
        isAuth = sharedPreferences.getInt("isAuth" , 0);
        if (CONSTANT_EVENTBUS_REFRESH_SINGFRAGEMNT.equals(istrue)) {
            //请求数据
            if (locations == null) {
                //开启线程执行任务。
                Thread myThread = new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        try {
                            Thread.sleep(3000);
                            if (locations != null) {
                                getOrderList("1");
                            }
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                };
                myThread.start();
            } else {
                if(locations != null){
                    getOrderList("1");
                }
            }
        }
    }
    @Override
    public void onDestroy(){
        super.onDestroy();
        if (orderStatusQiangAdapter != null) {
            // The adapter's timers are cancelled here as well as in onDestroyView.
            orderStatusQiangAdapter.cancelAllTimers();
        }
        //注销事件总线
        EventBus.getDefault().unregister(this);
        if (unbinder != null) {
            // Cleared after unbinding so the unbinder is not used a second time.
            unbinder.unbind();
            unbinder = null;
        }
    }
    /**
     * 视图销毁时重置懒加载标识、取消计时器、停止定位并注销事件总线
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Resetting the lazy-load flags lets a re-created view run its first load again.
        mIsFirstLoad = true;
        mIsPrepare = false;
        mIsVisible = false;
        orderStatusQiangAdapter.cancelAllTimers();
        // The client started for this view stops with it; a recreated view starts a new one.
        if (mLocationClient != null) {
            // The client may already have stopped itself after a good fix; this also stops one
            // that is still retrying.
            mLocationClient.onDestroy();
        }
        //注销事件总线
        EventBus.getDefault().unregister(this);
    }
    /**定位权限*/
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only code 1, the code initPermission uses, is handled here.
        if (requestCode == 1) {
            //获取权限结果,这里进行校验是否全部授权
            boolean isAllGranted = true;
            // Any denied permission blocks location and shows the settings message. An empty
            // grantResults array leaves isAllGranted true, so location starts.
            for(int grant :grantResults) {
                if (grant == PackageManager.PERMISSION_DENIED) {
                    isAllGranted = false;
                    break;
                }
            }
            if(isAllGranted){
                //要执行的操作
                try {
                    location();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }else{
                ToastUtil.show(getActivity(),"因权限未开启，该功能无法使用，请去设置中开启。");
            }
        }
    }
}
