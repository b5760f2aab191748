/*
 * Models one order open for grabbing: a String returnCode and an ObjBean with the shop and
 * customer contacts, the amounts, the times and the out-of-range flag. Every field has only a
 * getter, so the object is read-only once parsed. Both classes are Serializable, so the whole
 * detail can travel in an Intent or Bundle.
 */
package coms.buyhoo.mobile.bl.cn.yikezhong.bean;

import java.io.Serializable;

/**
 * Detail of an order open for grabbing.
 */
public class SingleOrderDetailBean implements Serializable {

    private String returnCode;
    private ObjBean obj;

    public String getReturnCode() {
        return returnCode;
    }

    public ObjBean getObj() {
        return obj;
    }

    public static class ObjBean implements Serializable {

        private String shop_name;
        private String shop_address;
        private String shop_phone;
        private String shipping_address;
        private String contact_phone;
        private String contact_name;
        private String order_num;
        /**
         * Times are held as the server's text; nothing here parses or converts them.
         */
        private String order_time;
        /**
         * Amounts are doubles, and a key missing from the body leaves 0.0, so a zero price and an
         * absent one look the same.
         */
        private double pay_price;
        private double rider_delivery_price;
        private String remark;
        private String time_prediction;
        /** 1 when the shop is beyond the grab range; outDistanceMsg then asks to confirm. */
        private int outDistanceOrder;
        private String outDistanceMsg;
        private String take_time;
        /**
         * Kept as a String, so any type value the server sends passes through unchecked.
         */
        private String item_type;

        public String getShop_name() {
            return shop_name;
        }

        public String getShop_address() {
            return shop_address;
        }

        public String getShop_phone() {
            return shop_phone;
        }

        public String getShipping_address() {
            return shipping_address;
        }

        public String getContact_phone() {
            return contact_phone;
        }

        public String getContact_name() {
            return contact_name;
        }

        public String getOrder_num() {
            return order_num;
        }

        public String getOrder_time() {
            return order_time;
        }

        public double getPay_price() {
            return pay_price;
        }

        public double getRider_delivery_price() {
            return rider_delivery_price;
        }

        public String getRemark() {
            return remark;
        }

        public String getTime_prediction() {
            return time_prediction;
        }

        public int getOutDistanceOrder() {
            return outDistanceOrder;
        }

        public String getOutDistanceMsg() {
            return outDistanceMsg;
        }

        public String getTake_time() {
            return take_time;
        }

        public String getItem_type() {
            return item_type;
        }
    }
}
