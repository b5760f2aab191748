/*
 * Serializable holder of a returnCode, a msg and a nested ObjBean describing one delivery order:
 * timestamps, contact and shop details, order number and code, status, comment and appeal flags,
 * deduction amounts, prices, and failure or abnormity text. Every ObjBean setter returns void, so
 * none can be chained. Nothing is validated or derived, so unset strings read as null and unset
 * numbers as 0.
 */
package coms.buyhoo.mobile.bl.cn.yikezhong.bean;

import java.io.Serializable;

public class OrderDetailBean implements Serializable{

    private String returnCode;
    private String msg;
    private ObjBean obj;

    public String getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public ObjBean getObj() {
        return obj;
    }

    public void setObj(ObjBean obj) {
        this.obj = obj;
    }

    /**
     * Static nested and Serializable, so the outer bean that holds it in a non-transient field can
     * be serialized as a whole.
     */
    public static class ObjBean implements Serializable{

        private int id;
        /**
         * The time values (create_time, update_time, take_time, order_time, cancel_time and
         * punish_time) are stored as raw Strings, and none of them is parsed or formatted here.
         */
        private String create_time;
        private String update_time;
        private String remark;
        private String take_time;
        private int user_comment;
        private int shop_comment;
        private String shipping_address;
        private String contact_phone;
        private String contact_name;
        private String order_num;
        /**
         * total_date is an int while the named time fields are Strings, so it cannot be compared
         * with them without conversion.
         */
        private int total_date;
        /**
         * pay_price, deduct_account and rider_delivery_price are doubles, so sums of them can pick
         * up binary rounding error; round before showing them as money.
         */
        private double pay_price;
        private String shop_name;
        private String rider_code;
        /**
         * delivery_order_status is a plain int with no enum or range check, so any value passed to
         * the setter is stored as it is.
         */
        private int delivery_order_status;
        private String order_time;
        private String fail_reason;
        private String behavior;
        private String abnormity_desc;
        /**
         * deduct_score (int) and deduct_account (double) are kept apart, and setting one leaves
         * the other untouched.
         */
        private int deduct_score;
        private double deduct_account;
        /**
         * is_normal, appeal_status, user_comment and shop_comment are ints used as codes or flags,
         * and none is checked against a range.
         */
        private int is_normal;
        private int appeal_status;
        /**
         * appeal_time is an int, unlike the String time fields, so getAppeal_time returns a number
         * rather than text.
         */
        private int appeal_time;
        private double rider_delivery_price;
        private String cancel_time;
        private String item_type;
        private String shop_phone;
        private String shop_address;
        /**
         * code is a separate field from order_num. Both are Strings, and neither is checked for
         * format.
         */
        private String code;
        private String punish_time;

        /**
         * Accessor names keep the underscores of their fields, e.g. getTake_time for take_time, so
         * renaming a field means renaming both of its accessors too.
         */
        public String getTake_time() {
            return take_time;
        }

        public void setTake_time(String take_time) {
            this.take_time = take_time;
        }

        public String getItem_type() {
            return item_type;
        }

        public void setItem_type(String item_type) {
            this.item_type = item_type;
        }

        public String getPunish_time() {
            return punish_time;
        }

        public void setPunish_time(String punish_time) {
            this.punish_time = punish_time;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getContact_phone() {
            return contact_phone;
        }

        public void setContact_phone(String contact_phone) {
            this.contact_phone = contact_phone;
        }

        public String getAbnormity_desc() {
            return abnormity_desc;
        }

        public void setAbnormity_desc(String abnormity_desc) {
            this.abnormity_desc = abnormity_desc;
        }

        public int getDelivery_order_status() {
            return delivery_order_status;
        }

        public void setDelivery_order_status(int delivery_order_status) {
            this.delivery_order_status = delivery_order_status;
        }

        public int getDeduct_score() {
            return deduct_score;
        }

        public void setDeduct_score(int deduct_score) {
            this.deduct_score = deduct_score;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getOrder_time() {
            return order_time;
        }

        public void setOrder_time(String order_time) {
            this.order_time = order_time;
        }

        public String getShop_address() {
            return shop_address;
        }

        public void setShop_address(String shop_address) {
            this.shop_address = shop_address;
        }

        public String getRider_code() {
            return rider_code;
        }

        public void setRider_code(String rider_code) {
            this.rider_code = rider_code;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getShipping_address() {
            return shipping_address;
        }

        public void setShipping_address(String shipping_address) {
            this.shipping_address = shipping_address;
        }

        public String getBehavior() {
            return behavior;
        }

        public void setBehavior(String behavior) {
            this.behavior = behavior;
        }

        public String getCancel_time() {
            return cancel_time;
        }

        public void setCancel_time(String cancel_time) {
            this.cancel_time = cancel_time;
        }

        public int getShop_comment() {
            return shop_comment;
        }

        public void setShop_comment(int shop_comment) {
            this.shop_comment = shop_comment;
        }

        public String getContact_name() {
            return contact_name;
        }

        public void setContact_name(String contact_name) {
            this.contact_name = contact_name;
        }

        public double getPay_price() {
            return pay_price;
        }

        public void setPay_price(double pay_price) {
            this.pay_price = pay_price;
        }

        public int getTotal_date() {
            return total_date;
        }

        public void setTotal_date(int total_date) {
            this.total_date = total_date;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getShop_name() {
            return shop_name;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

        public int getAppeal_status() {
            return appeal_status;
        }

        public void setAppeal_status(int appeal_status) {
            this.appeal_status = appeal_status;
        }

        public int getIs_normal() {
            return is_normal;
        }

        public void setIs_normal(int is_normal) {
            this.is_normal = is_normal;
        }

        public int getAppeal_time() {
            return appeal_time;
        }

        public void setAppeal_time(int appeal_time) {
            this.appeal_time = appeal_time;
        }

        public double getRider_delivery_price() {
            return rider_delivery_price;
        }

        public void setRider_delivery_price(double rider_delivery_price) {
            this.rider_delivery_price = rider_delivery_price;
        }

        public String getOrder_num() {
            return order_num;
        }

        public void setOrder_num(String order_num) {
            this.order_num = order_num;
        }

        public double getDeduct_account() {
            return deduct_account;
        }

        public void setDeduct_account(double deduct_account) {
            this.deduct_account = deduct_account;
        }

        public String getShop_phone() {
            return shop_phone;
        }

        public void setShop_phone(String shop_phone) {
            this.shop_phone = shop_phone;
        }

        public String getFail_reason() {
            return fail_reason;
        }

        public void setFail_reason(String fail_reason) {
            this.fail_reason = fail_reason;
        }

        public int getUser_comment() {
            return user_comment;
        }

        public void setUser_comment(int user_comment) {
            this.user_comment = user_comment;
        }
    }
}
