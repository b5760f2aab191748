// Stands in for AMap's search SDK (services): plans a ride itself, without AMap's servers.
package com.amap.api.services.route;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.ServiceSettings;

import java.util.Arrays;
import java.util.Collections;

/** One straight step, the great-circle distance and the time at a riding speed of 15 km/h. */
public class RouteSearch {
    /** Metres per second. */
    public static final double RIDE_SPEED = 15 / 3.6;
    private static final int SUCCESS = 1000;
    private static final int INVALID_PARAMETER = 1901;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnRouteSearchListener listener;

    public RouteSearch(Context context) throws AMapException {
        if (!ServiceSettings.isPrivacyAgreed()) throw new AMapException("隐私合规校验失败");
    }

    public void setRouteSearchListener(OnRouteSearchListener listener) {
        this.listener = listener;
    }

    /** The points are read now; the result reaches the listener on the main thread. */
    public void calculateRideRouteAsyn(RideRouteQuery query) {
        LatLonPoint from = copy(query.fromAndTo.from);
        LatLonPoint to = copy(query.fromAndTo.to);
        RideRouteResult result = null;
        int code = INVALID_PARAMETER;
        if (from != null && to != null) {
            float[] metres = new float[1];
            Location.distanceBetween(from.getLatitude(), from.getLongitude(), to.getLatitude(), to.getLongitude(), metres);
            RideStep step = new RideStep(Arrays.asList(from, to));
            RidePath path = new RidePath(metres[0], Math.round(metres[0] / RIDE_SPEED), Collections.singletonList(step));
            result = new RideRouteResult(Collections.singletonList(path), from, to);
            code = SUCCESS;
        }
        final RideRouteResult found = result;
        final int errorCode = code;
        handler.post(() -> {
            if (listener != null) listener.onRideRouteSearched(found, errorCode);
        });
    }

    private static LatLonPoint copy(LatLonPoint point) {
        return point == null ? null : new LatLonPoint(point.getLatitude(), point.getLongitude());
    }

    public static class FromAndTo {
        final LatLonPoint from;
        final LatLonPoint to;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }
    }

    public static class RideRouteQuery {
        final FromAndTo fromAndTo;

        /**
         * The mode is ignored in this stub, whereas AMap's RideRouteQuery keeps it.
         */
        public RideRouteQuery(FromAndTo fromAndTo, int mode) {
            this.fromAndTo = fromAndTo;
        }
    }

    public interface OnRouteSearchListener {
        void onBusRouteSearched(BusRouteResult result, int errorCode);

        void onDriveRouteSearched(DriveRouteResult result, int errorCode);

        void onWalkRouteSearched(WalkRouteResult result, int errorCode);

        void onRideRouteSearched(RideRouteResult result, int errorCode);
    }
}
