package coms.buyhoo.mobile.bl.cn.yikezhong.netsubscribe;

import coms.buyhoo.mobile.bl.cn.yikezhong.netutils.HttpMethods;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

/**
 * Static helpers for the personal-center requests. Each one puts its arguments into a map under
 * the exact key names the HTTP API expects, then hands the request and the caller's observer to
 * HttpMethods. The observer gets the raw ResponseBody and must parse it itself.
 */
public class PersonalCenterSubscribe {
    /**
     * 获取个人信息
     *
     * @param rid            骑手code
     * @param loginToken     登陆token
     * @param subscriber     回调
     */
    public static void getpersonalinfo(String rid, String loginToken, DisposableObserver<ResponseBody> subscriber) {
        // Every key in this class is a wire name, so renaming one changes the request. The
        // parameter rid is always sent as "riderCode".
        Map<String, String> map = new HashMap<>();
        map.put("riderCode", rid);
        // loginToken goes into every request map in this class. A call without it carries a null
        // value rather than leaving the key out.
        map.put("loginToken", loginToken);
        // The request is built here but not sent until toSubscribe subscribes the observer to it.
        Observable observable = HttpMethods.getInstance().getHttpApi().getperson(map);
        HttpMethods.getInstance().toSubscribe(observable, subscriber);
    }
    /**
     * 更新号码
     *
     * @param rid            骑手code
     * @param number         骑手phone
     * @param msgCode        短信验证码
     * @param loginToken     登陆token
     * @param subscriber     回调
     */
    public static void setupdatephone(String rid,
                                      String number,
                                      String msgCode,
                                      String loginToken,
                                      DisposableObserver<ResponseBody> subscriber) {
        // The phone number and the SMS code travel together in one request, so both must belong to
        // the same verification.
        Map<String, String> map = new HashMap<>();
        map.put("riderCode", rid);
        map.put("riderPhone", number);
        map.put("mobileCode", msgCode);
        map.put("loginToken", loginToken);
        // The request goes through setupdatephone with the phone map. Keep the keys above as they
        // are unless that API method's parameters change.
        Observable observable = HttpMethods.getInstance().getHttpApi().setupdatephone(map);
        HttpMethods.getInstance().toSubscribe(observable, subscriber);
    }
   /**
     * 获取处罚记录
     *
     * @param rid            骑手code
     * @param loginToken     登陆token
     * @param subscriber     回调
     */
    public static void getchengfalist(String rid,
                                      String loginToken,
                                      DisposableObserver<ResponseBody> subscriber) {
        Map<String, String> map = new HashMap<>();
        map.put("riderCode", rid);
        map.put("loginToken", loginToken);
        Observable observable = HttpMethods.getInstance().getHttpApi().getjiangfa(map);
        HttpMethods.getInstance().toSubscribe(observable, subscriber);
    }
    /**
     * 获取点评信息
     *
     * @param rid            骑手code
     * @param loginToken     登陆token
     * @param subscriber     回调
     */
    public static void getmypingjia(String rid,
                                    String loginToken,
                                    DisposableObserver<ResponseBody> subscriber) {
        Map<String, String> map = new HashMap<>();
        map.put("riderCode", rid);
        map.put("loginToken", loginToken);
        Observable observable = HttpMethods.getInstance().getHttpApi().getmypingjia(map);
        HttpMethods.getInstance().toSubscribe(observable, subscriber);
    }
    /**
     * 获取点评详情
     *
     * @param rid            骑手code
     * @param commentUser    评论人
     * @param loginToken     登陆token
     * @param subscriber     回调
     */
    public static void getpjlist(String rid,
                                 String commentUser,
                                 String pageNum,
                                 String pageSize,
                                 String loginToken,
                                 DisposableObserver<ResponseBody> subscriber) {
        // commentUser is sent as given and narrows the list to one commenter. pageNum and pageSize
        // are strings passed through unchanged.
        Map<String, String> map = new HashMap<>();
        map.put("riderCode", rid);
        map.put("commentUser", commentUser);
        // Paging values are not checked here. Any string, including an empty or non-numeric one,
        // reaches the server as is.
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        map.put("loginToken", loginToken);
        Observable observable = HttpMethods.getInstance().getHttpApi().getpingjia(map);
        HttpMethods.getInstance().toSubscribe(observable, subscriber);
    }

