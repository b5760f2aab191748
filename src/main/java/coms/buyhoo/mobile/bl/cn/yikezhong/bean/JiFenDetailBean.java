/*
 * Holds credit-score ledger rows; each ObjBean has a description, a time, a direction and a size
 * of change.
 */
package coms.buyhoo.mobile.bl.cn.yikezhong.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Credit-score ledger; type 0 adds credit_score, any other type subtracts it.
 */
public class JiFenDetailBean implements Serializable {

    private String returnCode;
    private List<ObjBean> obj;

    public String getReturnCode() {
        return returnCode;
    }

    public List<ObjBean> getObj() {
        return obj;
    }

    public static class ObjBean implements Serializable {

        private String describes;
        private String create_time;
        /**
         * A missing type defaults to 0 and so counts as an addition.
         */
        private int type;
        /**
         * Magnitude only, with the sign taken from type. For example, type 1 with 5 means minus 5.
         */
        private int credit_score;

        public String getDescribes() {
            return describes;
        }

        public String getCreate_time() {
            return create_time;
        }

        public int getType() {
            return type;
        }

        public int getCredit_score() {
            return credit_score;
        }
    }
}
