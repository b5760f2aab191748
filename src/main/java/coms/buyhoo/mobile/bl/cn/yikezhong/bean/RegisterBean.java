package coms.buyhoo.mobile.bl.cn.yikezhong.bean;

/**
 * Reply of registration and password changes. Same shape as SuccessBean.
 */
public class RegisterBean extends SuccessBean {
}