    /**
     * 钱包抽屉
     *
     * @param rid            骑手code
     * @param loginToken     登陆token
     * @param subscriber     回调
     */
    public static void getmywallet(String rid,
                                   String loginToken,
                                   DisposableObserver<ResponseBody> subscriber) {
        Map<String, String> map = new HashMap<>();
        map.put("riderCode", rid);
        map.put("loginToken", loginToken);
        // The wallet summary maps to the getmybag API method. Only the rider and the token are
        // sent.
        Observable observable = HttpMethods.getInstance().getHttpApi().getmybag(map);
        HttpMethods.getInstance().toSubscribe(observable, subscriber);
    }

    /**
     * 获取账目明细
     *
     * @param rid            骑手code
     * @param pageNum        页码
     * @param pageSize       每页条数
     * @param loginToken     登陆token
     * @param subscriber     回调
     */
    public static void getaccountlist(String rid,
                                      String pageNum,
                                      String pageSize,
                                      String loginToken,
                                      DisposableObserver<ResponseBody> subscriber) {
        // Paged account history. The caller keeps the page counter and sends the next pageNum for
        // each further page.
        Map<String, String> map = new HashMap<>();
        map.put("riderCode", rid);
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        map.put("loginToken", loginToken);
        Observable observable = HttpMethods.getInstance().getHttpApi().getxilist(map);
        HttpMethods.getInstance().toSubscribe(observable, subscriber);
    }
    /**
     * 提现密码
     *
     * @param rid            骑手code
     * @param loginToken     登陆token
     * @param subscriber     回调
     */
    public static void settixian(String rid,
                                 String loginToken,
                                 DisposableObserver<ResponseBody> subscriber) {
        Map<String, String> map = new HashMap<>();
        map.put("riderCode", rid);
        map.put("loginToken", loginToken);
        // Only the rider and the token are sent. No password value travels in this map.
        Observable observable = HttpMethods.getInstance().getHttpApi().getwithdrawal(map);
        HttpMethods.getInstance().toSubscribe(observable, subscriber);
    }
    /**
     * 申请体现
     *
     * @param rid            骑手code
     * @param presentType       提现类型 1 支付宝
     * @param presentAccount    体现账号
     * @param amount            体现金额
     * @param loginToken     登陆token
     * @param subscriber     回调
     */
    public static void setapplyfor(String rid,
                                   String presentType,
                                   String presentAccount,
                                   String amount,
                                   String loginToken,
                                   DisposableObserver<ResponseBody> subscriber) {
        // Amount and account are plain strings with no format or range check here. Validate them
        // before calling, because this request starts a withdrawal.
        Map<String, String> map = new HashMap<>();
        map.put("riderCode", rid);
        // presentType selects the payout channel. Per the parameter note, 1 means the channel
        // named there.
        map.put("presentType", presentType);
        map.put("presentAccount", presentAccount);
        map.put("amount", amount);
        map.put("loginToken", loginToken);
        Observable observable = HttpMethods.getInstance().getHttpApi().getsubmitfor(map);
        HttpMethods.getInstance().toSubscribe(observable, subscriber);
    }

