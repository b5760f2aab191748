/*
 * Holds the withdrawal settings reply: a String returnCode and an ObjBean with the balance and a
 * nested SettingWithdrawBean giving the lowest and highest amount and a description.
 */
package coms.buyhoo.mobile.bl.cn.yikezhong.bean;

import java.io.Serializable;

/**
 * Withdrawal settings; accountBalance is plain number text.
 */
public class WithDrawalBean implements Serializable {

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
         * Unlike the limits below, this is a String, so comparing it with minAmount or maxAmount
         * needs a parse first, e.g. "12.50" to 12.5.
         */
        private String accountBalance;
        private SettingWithdrawBean settingWithdraw;

        public String getAccountBalance() {
            return accountBalance;
        }

        public SettingWithdrawBean getSettingWithdraw() {
            return settingWithdraw;
        }

        public static class SettingWithdrawBean implements Serializable {

            /**
             * The limits are doubles; a missing key reads 0.0.
             */
            private double minAmount;
            private double maxAmount;
            private String describes;

            public double getMinAmount() {
                return minAmount;
            }

            public double getMaxAmount() {
                return maxAmount;
            }

            public String getDescribes() {
                return describes;
            }
        }
    }
}
