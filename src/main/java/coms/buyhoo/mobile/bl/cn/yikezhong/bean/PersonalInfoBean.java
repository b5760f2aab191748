/*
 * Serializable holder of a returnCode, a msg and a nested ObjBean with a rider profile: code, auth
 * flag, name, phone, sex, head and ID-card image strings, order counts, credit score, level and
 * level name, and account and stay balances. It only stores what its setters are given and derives
 * nothing, so level and level_name can disagree if they are set separately.
 * setRider_id_card_img_front, setRider_id_card_img_black and setLevel return this for chaining,
 * while the other setters return void.
 */
package coms.buyhoo.mobile.bl.cn.yikezhong.bean;

import java.io.Serializable;

public class PersonalInfoBean implements Serializable{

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
     * Static nested and Serializable, as the outer bean's non-transient obj field needs in order
     * to serialize.
     */
    public static class ObjBean implements Serializable{

        private String code;
        private int is_auth;
        private String rider_name;
        /**
         * total_order_num and today_order_num are separate counters, and neither is derived from
         * the other.
         */
        private int total_order_num;
        private int credit_score;
        private String rider_phone;
        /**
         * There are three image strings, rider_id_card_img plus the _front and _black variants.
         * Each is set and read on its own, with no link between them.
         */
        private String rider_id_card_img;
        private String head_img;
        private String rider_sex;
        private int today_order_num;
        /**
         * account_balance and stay_balance are Strings, not numbers, so they must be parsed before
         * any arithmetic, and they hold whatever text the setter received.
         */
        private String account_balance;
        private String level_name;
        private String stay_balance;
        /**
         * level (int) and level_name (String) are independent fields, and nothing here keeps them
         * consistent.
         */
        private int level;
        private String rider_id_card_img_front;
        private String rider_id_card_img_black;


        public String getRider_id_card_img_front() {
            return rider_id_card_img_front;
        }

        /**
         * Returns this, so setRider_id_card_img_front(a).setRider_id_card_img_black(b).setLevel(2)
         * works as one chain. A void setter such as setCredit_score can only end a chain.
         */
        public ObjBean setRider_id_card_img_front(String rider_id_card_img_front) {
            this.rider_id_card_img_front = rider_id_card_img_front;
            return this;
        }

        public String getRider_id_card_img_black() {
            return rider_id_card_img_black;
        }

        public ObjBean setRider_id_card_img_black(String rider_id_card_img_black) {
            this.rider_id_card_img_black = rider_id_card_img_black;
            return this;
        }

        public int getLevel() {
            return level;
        }

        public ObjBean setLevel(int level) {
            this.level = level;
            return this;
        }

        public int getCredit_score() {
            return credit_score;
        }

        /**
         * Returns void like every setter from here down, so it cannot be chained further.
         */
        public void setCredit_score(int credit_score) {
            this.credit_score = credit_score;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getAccount_balance() {
            return account_balance;
        }

        public void setAccount_balance(String account_balance) {
            this.account_balance = account_balance;
        }

        public String getStay_balance() {
            return stay_balance;
        }

        public void setStay_balance(String stay_balance) {
            this.stay_balance = stay_balance;
        }

        public String getHead_img() {
            return head_img;
        }

        public void setHead_img(String head_img) {
            this.head_img = head_img;
        }

        public int getIs_auth() {
            return is_auth;
        }

        public void setIs_auth(int is_auth) {
            this.is_auth = is_auth;
        }

        public int getToday_order_num() {
            return today_order_num;
        }

        public void setToday_order_num(int today_order_num) {
            this.today_order_num = today_order_num;
        }

        public String getRider_id_card_img() {
            return rider_id_card_img;
        }

        public void setRider_id_card_img(String rider_id_card_img) {
            this.rider_id_card_img = rider_id_card_img;
        }

        public String getRider_phone() {
            return rider_phone;
        }

        public void setRider_phone(String rider_phone) {
            this.rider_phone = rider_phone;
        }

        public String getRider_sex() {
            return rider_sex;
        }

        public void setRider_sex(String rider_sex) {
            this.rider_sex = rider_sex;
        }

        public String getLevel_name() {
            return level_name;
        }

        public void setLevel_name(String level_name) {
            this.level_name = level_name;
        }

        public int getTotal_order_num() {
            return total_order_num;
        }

        public void setTotal_order_num(int total_order_num) {
            this.total_order_num = total_order_num;
        }

        public String getRider_name() {
            return rider_name;
        }

        public void setRider_name(String rider_name) {
            this.rider_name = rider_name;
        }
    }
}