    /**
     * 我的订单
     *
     * @param rid            骑手code
     * @param deliveryType   1 自行达
     * @param pageNum        页码
     * @param pageSize       每页条数
     * @param loginToken     登陆token
     * @param subscriber     回调
     */
    public static void getmyorderlist(String rid,
                                      String deliveryType,
                                      String pageNum,
                                      String pageSize,
                                      String loginToken,
                                      DisposableObserver<ResponseBody> subscriber) {
        Map<String, String> map = new HashMap<>();
        map.put("riderCode", rid);
        // deliveryType filters the order list. The parameter note gives 1 as one delivery mode.
        // Other values pass through unchanged.
        map.put("deliveryType", deliveryType);
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        map.put("loginToken", loginToken);
        Observable observable = HttpMethods.getInstance().getHttpApi().getmyorderlist(map);
        HttpMethods.getInstance().toSubscribe(observable, subscriber);
    }
    /**
     * 订单详情
     *
     * @param rid            骑手code
     * @param dRiderCode     骑手
     * @param loginToken     登陆token
     * @param subscriber     回调
     */
    public static void getorderdetail(String rid,
                                      String dRiderCode,
                                      String loginToken,
                                      DisposableObserver<ResponseBody> subscriber) {
        Map<String, String> map = new HashMap<>();
        map.put("riderCode", rid);
        // deliveryRiderCode is sent next to riderCode, so the detail request names both the asking
        // rider and the delivery rider.
        map.put("deliveryRiderCode", dRiderCode);
        map.put("loginToken", loginToken);
        Observable observable = HttpMethods.getInstance().getHttpApi().getdetailorder(map);
        HttpMethods.getInstance().toSubscribe(observable, subscriber);
    }

    /**
     * 我的申诉列表
     *
     * @param rid            骑手code
     * @param type           类型
     * @param pageNum        页码
     * @param pageSize       每页条数
     * @param loginToken     登陆token
     * @param subscriber     回调
     */
    public static void getmyticket(String rid,
                                   String type,
                                   String pageNum,
                                   String pageSize,
                                   String loginToken,
                                   DisposableObserver<ResponseBody> subscriber) {
        Map<String, String> map = new HashMap<>();
        map.put("riderCode", rid);
        // type filters the ticket list and is sent unchanged alongside the paging values.
        map.put("type", type);
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        map.put("loginToken", loginToken);
        Observable observable = HttpMethods.getInstance().getHttpApi().getticketlist(map);
        HttpMethods.getInstance().toSubscribe(observable, subscriber);
    }

    /**
     * 添加申诉信息
     *
     * @param rid            骑手code
     * @param dRiderCode     骑手
     * @param punishTime     处罚时间
     * @param appealTime     申诉时间
     * @param loginToken     登陆token
     * @param subscriber     回调
     */
    public static void setcomplaint(String rid,
                                    String dRiderCode,
                                    String punishTime,
                                    String appealTime,
                                    String loginToken,
                                    DisposableObserver<ResponseBody> subscriber) {
        // Both timestamps are sent as strings in whatever format the caller produced. The order of
        // put calls does not matter, since HashMap keeps no order.
        Map<String, String> map = new HashMap<>();
        map.put("riderCode", rid);
        map.put("deliveryRiderCode", dRiderCode);
        map.put("appealTime", appealTime);
        map.put("punishTime", punishTime);
        map.put("loginToken", loginToken);
        Observable observable = HttpMethods.getInstance().getHttpApi().getcomplaint(map);
        HttpMethods.getInstance().toSubscribe(observable, subscriber);
    }

    /**
     *获取协议
     *
     * @param rid            骑手code
     * @param loginToken     登陆token
     * @param subscriber     回调
     */
    public static void getagreementList(String rid,
                                        String loginToken,
                                        DisposableObserver<ResponseBody> subscriber) {
        Map<String, String> map = new HashMap<>();
        map.put("riderCode", rid);
        map.put("loginToken", loginToken);
        // The agreement list needs only the rider and the token.
        Observable observable = HttpMethods.getInstance().getHttpApi().getagrement(map);
        HttpMethods.getInstance().toSubscribe(observable, subscriber);
    }

    /**
     *获取钱包规则
     *
     * @param rid            骑手code
     * @param loginToken     登陆token
     * @param subscriber     回调
     */
    public static void getwalletrule(String rid,
                                     String loginToken,
                                     DisposableObserver<ResponseBody> subscriber) {
        Map<String, String> map = new HashMap<>();
        map.put("riderCode", rid);
        map.put("loginToken", loginToken);
        // The wallet rule request sends the same two keys as the wallet summary, but through a
        // different API method.
        Observable observable = HttpMethods.getInstance().getHttpApi().getwalletmyrule(map);
        HttpMethods.getInstance().toSubscribe(observable, subscriber);
    }

}
