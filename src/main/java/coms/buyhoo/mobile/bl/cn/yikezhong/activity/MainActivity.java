/*
 * Runs the rider's home screen: a tab bar over a ViewPager of three order-list fragments, plus
 * header buttons for the personal center, ride route, message center, an order-state popup and an
 * onboarding banner. onCreate binds views, registers with EventBus, starts background services and
 * a screen on/off receiver, loads the saved session from shared preferences and initializes
 * third-party SDKs. Each onResume then fetches rider status and runs an upgrade check. getstatus
 * fills the auth, deposit, trial and shop-count fields that the onboarding button reads, and
 * UpdateOrderState sends the isOrder value chosen in the popup. A LOGINERROE or TIMEOUT fault from
 * either request clears the preferences, opens the login screen and finishes this one.
 */
package coms.buyhoo.mobile.bl.cn.yikezhong.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.security.realidentity.RPVerify;
import com.allenliu.versionchecklib.core.http.HttpParams;
import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.DownloadBuilder;
import com.allenliu.versionchecklib.v2.builder.NotificationBuilder;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.allenliu.versionchecklib.v2.callback.CustomDownloadFailedListener;
import com.allenliu.versionchecklib.v2.callback.CustomDownloadingDialogListener;
import com.allenliu.versionchecklib.v2.callback.CustomVersionDialogListener;
import com.allenliu.versionchecklib.v2.callback.RequestVersionListener;
import com.amap.api.services.core.ServiceSettings;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.hmy.popwindow.PopWindow;
import com.meituan.android.walle.WalleChannelReader;
import com.tencent.bugly.Bugly;

import coms.buyhoo.mobile.bl.cn.util.SystemTTS;
import coms.buyhoo.mobile.bl.cn.yikezhong.Constants;
import coms.buyhoo.mobile.bl.cn.yikezhong.R;
import coms.buyhoo.mobile.bl.cn.yikezhong.Web.BaseFragmentActivity;
import coms.buyhoo.mobile.bl.cn.yikezhong.adapter.MyAdapter;
import coms.buyhoo.mobile.bl.cn.yikezhong.app.ActivityManager;
import coms.buyhoo.mobile.bl.cn.yikezhong.app.BigEyeApplication;
import coms.buyhoo.mobile.bl.cn.yikezhong.bean.Loginbean;
import coms.buyhoo.mobile.bl.cn.yikezhong.bean.MyStatusBean;
import coms.buyhoo.mobile.bl.cn.yikezhong.bean.SuccessBean;
import coms.buyhoo.mobile.bl.cn.yikezhong.bean.UpdateVersionModel;
import coms.buyhoo.mobile.bl.cn.yikezhong.dialog.BaseDialog;
import coms.buyhoo.mobile.bl.cn.yikezhong.evevtbus.FirstEvent;
import coms.buyhoo.mobile.bl.cn.yikezhong.fragment.DistribuFragment;
import coms.buyhoo.mobile.bl.cn.yikezhong.fragment.DistributionFragment;
import coms.buyhoo.mobile.bl.cn.yikezhong.fragment.ForPickUpFragment;
import coms.buyhoo.mobile.bl.cn.yikezhong.fragment.ToSingleFragment;
import coms.buyhoo.mobile.bl.cn.yikezhong.jpush.OnePxReceiver;
import coms.buyhoo.mobile.bl.cn.yikezhong.netsubscribe.IndexSubscribe;
import coms.buyhoo.mobile.bl.cn.yikezhong.netsubscribe.LoginSubscribe;
import coms.buyhoo.mobile.bl.cn.yikezhong.netutils.OnSuccessAndFaultListener;
import coms.buyhoo.mobile.bl.cn.yikezhong.netutils.OnSuccessAndFaultSub;
import coms.buyhoo.mobile.bl.cn.yikezhong.service.LocalService;
import coms.buyhoo.mobile.bl.cn.yikezhong.service.MyJobService;
import coms.buyhoo.mobile.bl.cn.yikezhong.service.RemoteService;
import coms.buyhoo.mobile.bl.cn.yikezhong.util.AndroidUtil;
import coms.buyhoo.mobile.bl.cn.yikezhong.utils.SharedPrefManager;
import coms.buyhoo.mobile.bl.cn.yikezhong.utils.ToastUtil;
import coms.buyhoo.mobile.bl.cn.yikezhong.utils.Tools;
import coms.buyhoo.mobile.bl.cn.yikezhong.utils.Util;
import coms.buyhoo.mobile.bl.cn.yikezhong.utils.ZURL;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * MainActivity
 * 首页主Acvitiy
 */

