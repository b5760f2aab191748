/*
 * Lists the shops linked to the rider. Each ObjBean pairs a shop's code, image path, name and
 * address with the relation status.
 */
package coms.buyhoo.mobile.bl.cn.yikezhong.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Rider-shop relations; status 0 normal, 1 blacklisted, 2 applying, 3 rejected.
 */
public class GuanLianShopBean implements Serializable {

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
        private String shopImagePath;
        private String shopName;
        private String shopAddressDetail;
        /**
         * Defaults to 0 (normal) when the reply omits it, so a missing status cannot be told apart
         * from a real one. Values outside 0 to 3 are kept as sent.
         */
        private int status;

        public String getCode() {
            return code;
        }

        public String getShopImagePath() {
            return shopImagePath;
        }

        public String getShopName() {
            return shopName;
        }

        public String getShopAddressDetail() {
            return shopAddressDetail;
        }

        public int getStatus() {
            return status;
        }
    }
}
