/*
 * Gathers the nearby-shop reply. When returnCode marks a fault, msg carries the text and obj may
 * be null, so obj needs a null check before use.
 */
package coms.buyhoo.mobile.bl.cn.yikezhong.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Shops near the rider; fault replies are parsed into it too, so obj may be absent.
 */
public class MapMessageBean implements Serializable {

    private String returnCode;
    private String msg;
    private List<ObjBean> obj;

    public String getReturnCode() {
        return returnCode;
    }

    public String getMsg() {
        return msg;
    }

    public List<ObjBean> getObj() {
        return obj;
    }

    public static class ObjBean implements Serializable {

        /**
         * Latitude and longitude default to 0.0 when missing. That is a real point on the map, not
         * an absent one.
         */
        private double latitude;
        private double longitude;
        private String shop_name;
        private String shop_address_detail;
        /**
         * Shop key, kept as text.
         */
        private String shop_unique;

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public String getShop_name() {
            return shop_name;
        }

        public String getShop_address_detail() {
            return shop_address_detail;
        }

        public String getShop_unique() {
            return shop_unique;
        }
    }
}
