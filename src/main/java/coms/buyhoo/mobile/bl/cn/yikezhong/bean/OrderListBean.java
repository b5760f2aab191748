/*
 * Holds the grab-order reply: a list of open orders. Each has an order number, delivery type,
 * predicted time, two distances, remaining grab time, shop and customer details, and the rider's
 * fee.
 */
package coms.buyhoo.mobile.bl.cn.yikezhong.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Orders open for grabbing near the rider; distances in metres, totalDate in seconds left to grab.
 */
public class OrderListBean implements Serializable {

    private String returnCode;
    private List<ObjBean> obj;

    public String getReturnCode() {
        return returnCode;
    }

    public List<ObjBean> getObj() {
        return obj;
    }

    public static class ObjBean implements Serializable {

        private String order_num;
        /**
         * Defaults to 0 when missing.
         */
        private int delivery_type;
        private String time_prediction;
        /**
         * Metres as a double; for example, 1234.0 becomes 1.234 km after dividing by 1000.
         */
        private double distance;
        /**
         * Separate from distance; both are in metres and default to 0 when missing.
         */
        private double rider_shop_distance;
        /**
         * Seconds left, and 0 when the field is missing. For example, 125 becomes 2 min 5 s by /60
         * and %60.
         */
        private int totalDate;
        private String shop_name;
        private String shop_address;
        private String contact_name;
        private String shipping_address;
        /**
         * A double fee, held only approximately.
         */
        private double rider_delivery_price;

        public String getOrder_num() {
            return order_num;
        }

        public int getDelivery_type() {
            return delivery_type;
        }

        public String getTime_prediction() {
            return time_prediction;
        }

        public double getDistance() {
            return distance;
        }

        public double getRider_shop_distance() {
            return rider_shop_distance;
        }

        public int getTotalDate() {
            return totalDate;
        }

        public String getShop_name() {
            return shop_name;
        }

        public String getShop_address() {
            return shop_address;
        }

        public String getContact_name() {
            return contact_name;
        }

        public String getShipping_address() {
            return shipping_address;
        }

        public double getRider_delivery_price() {
            return rider_delivery_price;
        }
    }
}
