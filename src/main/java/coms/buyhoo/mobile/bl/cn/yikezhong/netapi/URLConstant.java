/*
 * Holds a local test root address and a production root address for the delivery service.
 */
package coms.buyhoo.mobile.bl.cn.yikezhong.netapi;

public class URLConstant {

//  测试地址
    public static String BASE_URL = "http://192.168.1.120/delivery/";

//  正式地址
    public static String FORMAL_URL = "https://delivery.courier.example/";
}
