/*
 * Holds one page of the rider's finished or cancelled deliveries in obj.list; each ListBean keeps
 * every field as text, numbers included.
 */
package coms.buyhoo.mobile.bl.cn.yikezhong.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The rider's completed or cancelled deliveries, one page in obj.list; status and price are read as text.
 */
public class MyListOrderBean implements Serializable {

    private String returnCode;
    private ObjBean obj;

    public String getReturnCode() {
        return returnCode;
    }

    public ObjBean getObj() {
        return obj;
    }

    public static class ObjBean implements Serializable {

        /**
         * Null when the reply omits it.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean implements Serializable {

            private String code;
            /**
             * Text, so compare it with equals on the string value rather than with ==, and parse
             * it before any numeric check.
             */
            private String delivery_order_status;
            /**
             * Both time fields are plain strings and null when absent.
             */
            private String end_time;
            private String cancel_time;
            /**
             * Text, so Double.parseDouble is needed for arithmetic, and it throws
             * NumberFormatException on a non-numeric value.
             */
            private String rider_delivery_price;
            private String shop_name;
            private String shipping_address;

            public String getCode() {
                return code;
            }

            public String getDelivery_order_status() {
                return delivery_order_status;
            }

            public String getEnd_time() {
                return end_time;
            }

            public String getCancel_time() {
                return cancel_time;
            }

            public String getRider_delivery_price() {
                return rider_delivery_price;
            }

            public String getShop_name() {
                return shop_name;
            }

            public String getShipping_address() {
                return shipping_address;
            }
        }
    }
}
