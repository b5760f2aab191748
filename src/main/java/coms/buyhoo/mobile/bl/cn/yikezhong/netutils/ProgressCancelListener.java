/*
 * One no-argument callback; each implementer decides what cancelling progress does.
 */
package coms.buyhoo.mobile.bl.cn.yikezhong.netutils;

public interface ProgressCancelListener {
    void onCancelProgress();
}
