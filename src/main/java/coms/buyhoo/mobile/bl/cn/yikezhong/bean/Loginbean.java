/*
 * Carries a login reply. returnCode and msg describe the outcome, and obj holds the rider's code,
 * unread news count, order flag and session token.
 */
package coms.buyhoo.mobile.bl.cn.yikezhong.bean;

import java.io.Serializable;

/**
 * Reply of the password and SMS-code logins; every ObjBean field is read as a String.
 */
public class Loginbean implements Serializable {

    private String returnCode;
    private String msg;
    private ObjBean obj;

    public String getReturnCode() {
        return returnCode;
    }

    public String getMsg() {
        return msg;
    }

    public ObjBean getObj() {
        return obj;
    }

    public static class ObjBean implements Serializable {

        private String riderCode;
        /**
         * Text, so it must be parsed before any arithmetic; a non-numeric value makes
         * Integer.parseInt throw NumberFormatException.
         */
        private String newsCount;
        private String isOrder;
        private String loginToken;

        public String getRiderCode() {
            return riderCode;
        }

        public String getNewsCount() {
            return newsCount;
        }

        public String getIsOrder() {
            return isOrder;
        }

        public String getLoginToken() {
            return loginToken;
        }
    }
}
