/*
 * Shared constants: permission and success codes, a limit of ten, and one preference key name.
 */
package coms.buyhoo.mobile.bl.cn.yikezhong;

public interface Constants {

    /*================================ 系统 ==================================*/
    int PERMISSION = 1;

    int SUCCESS_CODE = 1;

    int limit = 10;

    String SP_SHOP_KEY_LAST_SHOW_UPDATE = "SP_SHOP_KEY_LAST_SHOW_UPDATE";

}
