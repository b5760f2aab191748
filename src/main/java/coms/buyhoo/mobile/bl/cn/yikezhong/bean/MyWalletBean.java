/*
 * Holds one wallet reply. obj has today's income and spending, the balance, and detailsList, whose
 * entries carry a description, detail text, sign, amount and time.
 */
package coms.buyhoo.mobile.bl.cn.yikezhong.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Wallet summary with the latest account entries.
 */
public class MyWalletBean implements Serializable {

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
         * Amounts are doubles and default to 0 when missing.
         */
        private double todayIncome;
        private double todaySpending;
        private double balance;
        /**
         * Null when the reply omits it.
         */
        private List<DetailsListBean> detailsList;

        public double getTodayIncome() {
            return todayIncome;
        }

        public double getTodaySpending() {
            return todaySpending;
        }

        /**
         * A double holds values such as 0.1 only approximately, so format it before display.
         */
        public double getBalance() {
            return balance;
        }

        public List<DetailsListBean> getDetailsList() {
            return detailsList;
        }

        public static class DetailsListBean implements Serializable {

            private String describes;
            private String details;
            /** "+" or "-", shown in front of amount. */
            private String addAndSubtract;
            /**
             * The sign lives in addAndSubtract, so "-" paired with 12.5 gives -12.5 as shown text.
             */
            private double amount;
            /**
             * Kept as sent; not parsed here.
             */
            private String time;

            public String getDescribes() {
                return describes;
            }

            public String getDetails() {
                return details;
            }

            public String getAddAndSubtract() {
                return addAndSubtract;
            }

            public double getAmount() {
                return amount;
            }

            public String getTime() {
                return time;
            }
        }
    }
}
