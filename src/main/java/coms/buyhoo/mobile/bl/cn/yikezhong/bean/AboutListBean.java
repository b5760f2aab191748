/*
 * Holds one agreement-list reply. returnCode and the obj list are null when the reply omits them,
 * so callers check both before iterating.
 */
package coms.buyhoo.mobile.bl.cn.yikezhong.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Agreement list: code and title of each agreement page.
 */
public class AboutListBean implements Serializable {

    /**
     * Kept as a String, so it is compared as text rather than as a number.
     */
    private String returnCode;
    private List<ObjBean> obj;

    public String getReturnCode() {
        return returnCode;
    }

    public List<ObjBean> getObj() {
        return obj;
    }

    public static class ObjBean implements Serializable {

        private String code;
        private String title;

        public String getCode() {
            return code;
        }

        public String getTitle() {
            return title;
        }
    }
}
