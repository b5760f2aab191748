/*
 * Shows the rider's stops on a map, draws a chained riding route through them, and lets the rider
 * call contacts or change an order's status from a bottom list. initView reads the rider code and
 * login token from shared preferences, starts two network requests (stop addresses and order
 * list), and once location permission is held sets up the map in initAmap. Location fixes fill
 * mStartPoint. onMapLoaded checks every 200 ms until a fix exists, then calls searchRouteResult. Its
 * callback onRideRouteSearched draws one leg, advances index and asks for the next leg until every
 * stop in routeBean is covered. Tapping an order action posts a status change with the last fix
 * and reloads the list.
 */
package coms.buyhoo.mobile.bl.cn.yikezhong.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.ServiceSettings;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RidePath;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.google.gson.Gson;

import coms.buyhoo.mobile.bl.cn.yikezhong.R;
import coms.buyhoo.mobile.bl.cn.yikezhong.adapter.MapStatusAdapter;
import coms.buyhoo.mobile.bl.cn.yikezhong.bean.NewRouteBean;
import coms.buyhoo.mobile.bl.cn.yikezhong.bean.PeiSongOrderList;
import coms.buyhoo.mobile.bl.cn.yikezhong.bean.SuccessBean;
import coms.buyhoo.mobile.bl.cn.yikezhong.netsubscribe.IndexSubscribe;
import coms.buyhoo.mobile.bl.cn.yikezhong.netutils.OnSuccessAndFaultListener;
import coms.buyhoo.mobile.bl.cn.yikezhong.netutils.OnSuccessAndFaultSub;
import coms.buyhoo.mobile.bl.cn.yikezhong.overlay.RideRouteOverlay;
import coms.buyhoo.mobile.bl.cn.yikezhong.util.AMapUtil;
import coms.buyhoo.mobile.bl.cn.yikezhong.util.ToastUtil;
import coms.buyhoo.mobile.bl.cn.yikezhong.utils.SharedPrefManager;
import coms.buyhoo.mobile.bl.cn.yikezhong.utils.Tools;
import coms.buyhoo.mobile.bl.cn.yikezhong.utils.Util;
import coms.buyhoo.mobile.bl.cn.yikezhong.utils.WeiboDialogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 骑行路线规划功能实现的地方
 */
