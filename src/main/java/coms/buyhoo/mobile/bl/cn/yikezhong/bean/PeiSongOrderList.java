/*
 * Holds the active-delivery reply for the route map. Each ObjBean gives the order and rider codes,
 * contact details, shop and shipping addresses, fee, status, two coordinate pairs and remaining
 * time.
 */
package coms.buyhoo.mobile.bl.cn.yikezhong.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The rider's active deliveries (status 1 to 3) on the route map; surplus_time in seconds.
 */
public class PeiSongOrderList implements Serializable {

    private String returnCode;
    private List<ObjBean> obj;

    public String getReturnCode() {
        return returnCode;
    }

    public List<ObjBean> getObj() {
        return obj;
    }

    public static class ObjBean implements Serializable {

        /**
         * Order key, kept as text.
         */
        private String order_num;
        private String delivery_rider_code;
        /**
         * Text, so leading zeros and a plus sign are kept; the value is not checked here.
         */
        private String contact_phone;
        private String contact_name;
        private String shop_name;
        private String shop_address;
        private String shipping_address;
        /**
         * A double fee, held only approximately.
         */
        private double rider_delivery_price;
        /**
         * Defaults to 0 when missing, which lies outside 1 to 3.
         */
        private int delivery_order_status;
        /**
         * The shipping and shop points each take two doubles. Missing ones default to 0.0, a real
         * point on the map, so check them before placing a marker.
         */
        private double shipping_longitude;
        private double shipping_latitude;
        private double shop_longitude;
        private double shop_latitude;
        /**
         * Seconds. For example, 3700 gives 1 h 1 min 40 s via /3600, %3600/60 and %60. A negative
         * value is not rejected here.
         */
        private int surplus_time;

        public String getOrder_num() {
            return order_num;
        }

        public String getDelivery_rider_code() {
            return delivery_rider_code;
        }

        public String getContact_phone() {
            return contact_phone;
        }

        public String getContact_name() {
            return contact_name;
        }

        public String getShop_name() {
            return shop_name;
        }

        public String getShop_address() {
            return shop_address;
        }

        public String getShipping_address() {
            return shipping_address;
        }

        public double getRider_delivery_price() {
            return rider_delivery_price;
        }

        public int getDelivery_order_status() {
            return delivery_order_status;
        }

        public double getShipping_longitude() {
            return shipping_longitude;
        }

        public double getShipping_latitude() {
            return shipping_latitude;
        }

        public double getShop_longitude() {
            return shop_longitude;
        }

        public double getShop_latitude() {
            return shop_latitude;
        }

        public int getSurplus_time() {
            return surplus_time;
        }
    }
}
