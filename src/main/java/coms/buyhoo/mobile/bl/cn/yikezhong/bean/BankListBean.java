/*
 * Holds the bank-list reply; each ObjBean carries only a bank name, and obj is null when the reply
 * omits the list.
 */
package coms.buyhoo.mobile.bl.cn.yikezhong.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Names of the banks a withdrawal can go to.
 */
public class BankListBean implements Serializable {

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
         * Null if a list entry lacks it.
         */
        private String bankName;

        public String getBankName() {
            return bankName;
        }
    }
}
