/*
 * Wraps one bond reply in a single ObjBean that is read only through getters; obj is null if the
 * reply leaves it out.
 */
package coms.buyhoo.mobile.bl.cn.yikezhong.bean;

import java.io.Serializable;

/**
 * Bond balance, the amount still to pay and the bond description (HTML).
 */
public class BalanceBean implements Serializable {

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
         * These double fields default to 0 when missing, so an absent balance reads the same as a
         * zero one.
         */
        private double bondBalance;
        private double bondAmount;
        private String describes;

        public double getBondBalance() {
            return bondBalance;
        }

        public double getBondAmount() {
            return bondAmount;
        }

        public String getDescribes() {
            return describes;
        }
    }
}
