/*
 * Reports an outcome as either a result string or an error message.
 */
package coms.buyhoo.mobile.bl.cn.yikezhong.netutils;

public interface OnSuccessAndFaultListener {
    void onSuccess(String result);
    void onFault(String errorMsg);
}
