/*
 * Holds the wallet-rule reply; obj wraps a single describes string and is null if the reply leaves
 * it out.
 */
package coms.buyhoo.mobile.bl.cn.yikezhong.bean;

import java.io.Serializable;

/**
 * Wallet rules; describes is HTML.
 */
public class MyWalletRule implements Serializable {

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
         * Null when absent.
         */
        private String describes;

        public String getDescribes() {
            return describes;
        }
    }
}
