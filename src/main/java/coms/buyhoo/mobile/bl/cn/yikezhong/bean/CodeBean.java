package coms.buyhoo.mobile.bl.cn.yikezhong.bean;

/**
 * Reply of the SMS-code request. Same shape as SuccessBean.
 */
public class CodeBean extends SuccessBean {
}
