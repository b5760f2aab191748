/*
 * Shows an AMap map with the rider's own location, and on every location fix asks the server for
 * shops near that point and draws them as markers. The location listener writes latitude and
 * longtitude, and getmessage reads them. riderCode and loginToken are loaded from system
 * preferences in initData and are sent with every request. The parsed response is kept in the
 * static mapMessageBean and turned into MarketBean entries for the markers, with WindowAdapter
 * handling info windows and clicks. A scan button opens the zxing CaptureActivity, and its text
 * result is passed on to ScanResultActivity.
 */
package coms.buyhoo.mobile.bl.cn.yikezhong.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.google.gson.Gson;
import com.xys.libzxing.zxing.activity.CaptureActivity;

import coms.buyhoo.mobile.bl.cn.yikezhong.R;
import coms.buyhoo.mobile.bl.cn.yikezhong.adapter.WindowAdapter;
import coms.buyhoo.mobile.bl.cn.yikezhong.bean.MapMessageBean;
import coms.buyhoo.mobile.bl.cn.yikezhong.bean.MarketBean;
import coms.buyhoo.mobile.bl.cn.yikezhong.netsubscribe.CertificationSubscribe;
import coms.buyhoo.mobile.bl.cn.yikezhong.netutils.OnSuccessAndFaultListener;
import coms.buyhoo.mobile.bl.cn.yikezhong.netutils.OnSuccessAndFaultSub;
import coms.buyhoo.mobile.bl.cn.yikezhong.utils.SharedPrefManager;
import coms.buyhoo.mobile.bl.cn.yikezhong.utils.ToastUtil;
import coms.buyhoo.mobile.bl.cn.yikezhong.utils.Tools;
import coms.buyhoo.mobile.bl.cn.yikezhong.utils.Util;
import coms.buyhoo.mobile.bl.cn.yikezhong.utils.WeiboDialogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 需求：地图页面
 */
