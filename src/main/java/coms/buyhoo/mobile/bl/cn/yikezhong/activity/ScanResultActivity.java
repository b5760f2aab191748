/*
 * Shows the shop behind a scanned QR code and lets the rider follow it. toScanResultActivity puts
 * the scanned text in the intent. initData reads the rider code and login token from shared
 * preferences, takes that text and calls getqueryscope. getqueryscope posts to the scanned address
 * with OkHttp and parses the reply into shopDetailBean on a background thread. A successful reply
 * is passed to the main-thread handler, which fills shopUnique and the shop views and shows the
 * add button; setaddshop then sends shopUnique with the stored credentials.
 */
package coms.buyhoo.mobile.bl.cn.yikezhong.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import coms.buyhoo.mobile.bl.cn.yikezhong.R;
import coms.buyhoo.mobile.bl.cn.yikezhong.bean.ShopDetailBean;
import coms.buyhoo.mobile.bl.cn.yikezhong.bean.SuccessBean;
import coms.buyhoo.mobile.bl.cn.yikezhong.netsubscribe.CertificationSubscribe;
import coms.buyhoo.mobile.bl.cn.yikezhong.netutils.OnSuccessAndFaultListener;
import coms.buyhoo.mobile.bl.cn.yikezhong.netutils.OnSuccessAndFaultSub;
import coms.buyhoo.mobile.bl.cn.yikezhong.util.ToastUtil;
import coms.buyhoo.mobile.bl.cn.yikezhong.utils.SharedPrefManager;
import coms.buyhoo.mobile.bl.cn.yikezhong.utils.Tools;
import coms.buyhoo.mobile.bl.cn.yikezhong.utils.Util;
import coms.buyhoo.mobile.bl.cn.yikezhong.utils.WeiboDialogUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Clicks on the back and add buttons reach this class only through onClick, which the view binding
 * attaches to both views.
 */
