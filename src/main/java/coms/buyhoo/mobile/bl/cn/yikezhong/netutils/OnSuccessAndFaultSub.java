package coms.buyhoo.mobile.bl.cn.yikezhong.netutils;

import io.reactivex.observers.DisposableObserver;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hands a reply whose returnCode is SUCCESS to onSuccess and any other reply to onFault, both as
 * the raw JSON. A transport error or a body that is not JSON reaches onFault as a JSON reply of its
 * own, never with the login-expiry codes, so every onFault can parse what it gets.
 */
public class OnSuccessAndFaultSub extends DisposableObserver<ResponseBody> implements ProgressCancelListener {

    private static final String NETWORK_ERROR = "{\"returnCode\":\"NETWORK_ERROR\",\"msg\":\"网络异常，请稍后重试\"}";
    private static final String DATA_ERROR = "{\"returnCode\":\"DATA_ERROR\",\"msg\":\"数据异常，请稍后重试\"}";

    private final OnSuccessAndFaultListener listener;

    public OnSuccessAndFaultSub(OnSuccessAndFaultListener listener) {
        this.listener = listener;
    }

    @Override
    public void onNext(ResponseBody body) {
        String result;
        String returnCode;
        try {
            result = body.string();
            returnCode = new JSONObject(result).optString("returnCode");
        } catch (IOException e) {
            listener.onFault(NETWORK_ERROR);
            return;
        } catch (JSONException e) {
            listener.onFault(DATA_ERROR);
            return;
        }
        if ("SUCCESS".equals(returnCode)) {
            listener.onSuccess(result);
        } else {
            listener.onFault(result);
        }
    }

    @Override
    public void onError(Throwable e) {
        listener.onFault(NETWORK_ERROR);
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onCancelProgress() {
        dispose();
    }
}
