/*
 * Wraps the Alipay order string of a bond payment in obj, with no return code; the string is kept
 * exactly as the server sent it.
 */
package coms.buyhoo.mobile.bl.cn.yikezhong.bean;

import java.io.Serializable;

/**
 * Alipay order string of a bond payment.
 */
public class ZhiFuBaoBean implements Serializable {

    private ObjBean obj;

    public ObjBean getObj() {
        return obj;
    }

    public static class ObjBean implements Serializable {

        private String orderString;

        public String getOrderString() {
            return orderString;
        }
    }
}
