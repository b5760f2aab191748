/*
 * Holds the detail reply for one message, with a type and content wrapped in obj.
 */
package coms.buyhoo.mobile.bl.cn.yikezhong.bean;

import java.io.Serializable;

/**
 * One message; its names are camelCase, unlike MessageBean's.
 */
public class MessageDetailBean implements Serializable {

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
         * Defaults to 0 when the reply omits it.
         */
        private int newsType;
        /**
         * Null when absent.
         */
        private String newsContent;

        public int getNewsType() {
            return newsType;
        }

        public String getNewsContent() {
            return newsContent;
        }
    }
}
