/*
 * Carries the WeChat-pay parameters of a bond payment in obj and has no return code of its own.
 * Every parameter is a String; even the numeric-looking timestamp is kept as text.
 */
package coms.buyhoo.mobile.bl.cn.yikezhong.bean;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * WeChat-pay parameters of a bond payment.
 */
public class WeiXinBean implements Serializable {

    private ObjBean obj;

    public ObjBean getObj() {
        return obj;
    }

    public static class ObjBean implements Serializable {

        private String appid;
        private String partnerid;
        private String prepayid;
        /**
         * Maps the JSON key package onto packageX, because package is a reserved word in Java and
         * cannot name a field; getPackageX returns that value.
         */
        @SerializedName("package")
        private String packageX;
        private String noncestr;
        private String timestamp;
        private String sign;

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getPackageX() {
            return packageX;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
