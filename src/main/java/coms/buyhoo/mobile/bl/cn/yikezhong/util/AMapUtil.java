package coms.buyhoo.mobile.bl.cn.yikezhong.util;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;

import java.util.Locale;

/**
 * 地图相关的工具: coordinate conversion and readable times and lengths.
 */
public class AMapUtil {

    public static LatLng convertToLatLng(LatLonPoint latLonPoint) {
        return new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude());
    }

    /**
     * For example 4500 gives "1小时15分钟", 150 gives "2分钟" and 40 gives "40秒".
     */
    public static String getFriendlyTime(int second) {
        if (second >= 3600) {
            return second / 3600 + "小时" + second % 3600 / 60 + "分钟";
        }
        if (second >= 60) {
            return second / 60 + "分钟";
        }
        return second + "秒";
    }

    /**
     * For example 12300 gives "12公里", 2350 gives "2.4公里" and 800 gives "800米".
     */
    public static String getFriendlyLength(int lenMeter) {
        if (lenMeter >= 10000) {
            return lenMeter / 1000 + "公里";
        }
        if (lenMeter >= 1000) {
            return String.format(Locale.CHINA, "%.1f公里", lenMeter / 1000.0);
        }
        return lenMeter + "米";
    }
}