public class MainActivity extends BaseFragmentActivity implements View.OnClickListener, DistributionFragment.OnFragmentInteractionListener {

    /**
     * Handle returned by ButterKnife.bind in onCreate.
     */
    private Unbinder unbinder;

    //标签栏
    @BindView(R.id.tablayout)
    TabLayout tablayout;

    //内容viewPager
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    //数据源Fragment集合
    private List<Fragment> mFragment;

    //数据源Title集合
    private List<String> mTitle;

    //Toolbar
    @BindView(R.id.toptop)
    LinearLayout toolBar;

    //我的头像
    @BindView(R.id.image_header)
    ImageView image_header;

    //骑行轨迹
    @BindView(R.id.image_map_address)
    ImageView image_map_address;

    //店铺状态按钮
    @BindView(R.id.lin_shop_state)
    LinearLayout lin_shop_state;

    //接单
    LinearLayout lin_jiedan;

    //休息
    LinearLayout lin_xiuxi;

    //接单状态Text
    @BindView(R.id.text_shop_state)
    TextView text_shop_state;

    /**
     * Set in onCreate before inintView reads the session from it; getstatus, the upgrade throttle
     * and the delayed registration-id save also write to it.
     */
    private SharedPreferences sharedPreferences;

    /**
     * Session token read in inintView, empty when none is stored, and sent with every status and
     * order-state request.
     */
    String loginToken;

    /**
     * Rider id read in inintView, "0" when none is stored.
     */
    String riderCode;

    /**
     * Order-taking state as text: "1" shows the taking-orders label, "0" the resting label, and
     * "-1" stays until getstatus replaces it with the server's value.
     */
    String isOrder="-1";

    /**
     * Arrow icon beside the state label, rotated by the popup's open and close animations.
     */
    @BindView(R.id.image_state)
    ImageView image_state;

    //未认证提示
    @BindView(R.id.lin_renzheng)
    LinearLayout lin_renzheng;

    //未认证提示
    @BindView(R.id.btn_renzheng)
    Button btn_renzheng;

    //消息提示按钮
    @BindView(R.id.relative_message)
    RelativeLayout relative_message;

    //消息数量Text
    @BindView(R.id.text_messagenum)
    TextView text_messagenum;

    //骑手是否认证
    int riderIsAuth;

    //骑手保证金余额
    double bondBalance;

    //是否试岗
    int isTest;

    //当前绑定店铺数量
    int relationShopNum;

    /**
     * Compared with bondBalance in onClick to decide whether the top-up screen opens.
     */
    double zeroBalance=0.00;

    /**
     * Overall auth flag from the status response; 1 hides the lin_renzheng banner, any other value
     * shows it.
     */
    int isAuth;

    /**
     * Application context captured in onCreate rather than the activity itself.
     */
    Context context;

    /**
     * Parsed upgrade response, stored in onRequestVersionSuccess so crateUIData can read it
     * afterwards.
     */
    private UpdateVersionModel mUpdateVersionModel;

    /**
     * Version-check mission rebuilt and executed in checkUpgrade on every onResume.
     */
    private DownloadBuilder builder;

    /**
     * Request code sent with the camera permission request; the storage request in
     * requestPermission2 passes a literal 1 as well.
     */
    private final int CAMERA_REQUEST_CODE = 1;

    /**
     * Push registration id passed to the password login request.
     */
    private String registrationId;

