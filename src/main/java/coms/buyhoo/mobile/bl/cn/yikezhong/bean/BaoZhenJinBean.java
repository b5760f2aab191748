/*
 * Holds bond ledger rows, each with a numeric type, an amount kept as text and a creation time.
 */
package coms.buyhoo.mobile.bl.cn.yikezhong.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Bond ledger; type 0 is a top-up, 1 a refund to the balance.
 */
public class BaoZhenJinBean implements Serializable {

    private String returnCode;
    private List<ObjBean> obj;

    public String getReturnCode() {
        return returnCode;
    }

    public List<ObjBean> getObj() {
        return obj;
    }

    public static class ObjBean implements Serializable {

        /**
         * A missing type defaults to 0 and so reads as a top-up.
         */
        private int type;
        /**
         * Kept as sent; no number parsing happens here.
         */
        private String amount;
        private String cerate_time;

        public int getType() {
            return type;
        }

        public String getAmount() {
            return amount;
        }

        public String getCerate_time() {
            return cerate_time;
        }
    }
}
