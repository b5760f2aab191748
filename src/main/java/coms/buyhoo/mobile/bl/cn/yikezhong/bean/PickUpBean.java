/*
 * Holds the reply for deliveries waiting for pickup or in delivery. Each ObjBean carries codes,
 * delivery type, distances, deductAccount, remaining time, status, shop and contact details, and
 * the fee.
 */
package coms.buyhoo.mobile.bl.cn.yikezhong.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Deliveries waiting for pickup or in delivery; distances in metres, surplus_time in seconds.
 */
public class PickUpBean implements Serializable {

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
         * code and order_num are two separate keys, both kept as text.
         */
        private String code;
        private String order_num;
        private int delivery_type;
        /**
         * Float metres, good to about seven significant digits; for example, 1500.0 shows as 1.5
         * km after dividing by 1000.
         */
        private float distance;
        private float rider_shop_distance;
        /**
         * A float, unlike the double fee, so mixing the two in one sum widens it to double.
         */
        private float deductAccount;
        /**
         * Seconds left, defaulting to 0 when missing; for example, 90 is 1 min 30 s.
         */
        private int surplus_time;
        /**
         * Defaults to 0 when missing.
         */
        private int delivery_order_status;
        private String shop_name;
        private String shop_address;
        private String contact_name;
        /**
         * Text, so it is passed on exactly as sent.
         */
        private String contact_phone;
        private String shipping_address;
        private double rider_delivery_price;

        public String getCode() {
            return code;
        }

        public String getOrder_num() {
            return order_num;
        }

        public int getDelivery_type() {
            return delivery_type;
        }

        public float getDistance() {
            return distance;
        }

        public float getRider_shop_distance() {
            return rider_shop_distance;
        }

        public float getDeductAccount() {
            return deductAccount;
        }

        public int getSurplus_time() {
            return surplus_time;
        }

        public int getDelivery_order_status() {
            return delivery_order_status;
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

        public String getContact_phone() {
            return contact_phone;
        }

        public String getShipping_address() {
            return shipping_address;
        }

        public double getRider_delivery_price() {
            return rider_delivery_price;
        }
    }
}
