package coms.buyhoo.mobile.bl.cn.yikezhong.bean;

/**
 * Reply of a delivery status change. Same shape as SuccessBean.
 */
public class MyOrderSuccessBean extends SuccessBean {
}
