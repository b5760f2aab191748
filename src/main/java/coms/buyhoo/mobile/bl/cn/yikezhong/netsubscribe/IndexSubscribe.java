/*
 * Starts the home-screen, order, delivery-status, route and message requests for a rider. The
 * methods return void, so each reply reaches the caller only through the DisposableObserver it
 * passes in. The location text, page numbers and status codes are sent exactly as given. Every
 * method except logincancle also sends loginToken.
 */
package coms.buyhoo.mobile.bl.cn.yikezhong.netsubscribe;

import coms.buyhoo.mobile.bl.cn.yikezhong.netutils.HttpMethods;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

/**
 * Static helpers for the home screen, orders, route and message requests.
 * Each method puts its arguments into a map under the key names the HTTP API expects and hands
 * the request and the caller's observer to HttpMethods.
 */
public class IndexSubscribe {
    /**
     * 退出登录
     */
    public static void logincancle(String riderCode, DisposableObserver<ResponseBody> subscriber) {
        Map<String, String> map = new HashMap<>();
        // The only map here without loginToken; it carries riderCode alone.
        map.put("riderCode", riderCode);
        Observable observable = HttpMethods.getInstance().getHttpApi().setcanclelogin(map);
        HttpMethods.getInstance().toSubscribe(observable, subscriber);
    }

    /**
     * 首页状态：认证、保证金、考试、关联店铺、未读消息、接单状态
     */
    public static void getindexstatus(String riderCode, String loginToken, DisposableObserver<ResponseBody> subscriber) {
        Map<String, String> map = new HashMap<>();
        map.put("riderCode", riderCode);
        map.put("loginToken", loginToken);
        // A single call for all home status flags; splitting them apart is left to the observer.
        Observable observable = HttpMethods.getInstance().getHttpApi().getstatus(map);
        HttpMethods.getInstance().toSubscribe(observable, subscriber);
    }

    /**
     * 修改接单状态，isOrder 1 接单、0 休息
     */
    public static void updatestate(String riderCode, String isOrder, String loginToken, DisposableObserver<ResponseBody> subscriber) {
        Map<String, String> map = new HashMap<>();
        map.put("riderCode", riderCode);
        // isOrder is text sent as given; nothing limits it to 1 or 0.
        map.put("isOrder", isOrder);
        map.put("loginToken", loginToken);
        Observable observable = HttpMethods.getInstance().getHttpApi().getjiedanstate(map);
        HttpMethods.getInstance().toSubscribe(observable, subscriber);
    }

    /**
     * 待抢单列表，locations 为 "经度,纬度"
     */
    public static void getorderlist(String riderCode, String locations, String pageNum, String pageSize, String loginToken, DisposableObserver<ResponseBody> subscriber) {
        Map<String, String> map = new HashMap<>();
        map.put("riderCode", riderCode);
        // The locations argument goes out under the singular key location, as one
        // "longitude,latitude" pair such as "118.78,32.04".
        map.put("location", locations);
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        map.put("loginToken", loginToken);
        Observable observable = HttpMethods.getInstance().getHttpApi().getpslist(map);
        HttpMethods.getInstance().toSubscribe(observable, subscriber);
    }

    /**
     * 待抢订单详情
     */
    public static void getsingledetail(String orderNum, String locations, String riderCode, String loginToken, DisposableObserver<ResponseBody> subscriber) {
        Map<String, String> map = new HashMap<>();
        map.put("orderNum", orderNum);
        // Sends the same location key as the list call, with the order number first; all four
        // arguments are Strings, so their order is the only guard against a mix-up.
        map.put("location", locations);
        map.put("riderCode", riderCode);
        map.put("loginToken", loginToken);
        Observable observable = HttpMethods.getInstance().getHttpApi().getsingle(map);
        HttpMethods.getInstance().toSubscribe(observable, subscriber);
    }

    /**
     * 抢单
     */
    public static void getsingleorder(String orderNum, String riderCode, String timePrediction, String longitude, String latitude, String loginToken, DisposableObserver<ResponseBody> subscriber) {
        Map<String, String> map = new HashMap<>();
        map.put("orderNum", orderNum);
        map.put("riderCode", riderCode);
        map.put("timePrediction", timePrediction);
        // Unlike the list calls, the position goes as separate longitude and latitude keys,
        // already as Strings, instead of one location pair.
        map.put("longitude", longitude);
        map.put("latitude", latitude);
        map.put("loginToken", loginToken);
        Observable observable = HttpMethods.getInstance().getHttpApi().getsingleorder(map);
        HttpMethods.getInstance().toSubscribe(observable, subscriber);
    }