public class RideRouteActivity extends BaseActivity implements AMap.OnMapClickListener, AMap.OnMarkerClickListener,
        AMap.OnInfoWindowClickListener, AMap.InfoWindowAdapter, RouteSearch.OnRouteSearchListener, AMap.OnMapLoadedListener {
    private Context mContext;
    private AMap aMap;
    private MapView mapView;
    private RouteSearch mRouteSearch;
    private RideRouteResult mRideRouteResult;
    private ListView map_listorder;
    LinearLayout lin_route_order;
    LinearLayout lin_open;
    MapStatusAdapter mapStatusAdapter;
    private RelativeLayout mBottomLayout;
    private Dialog mRideRounteLoad;
    /**
     * Touch coordinates from the handle's last ACTION_DOWN and ACTION_MOVE; they are compared on
     * ACTION_UP to decide the swipe direction.
     */
    private float mPosX;
    private float mPosY;
    private float mCurPosX;
    private float mCurPosY;

    /**
     * Public and static, so the last fix written by the location listener can be read without an
     * instance and keeps its value after this activity finishes.
     */
    public static NaviLatLng startLatlng = new NaviLatLng();
    /**
     * A latitude of 0 is treated throughout as no fix yet; for legs after the first,
     * searchRouteResult overwrites this with a stop's coordinates, and every new location fix
     * writes the current position back into it.
     */
    private LatLonPoint mStartPoint = new LatLonPoint(0, 0);//起点
    /**
     * Latitude 0 means the stop list has not arrived; getaddresslist sets it to the first stop and
     * searchRouteResult moves it along the stops.
     */
    private LatLonPoint mEndPoint = new LatLonPoint(0, 0);//终点
    private LatLonPoint mEndPoint2 = new LatLonPoint(0, 0);
    /**
     * searchRouteResult only issues a query when it is passed this value.
     */
    private final int ROUTE_TYPE_RIDE = 4;
    private ProgressDialog progDialog = null;
    private SharedPreferences sharedPreferences;
    /**
     * Read from shared preferences with "" as the default and sent with every request below.
     */
    String riderCode;
    String loginToken;
    String orderNum;        //	订单编号
    /**
     * Backing list held by mapStatusAdapter; it is cleared and refilled in place so the adapter
     * shows new orders after notifyDataSetChanged.
     */
    List<PeiSongOrderList.ObjBean> objBeans;
    PeiSongOrderList peiSongOrderList;
    /**
     * Filled from the tapped order, together with riderDeliveryStatus from the tapped action, just
     * before setorderstatus sends them.
     */
    String deliveryRiderCode;//	配送骑手自编号
    String riderDeliveryStatus;

    /**
     * Last fix, still 0.0 before the first location update; setorderstatus sends these values as
     * text.
     */
    double longitude;
    double latitude;

    @BindView(R.id.tv_title)
    TextView titleTV;
    @BindView(R.id.toptop)
    LinearLayout toolBar;
    @BindView(R.id.image_back)
    ImageButton image_back;
    private Bundle bundle;
    /**
     * Stop type of the current leg's destination; onRideRouteSearched draws a route only for 0 or
     * 1, so the initial -1 or any other value adds no route to the map.
     */
    int type = -1;
    /**
     * Set on the first location fix so the start marker and the camera jump happen only once.
     */
    boolean located = false;

    @Override
    protected void onCreate(Bundle bundle) {
        // Saved before super.onCreate so that initView, which hands it to mapView.onCreate,
        // already has it if the base class runs initView during that call.
        this.bundle = bundle;
        super.onCreate(bundle);
    }

    @Override
    protected void provideLayout() {
        setContentView(R.layout.route_activity);
    }


    /**
     * 设置A，B点Marker
     */
    private void setfromandtoMarker() {
        aMap.addMarker(new MarkerOptions().
                position(AMapUtil.convertToLatLng(mStartPoint))
                .icon(BitmapDescriptorFactory
                        .fromResource(R.drawable.start)));
        aMap.addMarker(new MarkerOptions()
                .position(AMapUtil.convertToLatLng(mEndPoint))
                .icon(BitmapDescriptorFactory
                        .fromResource(R.drawable.end)));
    }

    @Override
    protected void initView() {
        // Privacy consent is recorded with the map SDK here, before initAmap constructs
        // RouteSearch.
        ServiceSettings.updatePrivacyShow(this,true,true);
        ServiceSettings.updatePrivacyAgree(this,true);

        image_back.setOnClickListener(v -> {
            finish();
        });
        Tools.setToolBar(this,toolBar,getWindowManager());
        titleTV.setText("线路规划");
        sharedPreferences = SharedPrefManager.Companion.getSystemSharedPref(this);
        riderCode = sharedPreferences.getString("riderCode", "");
        loginToken = sharedPreferences.getString("loginToken", "");
        objBeans = new ArrayList<>();
        mContext = this;
        mapView = (MapView) findViewById(R.id.route_map);
        map_listorder = (ListView) findViewById(R.id.map_listorder);
        lin_route_order = (LinearLayout) findViewById(R.id.lin_route_order);
        lin_open = (LinearLayout) findViewById(R.id.lin_open);
        // The adapter holds objBeans itself, so later clear and add calls on that list are what it
        // displays.
        mapStatusAdapter = new MapStatusAdapter(this.getApplicationContext(), objBeans);
        map_listorder.setAdapter(mapStatusAdapter);

        // MapView must receive onCreate before it is asked for the map. The map is taken here, not
        // only in initAmap, because the stop markers are added even while location permission is
        // still being asked for or was refused.
        mapView.onCreate(bundle);
        aMap = mapView.getMap();
        // Both requests are asynchronous; their callbacks add markers and list rows whenever the
        // responses arrive.
        getaddresslist();  //获取所有取货、送货的地址
        getdistributionlist();  //获取配送单
        initPermission();  //加载地图
    }
    /**
     * Request code 1 must match the check in onRequestPermissionsResult. Below Android 6
     * permissions are granted at install, so the map is set up directly.
     */
    public void initPermission() {
        //定位权限申请
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                initAmap();
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
            }
        } else {
            initAmap();
        }
    }

    /**
     * The null check keeps the existing map object if initAmap runs more than once.
     */
    private void initAmap() {
        if (aMap == null)
            aMap = mapView.getMap();

        // This registers onMapLoaded, which is what later starts the first route search.
        registerListener();
        try {
            mRouteSearch = new RouteSearch(this);
        } catch (AMapException e) {
            e.printStackTrace();
        }
        mRouteSearch.setRouteSearchListener(this);

        //隐藏缩放控件
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.setMapType(AMap.MAP_TYPE_NAVI);
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        // Transparent stroke and fill with showMyLocation(false) keep the location layer reporting
        // fixes without drawing its dot; the start marker added on the first fix marks the
        // position instead.
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));
        myLocationStyle.showMyLocation(false);
        aMap.setMyLocationStyle(myLocationStyle); //设置定位蓝点的Style
        // Enabling the location layer is what makes onMyLocationChange fire.
        aMap.setMyLocationEnabled(true);  //显示定位层并且可以触发定位,默认是flase
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE);
        // Zoom 15 only holds until the first fix, when cameraMove switches to zoom 18.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(15));
        aMap.setOnMyLocationChangeListener(new AMap.OnMyLocationChangeListener() {
            @Override
            public void onMyLocationChange(Location location) {
                Log.e ("111111","定位成功");
                    longitude=location.getLongitude();
                    latitude=location.getLatitude();

                // Every fix rewrites mStartPoint and startLatlng, not just the first one.
                mStartPoint.setLatitude(latitude);
                mStartPoint.setLongitude(longitude);
                startLatlng.setLatitude(latitude);
                startLatlng.setLongitude(longitude);
                // The marker and camera move are guarded by located so that later fixes only update
                // coordinates.
                if (!located) {
                    LatLng cenpt = new LatLng(latitude, longitude);

                    Bitmap bMap = BitmapFactory.decodeResource(getApplicationContext().getResources(), R.drawable.start);
                    aMap.addMarker(new MarkerOptions().position(cenpt).icon(BitmapDescriptorFactory.fromBitmap(bMap)));

                    cameraMove(latitude, longitude);
                    located = true;
                }

            }
        });

        setGestureListener();
    }


    /**
     * Moves the camera without animation to the point at zoom 18, tilt 0 and bearing 0.
     */
    private void cameraMove(double lat, double lng) {
        LatLng latLng = new LatLng(lat, lng);

        // 移动到指定位置并且设置地图缩放级别
        CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(
                latLng, 18, 0, 0));

        aMap.moveCamera(cameraUpdate);
    }

    /**
     * 获取骑手配送所需要的各种地址
     */
    private void getaddresslist() {
        // Requests only when Util.netCheck returns false; the true branch does nothing.
        if (Util.netCheck(RideRouteActivity.this)) {

        } else {

            // The loading dialog is closed in both onSuccess and onFault.
            mRideRounteLoad = WeiboDialogUtils.createLoadingDialog(this, "");
            IndexSubscribe.getNewRoade(riderCode, loginToken, new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
                @Override
                public void onSuccess(String result) {

                    WeiboDialogUtils.closeDialog(mRideRounteLoad);
                    // Kept in a field because searchRouteResult and onRideRouteSearched read later
                    // stops from it by index.
                    routeBean = new Gson().fromJson(result, NewRouteBean.class);
                    // A reply without stops leaves the route unplanned.
                    if ("SUCCESS".equals(routeBean.getReturnCode()) && routeBean.getObj() != null && !routeBean.getObj().isEmpty()) {

                        List<NewRouteBean.ObjBean> canteeninfos = routeBean.getObj();
                        // The first stop becomes the destination of the first leg, and its type
                        // picks that leg's line style.
                        type =canteeninfos.get(0).getType();
                        mEndPoint.setLongitude(canteeninfos.get(0).getLongitude());
                        mEndPoint.setLatitude(canteeninfos.get(0).getLatitude());

                        for (int i = 0; i < canteeninfos.size(); i++) {
                            LatLng cenpt = new LatLng(canteeninfos.get(i).getLatitude(), canteeninfos.get(i).getLongitude());

                            Bitmap bMap = BitmapFactory.decodeResource(getResources(), R.drawable.take_position);
                            Bitmap bMap2 = BitmapFactory.decodeResource(getResources(), R.drawable.give_position);

                            // Type 0 gets the take_position icon and every other value gets
                            // give_position; the icons are decoded again for each stop.
                            if (canteeninfos.get(i).getType() == 0) {
                                aMap.addMarker(new MarkerOptions().position(cenpt).icon(BitmapDescriptorFactory.fromBitmap(bMap)));
                            } else {

                                aMap.addMarker(new MarkerOptions().position(cenpt).icon(BitmapDescriptorFactory.fromBitmap(bMap2)));
                            }
                        }
                        // A search that found no stops yet waits for them here.
                        if (routePending) {
                            routePending = false;
                            searchRouteResult(ROUTE_TYPE_RIDE, 0);
                        }


                    }

                }

                @Override
                public void onFault(String errorMsg) {
                    WeiboDialogUtils.closeDialog(mRideRounteLoad);
                    SuccessBean successBean = new Gson().fromJson(errorMsg, SuccessBean.class);
                    String msg = successBean.getMsg();
                    String error = successBean.getReturnCode();
                    ToastUtil.show(getApplicationContext(), msg);
                    // Only these two return codes end the session: preferences are cleared, the
                    // login screen opens and this activity finishes. Other failures only show the
                    // message.
                    if ("LOGINERROE".equals(error) || "TIMEOUT".equals(error)) {
                        SharedPrefManager.Companion.clearSharedPref(sharedPreferences);
                        LoginActivity.toLoginActivity(RideRouteActivity.this);
                        finish();
                    }
                }
            }));
        }
    }


    /**
     * 获取配送单
     */
    private void getdistributionlist() {
        if (Util.netCheck(this)) {

        } else {
            // Unlike getaddresslist, no loading dialog is shown for this request.
            IndexSubscribe.getNewlist(riderCode, loginToken, new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
                @Override
                public void onSuccess(String result) {

                    peiSongOrderList = new Gson().fromJson(result, PeiSongOrderList.class);
                    if ("SUCCESS".equals(peiSongOrderList.getReturnCode())) {
                        List<PeiSongOrderList.ObjBean> peiSongObjs = peiSongOrderList.getObj();
                        // A null or empty list hides the panel, shows a toast and finishes the
                        // activity, so a reload after a status change can close the screen.
                        if (peiSongObjs != null && peiSongObjs.size() > 0) {
                            lin_route_order.setVisibility(View.VISIBLE);
                            objBeans.clear();
                            for (int i = 0; i < peiSongObjs.size(); i++) {
                                objBeans.add(peiSongObjs.get(i));
                            }
                            mapStatusAdapter.notifyDataSetChanged();
                            // The listener is set again on every reload and captures this
                            // response's peiSongObjs, so position indexes the list just shown.
                            mapStatusAdapter.setmItemOnClickListener(new MapStatusAdapter.ItemOnClickListener() {
                                @Override
                                public void itemOnClickListener(View v, int position,int type) {
                                    orderNum = peiSongObjs.get(position).getOrder_num();
                                    deliveryRiderCode = peiSongObjs.get(position).getDelivery_rider_code();
                                    // The action code maps to what is sent: 0 asks to dial, 1
                                    // sends "4", 2 sends "5", 3 sends "3", 4 sends "2", and any
                                    // other code does nothing.
                                    if(type==0){
                                        String phoneNum = peiSongObjs.get(position).getContact_phone();
                                        AlertDialog.Builder customizeDialog =
                                                new AlertDialog.Builder(RideRouteActivity.this);
                                        customizeDialog.setTitle("确认拨打电话吗？");

                                        customizeDialog.setPositiveButton("确定",
                                                new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        // Dialing happens only after the rider confirms with
                                                        // the positive button.
                                                        call("tel:" + phoneNum);
                                                        dialog.dismiss();
                                                    }
                                                });
                                        customizeDialog.setNegativeButton("取消",
                                                new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        dialog.dismiss();
                                                    }
                                                });
                                        customizeDialog.show();
                                    }else if(type==1){
                                        riderDeliveryStatus = "4";
                                            setorderstatus();

                                    }else if (type==2){
                                        riderDeliveryStatus = "5";
                                        setorderstatus();
                                    }else if (type==4){

                                        riderDeliveryStatus = "2";
                                        setorderstatus();

                                    }else if (type==3) {

                                        riderDeliveryStatus = "3";
                                        setorderstatus();
                                    }
                                }
                            });
                        } else {
                            lin_route_order.setVisibility(View.GONE);
                            ToastUtil.show(getApplicationContext(), "还没有抢单");
                            finish();
                        }
                    }

                }

                @Override
                public void onFault(String errorMsg) {
                    SuccessBean successBean = new Gson().fromJson(errorMsg, SuccessBean.class);
                    String msg = successBean.getMsg();
                    String error = successBean.getReturnCode();
                    ToastUtil.show(getApplicationContext(), msg);
                    if ("LOGINERROE".equals(error) || "TIMEOUT".equals(error)) {
                        SharedPrefManager.Companion.clearSharedPref(sharedPreferences);
                        LoginActivity.toLoginActivity(RideRouteActivity.this);
                        finish();
                    }
                }
            }));
        }
    }

    /*
     * 拨打电话
     * @param phoneNum 电话号码
     * */
    public void callPhone(String phoneNum) {
        // Without the CALL_PHONE permission this returns without dialing or requesting the
        // permission.
        Intent intent = new Intent(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {

            return;
        }
        startActivity(intent);

    }

    /*配送状态点击事件，传骑手当前的位置点*/
    public void setorderstatus() {
        if (Util.netCheck(this)) {

        } else {
            // Coordinates go as strings built from the doubles, so before any fix they are "0.0".
            IndexSubscribe.setorderstatus(orderNum, deliveryRiderCode, riderCode, riderDeliveryStatus, longitude + "", latitude + "", loginToken, new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
                @Override
                public void onSuccess(String result) {

                    SuccessBean successBean = new Gson().fromJson(result, SuccessBean.class);
                    if ("SUCCESS".equals(successBean.getReturnCode())) {
                        coms.buyhoo.mobile.bl.cn.yikezhong.utils.ToastUtil.show(RideRouteActivity.this, successBean.getMsg());
                        // Reloading the list lets the adapter show the new status; if the server
                        // then returns no orders, the activity finishes.
                        getdistributionlist();

                    }
                }

                @Override
                public void onFault(String errorMsg) {
                    SuccessBean successBean = new Gson().fromJson(errorMsg, SuccessBean.class);
                    String msg = successBean.getMsg();
                    String error = successBean.getReturnCode();
                    ToastUtil.show(getApplicationContext(), msg);
                    if ("LOGINERROE".equals(error) || "TIMEOUT".equals(error)) {
                        SharedPrefManager.Companion.clearSharedPref(sharedPreferences);
                        LoginActivity.toLoginActivity(RideRouteActivity.this);
                        finish();
                    }
                }
            }));
        }
    }

    //获取屏幕的高度
    private int screenHeight;

    /**
     * Swipes on lin_open resize the order panel lin_route_order relative to the screen height read
     * here.
     */
    private void setGestureListener() {
        WindowManager wm = this.getWindowManager();
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        screenHeight = dm.heightPixels;

        lin_open.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                LinearLayout.LayoutParams layoutParams = null;
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mPosX = event.getX();
                        mPosY = event.getY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        mCurPosX = event.getX();
                        mCurPosY = event.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        // A vertical move of more than 25 px decides the result. For example, on a
                        // 1920 px screen, moving from y=100 to y=160 (down) sets the panel to 480
                        // px, moving the opposite way sets it to 960 px, and moves of 25 px or
                        // less change nothing.
                        if (mCurPosY - mPosY > 0 && (Math.abs(mCurPosY - mPosY) > 25)) {

                            layoutParams = (LinearLayout.LayoutParams) lin_route_order.getLayoutParams();
                            layoutParams.height = screenHeight / 4;
                            lin_route_order.setLayoutParams(layoutParams);

                        } else if (mCurPosY - mPosY < 0 && (Math.abs(mCurPosY - mPosY) > 25)) {

                            layoutParams = (LinearLayout.LayoutParams) lin_route_order.getLayoutParams();
                            layoutParams.height = screenHeight / 2;
                            lin_route_order.setLayoutParams(layoutParams);
                        }
                        break;
                }
                // Returning true consumes ACTION_DOWN, which keeps the MOVE and UP events of the
                // same gesture coming to this listener.
                return true;
            }
        });

    }


    @Override
    protected void initData() {

    }

    /**
     * 注册监听
     */
    private void registerListener() {
        // Registering this starts the route search chain once the map has loaded.
        aMap.setOnMapLoadedListener(this);
        aMap.setOnMapClickListener(this);
        aMap.setOnMarkerClickListener(this);
        aMap.setOnInfoWindowClickListener(this);
        aMap.setInfoWindowAdapter(this);

    }

    /**
     * 开始搜索路径规划方案
     */
    int index=0;
    NewRouteBean routeBean;
    boolean routePending;
    /**
     * Each call plans one leg. Index 0 goes from the current fix to the first stop, and index n
     * goes from stop n-1 to stop n. onRideRouteSearched raises index and calls this again until
     * all stops are covered.
     */
    public void searchRouteResult(int routeType, int mode) {
        // No location fix yet, so there is no start point to search from.
        if (mStartPoint.getLatitude()== 0) {
            ToastUtil.show(mContext, "定位中，稍后再试...");
            return;
        }
        // The stop list has not arrived. If orders exist the addresses are requested again; the
        // search starts when getaddresslist's reply brings the stops.
        if (mEndPoint.getLatitude() == 0) {
            routePending = true;

            if (peiSongOrderList == null) {
                return;
            }
            if (peiSongOrderList.getObj() == null) {
                return;
            }
            if (!peiSongOrderList.getObj().isEmpty()) {
                getaddresslist();
            }
            return;
        }

        // For later legs both ends come from routeBean. For example, with index 2 the leg runs
        // from stop 1 to stop 2, and stop 2's type sets the line style.
        if(index!=0){

            mStartPoint.setLatitude(routeBean.getObj().get(index-1).getLatitude());
            mStartPoint.setLongitude(routeBean.getObj().get(index-1).getLongitude());

            mEndPoint.setLatitude(routeBean.getObj().get(index).getLatitude());
            mEndPoint.setLongitude(routeBean.getObj().get(index).getLongitude());
            type =routeBean.getObj().get(index).getType();
        }

        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(mStartPoint, mEndPoint);
        if (routeType == ROUTE_TYPE_RIDE) {// 骑行路径规划
            RouteSearch.RideRouteQuery query = new RouteSearch.RideRouteQuery(fromAndTo, mode);
            //异步路径规划骑行模式查询
            mRouteSearch.calculateRideRouteAsyn(query);
        }
    }


    /**
     * Created in onMapLoaded and cancelled either there or in onDestroy.
     */
    private Timer mTimer;  //判断是否可以进行地址规划的同步

    /**
     * 显示进度框
     */
    private void showProgressDialog() {
        // The dialog is created once and reused on later calls.
        if (progDialog == null)
            progDialog = new ProgressDialog(this);
        progDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progDialog.setIndeterminate(false);
        progDialog.setCancelable(true);
        progDialog.setMessage("正在搜索");
        progDialog.show();
    }

    /**
     * 隐藏进度框
     */
    private void dissmissProgressDialog() {
        // progDialog exists only after showProgressDialog has run, so this may be reached while it
        // is still null.
        if (progDialog != null) {
            // 隐藏Progress Bar Dialog
            progDialog.dismiss();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();   //在activity执行onResume时必须调用mapView. onResume ()，才能保证Marker点显示在地图上。
    }

    @Override
    protected void onPause() {
        super.onPause();
        // MapView's lifecycle calls are forwarded here, as in onResume.
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the map save its own state into the same bundle that later returns to onCreate.
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        // 地图未加载时计时器尚未创建
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

    /**
     * These are required by RouteSearch.OnRouteSearchListener, but only ride queries are issued
     * here, so these bus, drive and walk callbacks stay empty.
     */
    @Override
    public void onBusRouteSearched(BusRouteResult result, int errorCode) {

    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {

    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult result, int errorCode) {

    }

    /**
     * 骑行路径规划算法回调函数
     */
    @Override
    public void onRideRouteSearched(RideRouteResult result, int errorCode) {
        dissmissProgressDialog();//隐藏对话框
        // 1000 is the map SDK's success code; any other code is shown through ToastUtil.showerror.
        if (errorCode == 1000) {
            if (result != null && null != result.getPaths()) {
                if (result.getPaths().size() > 0) {
                    mRideRouteResult = result;
                    // Only the first suggested path is drawn.
                    final RidePath ridePath = mRideRouteResult.getPaths()
                            .get(0);
                    RideRouteOverlay rideRouteOverlay = new RideRouteOverlay(
                            this, aMap, ridePath,
                            mRideRouteResult.getStartPos(),
                            mRideRouteResult.getTargetPos());
                    // Destination type 0 uses line style 1 and type 1 uses style 2, both when
                    // preparing and when adding the overlay.
                    if(type==0){
                        rideRouteOverlay.initPolylineOptions(1);
                    }else if(type==1){
                        rideRouteOverlay.initPolylineOptions(2);
                    }
                    // Each leg builds a new overlay and no reference to earlier overlays is kept,
                    // so nothing here removes earlier legs from the map.
                    rideRouteOverlay.removeFromMap();
                    if(type==0){
                        rideRouteOverlay.addToMap(1);
                    }else if(type==1){
                        rideRouteOverlay.addToMap(2);
                    }

                    rideRouteOverlay.zoomToSpan();
                    int dis = (int) ridePath.getDistance();
                    int dur = (int) ridePath.getDuration();
                    String des = AMapUtil.getFriendlyTime(dur) + "(" + AMapUtil.getFriendlyLength(dis) + ")";
                    // With three stops the chain is: index 0 draws fix to stop 0, then index 1
                    // draws stop 0 to stop 1, then index 2 draws stop 1 to stop 2, and index 3 is
                    // not less than the size, so it stops.
                    index++;
                    if(routeBean.getObj().size()>index){
                        searchRouteResult(ROUTE_TYPE_RIDE, 0);
                    }
                } else if (result != null && result.getPaths() == null) {
                    ToastUtil.show(mContext, R.string.no_result);
                }

            } else {
                ToastUtil.show(mContext, R.string.no_result);
            }
        } else {
            ToastUtil.showerror(this, errorCode);
        }
    }

    @Override
    public View getInfoContents(Marker marker) {
        // Returning null supplies no custom info-window view.
        return null;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        return null;
    }

    @Override
    public void onInfoWindowClick(Marker marker) {

    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning false leaves the marker click unconsumed for the map's default handling.
        return false;
    }

    @Override
    public void onMapClick(LatLng latLng) {

    }

    /**
     * 在地图加载之后的事件处理
     */
    @Override
    public void onMapLoaded() {
        // The task runs every 200 ms on the timer's own thread, which is why the search is posted
        // back with runOnUiThread.
        mTimer = new Timer();
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (mStartPoint.getLatitude() != 0) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            searchRouteResult(ROUTE_TYPE_RIDE, 0);   //骑行路径规划
                        }
                    });

                    // With a fix the timer stops here; without one the task runs again 200 ms
                    // later, until the first fix arrives or onDestroy cancels the timer.
                    mTimer.cancel();
                }
            }
        }, 200, 200);
    }

    /**
     * Starts the screen with no extras; all of its data comes from shared preferences and the
     * network.
     */
    public static final void toRideRouteActivity(Activity activity){
        activity.startActivity(new Intent(activity,RideRouteActivity.class));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 1 is the location request made in initPermission.
        if (requestCode == 1) {
            boolean denied = false;
            for (int i : grantResults) {
                if (i == PackageManager.PERMISSION_DENIED) {
                    // The flag is set when any permission is denied, so true means refusal; the
                    // map is set up only when none was denied.
                    denied = true;
                    break;
                }
            }
            if (denied) {
                ToastUtil.show(this, "因权限未开启，该功能无法使用，请去设置中开启。");
            } else {
                initAmap();
            }
        }
    }
}
