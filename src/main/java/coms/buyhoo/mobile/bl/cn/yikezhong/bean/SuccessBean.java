package coms.buyhoo.mobile.bl.cn.yikezhong.bean;

import java.io.Serializable;

/**
 * Reply that carries only a return code and a message; every fault body is parsed into it.
 */
public class SuccessBean implements Serializable {

    private String returnCode;
    private String msg;

    public String getReturnCode() {
        return returnCode;
    }

    public String getMsg() {
        return msg;
    }
}
