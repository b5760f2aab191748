/*
 * Starts the rider's certification, bond, credit, bank and shop requests. Every method returns
 * void, so the caller's DisposableObserver is the only way the ResponseBody comes back, and
 * nothing in this class parses it. No method checks its arguments: empty or null strings go into
 * the map as given. The Observable is used as a raw type, so the body type is not checked at
 * compile time.
 */
package coms.buyhoo.mobile.bl.cn.yikezhong.netsubscribe;

import coms.buyhoo.mobile.bl.cn.yikezhong.netutils.HttpMethods;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

/**
 * Static helpers for certification, bond, credit, bank and shop requests.
 * Each method puts its arguments into a map under the key names the HTTP API expects and hands
 * the request and the caller's observer to HttpMethods.
 */
public class CertificationSubscribe {
    /**
     * 认证中心信息
     */
    public static void getcertification(String riderCode, String loginToken, DisposableObserver<ResponseBody> subscriber) {
        // A fresh HashMap on each call, so concurrent requests share no parameter state.
        Map<String, String> map = new HashMap<>();
        map.put("riderCode", riderCode);
        map.put("loginToken", loginToken);
        Observable observable = HttpMethods.getInstance().getHttpApi().getcertification(map);
        HttpMethods.getInstance().toSubscribe(observable, subscriber);
    }

    /**
     * 保证金余额
     */
    public static void getbzjbalance(String riderCode, String loginToken, DisposableObserver<ResponseBody> subscriber) {
        Map<String, String> map = new HashMap<>();
        map.put("riderCode", riderCode);
        map.put("loginToken", loginToken);
        // Sends the same two keys as getcertification; only the endpoint, getbalance, differs.
        Observable observable = HttpMethods.getInstance().getHttpApi().getbalance(map);
        HttpMethods.getInstance().toSubscribe(observable, subscriber);
    }

    /**
     * 保证金退还至余额
     */
    public static void setrefundbalance(String riderCode, String loginToken, DisposableObserver<ResponseBody> subscriber) {
        Map<String, String> map = new HashMap<>();
        map.put("riderCode", riderCode);
        map.put("loginToken", loginToken);
        // No amount key is sent; the request names only the rider and the token.
        Observable observable = HttpMethods.getInstance().getHttpApi().setbzjrefund(map);
        HttpMethods.getInstance().toSubscribe(observable, subscriber);
    }

    /**
     * 保证金明细
     */
    public static void getbzjdetail(String riderCode, String pageNum, String pageSize, String loginToken, DisposableObserver<ResponseBody> subscriber) {
        Map<String, String> map = new HashMap<>();
        map.put("riderCode", riderCode);
        // pageNum and pageSize go out as text exactly as given; there is no paging arithmetic
        // here, so the caller owns the numbering.
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        map.put("loginToken", loginToken);
        Observable observable = HttpMethods.getInstance().getHttpApi().getbzjdetail(map);
        HttpMethods.getInstance().toSubscribe(observable, subscriber);
    }

    /**
     * 充值保证金，payType 0 支付宝、1 微信
     */
    public static void getbzjchongzhi(String riderCode, String payType, String ip, String loginToken, DisposableObserver<ResponseBody> subscriber) {
        Map<String, String> map = new HashMap<>();
        map.put("riderCode", riderCode);
        // payType is passed through as text with no check that it is 0 or 1; ip is sent as given
        // too.
        map.put("payType", payType);
        map.put("ip", ip);
        map.put("loginToken", loginToken);
        Observable observable = HttpMethods.getInstance().getHttpApi().getchongzhi(map);
        HttpMethods.getInstance().toSubscribe(observable, subscriber);
    }

    /**
     * 实人认证 token
     */
    public static void getcloudy(String riderCode, String loginToken, DisposableObserver<ResponseBody> subscriber) {
        Map<String, String> map = new HashMap<>();
        map.put("riderCode", riderCode);
        map.put("loginToken", loginToken);
        // Goes to getyuntoken with only the rider and token keys; the raw reply is left to the
        // observer.
        Observable observable = HttpMethods.getInstance().getHttpApi().getyuntoken(map);
        HttpMethods.getInstance().toSubscribe(observable, subscriber);
    }

    /**
     * 实人认证通过
     */
    public static void setsuccess(String ticketId, String riderCode, String loginToken, DisposableObserver<ResponseBody> subscriber) {
        Map<String, String> map = new HashMap<>();
        // ticketId comes first in the argument list, ahead of riderCode. All three are Strings, so
        // a swapped call compiles without complaint.
        map.put("ticketId", ticketId);
        map.put("riderCode", riderCode);
        map.put("loginToken", loginToken);
        Observable observable = HttpMethods.getInstance().getHttpApi().getyunsuccess(map);
        HttpMethods.getInstance().toSubscribe(observable, subscriber);
    }

