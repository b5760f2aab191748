/*
 * Serializable data holder that pairs a returnCode and msg with a nested ObjBean of rider figures:
 * authentication flags, scores, rates, order and shop counts, level name and rider name. It has no
 * logic. Callers fill fields through setters and read them through getters, and a field never set
 * keeps Java's default of null for strings and 0 for ints.
 */
package coms.buyhoo.mobile.bl.cn.yikezhong.bean;

import java.io.Serializable;

public class CertificationBean implements Serializable{

    /**
     * returnCode is a String, so compare it with equals rather than ==.
     */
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
     * Static nested, so it can be built without an outer instance. It must stay Serializable
     * because the outer class holds it in a non-transient field, and serializing the outer object
     * with a non-Serializable obj would fail.
     */
    public static class ObjBean implements Serializable{

        /**
         * Flag-like fields such as authStatus, isAuth, isTest, isShop and isBond are plain ints,
         * not booleans, so an unset one reads as 0.
         */
        private int authStatus;
        /**
         * Several score, rate and order values are kept as String while fields like
         * levelCreditScore and creditScore are int, so the String ones must be parsed before any
         * arithmetic.
         */
        private String leveluserScore;
        private String userScore;
        private String deliveryRate;
        private String nowOrderNum;
        private int levelCreditScore;
        private String levelOrderNum;
        private String leveldeliveryRate;
        private int creditScore;
        private int isAuth;
        private int shopNum;
        private int isTest;
        private int isShop;
        private String levelName;
        private int isBond;
        private String riderName;

        public int getAuthStatus() {
            return authStatus;
        }

        /**
         * The first eight setters, from setAuthStatus through setLeveldeliveryRate, return this so
         * they can be chained.
         */
        public ObjBean setAuthStatus(int authStatus) {
            this.authStatus = authStatus;
            return this;
        }

        public String getLeveluserScore() {
            return leveluserScore;
        }

        public ObjBean setLeveluserScore(String leveluserScore) {
            this.leveluserScore = leveluserScore;
            return this;
        }

        public String getUserScore() {
            return userScore;
        }

        public ObjBean setUserScore(String userScore) {
            this.userScore = userScore;
            return this;
        }

        public String getDeliveryRate() {
            return deliveryRate;
        }

        public ObjBean setDeliveryRate(String deliveryRate) {
            this.deliveryRate = deliveryRate;
            return this;
        }

        public String getNowOrderNum() {
            return nowOrderNum;
        }

        public ObjBean setNowOrderNum(String nowOrderNum) {
            this.nowOrderNum = nowOrderNum;
            return this;
        }

        public int getLevelCreditScore() {
            return levelCreditScore;
        }

        public ObjBean setLevelCreditScore(int levelCreditScore) {
            this.levelCreditScore = levelCreditScore;
            return this;
        }

        public String getLevelOrderNum() {
            return levelOrderNum;
        }

        public ObjBean setLevelOrderNum(String levelOrderNum) {
            this.levelOrderNum = levelOrderNum;
            return this;
        }

        public String getLeveldeliveryRate() {
            return leveldeliveryRate;
        }

        public ObjBean setLeveldeliveryRate(String leveldeliveryRate) {
            this.leveldeliveryRate = leveldeliveryRate;
            return this;
        }

        public int getCreditScore() {
            return creditScore;
        }

        /**
         * Returns void, unlike the setters above. A chain such as
         * setAuthStatus(1).setCreditScore(5) therefore compiles only when setCreditScore comes
         * last, and the same holds for every setter below.
         */
        public void setCreditScore(int creditScore) {
            this.creditScore = creditScore;
        }

        public int getIsAuth() {
            return isAuth;
        }

        public void setIsAuth(int isAuth) {
            this.isAuth = isAuth;
        }

        public int getShopNum() {
            return shopNum;
        }

        public void setShopNum(int shopNum) {
            this.shopNum = shopNum;
        }

        public int getIsTest() {
            return isTest;
        }

        public void setIsTest(int isTest) {
            this.isTest = isTest;
        }

        public int getIsShop() {
            return isShop;
        }

        public void setIsShop(int isShop) {
            this.isShop = isShop;
        }

        public String getLevelName() {
            return levelName;
        }

        public void setLevelName(String levelName) {
            this.levelName = levelName;
        }

        public int getIsBond() {
            return isBond;
        }

        public void setIsBond(int isBond) {
            this.isBond = isBond;
        }

        public String getRiderName() {
            return riderName;
        }

        public void setRiderName(String riderName) {
            this.riderName = riderName;
        }
    }
}