    /**
     * Device type label sent with registrationId at login.
     */
    String registrationPhoneType="android";

    /**
     * Passed to Bugly.init in initSDK.
     */
    public static final String APP_ID = "bfb705846f";

    /**
     * Registered in registerOnePxReceiver and unregistered in onDestroy.
     */
    private OnePxReceiver onePxReceiver;

    /**
     * Order matters: the lists must exist before inintView fills them, ButterKnife must bind
     * before the tab and pager views are touched, and sharedPreferences must be set before
     * inintView reads the session.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mTitle = new ArrayList<>();
        mFragment = new ArrayList<>();
        unbinder = ButterKnife.bind(this);
        // EventBus throws if the same subscriber registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        context=getApplicationContext();

        // Starts the services and the screen receiver before any view setup.
        registerOnePxReceiver(MainActivity.this);

        sharedPreferences= SharedPrefManager.Companion.getSystemSharedPref(BigEyeApplication.appContext);

        // Needs the bound views and sharedPreferences from the lines above.
        inintView();

        initSDK();
    }


    /**
     * Initializes the map, push, text-to-speech, crash-reporting and identity-verification SDKs,
     * then schedules one delayed save of the push registration id.
     */
    private void initSDK() {
        // Marks the map services' privacy notice as shown and agreed before any map service is
        // used.
        ServiceSettings.updatePrivacyShow(this,true,true);
        ServiceSettings.updatePrivacyAgree(this,true);

        // 设置开启日志,发布时请关闭日志
        JPushInterface.setDebugMode(true);
        JPushInterface.init(getApplicationContext());
        // Called only to create the shared TTS instance; the returned object is not kept.
        SystemTTS.getInstance(getApplicationContext());

        // Channel read from the installed APK and handed to crash reporting before Bugly.init.
        String channel = WalleChannelReader.getChannel(this.getApplicationContext());
        Bugly.setAppChannel(getApplicationContext(), channel);
        Bugly.init(getApplicationContext(), APP_ID, true);
        RPVerify.init(getApplicationContext());

        // The Handler is built on the main thread inside onCreate, so the Runnable runs there
        // once, 4000 ms after the push SDK was initialized above.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                String account = sharedPreferences.getString("account", "");   //获得用户上次登陆的账号
                String password = sharedPreferences.getString("password", "");   //获得用户上次登陆的密码
                // Only the registration id is stored, under "registerid"; commit writes
                // synchronously on the main thread.
                String registrationID=JPushInterface.getRegistrationID(getApplicationContext());
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("registerid", registrationID);
                editor.commit();
            }
        }, 4000);


    }

    /**
     * Toolbar and tabs first, then riderCode and loginToken, which must be loaded before onResume
     * sends them.
     */
    private void inintView() {
        Tools.setToolBar(this, toolBar, getWindowManager());
        inintViewPage();

         loginToken = sharedPreferences.getString("loginToken", "");
          riderCode = sharedPreferences.getString("riderCode", "0");
    }


    /**
     * 检查app升级
     */
    private void checkUpgrade() {
        HttpParams params = new HttpParams();
        params.put("app_id", "6"); //参数
        params.put("app_type", "1");
        // The listener decides what is shown: returning null tells the checker there is nothing to
        // show, and returning UIData shows the custom dialog.
        builder = AllenVersionChecker
                .getInstance()
                .requestVersion()
                .setRequestUrl(ZURL.getUpdateUrl())
                .setRequestParams(params)
                .request(new RequestVersionListener() {
                    @Override
                    public UIData onRequestVersionSuccess(DownloadBuilder downloadBuilder, String result) {
                        Log.e("111111","result = " +result);

                        // A null model, a status other than 0 or missing data each end the check
                        // with no dialog.
                        mUpdateVersionModel = new Gson().fromJson(result, UpdateVersionModel.class);
                        if (mUpdateVersionModel == null) {
                            return null;
                        }
                        if (mUpdateVersionModel.getStatus() != 0) {
                            return null;
                        }
                        if (mUpdateVersionModel.getData() == null) {
                            return null;
                        }

                        // An update is offered only when the server's version code is strictly
                        // greater than the installed one; equal codes return null.
                        if (mUpdateVersionModel.getData().getCode() > AndroidUtil.getAppVersionCode(MainActivity.this)) { //1.确定是否需要更新

                            // update_install of 1 means forced: the force-update listener is
                            // attached and the dialog appears on every resume, with no daily
                            // limit.
                            if (mUpdateVersionModel.getData().getUpdate_install() == 1) {

                                downloadBuilder.setForceUpdateListener(MainActivity.this::forceUpdate);
                                //强制更新
                                return crateUIData();
                            } else {
                                //普通更新，每天最多提示一次
                                long lastShowTime = sharedPreferences.getLong(Constants.SP_SHOP_KEY_LAST_SHOW_UPDATE, 0);
                                // Example: shown at 09:00 and checked again at 09:01 the next day,
                                // the gap exceeds 86,400,000 ms, so the time is saved and the
                                // dialog shown; at 08:59 it returns null. A stored 0 means the
                                // first check always shows.
                                if (System.currentTimeMillis() - lastShowTime > 24 * 60 * 60 * 1000) {
                                    SharedPreferences.Editor editor = sharedPreferences.edit();
                                    // The time is saved before the user reacts, so dismissing the
                                    // dialog still suppresses optional prompts for the next 24
                                    // hours.
                                    editor.putLong(Constants.SP_SHOP_KEY_LAST_SHOW_UPDATE, System.currentTimeMillis());
                                    editor.commit();

                                    return crateUIData();

                                }
                            }
                        }
                        return null;
                    }

                    // Request failures do nothing, so an unreachable server shows the user
                    // nothing.
                    @Override
                    public void onRequestVersionFailure(String message) {

                    }
                })
                .setNotificationBuilder(createCustomNotification());

        // APKs are saved in the app-specific Downloads directory on external storage, which needs
        // no storage permission to write.
        builder.setDownloadAPKPath(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getPath() + "/");
        builder.setCustomVersionDialogListener(createCustomDialog())//自定义弹窗的提示
                .setCustomDownloadingDialogListener(createCustomDownloadingDialog())//自定义下载中弹窗
                .setCustomDownloadFailedListener(createCustomDownloadFailedDialog());//自定义下载失败弹窗
        builder.setForceRedownload(true);   //设置强制重新下载（如果存在已下载好的文件强制重新下载）
        // Starts the request; the listener above runs when the response arrives.
        builder.executeMission(this);  //检测更新。
    }

    /**
     * 下载中弹窗
     *
     * @return CustomDownloadingDialogListener
     */
    private CustomDownloadingDialogListener createCustomDownloadingDialog() {
        // The library asks once for the dialog through getCustomDownloadingDialog, then calls
        // updateUI with each progress value.
        return new CustomDownloadingDialogListener() {
            @Override
            public Dialog getCustomDownloadingDialog(Context context, int progress, UIData versionBundle) {
                return new BaseDialog(context, R.style.BaseDialog, R.layout.custom_download_layout);
            }

            @Override
            public void updateUI(Dialog dialog, int progress, UIData versionBundle) {
                // Views come from custom_download_layout inflated by BaseDialog; the same progress
                // value drives the bar and the formatted label.
                TextView textView = dialog.findViewById(R.id.tv_progress);
                ProgressBar progressBar = dialog.findViewById(R.id.pb);
                progressBar.setProgress(progress);
                textView.setText(getString(R.string.versionchecklib_progress, progress));
            }
        };
    }

    /**
     * 下载失败弹窗
     *
     * @return CustomDownloadFailedListener
     */
    private CustomDownloadFailedListener createCustomDownloadFailedDialog() {
        // Uses a fixed layout and reads nothing from versionBundle.
        return (context, versionBundle) -> {
            BaseDialog baseDialog = new BaseDialog(context, R.style.BaseDialog, R.layout.custom_download_failed_dialog);

            return baseDialog;
        };
    }

    /**
     * 自定义版本更新、提示弹窗
     *
     * @return 自定义dialog
     */
    private CustomVersionDialogListener createCustomDialog() {
        // Back press and outside touches cannot close it, so the user must use the dialog's own
        // buttons.
        return (context, versionBundle) -> {
            BaseDialog baseDialog = new BaseDialog(context, R.style.BaseDialog, R.layout.custom_dialog_two_layout);
            baseDialog.setCancelable(false);
            TextView textView = baseDialog.findViewById(R.id.tv_msg);
            // From crateUIData: update_log becomes the message and update_des the title.
            textView.setText(versionBundle.getContent());
            TextView title = baseDialog.findViewById(R.id.tv_title);
            title.setText(versionBundle.getTitle());

            baseDialog.setCanceledOnTouchOutside(false);
            return baseDialog;
        };
    }

    /**
     * 自定义下载中通知
     *
     * @return NotificationBuilder
     */
    private NotificationBuilder createCustomNotification() {
        // Notification shown while the APK downloads, with ringtone and app icon; ticker, title
        // and text are fixed strings.
        return NotificationBuilder.create()
                .setRingtone(true)
                .setIcon(R.mipmap.ic_logo)
                .setTicker("custom_ticker")
                .setContentTitle("百货商家端升级")
                .setContentText("升级中");
    }

    /**
     * 用服务端返回的更新信息（标题、下载地址、更新内容）构建弹窗数据
     *
     * @return UIData
     */
    private UIData crateUIData() {

        // Reads mUpdateVersionModel, so it is only valid after onRequestVersionSuccess has stored
        // a model with non-null data, which both call sites guarantee.
        UIData uiData = UIData.create();
        uiData.setTitle(mUpdateVersionModel.getData().getUpdate_des());
        uiData.setDownloadUrl(mUpdateVersionModel.getData().getUpdate_url());
        uiData.setContent(mUpdateVersionModel.getData().getUpdate_log());

        return uiData;
    }

    /**
     * 账号密码登录并保存登录信息
     *
     * @param name
     * @param password
     */
    private void getPassWordLogin(String name, String password) {
        // On SUCCESS the editor first clears every preference and then writes account, riderCode,
        // newsCount, isOrder and loginToken, so values such as registerid and the last
        // update-prompt time are dropped. The locals riderCode, isOrder and loginToken shadow the
        // fields, which this method leaves unchanged. Other return codes and faults produce no
        // feedback.
        LoginSubscribe.getpasslogin(name, password, registrationId,
                registrationPhoneType, new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
                    @Override
                    public void onSuccess(String result) {
                        Gson gson = new Gson();
                        Loginbean loginbean = gson.fromJson(result, Loginbean.class);
                        String msg = loginbean.getMsg();
                        if (loginbean.getReturnCode().equals("SUCCESS")) {
                            Loginbean.ObjBean obj = loginbean.getObj();
                            String riderCode = obj.getRiderCode();
                            String newsCount = obj.getNewsCount();
                            String isOrder = obj.getIsOrder();
                            String loginToken = obj.getLoginToken();
                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            editor.clear();
                            editor.putString("account", name);
                            editor.putString("riderCode", riderCode);
                            editor.putString("newsCount", newsCount);
                            editor.putString("isOrder", isOrder);
                            editor.putString("loginToken", loginToken);
                            editor.commit();

                        }

                    }

                    @Override
                    public void onFault(String errorMsg) {


                    }
                }));
    }


    /**
     * 初始化viewpager
     */
    private void inintViewPage() {
        // Titles and fragments pair by index: title 0 with ToSingleFragment, 1 with
        // ForPickUpFragment, 2 with DistribuFragment, so both lists must keep the same order and
        // length.
        mTitle.add("待抢单");
        mTitle.add("待取货");
        mTitle.add("进行中");

        mFragment.add(new ToSingleFragment());

        mFragment.add(new ForPickUpFragment());

        mFragment.add(new DistribuFragment());

        MyAdapter adapter = new MyAdapter(getSupportFragmentManager(), mTitle, mFragment);
        viewPager.setAdapter(adapter);
        // Links tab selection and page swipes in both directions and takes tab labels from the
        // adapter.
        tablayout.setupWithViewPager(viewPager);
        tablayout.setTabsFromPagerAdapter(adapter);
    }

    /**
     * ButterKnife routes clicks on the five listed ids here; implementing View.OnClickListener
     * lets the same method serve as a plain listener.
     */
    @OnClick({R.id.image_header,R.id.lin_shop_state,
             R.id.relative_message, R.id.image_map_address,
             R.id.btn_renzheng})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_header:
                PersonalCenterActivity.toPersonalCenterActivity(this);
                break;
            case R.id.image_map_address:
                startActivity(new Intent(getApplicationContext(), RideRouteActivity.class));
                break;
            case R.id.lin_shop_state:
                showPopBottom(lin_shop_state);
                break;
            case R.id.btn_renzheng:
                // The first unmet onboarding step opens: riderIsAuth not 2 opens face
                // verification; otherwise a zero deposit opens top-up; otherwise isTest not 1
                // opens the trial screen; otherwise zero bound shops opens shop binding. Example:
                // riderIsAuth 2, bondBalance 50.0, isTest 0 opens TestActivity. When every step is
                // met nothing opens. Before getstatus first succeeds the fields are 0, so face
                // verification opens.
                if (riderIsAuth!=2){
                    startActivity(new Intent(getApplicationContext(), FaceRenLianActivity.class));
                }else {
                    // Only an exact 0.0 counts as no deposit; any other balance, positive or
                    // negative, falls through to the trial check.
                    if (new BigDecimal(bondBalance).compareTo(new BigDecimal(zeroBalance))==0){
                        startActivity(new Intent(getApplicationContext(), ChongZhiActivity.class));
                    }else {
                        if (isTest!=1){
                            startActivity(new Intent(getApplicationContext(), TestActivity.class));
                        }else {
                            if (relationShopNum==0){
                                startActivity(new Intent(getApplicationContext(), GuanLianShopActivity.class));
                            }
                        }
                    }
                }

                break;
            case R.id.relative_message:
                MessageCenterActivity.toMessageCenterActivity(this);
                break;
            default:
                break;
        }
    }

    /**
     * Runs on first show and on every return from another screen, so status and the upgrade check
     * refresh each time; the daily limit in checkUpgrade keeps optional prompts from repeating.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getstatus();
        checkUpgrade();
    }

    /**
     * Builds a new popup on every tap, dropping down from view with 100 dp side margins; each of
     * its two rows sets isOrder, sends it and dismisses the popup.
     */
    private void showPopBottom(View view) {
        //下拉弹出
        View contentView = View.inflate(this, R.layout.shop_state_pop_item, null);
        PopWindow popWindow = new PopWindow.Builder(this)
                .setStyle(PopWindow.PopWindowStyle.PopDown)
                .addContentView(contentView)
                .setPopWindowMargins(dip2px(100), dip2px(0), dip2px(100), dip2px(0))
                .setControlViewAnim(image_state, R.anim.btn_rotate_anim_1, R.anim.btn_rotate_anim_2, true)
                .show(view);

        // The fields are reassigned to the new popup's rows each time it opens.
        lin_jiedan=contentView.findViewById(R.id.lin_jiedan);
        lin_xiuxi=contentView.findViewById(R.id.lin_xiuxi);

        lin_jiedan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isOrder changes before the request, so it is the value sent; if the request
                // fails it keeps this value until getstatus overwrites it.
                isOrder="1";
                UpdateOrderState( );
                popWindow.dismiss();
            }
        });

        lin_xiuxi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isOrder="0";
                UpdateOrderState();
                popWindow.dismiss();

            }
        });
    }




    /**
     * Example: at density 3.0, 100 dp gives 100 × 3.0 + 0.5 = 300.5, cast to 300; at 2.75 it gives
     * 275.5, cast to 275.
     */
    private int dip2px(float dpValue) {
        float scale = getResources().getDisplayMetrics().density;   //获取当前屏幕的密度
        return (int) (dpValue * scale + 0.5f);      //四舍五入取整
    }

    /**
     * 修改骑手接单状态
     */
    private void UpdateOrderState() {

        // When Util.netCheck returns true no request is sent.
        if (Util.netCheck(this))
            return;
        IndexSubscribe.updatestate(riderCode, isOrder, loginToken, new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                SuccessBean successbean = gson.fromJson(result, SuccessBean.class);
                String returnCode = successbean.getReturnCode();

                // The label is set from isOrder at once, then getstatus reloads every status field
                // from the server.
                if ("SUCCESS".equals(returnCode)) {
                    ToastUtil.show(getApplicationContext(),"修改成功");
                    if (isOrder.equals("1")){
                        text_shop_state.setText("接单中");
                    }else {
                        text_shop_state.setText("休息中");
                    }
                    getstatus();
                }

            }

            @Override
            public void onFault(String errorMsg) {

                // The fault text is parsed as a SuccessBean JSON body to get its code and message.
                Gson gson = new Gson();
                SuccessBean successbean = gson.fromJson(errorMsg, SuccessBean.class);
                String code = successbean.getReturnCode();
                String msg = successbean.getMsg();
                ToastUtil.show(getApplicationContext(),msg);
                // Only LOGINERROE and TIMEOUT end the session; any other fault only shows the
                // message.
                if ("LOGINERROE".equals(code) || "TIMEOUT".equals(code)) {
                    // 清除session
                    SharedPrefManager.Companion.clearSharedPref(sharedPreferences);
                    // The login screen opens before finish, so this screen is gone from the back
                    // stack once the user reaches it.
                    LoginActivity.toLoginActivity(MainActivity.this);
                    finish();
                }
            }
        }));
    }

    /**
     * 获取骑手当前状态以及判断是否认证
     */
    private void getstatus() {
        // Uses the rider code and token loaded in inintView; on SUCCESS it updates the onboarding
        // fields, banner, message count, order label and preferences.
        IndexSubscribe.getindexstatus(riderCode, loginToken, new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                MyStatusBean myStatusBean = gson.fromJson(result, MyStatusBean.class);
                String returnCode = myStatusBean.getReturnCode();
                if ("SUCCESS".equals(returnCode)) {
                    // These values feed the onboarding order in onClick.
                    riderIsAuth = myStatusBean.getObj().getRiderIsAuth();
                    bondBalance = myStatusBean.getObj().getBondBalance();
                    isTest = myStatusBean.getObj().getIsTest();
                    relationShopNum=myStatusBean.getObj().getRelationShopNum();
                    isAuth=myStatusBean.getObj().getIsAuth();
                    if (isAuth==1){//已认证
                        lin_renzheng.setVisibility(View.GONE);
                    }else {
                        lin_renzheng.setVisibility(View.VISIBLE);
                    }
                    // The empty-string concatenation turns the numeric count into text for the
                    // badge.
                    text_messagenum.setText(""+myStatusBean.getObj().getNewsCount());
                    // Overwrites any choice made in the popup with the server's value.
                    isOrder=""+myStatusBean.getObj().getIsOrder();
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putInt("isAuth", isAuth);
                    editor.putInt("isTest", isTest);
                    editor.putInt("relationShopNum", relationShopNum);
                    editor.putString("isOrder", isOrder);
                    editor.commit();


                    // Values other than "0" or "1" leave the label as it was. Only the
                    // taking-orders state posts FirstEvent "istrue" to every subscriber; this
                    // activity's own subscriber acts only on "colose", so it ignores it.
                    if ("0".equals(isOrder)) {
                        text_shop_state.setText("休息中");
                    } else if ("1".equals(isOrder)) {
                        text_shop_state.setText("接单中");
                        EventBus.getDefault().post(new FirstEvent("istrue"));
                    }
                }
            }

            // Same session handling as the fault path in UpdateOrderState.
            @Override
            public void onFault(String errorMsg) {
                Gson gson = new Gson();
                SuccessBean successbean = gson.fromJson(errorMsg, SuccessBean.class);
                String code = successbean.getReturnCode();
                String msg = successbean.getMsg();
                ToastUtil.show(getApplicationContext(),msg);
                if ("LOGINERROE".equals(code) || "TIMEOUT".equals(code)) {
                    // 清除session
                    SharedPrefManager.Companion.clearSharedPref(sharedPreferences);
                    LoginActivity.toLoginActivity(MainActivity.this);
                    finish();
                }
            }
        }));
    }


    @Subscribe
    public void onEventMainThread(FirstEvent firstEvent) {
        String msg=firstEvent.getMsg();
        if (msg.equals("colose")){
            finish();
        }

    }
    /**
     * Time of the last back press that showed the exit hint; 0 means none yet, so the first press
     * always shows it.
     */
    long exitTime=0;
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Two presses within 2000 ms exit: the first shows the hint and stores the time, a second
        // one finishes this and pops every activity held by ActivityManager. Example: presses at
        // t=0 and t=1500 exit; at t=0 and t=2500 the second only shows the hint again. Returning
        // true consumes the key, so the default back handling never runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                ToastUtil.show(getApplicationContext(), "再按一次退出");
                exitTime = System.currentTimeMillis();
            } else {
                finish();
                ActivityManager.getInstance().popAllActivity();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }



    /**
     * Required by DistributionFragment.OnFragmentInteractionListener; the uri is not used.
     */
    @Override
    public void onFragmentInteraction(Uri uri) {

    }


    /**
     * Requests camera access when it is not granted; when the system says a rationale should be
     * shown, a dialog appears first and its OK button sends the request.
     */
    private void requestPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                //申请权限提示框
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this)
                        .setMessage("申请相机权限")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                ActivityCompat.requestPermissions(MainActivity.this, new String[]{Manifest.permission.CAMERA}, CAMERA_REQUEST_CODE);
                            }
                        });

                alertDialogBuilder.show();

            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, CAMERA_REQUEST_CODE);
            }
        }
    }

    /**
     * Same flow for external-storage writing, then a separate check: when the app may not modify
     * system settings, the system write-settings screen for this package opens.
     */
    private void requestPermission2() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                //申请权限提示框
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this)
                        .setMessage("申请手机写的权限")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                ActivityCompat.requestPermissions(MainActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                            }
                        });

                alertDialogBuilder.show();

            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            }
        }
        if (!Settings.System.canWrite(MainActivity.this)) {
                    /* 修改系统设置需要明确权限 */
            Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + getPackageName()));
            // NEW_TASK starts the settings screen in its own task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }
    /**
     * 跳转到这个页面
     * @param s
     */
    public static final void toMainActivity(AppCompatActivity s) {
        // Starts this screen from the caller without extra flags, so the caller stays below it on
        // the back stack.
        s.startActivity(new Intent(s, MainActivity.class));
    }


    /**
     * Starts LocalService and RemoteService, schedules MyJobService, then registers OnePxReceiver
     * for screen on and off broadcasts, which Android delivers only to receivers registered at
     * runtime.
     */
    private void registerOnePxReceiver(MainActivity mainActivity) {
        //启动LocalService
        startService(new Intent(this, LocalService.class));
        //启动RemoteService
        startService(new Intent(this, RemoteService.class));
        //启动JobService
        MyJobService.startJob(this);

        //注册亮屏、锁屏广播监听器
        onePxReceiver = new OnePxReceiver();
        // Only the two screen actions are filtered, so the receiver hears nothing else.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_SCREEN_ON);
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        registerReceiver(onePxReceiver, intentFilter);
    }

    /**
     * Undoes the receiver and EventBus registrations made in onCreate so neither keeps delivering
     * to this destroyed instance.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(onePxReceiver);  //取消注册
        EventBus.getDefault().unregister(this);
    }


    /**
     * Passed as the force-update listener in checkUpgrade.
     */
    private void forceUpdate() { }


}