    /**
     * 信用分明细
     */
    public static void getxinlist(String riderCode, String pageNum, String pageSize, String loginToken, DisposableObserver<ResponseBody> subscriber) {
        Map<String, String> map = new HashMap<>();
        map.put("riderCode", riderCode);
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        map.put("loginToken", loginToken);
        // Uses the same four keys as getbzjdetail but sends them to getfendetail.
        Observable observable = HttpMethods.getInstance().getHttpApi().getfendetail(map);
        HttpMethods.getInstance().toSubscribe(observable, subscriber);
    }

    /**
     * 附近店铺
     */
    public static void getshopmessage(String riderCode, String loginToken, double longitude, double latitude, DisposableObserver<ResponseBody> subscriber) {
        Map<String, String> map = new HashMap<>();
        map.put("riderCode", riderCode);
        map.put("loginToken", loginToken);
        // The coordinates are the only non-String arguments. String.valueOf turns 118.5 into
        // "118.5" and 0.0 into "0.0"; values below 0.001 come out in exponent form, such as
        // "1.0E-4".
        map.put("longitude", String.valueOf(longitude));
        map.put("latitude", String.valueOf(latitude));
        Observable observable = HttpMethods.getInstance().getHttpApi().setshopmessage(map);
        HttpMethods.getInstance().toSubscribe(observable, subscriber);
    }

    /**
     * 银行列表
     */
    public static void getbanklist(String riderCode, String loginToken, DisposableObserver<ResponseBody> subscriber) {
        Map<String, String> map = new HashMap<>();
        map.put("riderCode", riderCode);
        map.put("loginToken", loginToken);
        // The bank list needs only the rider and token keys.
        Observable observable = HttpMethods.getInstance().getHttpApi().getbanklist(map);
        HttpMethods.getInstance().toSubscribe(observable, subscriber);
    }

    /**
     * 关联店铺，status 2 为申请中
     */
    public static void addshop(String riderCode, String shopUnique, String status, String loginToken, DisposableObserver<ResponseBody> subscriber) {
        Map<String, String> map = new HashMap<>();
        map.put("riderCode", riderCode);
        // addshop takes shopUnique before status and the token last, while getaddshop takes the
        // token before shopUnique. Both send the same four keys, to addshop and setaddshop
        // respectively.
        map.put("shopUnique", shopUnique);
        map.put("status", status);
        map.put("loginToken", loginToken);
        Observable observable = HttpMethods.getInstance().getHttpApi().addshop(map);
        HttpMethods.getInstance().toSubscribe(observable, subscriber);
    }

    /**
     * 扫码关联店铺
     */
    public static void getaddshop(String riderCode, String loginToken, String shopUnique, String status, DisposableObserver<ResponseBody> subscriber) {
        Map<String, String> map = new HashMap<>();
        map.put("riderCode", riderCode);
        map.put("loginToken", loginToken);
        // Same keys as addshop; only the argument order and the endpoint differ.
        map.put("shopUnique", shopUnique);
        map.put("status", status);
        Observable observable = HttpMethods.getInstance().getHttpApi().setaddshop(map);
        HttpMethods.getInstance().toSubscribe(observable, subscriber);
    }

    /**
     * 店铺列表，type 0 已关联、1 已拉黑
     */
    public static void getshoplist(String riderCode, String type, String loginToken, DisposableObserver<ResponseBody> subscriber) {
        Map<String, String> map = new HashMap<>();
        map.put("riderCode", riderCode);
        // type is sent as given, with no check that it is 0 or 1.
        map.put("type", type);
        map.put("loginToken", loginToken);
        Observable observable = HttpMethods.getInstance().getHttpApi().getglshoplist(map);
        HttpMethods.getInstance().toSubscribe(observable, subscriber);
    }

    /**
     * 拉黑（1）或取消拉黑（0）店铺
     */
    public static void setshopstate(String riderShopCode, String status, String riderCode, String loginToken, DisposableObserver<ResponseBody> subscriber) {
        Map<String, String> map = new HashMap<>();
        // Keyed by riderShopCode rather than shopUnique, as deleteshop is, and status goes through
        // unchecked.
        map.put("riderShopCode", riderShopCode);
        map.put("status", status);
        map.put("riderCode", riderCode);
        map.put("loginToken", loginToken);
        Observable observable = HttpMethods.getInstance().getHttpApi().setshopstatus(map);
        HttpMethods.getInstance().toSubscribe(observable, subscriber);
    }

    /**
     * 删除店铺
     */
    public static void deleteshop(String riderCode, String loginToken, String riderShopCode, DisposableObserver<ResponseBody> subscriber) {
        Map<String, String> map = new HashMap<>();
        map.put("riderCode", riderCode);
        map.put("loginToken", loginToken);
        // riderShopCode is the last String argument here but the first in setshopstate, so a
        // swapped call still compiles.
        map.put("riderShopCode", riderShopCode);
        Observable observable = HttpMethods.getInstance().getHttpApi().setdeleteshop(map);
        HttpMethods.getInstance().toSubscribe(observable, subscriber);
    }
}
