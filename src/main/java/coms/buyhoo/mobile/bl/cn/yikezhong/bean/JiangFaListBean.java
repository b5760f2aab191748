/*
 * Holds reward and penalty rule entries as name and description pairs; obj is null if the reply
 * leaves the list out.
 */
package coms.buyhoo.mobile.bl.cn.yikezhong.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reward and penalty rules; describes is HTML.
 */
public class JiangFaListBean implements Serializable {

    private String returnCode;
    private List<ObjBean> obj;

    public String getReturnCode() {
        return returnCode;
    }

    public List<ObjBean> getObj() {
        return obj;
    }

    public static class ObjBean implements Serializable {

        private String ruleName;
        /**
         * Null when absent, so render it only after a null check.
         */
        private String describes;

        public String getRuleName() {
            return ruleName;
        }

        public String getDescribes() {
            return describes;
        }
    }
}
