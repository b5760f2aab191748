package coms.buyhoo.mobile.bl.cn.yikezhong.map;

import android.os.Bundle;

import com.amap.api.navi.AMapNaviView;

import coms.buyhoo.mobile.bl.cn.yikezhong.R;
import coms.buyhoo.mobile.bl.cn.yikezhong.activity.RideRouteActivity;
import coms.buyhoo.mobile.bl.cn.yikezhong.adapter.MapStatusAdapter;

/**
 * 骑行导航: from the rider's last fix on the route map (RideRouteActivity.startLatlng) to the
 * target of the tapped order row (MapStatusAdapter.endLatlng). Started with no extras.
 */
public class RideRouteCalculateActivity extends BaseMapActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_basic_navi);
        AMapNaviView mAMapNaviView = findViewById(R.id.navi_view);
        mAMapNaviView.onCreate(savedInstanceState);
        mAMapNaviView.setAMapNaviViewListener(this);
    }

    @Override
    public void onInitNaviSuccess() {
        super.onInitNaviSuccess();
        // 导航初始化完成后才能规划路线
        mAMapNavi.calculateRideRoute(RideRouteActivity.startLatlng, MapStatusAdapter.endLatlng);
    }

    @Override
    public void onCalculateRouteSuccess(int[] ids) {
        super.onCalculateRouteSuccess(ids);
        // 1 = GPS 导航
        mAMapNavi.startNavi(1);
    }
}
