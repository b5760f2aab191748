/*
 * Declares the Retrofit service for the delivery rider client. Each string constant holds a full
 * endpoint address, and each method binds one of them to an HTTP call whose reply comes back as a
 * raw ResponseBody inside an RxJava Observable, so callers parse the payload themselves. Because
 * the @POST values are absolute addresses, Retrofit sends them as written regardless of the base
 * URL the client is built with. Most methods pass their map as URL query parameters. Four send a
 * form-encoded body instead, one posts a serialized bean, and one downloads from a caller-supplied
 * address.
 */
package coms.buyhoo.mobile.bl.cn.yikezhong.netapi;

import coms.buyhoo.mobile.bl.cn.yikezhong.bean.Loginbean;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface HttpApi {

//   正式环境
    String phone_code = "https://delivery.courier.example/app/getMobileValidateCode?";
    /**
     * Used by getCodeLogin. Like most addresses here it ends in a bare question mark, and the
     * method's map entries are added as query parameters.
     */
    String code_login = "https://delivery.courier.example/app/phoneLogin?";
    String passwordlogin = "https://delivery.courier.example/app/passwordLogin?";
    String reset_passweod = "https://delivery.courier.example/app/resetPassword?";
    String register = "https://delivery.courier.example/app/register?";
    String status = "https://delivery.courier.example/app/index/getIsAuthNewsCount?";
    /**
     * Sent by setupdatepassword as a form-encoded body, one of the few addresses here whose values
     * travel outside the URL.
     */
    String update_password = "https://delivery.courier.example/app/my/updatePassword?";
    String yun_tooken = "https://delivery.courier.example/app/aliReal/getRealPersionToken.do?";
    String yun_success = "https://delivery.courier.example/app/aliReal/completionOfCertification.do?";
    //语音播报路线
    String line_planning = "https://delivery.courier.example/app/index/linePlanning?";
    //订单列表
    String order_list = "https://delivery.courier.example/app/index/pendingOrderList?";
    //订单抢单
    String single_order = "https://delivery.courier.example/app/index/robbing?";
    String shop_status = "https://delivery.courier.example/app/auth/updateRiderShopStatus?";
    String shop_message = "https://delivery.courier.example/app/auth/queryRiderNearbyShopList?";
    String bzj_balance = "https://delivery.courier.example/app/auth/getRiderBondBalance?";
    String set_tixian = "https://delivery.courier.example/app/my/getSettingWithdraw?";
    String bank_list = "https://delivery.courier.example/app/my/getBankList?";
    /**
     * Bound to getsubmitfor.
     */
    String set_applyfor = "https://delivery.courier.example/app/my/addWithdraw?";
    String bzj_chongzhi = "https://delivery.courier.example/app/auth/bondRecharge?";
    String refund_balance = "https://delivery.courier.example/app/auth/returnBondToAccount?";
    String bzj_detail = "https://delivery.courier.example/app/auth/getRiderBondList?";
    String fen_detail = "https://delivery.courier.example/app/auth/getRiderCreditScoreList?";
    String message_list = "https://delivery.courier.example/app/index/getRiderNewList?";
    String message_detail = "https://delivery.courier.example/app/index/getRiderNew?";
    String bag_my = "https://delivery.courier.example/app/my/getRiderAccountInfo?";
    String account_xi = "https://delivery.courier.example/app/my/getRiderAccountDetailList?";
    String wallect_rule = "https://delivery.courier.example/app/my/getAccountRule?";
    String certification_info = "https://delivery.courier.example/app/auth/myAuthInfo?";
    String my_orderlist = "https://delivery.courier.example/app/my/getMyDeliveryList?";
    String personal_info = "https://delivery.courier.example/app/my/myIndexInfo?";
    String update_phone = "https://delivery.courier.example/app/my/updatePhone?";
    /**
     * Bound to setcanclelogin, which sends its map as query parameters like the other calls.
     */
    String login_cancle = "https://delivery.courier.example/app/loginOut?";
    String my_orderdetail = "https://delivery.courier.example/app/my/getDeliveryRider?";
    String my_ticketlist = "https://delivery.courier.example/app/my/getMyPunishDeliveryList?";
    String ticke_complaint = "https://delivery.courier.example/app/my/punishAppeal?";
    //订单配送
    String pickup_order = "https://delivery.courier.example/app/index/pickupOrderList?";
    //提交反馈意见
    String addLogistiscs = "https://delivery.courier.example/app/index/addLogistics";
    //获取路线
    String Road_New = "https://delivery.courier.example/app/index/newLinePlanning?";
    //获取协议
    String agrement = "https://delivery.courier.example/app/my/getAgreeMentList?";
    //奖惩规则
    String jiang_list = "https://delivery.courier.example/app/my/getRuleList?";
    //评价总分
    String pingjia_my = "https://delivery.courier.example/app/my/getTotalScore?";
    //评价列表
    String pingjia_list = "https://delivery.courier.example/app/my/getRiderCommentList?";
    //订单状态
    String order_status = "https://delivery.courier.example/app/index/updateRiderDeliver?";
    //配送列表
    String pei_planning = "https://delivery.courier.example/app/index/queryRiderDeliveyList?";
    //接单状态
    String jiedan_state = "https://delivery.courier.example/app/index/updateIsOrder?";
    //配送单
    String peisong_order = "https://delivery.courier.example/app/index/deliveryOrderList?";
    //单品配送
    String single_list = "https://delivery.courier.example/app/index/pendingOrder?";
//    升级地址
    String update_url = "https://courier.example/shopmanager/app/shop/updateAppCheck.do?";
    /**
     * delete_shop, add_shop and gl_shoplist back setdeleteshop, addshop and getglshoplist
     * respectively.
     */
    String delete_shop ="https://delivery.courier.example/app/auth/deleteRiderShop?";
    /**
     * add_shop_message below repeats this exact address, so addshop and setaddshop reach the same
     * endpoint, and editing only one constant would split them apart.
     */
    String add_shop = "https://delivery.courier.example/app/auth/addRiderShop?";
    String gl_shoplist = "https://delivery.courier.example/app/auth/getRiderShopList?";
    /*
    * 修改店铺
    * */
    String add_shop_message = "https://delivery.courier.example/app/auth/addRiderShop?";

    /**
     * 下载示例接口
     *
     * @param url 下载地址
     */
    @Streaming
    @GET
    Call<ResponseBody> downloadFile(@Url String url);


    @POST(HttpApi.code_login)
    Observable<ResponseBody> getCodeLogin(@QueryMap Map<String,String> params);

    @POST(HttpApi.phone_code)
    Observable<ResponseBody> getDataCode(@QueryMap Map<String,String> params);

    @POST(HttpApi.agrement)
    Observable<ResponseBody> getagrement(@QueryMap Map<String,String> params);

    @POST(HttpApi.jiang_list)
    Observable<ResponseBody> getjiangfa(@QueryMap Map<String,String> params);

    @POST(HttpApi.pingjia_my)
    Observable<ResponseBody> getmypingjia(@QueryMap Map<String,String> params);

    @POST(HttpApi.pingjia_list)
    Observable<ResponseBody> getpingjia(@QueryMap Map<String,String> params);

    /**
     * update_url points at a different host and path from the other constants, so this call does
     * not follow changes to the delivery addresses.
     */
    @POST(HttpApi.update_url)
    Observable<ResponseBody> getvision(@QueryMap Map<String,String> params);

    @POST(HttpApi.gl_shoplist)
    Observable<ResponseBody> getglshoplist(@QueryMap Map<String,String> params);

    @POST(HttpApi.delete_shop)
    Observable<ResponseBody> setdeleteshop(@QueryMap Map<String,String> params);

    @POST(HttpApi.addLogistiscs)
    Observable<ResponseBody> setAddLogistiscs(@QueryMap Map<String,String> params);

    @POST(HttpApi.Road_New)
    Observable<ResponseBody> getnewroute(@QueryMap Map<String,String> params);

    @POST(HttpApi.order_status)
    Observable<ResponseBody> setmyorderstatus(@QueryMap Map<String,String> params);

    @POST(HttpApi.pei_planning)
    Observable<ResponseBody> getpslist(@QueryMap Map<String,String> params);

    @POST(HttpApi.jiedan_state)
    Observable<ResponseBody> getjiedanstate(@QueryMap Map<String,String> params);

    /**
     * Uses single_list. The similarly named getsingleorder further down uses single_order, a
     * different endpoint.
     */
    @POST(HttpApi.single_list)
    Observable<ResponseBody> getsingle(@QueryMap Map<String,String> params);

    @POST(HttpApi.peisong_order)
    Observable<ResponseBody> getpeisonglist(@QueryMap Map<String,String> params);

    @POST(HttpApi.set_applyfor)
    Observable<ResponseBody> getsubmitfor(@QueryMap Map<String,String> params);

    @POST(HttpApi.pickup_order)
    Observable<ResponseBody> getpickup(@QueryMap Map<String,String> params);

    @POST(HttpApi.bzj_chongzhi)
    Observable<ResponseBody> getchongzhi(@QueryMap Map<String,String> params);

    @POST(HttpApi.refund_balance)
    Observable<ResponseBody> setbzjrefund(@QueryMap Map<String,String> params);

    @POST(HttpApi.login_cancle)
    Observable<ResponseBody> setcanclelogin(@QueryMap Map<String,String> params);

    @POST(HttpApi.my_orderdetail)
    Observable<ResponseBody> getdetailorder(@QueryMap Map<String,String> params);

    @POST(HttpApi.my_ticketlist)
    Observable<ResponseBody> getticketlist(@QueryMap Map<String,String> params);

    @POST(HttpApi.ticke_complaint)
    Observable<ResponseBody> getcomplaint(@QueryMap Map<String,String> params);

    @POST(HttpApi.personal_info)
    Observable<ResponseBody> getperson(@QueryMap Map<String,String> params);

    @POST(HttpApi.update_phone)
    Observable<ResponseBody> setupdatephone(@QueryMap Map<String,String> params);

    @POST(HttpApi.my_orderlist)
    Observable<ResponseBody> getmyorderlist(@QueryMap Map<String,String> params);

    @POST(HttpApi.certification_info)
    Observable<ResponseBody> getcertification(@QueryMap Map<String,String> params);

    @POST(HttpApi.wallect_rule)
    Observable<ResponseBody> getwalletmyrule(@QueryMap Map<String,String> params);

    @POST(HttpApi.account_xi)
    Observable<ResponseBody> getxilist(@QueryMap Map<String,String> params);

    @POST(HttpApi.bag_my)
    Observable<ResponseBody> getmybag(@QueryMap Map<String,String> params);

    @POST(HttpApi.message_detail)
    Observable<ResponseBody> getmessagedetail(@QueryMap Map<String,String> params);

    @POST(HttpApi.message_list)
    Observable<ResponseBody> getmymessage(@QueryMap Map<String,String> params);

    @POST(HttpApi.fen_detail)
    Observable<ResponseBody> getfendetail(@QueryMap Map<String,String> params);

    @POST(HttpApi.bzj_detail)
    Observable<ResponseBody> getbzjdetail(@QueryMap Map<String,String> params);

    @POST(HttpApi.set_tixian)
    Observable<ResponseBody> getwithdrawal(@QueryMap Map<String,String> params);

    @POST(HttpApi.bzj_balance)
    Observable<ResponseBody> getbalance(@QueryMap Map<String,String> params);

    @POST(HttpApi.shop_message)
    Observable<ResponseBody> setshopmessage(@QueryMap Map<String,String> params);

    @POST(HttpApi.shop_status)
    Observable<ResponseBody> setshopstatus(@QueryMap Map<String,String> params);

    @POST(HttpApi.single_order)
    Observable<ResponseBody> getsingleorder(@QueryMap Map<String,String> params);

    /**
     * Uses line_planning. getnewroute above uses the separate Road_New address.
     */
    @POST(HttpApi.line_planning)
    Observable<ResponseBody> getlinlist(@QueryMap Map<String,String> params);

    @FormUrlEncoded
    @POST(HttpApi.update_password)
    Observable<ResponseBody> setupdatepassword(@FieldMap Map<String,String> params);

    @POST(HttpApi.bank_list)
    Observable<ResponseBody> getbanklist(@QueryMap Map<String,String> params);

    @POST(HttpApi.status)
    Observable<ResponseBody> getstatus(@QueryMap Map<String,String> params);

    @POST(HttpApi.yun_tooken)
    Observable<ResponseBody> getyuntoken(@QueryMap Map<String,String> params);

    @POST(HttpApi.yun_success)
    Observable<ResponseBody> getyunsuccess(@QueryMap Map<String,String> params);

    /**
     * Form-encoded like setupdatepassword. A null key or value in the map is rejected by Retrofit
     * before anything is sent.
     */
    @FormUrlEncoded
    @POST(HttpApi.passwordlogin)
    Observable<ResponseBody> getPasswordLogin(@FieldMap Map<String,String> params);

    /**
     * Same body encoding as getPasswordLogin. The map travels in the form body, not in the
     * reset_passweod address.
     */
    @FormUrlEncoded
    @POST(HttpApi.reset_passweod)
    Observable<ResponseBody> getResetPassword(@FieldMap Map<String,String> params);
    //测试环境登录
    @POST("http://192.168.1.120/delivery/app/passwordLogin?")
    Observable<ResponseBody> getDataForBean(@Body Loginbean loginBean);

    /**
     * The last of the four form-encoded calls. Its entries go in the body sent to the register
     * address.
     */
    @FormUrlEncoded
    @POST(HttpApi.register)
    Observable<ResponseBody> getRegister(@FieldMap Map<String,String> params);

        /*
    * 增加店铺
    * */
    @POST(HttpApi.add_shop)
    Observable<ResponseBody> addshop(@QueryMap Map<String,String> params);

    /**
     * Points at add_shop_message, which equals add_shop, so this behaves like addshop and also
     * sends its map as query parameters.
     */
    @POST(HttpApi.add_shop_message)
    Observable<ResponseBody> setaddshop(@QueryMap Map<String,String> params);

}
