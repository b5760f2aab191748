/*
 * Serializable holder of a returnCode, a msg and a nested ObjBean carrying a bond balance, test,
 * auth and order flags, a related-shop count, a rider code and a news count. Nothing is computed
 * here: unset numeric fields read as 0 and unset strings as null.
 */
package coms.buyhoo.mobile.bl.cn.yikezhong.bean;

import java.io.Serializable;

public class MyStatusBean implements Serializable {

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
     * The first four setters, setBondBalance through setRiderIsAuth, return this for chaining.
     * setIsAuth and the ones after it return void, so they must come last in a chain.
     */
    public static class ObjBean implements Serializable{

        /**
         * bondBalance is a double, so amounts such as 0.1 are not held exactly; round or format
         * the value before showing it.
         */
        private double bondBalance;
        private int isTest;
        private int relationShopNum;
        /**
         * riderIsAuth and isAuth are two separate int fields, and setting one never changes the
         * other.
         */
        private int riderIsAuth;
        private int isAuth;
        private String riderCode;
        private int newsCount;
        private int isOrder;

        public double getBondBalance() {
            return bondBalance;
        }

        public ObjBean setBondBalance(double bondBalance) {
            this.bondBalance = bondBalance;
            return this;
        }

        public int getIsTest() {
            return isTest;
        }

        public ObjBean setIsTest(int isTest) {
            this.isTest = isTest;
            return this;
        }

        public int getRelationShopNum() {
            return relationShopNum;
        }

        public ObjBean setRelationShopNum(int relationShopNum) {
            this.relationShopNum = relationShopNum;
            return this;
        }

        public int getRiderIsAuth() {
            return riderIsAuth;
        }

        public ObjBean setRiderIsAuth(int riderIsAuth) {
            this.riderIsAuth = riderIsAuth;
            return this;
        }

        public int getIsAuth() {
            return isAuth;
        }

        public void setIsAuth(int isAuth) {
            this.isAuth = isAuth;
        }

        public String getRiderCode() {
            return riderCode;
        }

        public void setRiderCode(String riderCode) {
            this.riderCode = riderCode;
        }

        public int getNewsCount() {
            return newsCount;
        }

        public void setNewsCount(int newsCount) {
            this.newsCount = newsCount;
        }

        public int getIsOrder() {
            return isOrder;
        }

        public void setIsOrder(int isOrder) {
            this.isOrder = isOrder;
        }
    }
}
