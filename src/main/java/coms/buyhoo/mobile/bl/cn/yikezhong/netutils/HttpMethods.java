/*
 * Builds one OkHttp client with 20-second timeouts, wraps it in Retrofit with the RxJava2 call
 * adapter and exposes the resulting HttpApi proxy. getInstance creates all this on first use.
 * Callers get the proxy, build an Observable from it, then pass that Observable with their
 * observer to toSubscribe.
 */
package coms.buyhoo.mobile.bl.cn.yikezhong.netutils;

import coms.buyhoo.mobile.bl.cn.yikezhong.netapi.HttpApi;
import coms.buyhoo.mobile.bl.cn.yikezhong.netapi.URLConstant;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * The one Retrofit client of the app. Every HttpApi URL is absolute, so the base URL only
 * satisfies Retrofit; requests run on the io scheduler and results arrive on the main thread.
 */
public class HttpMethods {

    /**
     * The value is in seconds and applies separately to connect, read and write, so one request
     * can last longer than 20 seconds overall.
     */
    private static final int DEFAULT_TIMEOUT = 20;
    private static HttpMethods instance;
    private final HttpApi httpApi;

    private HttpMethods() {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .client(client)
                .baseUrl(URLConstant.FORMAL_URL)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        httpApi = retrofit.create(HttpApi.class);
    }

    /**
     * Synchronized so that first calls from several threads still build only one Retrofit client.
     */
    public static synchronized HttpMethods getInstance() {
        if (instance == null) {
            instance = new HttpMethods();
        }
        return instance;
    }

    public HttpApi getHttpApi() {
        return httpApi;
    }

    public void toSubscribe(Observable<ResponseBody> observable, DisposableObserver<ResponseBody> subscriber) {
        // The adapter's calls block, so subscribeOn(io) moves the network call off the caller's
        // thread, and unsubscribeOn(io) runs cancellation there as well.
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
}
