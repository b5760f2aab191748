/*
 * Turns the rider's account actions (login, SMS code, registration and password changes) into form
 * maps and starts the matching HttpApi request through HttpMethods.toSubscribe. Each call sends at
 * once and returns nothing. The reply reaches the caller's observer on the main thread as a raw
 * ResponseBody, and disposing that observer is the only way to cancel. Nothing here checks or
 * parses values, so empty or null arguments go into the map as given.
 */
package coms.buyhoo.mobile.bl.cn.yikezhong.netsubscribe;

import coms.buyhoo.mobile.bl.cn.yikezhong.netutils.HttpMethods;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

/**
 * Static helpers for login, registration and password requests.
 * Each method puts its arguments into a map under the key names the HTTP API expects and hands
 * the request and the caller's observer to HttpMethods.
 */
public class LoginSubscribe {
    /**
     * 密码登录
     */
    public static void getpasslogin(String riderPhone, String riderPassword, String registrationId, String registrationPhoneType, DisposableObserver<ResponseBody> subscriber) {
        Map<String, String> map = new HashMap<>();
        // Password login and registration both send the password under riderPassword, while reset
        // uses password and change uses oldPassword and newPassword; keep each key as the server
        // reads it.
        map.put("riderPhone", riderPhone);
        map.put("riderPassword", riderPassword);
        map.put("registrationId", registrationId);
        map.put("registrationPhoneType", registrationPhoneType);
        // The Observable is raw because toSubscribe takes Observable<ResponseBody>; the request is
        // built here but is not sent until toSubscribe subscribes.
        Observable observable = HttpMethods.getInstance().getHttpApi().getPasswordLogin(map);
        HttpMethods.getInstance().toSubscribe(observable, subscriber);
    }

    /**
     * 验证码登录
     */
    public static void getCodeLogin(String phone, String code, String registrationId, String registrationPhoneType, DisposableObserver<ResponseBody> subscriber) {
        Map<String, String> map = new HashMap<>();
        // Code login sends the phone under riderPhone and the code under mobileCode, the same code
        // key that reset and registration use.
        map.put("riderPhone", phone);
        map.put("mobileCode", code);
        map.put("registrationId", registrationId);
        map.put("registrationPhoneType", registrationPhoneType);
        Observable observable = HttpMethods.getInstance().getHttpApi().getCodeLogin(map);
        HttpMethods.getInstance().toSubscribe(observable, subscriber);
    }

    /**
     * 获取短信验证码
     */
    public static void getphonecode(String phone, DisposableObserver<ResponseBody> subscriber) {
        Map<String, String> map = new HashMap<>();
        // Only the SMS code request names the phone mobile rather than riderPhone.
        map.put("mobile", phone);
        Observable observable = HttpMethods.getInstance().getHttpApi().getDataCode(map);
        HttpMethods.getInstance().toSubscribe(observable, subscriber);
    }

    /**
     * 忘记密码，重置密码
     */
    public static void getresetpassword(String phone, String password, String code, DisposableObserver<ResponseBody> subscriber) {
        Map<String, String> map = new HashMap<>();
        map.put("riderPhone", phone);
        map.put("password", password);
        map.put("mobileCode", code);
        Observable observable = HttpMethods.getInstance().getHttpApi().getResetPassword(map);
        HttpMethods.getInstance().toSubscribe(observable, subscriber);
    }

    /**
     * 注册
     */
    public static void getRegister(String phone, String password, String code, DisposableObserver<ResponseBody> subscriber) {
        Map<String, String> map = new HashMap<>();
        map.put("riderPhone", phone);
        map.put("riderPassword", password);
        map.put("mobileCode", code);
        Observable observable = HttpMethods.getInstance().getHttpApi().getRegister(map);
        HttpMethods.getInstance().toSubscribe(observable, subscriber);
    }

    /**
     * 修改密码
     */
    public static void updatepassword(String riderCode, String oldPassword, String newPassword, String loginToken, DisposableObserver<ResponseBody> subscriber) {
        Map<String, String> map = new HashMap<>();
        map.put("riderCode", riderCode);
        map.put("oldPassword", oldPassword);
        map.put("newPassword", newPassword);
        // Password change is the only call here that sends a loginToken, and it identifies the
        // rider by riderCode instead of by phone.
        map.put("loginToken", loginToken);
        Observable observable = HttpMethods.getInstance().getHttpApi().setupdatepassword(map);
        HttpMethods.getInstance().toSubscribe(observable, subscriber);
    }
}