    /**
     * 待取货列表
     */
    public static void getpickuplist(String riderCode, String locations, String pageNum, String pageSize, String loginToken, DisposableObserver<ResponseBody> subscriber) {
        Map<String, String> map = new HashMap<>();
        map.put("riderCode", riderCode);
        // Same five keys as getorderlist; only the endpoint, getpickup, differs.
        map.put("location", locations);
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        map.put("loginToken", loginToken);
        Observable observable = HttpMethods.getInstance().getHttpApi().getpickup(map);
        HttpMethods.getInstance().toSubscribe(observable, subscriber);
    }

    /**
     * 配送中列表
     */
    public static void getdistribution(String riderCode, String locations, String pageNum, String pageSize, String loginToken, DisposableObserver<ResponseBody> subscriber) {
        Map<String, String> map = new HashMap<>();
        map.put("riderCode", riderCode);
        // Same keys again; only the endpoint, getpeisonglist, differs.
        map.put("location", locations);
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        map.put("loginToken", loginToken);
        Observable observable = HttpMethods.getInstance().getHttpApi().getpeisonglist(map);
        HttpMethods.getInstance().toSubscribe(observable, subscriber);
    }

    /**
     * 修改配送状态：2 到店、3 取货、4 送达、5 取消
     */
    public static void setorderstatus(String orderNum, String deliveryRiderCode, String riderCode, String riderDeliveryStatus, String longitude, String latitude, String loginToken, DisposableObserver<ResponseBody> subscriber) {
        Map<String, String> map = new HashMap<>();
        map.put("orderNum", orderNum);
        // deliveryRiderCode and riderCode are sent as separate keys, and all seven arguments are
        // Strings, so a swapped pair still compiles.
        map.put("deliveryRiderCode", deliveryRiderCode);
        map.put("riderCode", riderCode);
        // riderDeliveryStatus goes out as given; nothing here checks that it lies between 2 and 5
        // or that the steps come in order.
        map.put("riderDeliveryStatus", riderDeliveryStatus);
        map.put("longitude", longitude);
        map.put("latitude", latitude);
        map.put("loginToken", loginToken);
        Observable observable = HttpMethods.getInstance().getHttpApi().setmyorderstatus(map);
        HttpMethods.getInstance().toSubscribe(observable, subscriber);
    }

    /**
     * 路线规划的站点
     */
    public static void getNewRoade(String riderCode, String loginToken, DisposableObserver<ResponseBody> subscriber) {
        Map<String, String> map = new HashMap<>();
        map.put("riderCode", riderCode);
        map.put("loginToken", loginToken);
        // The route-page calls send only riderCode and loginToken, with no position, to
        // getnewroute here and getlinlist below.
        Observable observable = HttpMethods.getInstance().getHttpApi().getnewroute(map);
        HttpMethods.getInstance().toSubscribe(observable, subscriber);
    }

    /**
     * 路线页的配送中订单
     */
    public static void getNewlist(String riderCode, String loginToken, DisposableObserver<ResponseBody> subscriber) {
        Map<String, String> map = new HashMap<>();
        map.put("riderCode", riderCode);
        map.put("loginToken", loginToken);
        Observable observable = HttpMethods.getInstance().getHttpApi().getlinlist(map);
        HttpMethods.getInstance().toSubscribe(observable, subscriber);
    }

    /**
     * 消息列表
     */
    public static void getmessage(String riderCode, String pageNum, String pageSize, String loginToken, DisposableObserver<ResponseBody> subscriber) {
        Map<String, String> map = new HashMap<>();
        map.put("riderCode", riderCode);
        // Paging works as in the list calls: both values are text the caller supplies.
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        map.put("loginToken", loginToken);
        Observable observable = HttpMethods.getInstance().getHttpApi().getmymessage(map);
        HttpMethods.getInstance().toSubscribe(observable, subscriber);
    }

    /**
     * 消息详情（同时标为已读）
     */
    public static void getmessagedetail(String code, String riderCode, String loginToken, DisposableObserver<ResponseBody> subscriber) {
        Map<String, String> map = new HashMap<>();
        // The message is named by the key code. Since the call also marks the message read,
        // calling it changes state as well as fetching.
        map.put("code", code);
        map.put("riderCode", riderCode);
        map.put("loginToken", loginToken);
        Observable observable = HttpMethods.getInstance().getHttpApi().getmessagedetail(map);
        HttpMethods.getInstance().toSubscribe(observable, subscriber);
    }
}
