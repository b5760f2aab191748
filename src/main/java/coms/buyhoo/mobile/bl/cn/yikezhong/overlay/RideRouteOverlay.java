/*
 * Draws one ride leg on an AMap as a polyline that runs from the start point, through every point
 * of every step, to the end point. It can also move the camera so the whole leg is visible. Call
 * initPolylineOptions to pick the colour, then addToMap. removeFromMap takes off the lines this
 * object drew, which it keeps in allPolyLines.
 */
package coms.buyhoo.mobile.bl.cn.yikezhong.overlay;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.RidePath;
import com.amap.api.services.route.RideStep;

import coms.buyhoo.mobile.bl.cn.yikezhong.util.AMapUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 骑行路线图层: one leg of the route map, a line from start through the path's steps to target.
 * Style 1 is a leg to a pick-up stop (orange), style 2 a leg to a delivery stop (blue).
 */
public class RideRouteOverlay {
    private static final float ROUTE_WIDTH = 18;

    private final AMap mAMap;
    private final RidePath ridePath;
    private final LatLng startPoint;
    private final LatLng endPoint;
    private PolylineOptions mPolylineOptions;
    /**
     * These are the handles returned by addPolyline, and they are the only way removeFromMap can
     * reach the drawn lines.
     */
    private final List<Polyline> allPolyLines = new ArrayList<>();

    public RideRouteOverlay(Context context, AMap amap, RidePath path, LatLonPoint start, LatLonPoint end) {
        this.mAMap = amap;
        this.ridePath = path;
        this.startPoint = AMapUtil.convertToLatLng(start);
        this.endPoint = AMapUtil.convertToLatLng(end);
    }

    /**
     * 线的颜色按路段类型: 1 取货, 2 送货
     */
    public void initPolylineOptions(int style) {
        // Only style 1 gives orange (255, 140, 0); style 2 and any other value give blue (30, 144,
        // 255).
        mPolylineOptions = new PolylineOptions()
                .color(style == 1 ? Color.rgb(0xFF, 0x8C, 0x00) : Color.rgb(0x1E, 0x90, 0xFF))
                .width(ROUTE_WIDTH);
    }

    /**
     * Draws the leg; the style is used when initPolylineOptions was not called first.
     */
    public void addToMap(int style) {
        // Options already set by initPolylineOptions take priority, so the style argument is
        // ignored in that case.
        if (mPolylineOptions == null) {
            initPolylineOptions(style);
        }
        // Start and end are added outside the step loop, so the line reaches the given stop points
        // and not only the first and last step points.
        mPolylineOptions.add(startPoint);
        for (RideStep step : ridePath.getSteps()) {
            for (LatLonPoint point : step.getPolyline()) {
                mPolylineOptions.add(AMapUtil.convertToLatLng(point));
            }
        }
        mPolylineOptions.add(endPoint);
        allPolyLines.add(mAMap.addPolyline(mPolylineOptions));
    }

    /**
     * 去掉本图层画在地图上的线
     */
    public void removeFromMap() {
        for (Polyline line : allPolyLines) {
            line.remove();
        }
        allPolyLines.clear();
    }

    /**
     * 移动镜头，使整段路线可见
     */
    public void zoomToSpan() {
        // Start and end are always included, so the bounds hold at least two points even when the
        // path has no steps.
        LatLngBounds.Builder builder = LatLngBounds.builder();
        builder.include(startPoint);
        builder.include(endPoint);
        for (RideStep step : ridePath.getSteps()) {
            for (LatLonPoint point : step.getPolyline()) {
                builder.include(AMapUtil.convertToLatLng(point));
            }
        }
        // 100 is the padding, in pixels, kept between the route and the map edge.
        mAMap.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 100));
    }
}