public class ScanResultActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.toptop)
    LinearLayout toolBar;
    @BindView(R.id.tv_title)
    TextView titleTV;

    @BindView(R.id.image_back)
    ImageButton imageback;//返回键

    @BindView(R.id.shop_image)
    ImageView shop_image;//商铺图片

    @BindView(R.id.text_shop_name)
    TextView text_shop_name;//商铺名称

    @BindView(R.id.text_shop_phone)
    TextView text_shop_phone;//商铺手机号码

    @BindView(R.id.text_shop_address)
    TextView text_shop_address;//商铺地址

    @BindView(R.id.btn_add)
    Button btn_add;//添加关注

    private SharedPreferences sharedPreferences;
    /**
     * Both fall back to an empty string when nothing is stored, and they are sent unchanged with
     * the add request.
     */
    private String loginToken, riderCode;

    private Dialog mAddLoad;
    /**
     * Written on the OkHttp callback thread in getqueryscope and read on the main thread by
     * handler, which reads it only after a message with what 1 has been sent.
     */
    private ShopDetailBean shopDetailBean;
    /**
     * Stays null until handler processes a successful shop reply; setaddshop sends whatever value
     * it holds at the time of the click.
     */
    private String shopUnique;

    /**
     * Intent extra key shared by toScanResultActivity and initData; if the two keys differ, result
     * arrives null.
     */
    private static final String RESULT = "result";
    private String result;

    /**
     * Starts this screen from any AppCompatActivity and carries the raw scanned text under RESULT.
     */
    public static final void toScanResultActivity(AppCompatActivity appCompatActivity, String result) {
        Intent intent = new Intent(appCompatActivity, ScanResultActivity.class);
        intent.putExtra(RESULT, result);
        appCompatActivity.startActivity(intent);
    }

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void provideLayout() {
        setContentView(R.layout.activity_scan_result);
    }

    @Override
    protected void initView() {
        //设置Toolbar
        Tools.setToolBar(this, toolBar, getWindowManager());
        titleTV.setText("确认商家");

    }

    @Override
    protected void initData() {
        sharedPreferences = SharedPrefManager.Companion.getSystemSharedPref(this);
        riderCode = sharedPreferences.getString("riderCode", "");
        loginToken = sharedPreferences.getString("loginToken", "");
        //获取二维码字符串
        result = getIntent().getStringExtra(RESULT);

        // The shop query starts as soon as data is initialised, so the user does nothing before it
        // runs.
        getqueryscope();
    }

    @OnClick({R.id.image_back, R.id.btn_add})
    @Override
    public void onClick(View view) {
        // @OnClick binds both ids to this method; any other view id falls through without effect.
        switch (view.getId()) {
            case R.id.image_back:
                finish();
                break;
            case R.id.btn_add:
                //开启关注
                setaddshop();
                break;
        }
    }

    private void setaddshop() {
        // When Util.netCheck reports true the method returns before the loading dialog is created,
        // so no dialog is left open.
        if (Util.netCheck(ScanResultActivity.this)) return;
        mAddLoad = WeiboDialogUtils.createLoadingDialog(this, "添加中...");

        // The fourth argument is the literal string 0. Each callback closes mAddLoad before doing
        // anything else.
        CertificationSubscribe.getaddshop(riderCode,loginToken,shopUnique,"0",new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                WeiboDialogUtils.closeDialog(mAddLoad);
                Gson gson = new Gson();
                SuccessBean bean = gson.fromJson(result,SuccessBean.class);

                String returnCode = bean.getReturnCode();
                // Only a SUCCESS return code shows the server message; any other code in a success
                // reply shows nothing.
                if ("SUCCESS".equals(returnCode)){
                    ToastUtil.show(ScanResultActivity.this,bean.getMsg()+"");
                }
            }

            @Override
            public void onFault(String errorMsg) {
                WeiboDialogUtils.closeDialog(mAddLoad);
                Gson gson = new Gson();
                // The fault text is parsed as the same JSON shape as a success reply, and its
                // return code goes to Util.restartLogin together with the preferences.
                SuccessBean bean = gson.fromJson(errorMsg,SuccessBean.class);
                String returnCode = bean.getReturnCode();
                String msg = bean.getMsg();
                ToastUtil.show(ScanResultActivity.this,msg);
                Util.restartLogin(returnCode,sharedPreferences,ScanResultActivity.this);


            }
        }));
    }


    private void getqueryscope() {
        if (Util.netCheck(ScanResultActivity.this)) return;
        // A scanned text that is not a web address names no shop to load.
        if (result == null || HttpUrl.parse(result) == null) {
            ToastUtil.show(this, R.string.error_load_fail_data);
            return;
        }
        // A new client is built for each query. The form carries one field, source=ykz, and is
        // posted to the scanned address itself.
        OkHttpClient client = new OkHttpClient();
        FormBody body = new FormBody.Builder()
                .add("source", "ykz")
                .build();
        Request request = new Request.Builder()
                .url(result)
                .post(body)
                .build();
        Call call = client.newCall(request);

        // enqueue runs the request off the main thread and calls back on an OkHttp worker thread,
        // so views are not touched directly here.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // This local result hides the field that holds the scanned text; here it is the
                // raw response body.
                String result = response.body().string();
                Gson gson = new Gson();
                // An error page, a body that is not JSON or an empty body is told as a failed load.
                try {
                    shopDetailBean = gson.fromJson(result, ShopDetailBean.class);
                } catch (JsonSyntaxException e) {
                    shopDetailBean = null;
                }
                // Status 0 marks success, and message code 1 is the only code handler acts on.
                if (shopDetailBean != null && shopDetailBean.getStatus() == 0) {//成功
                    Message message = new Message();
                    message.what = 1;
                    handler.sendMessage(message);
                } else {
                    // A parsed reply with a non-zero status shows its own msg, and a body that
                    // cannot be parsed shows the shared load-failure string. runOnUiThread moves
                    // the toast onto the main thread.
                    String msg = shopDetailBean != null ? shopDetailBean.getMsg() : getString(R.string.error_load_fail_data);
                    runOnUiThread(() -> ToastUtil.show(getApplicationContext(), msg));
                }
            }
        });
    }

    /**
     * It is created with no Looper argument while the activity is constructed, so it delivers
     * messages on the main thread, where views may be updated.
     */
    final Handler handler = new Handler() {

        @Override
        public void handleMessage(Message message) {
            if (message.what == 1) {
                // shopUnique is filled only here; adding an empty string turns whatever
                // getShop_unique returns into its string form.
                shopUnique = shopDetailBean.getData().getShop_unique() + "";

                // The image path from the reply is appended directly after the fixed prefix; for
                // example, a path shops/1.jpg follows its trailing slash unchanged.
                String url = "https://images.example/" + shopDetailBean.getData().getShop_image_path();
                Glide
                        .with(getApplicationContext())
                        .load(url)
                        .into(shop_image);
                // The add button is shown together with the shop details, once shopUnique holds a
                // value.
                btn_add.setVisibility(View.VISIBLE);
                text_shop_name.setText("店铺名称:" + shopDetailBean.getData().getShop_name());
                text_shop_phone.setText("店铺手机号:" + shopDetailBean.getData().getShop_phone());
                text_shop_address.setText("店铺地址:" + shopDetailBean.getData().getShop_address_detail());
            }
        }

    };
}
