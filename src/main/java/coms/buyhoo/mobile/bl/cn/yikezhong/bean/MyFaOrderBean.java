/*
 * Holds one page of penalised deliveries. obj wraps the list, and each ListBean has the delivery
 * code, penalty time, appeal window and state, price, shop name and shipping address.
 */
package coms.buyhoo.mobile.bl.cn.yikezhong.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Penalised deliveries (tickets), one page in obj.list.
 */
public class MyFaOrderBean implements Serializable {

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
         * Null when the reply omits it, so check it before iterating.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean implements Serializable {

            /**
             * Delivery key, kept as text.
             */
            private String code;
            /**
             * Kept as sent; no date parsing happens here.
             */
            private String punish_time;
            /** Hours left to appeal; 0 means no appeal. */
            private int appeal_time;
            /** 0 can appeal, 1 appealing, 2 upheld, 3 rejected. */
            private int appeal_status;
            /**
             * A double, so a price such as 4.1 is held only approximately; format it, for example
             * to two decimals, before showing it.
             */
            private double rider_delivery_price;
            private String shop_name;
            private String shipping_address;

            public String getCode() {
                return code;
            }

            public String getPunish_time() {
                return punish_time;
            }

            public int getAppeal_time() {
                return appeal_time;
            }

            public int getAppeal_status() {
                return appeal_status;
            }

            public double getRider_delivery_price() {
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
