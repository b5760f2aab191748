/*
 * Event object that carries one message string, read back through getMsg.
 */
package coms.buyhoo.mobile.bl.cn.yikezhong.evevtbus;

public class FirstEvent {


    private String mMsg;

    public FirstEvent(String msg) {
        mMsg = msg;
    }

    public String getMsg() {
        return mMsg;
    }
}
