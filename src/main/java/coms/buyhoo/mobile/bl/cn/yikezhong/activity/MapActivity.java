/*
 * Shows an AMap map with the device's location layer on, drawn with a custom marker icon and
 * accuracy circle. The saved-state bundle is kept in a field so that initView can pass it to the
 * MapView. initView creates the map and sets the location style. The Activity's resume, pause,
 * save-state and destroy callbacks are each forwarded to the MapView after the superclass call.
 */
package coms.buyhoo.mobile.bl.cn.yikezhong.activity;

import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.MyLocationStyle;

import coms.buyhoo.mobile.bl.cn.yikezhong.R;

public class MapActivity extends BaseActivity {
    private AMap aMap;
    /**
     * Holds the bundle from onCreate until initView hands it to MapView.onCreate; it is null on a
     * fresh start.
     */
    private Bundle savedInstanceState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Stored before the super call, so it is already set if the base class runs the view setup
        // from its own onCreate.
        this.savedInstanceState = savedInstanceState;
        super.onCreate(savedInstanceState);
    }

    /**
     * Assigned only in initView, so every lifecycle forward below relies on initView having run
     * first.
     */
    MapView mMapView = null;

    @Override
    protected void provideLayout() {

        setContentView(R.layout.activity_map);
    }

    @Override
    protected void initView() {
        mMapView = (MapView) findViewById(R.id.mMapView);
        mMapView.onCreate(savedInstanceState);
        // The map is fetched only once; a later initView keeps the same AMap instance.
        if (aMap == null) {
            aMap = mMapView.getMap();
        }

        MyLocationStyle myLocationStyle;//定位相关
        myLocationStyle = new MyLocationStyle();//初始化定位蓝点样式类

        // The location update interval is given in milliseconds, here 2000, which is two seconds.
        myLocationStyle.interval(2000);
        aMap.setMyLocationStyle(myLocationStyle);//设置定位蓝点的Style


        // Enabling the location layer here uses the style set just above; the style changes below
        // are made on the same object and applied again after them.
        aMap.setMyLocationEnabled(true);

        // 自定义系统定位小蓝点
        myLocationStyle.myLocationType(6);
        myLocationStyle.strokeColor(Color.BLACK);// 设置圆形的边框颜色
        // An alpha of 55 out of 255 makes the accuracy circle mostly see-through.
        myLocationStyle.radiusFillColor(Color.argb(55, 33, 44, 66));// 设置圆形的填充颜色

        myLocationStyle.myLocationIcon(BitmapDescriptorFactory
                .fromResource(R.drawable.address_my));// 设置小蓝点的图标
        myLocationStyle.interval(2000);
        aMap.setMyLocationStyle(myLocationStyle);

    }

    @Override
    protected void initData() {

    }


    /**
     * Only logs the location it is given; nothing else in the class reads or stores it.
     */
    public void onMyLocationChange(Location location) {
        Log.d("YYYY", "-----定位信息-------" + location);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
    }

}