public class ShopAddMapActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.toptop)
    LinearLayout toolBar;//顶部标签栏
    @BindView(R.id.text_scaning)
    TextView text_scaning;//扫描添加图标
    @BindView(R.id.guanlian_back)
    ImageButton guanlian_back;//返回
    @BindView(R.id.map)
    MapView mapView;
    String detail_address;
    String shopname;
    /**
     * Overwritten on each location fix; the value is 0.0 until the first fix arrives.
     */
    private double latitude;    //当前纬度
    private double longtitude;  //当前经度
    private Dialog mLoadDialog;
    private AMap mAmap;
    /**
     * Stored before super.onCreate runs, so it is already set if the base class calls initView
     * from there.
     */
    private Bundle savedInstanceState;
    /**
     * Reused across responses; it is cleared and refilled each time shops arrive.
     */
    private List<MarketBean> marketList;
    /**
     * The shop markers now on the map; each response removes them before adding its own.
     */
    private List<Marker> markers = new ArrayList<>();
    /**
     * Static and public, so it holds the most recent successful response beyond this activity
     * instance and is visible to other classes; every successful fetch replaces it.
     */
    public static MapMessageBean mapMessageBean;
    private String riderCode;
    private String loginToken;
    private SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.savedInstanceState=savedInstanceState;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void provideLayout() {
        setContentView(R.layout.activity_shop_add_map);
    }

    @Override
    protected void initView() {
        Tools.setToolBar(this, toolBar, getWindowManager());
        // The MapView must receive onCreate before getMap is called on the next line.
        mapView.onCreate(savedInstanceState);
        mAmap = mapView.getMap();//初始化地图
        MyLocationStyle l= new MyLocationStyle();//实例化类
        // The interval is in milliseconds, so 20000 asks for a fix every 20 s; each fix leads to a
        // shop request.
        l.interval(20000);            //设置发起定位请求的间隔时间
        mAmap.setMyLocationEnabled(true);//设置可以触发定位图层
        l.myLocationType(1);//设置定位类型
        l.showMyLocation(true);    //定位位置显示在地图页面的位置 , 不要  请传 false
        mAmap.setMyLocationStyle(l);//添加自己的定位图标

        mAmap.getUiSettings().setMyLocationButtonEnabled(true);//设置地图默认的定位按钮是否显示

        mAmap.setOnMyLocationChangeListener(new AMap.OnMyLocationChangeListener() {
            @Override
            public void onMyLocationChange(Location location) {
                // Both coordinates are updated before getmessage, because the request reads these
                // fields and not the Location object.
                latitude = location.getLatitude();
                longtitude = location.getLongitude();
                getmessage();
            }
        });
    }

    @OnClick({R.id.text_scaning, R.id.guanlian_back})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.text_scaning:
                // Request code 0; onActivityResult does not check the code, so any RESULT_OK
                // result with extras is treated as a scan.
                Intent intent = new Intent(getApplicationContext(), CaptureActivity.class);
                startActivityForResult(intent, 0);
                break;
            case R.id.guanlian_back:
                finish();
                break;
        }

    }

    @Override
    protected void initData() {
        sharedPreferences = SharedPrefManager.Companion.getSystemSharedPref(this);
        // A missing key yields an empty string, which is then sent to the server as is.
        riderCode = sharedPreferences.getString("riderCode", "");//骑手编号
        loginToken = sharedPreferences.getString("loginToken", "");//骑手登录凭证
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        if (resultCode == RESULT_OK) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                // The scanned text comes from the "result" extra and is passed on unchanged,
                // possibly null.
                String scanResult = bundle.getString("result");
                ScanResultActivity.toScanResultActivity(this,scanResult);
            }
        }

    }

    private void getmessage() {
        // No request is made when Util.netCheck returns true.
        if (Util.netCheck(this)) {
            return;
        }
        // A new loading dialog is shown for each request, and both callbacks close it before
        // anything else.
        mLoadDialog = WeiboDialogUtils.createLoadingDialog(this, "获取中...");
        // Longitude is passed before latitude here, which is the reverse of the field order.
        CertificationSubscribe.getshopmessage(riderCode, loginToken, longtitude, latitude, new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                WeiboDialogUtils.closeDialog(mLoadDialog);
                mapMessageBean = new Gson().fromJson(result, MapMessageBean.class);
                // Comparing from the literal means a null return code simply falls through; any
                // code other than SUCCESS then shows nothing.
                if ("SUCCESS".equals(mapMessageBean.getReturnCode())) {
                    List<MapMessageBean.ObjBean> obj = mapMessageBean.getObj();
                    // A null or empty shop list gives a toast instead of markers.
                    if (obj != null && obj.size() > 0) {
                        addMoreMarket(obj);
                    } else {
                        ToastUtil.show(ShopAddMapActivity.this, R.string.list_not_data);
                    }
                }
            }

            @Override
            public void onFault(String errorMsg) {
                WeiboDialogUtils.closeDialog(mLoadDialog);
                // The error text is parsed as the same JSON shape; its msg is shown, and its
                // returnCode goes to Util.restartLogin along with the preferences.
                MapMessageBean tipBean = new Gson().fromJson(errorMsg, MapMessageBean.class);
                String returnCode = tipBean.getReturnCode();
                String msg = tipBean.getMsg();
                ToastUtil.show(ShopAddMapActivity.this, msg);
                Util.restartLogin(returnCode, sharedPreferences, ShopAddMapActivity.this);
            }
        }));
    }


    /**
     * Copies each shop's name, detailed address and coordinates into a MarketBean (last argument
     * empty), then adds one visible marker per entry with shop_icon as the icon, title set to the
     * name and snippet set to the address.
     */
    private void addMoreMarket(List<MapMessageBean.ObjBean> list) {
        if (marketList == null) {
            marketList = new ArrayList<>();
        }
        marketList.clear();
        for (int i = 0; i < list.size(); i++) {
            double latitude = list.get(i).getLatitude();
            double longitude = list.get(i).getLongitude();
            marketList.add(new MarketBean(list.get(i).getShop_name(), list.get(i).getShop_address_detail(), latitude, longitude, ""));
        }
        for (Marker marker : markers) {
            marker.remove();
        }
        markers.clear();
        //添加多个Marker
        for (int i = 0; i < marketList.size(); i++) {
            markers.add(mAmap.addMarker(new MarkerOptions().position(new LatLng(marketList.get(i).getLatitude(), marketList.get(i).getLongitude()))
                    .title(marketList.get(i).getShopname())
                    .snippet(marketList.get(i).getAddress())
                    .visible(true)
                    .icon(BitmapDescriptorFactory
                            .fromResource(R.drawable.shop_icon))
            ));
        }
        // Three separate WindowAdapter instances serve the info window view, info window clicks
        // and marker clicks; they are set again on every response.
        mAmap.setInfoWindowAdapter(new WindowAdapter(this));
        mAmap.setOnInfoWindowClickListener(new WindowAdapter(this));
        mAmap.setOnMarkerClickListener(new WindowAdapter(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        // Stops the map and its location layer, so no further fix requests shops for this screen;
        // it comes first because super.onDestroy unbinds mapView.
        mapView.onDestroy();
        super.onDestroy();
    }

    public String getRiderCode() {
        return riderCode;
    }

    /**
     * Returns this so the setters can be chained.
     */
    public ShopAddMapActivity setRiderCode(String riderCode) {
        this.riderCode = riderCode;
        return this;
    }

    public String getLoginToken() {
        return loginToken;
    }

    public ShopAddMapActivity setLoginToken(String loginToken) {
        this.loginToken = loginToken;
        return this;
    }


    /**
     * Starts the screen with no extras; the rider data is read from preferences in initData.
     */
    public static final void toShopAddMapActivity(AppCompatActivity appCompatActivity){
        appCompatActivity.startActivity(new Intent(appCompatActivity,ShopAddMapActivity.class));
    }
}
