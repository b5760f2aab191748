/*
 * Gives ride-navigation screens one AMapNavi reference and forwards resume, pause and destroy to
 * the layout's navi_view. The two empty callbacks are hooks for subclasses. A failed route is
 * shown as a toast with the SDK's error code.
 */
package coms.buyhoo.mobile.bl.cn.yikezhong.map;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.AMapNaviViewListener;

import coms.buyhoo.mobile.bl.cn.yikezhong.R;
import coms.buyhoo.mobile.bl.cn.yikezhong.utils.ToastUtil;

/**
 * 骑行导航的基类: onCreate creates mAMapNavi and listens to it before the subclass sets its layout.
 * Subclasses plan the route in onInitNaviSuccess and start navigating in onCalculateRouteSuccess.
 * The lifecycle is forwarded to the layout's navi_view.
 */
public class BaseMapActivity extends AppCompatActivity implements AMapNaviListener, AMapNaviViewListener {

    protected AMapNavi mAMapNavi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The application context keeps the navigator from holding this activity; the listener
        // added next is what delivers init and route results here.
        mAMapNavi = AMapNavi.getInstance(getApplicationContext());
        mAMapNavi.addAMapNaviListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Looked up on each call because the subclass sets the layout after super.onCreate; with
        // no navi_view this is null and the forwarding is skipped.
        AMapNaviView naviView = findViewById(R.id.navi_view);
        if (naviView != null) {
            naviView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        AMapNaviView naviView = findViewById(R.id.navi_view);
        if (naviView != null) {
            naviView.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AMapNaviView naviView = findViewById(R.id.navi_view);
        if (naviView != null) {
            naviView.onDestroy();
        }
        mAMapNavi.destroy();
    }

    @Override
    public void onInitNaviSuccess() {

    }

    @Override
    public void onCalculateRouteSuccess(int[] ids) {

    }

    @Override
    public void onCalculateRouteFailure(int errorCode) {
        ToastUtil.show(this, "路线规划失败，错误码：" + errorCode);
    }
}
