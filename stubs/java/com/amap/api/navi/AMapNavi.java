// Stands in for AMap's navigation SDK (navi): plans a ride itself, without AMap's engine.
package com.amap.api.navi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.NaviLatLng;

import java.util.ArrayList;
import java.util.List;

/** A straight leg between the two points. Events reach the listeners on the main thread. */
public class AMapNavi {
    private static final int START_POINT_ERROR = 3;
    private static final int END_POINT_ERROR = 6;
    private static AMapNavi instance;
    private static int routeId;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<AMapNaviListener> listeners = new ArrayList<>();
    private AMapNaviPath naviPath;
    private int naviType = -1;

    private AMapNavi() {
    }

    public static synchronized AMapNavi getInstance(Context context) {
        if (instance == null) instance = new AMapNavi();
        return instance;
    }

    /** A new listener hears that the navigation is ready on the next loop. */
    public void addAMapNaviListener(AMapNaviListener listener) {
        listeners.add(listener);
        handler.post(() -> {
            if (listeners.contains(listener)) listener.onInitNaviSuccess();
        });
    }

    /** An unset point (null, or 0,0) cannot be reached. */
    public boolean calculateRideRoute(NaviLatLng from, NaviLatLng to) {
        naviPath = null;
        naviType = -1;
        int error = unset(from) ? START_POINT_ERROR : unset(to) ? END_POINT_ERROR : 0;
        if (error == 0) {
            naviPath = new AMapNaviPath(new NaviLatLng(from.getLatitude(), from.getLongitude()),
                    new NaviLatLng(to.getLatitude(), to.getLongitude()));
        }
        final int[] ids = {++routeId};
        for (AMapNaviListener listener : new ArrayList<>(listeners)) {
            handler.post(() -> {
                if (!listeners.contains(listener)) return;
                if (error == 0) listener.onCalculateRouteSuccess(ids);
                else listener.onCalculateRouteFailure(error);
            });
        }
        return true;
    }

    /** Starts guiding along the planned route (type 1 GPS, 2 emulator); false without a route. */
    public boolean startNavi(int type) {
        if (naviPath == null) return false;
        naviType = type;
        return true;
    }

    public AMapNaviPath getNaviPath() {
        return naviPath;
    }

    /** -1 when not navigating. */
    public int getNaviType() {
        return naviType;
    }

    public void destroy() {
        listeners.clear();
        handler.removeCallbacksAndMessages(null);
        synchronized (AMapNavi.class) {
            if (instance == this) instance = null;
        }
    }

    private static boolean unset(NaviLatLng point) {
        return point == null || (point.getLatitude() == 0 && point.getLongitude() == 0);
    }
}
