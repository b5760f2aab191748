/*
 * Supplies AMap with a custom info window for shop markers and lets the rider add the shown shop
 * to their list. getInfoWindow builds the window, reads the rider code and login token from the
 * hosting ShopAddMapActivity, and wires the add button. A tap looks up the shop by marker title in
 * ShopAddMapActivity.mapMessageBean and passes its shop_unique to getqueryscope. getqueryscope
 * shows a loading dialog and sends the add request through CertificationSubscribe. On success it
 * posts a FirstEvent over EventBus; on failure it shows the server message and hands the return
 * code to Util.restartLogin.
 */
package coms.buyhoo.mobile.bl.cn.yikezhong.adapter;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.google.gson.Gson;

import coms.buyhoo.mobile.bl.cn.yikezhong.R;
import coms.buyhoo.mobile.bl.cn.yikezhong.activity.ShopAddMapActivity;
import coms.buyhoo.mobile.bl.cn.yikezhong.bean.MapMessageBean;
import coms.buyhoo.mobile.bl.cn.yikezhong.bean.SuccessBean;
import coms.buyhoo.mobile.bl.cn.yikezhong.evevtbus.FirstEvent;
import coms.buyhoo.mobile.bl.cn.yikezhong.netsubscribe.CertificationSubscribe;
import coms.buyhoo.mobile.bl.cn.yikezhong.netutils.OnSuccessAndFaultListener;
import coms.buyhoo.mobile.bl.cn.yikezhong.netutils.OnSuccessAndFaultSub;
import coms.buyhoo.mobile.bl.cn.yikezhong.util.ToastUtil;
import coms.buyhoo.mobile.bl.cn.yikezhong.utils.SharedPrefManager;
import coms.buyhoo.mobile.bl.cn.yikezhong.utils.Util;
import coms.buyhoo.mobile.bl.cn.yikezhong.utils.WeiboDialogUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class WindowAdapter
        implements AMap.InfoWindowAdapter, AMap.OnMarkerClickListener, AMap.OnInfoWindowClickListener {

    private static final String TAG = "WindowAdapter";
    private Context context;
    private final String url = "https://api.example/app/auth/addRiderShop?";
    /**
     * Written while building an info window and read by the add request; riderCode and loginToken
     * are read again each time a window is built.
     */
    private String shopname, shops_uniques, riderCode, loginToken;
    private String sign;
    private Dialog mAddLoad;

    //构造器
    public WindowAdapter(Context context) {
        // context must be a ShopAddMapActivity, since getInfoWindow casts it to read the rider
        // credentials and onFault casts it to AppCompatActivity.
        this.context = context;
    }


    @Override
    public View getInfoWindow(Marker marker) {
        // A new view is inflated on every call, with no reuse between markers.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_info_item, null);
        TextView title = view.findViewById(R.id.info_title);
        TextView address = view.findViewById(R.id.info_address);
        TextView textAdd = view.findViewById(R.id.text_add);

        // A marker without a title is treated as the rider's own position: it gets a fixed label,
        // and neither the address nor the add button is shown.
        if (marker.getTitle() == null) {//我的位置
            title.setText("当前位置");
            address.setVisibility(View.GONE);
            textAdd.setVisibility(View.GONE);
        } else {
            title.setText(marker.getTitle());
            address.setText("客户地址:" + marker.getSnippet());
        }
        riderCode = ((ShopAddMapActivity) context).getRiderCode();
        loginToken = ((ShopAddMapActivity) context).getLoginToken();
        textAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An invisible marker counts as a shop that is already added, so the tap only
                // shows the duplicate warning.
                if (marker.isVisible()) {
                    shopname = marker.getTitle();
                    List<MapMessageBean.ObjBean> obj = ShopAddMapActivity.mapMessageBean.getObj();
                    if (obj != null && obj.size() > 0) {
                        // Matches by shop name and stops at the first hit, so the earlier of two
                        // same-named shops is added; with no match, no request is sent.
                        for (int i = 0; i < obj.size(); i++) {
                            MapMessageBean.ObjBean objBean = obj.get(i);
                            if (shopname.equals(objBean.getShop_name())) {
                                shops_uniques = objBean.getShop_unique() + "";
                                getqueryscope(shops_uniques);
                                break;
                            }
                        }
                    }
                } else {
                    ToastUtil.show(context, "该超市已添加,请不要重复添加");
                }
            }
        });
        return view;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        Log.e(TAG, "Marker被点击了");
        //设置该方法返回false，展开infoDialog，返回true拦截infoDialog展开
        return false;
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        Log.e(TAG, "InfoWindow被点击了");
    }

    /**
     * 根据超市id添加超市
     *
     * @param shops_unique
     */
    private void getqueryscope(String shops_unique) {
        // When Util.netCheck returns true the method stops here, before any dialog opens or
        // request is sent.
        if (Util.netCheck(context)) return;
        mAddLoad = WeiboDialogUtils.createLoadingDialog(context, "添加中...");
        CertificationSubscribe.addshop(riderCode, shops_unique, "2", loginToken,
                new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
                    @Override
                    public void onSuccess(String result) {
                        Gson gson = new Gson();
                        SuccessBean successBean = gson.fromJson(result, SuccessBean.class);
                        // On a SUCCESS return code the dialog is closed, the server message shown
                        // and the event posted; subscribers match on the string canclelahei.
                        if ("SUCCESS".equals(successBean.getReturnCode())) {
                            WeiboDialogUtils.closeDialog(mAddLoad);
                            ToastUtil.show(context, successBean.getMsg());
                            //发送刷新事件
                            FirstEvent firstEvent = new FirstEvent("canclelahei");
                            EventBus.getDefault().post(firstEvent);

                        }
                    }

                    @Override
                    public void onFault(String result) {
                        // The fault body is parsed as a MapMessageBean only for its return code
                        // and message; the code is then handed to Util.restartLogin together with
                        // the shared preferences and the activity.
                        WeiboDialogUtils.closeDialog(mAddLoad);
                        Gson gson = new Gson();
                        MapMessageBean dataError = gson.fromJson(result, MapMessageBean.class);
                        String returnCode = dataError.getReturnCode();
                        String msg = dataError.getMsg();
                        ToastUtil.show(context, msg);
                        Util.restartLogin(returnCode, SharedPrefManager.Companion.getSystemSharedPref(context), (AppCompatActivity) context);
                    }
                }));
    }

}
