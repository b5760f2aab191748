/*
 * Shows a rider's settings screen: it reads profile values passed in the launching Intent and
 * stored preferences, shows name, sex, verification state and app version, and sends taps on its
 * rows to other screens. checkUpgrade runs an AllenVersionChecker mission; its callback parses the
 * server JSON into mUpdateVersionModel, and only when the server's version code is higher does
 * crateUIData turn that model into the dialog content rendered by the custom dialog factories.
 * Logout first asks for confirmation, then canclelogin calls the server and, on success, clears
 * the activity stack and opens the password login screen. getservision is a separate OkHttp-based
 * check that stores the update fields for showUploadApkDialog.
 */
package coms.buyhoo.mobile.bl.cn.yikezhong.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.allenliu.versionchecklib.core.http.HttpParams;
import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.DownloadBuilder;
import com.allenliu.versionchecklib.v2.builder.NotificationBuilder;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.allenliu.versionchecklib.v2.callback.CustomDownloadFailedListener;
import com.allenliu.versionchecklib.v2.callback.CustomDownloadingDialogListener;
import com.allenliu.versionchecklib.v2.callback.CustomVersionDialogListener;
import com.allenliu.versionchecklib.v2.callback.RequestVersionListener;
import com.google.gson.Gson;

import coms.buyhoo.mobile.bl.cn.yikezhong.R;
import coms.buyhoo.mobile.bl.cn.yikezhong.app.ActivityManager;
import coms.buyhoo.mobile.bl.cn.yikezhong.bean.SuccessBean;
import coms.buyhoo.mobile.bl.cn.yikezhong.bean.UpdateVersionModel;
import coms.buyhoo.mobile.bl.cn.yikezhong.dialog.BaseDialog;
import coms.buyhoo.mobile.bl.cn.yikezhong.evevtbus.FirstEvent;
import coms.buyhoo.mobile.bl.cn.yikezhong.netsubscribe.IndexSubscribe;
import coms.buyhoo.mobile.bl.cn.yikezhong.netutils.OnSuccessAndFaultListener;
import coms.buyhoo.mobile.bl.cn.yikezhong.netutils.OnSuccessAndFaultSub;
import coms.buyhoo.mobile.bl.cn.yikezhong.util.AndroidUtil;
import coms.buyhoo.mobile.bl.cn.yikezhong.utils.SharedPrefManager;
import coms.buyhoo.mobile.bl.cn.yikezhong.utils.ToastUtil;
import coms.buyhoo.mobile.bl.cn.yikezhong.utils.Tools;
import coms.buyhoo.mobile.bl.cn.yikezhong.utils.Util;
import coms.buyhoo.mobile.bl.cn.yikezhong.utils.WeiboDialogUtils;
import coms.buyhoo.mobile.bl.cn.yikezhong.utils.ZURL;
import coms.buyhoo.mobile.bl.cn.yikezhong.view.CommonProgressDialog;
import coms.buyhoo.mobile.bl.cn.yikezhong.view.VersionDialog;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class SettingActivity extends BaseActivity implements View.OnClickListener {
    //设置界面
    @BindView(R.id.toptop)
    LinearLayout toolBar;
    //更新密码入口
    @BindView(R.id.lin_update_password)
    LinearLayout lin_update_password;
    //修改手机号入口
    @BindView(R.id.lin_update_phone)
    LinearLayout lin_update_phone;
    //隐私入口
    @BindView(R.id.lin_my_address)
    LinearLayout lin_my_address;
    /**
     * Read from the "my_address" preference in initData and shown as a toast when the privacy row
     * is tapped; it is an empty string when the key is absent.
     */
    String my_address;

    @BindView(R.id.rel_message)
    RelativeLayout rel_message;//消息
    //退出登录
    @BindView(R.id.btn_quit_login)
    Button btn_quit_login;
    //更新版本
    @BindView(R.id.lin_updateversion)
    LinearLayout lin_updateversion;
    //卡片信息
    @BindView(R.id.lin_card)
    LinearLayout lin_card;
    @BindView(R.id.tv_about_my)
    RelativeLayout tv_about_my;
    @BindView(R.id.rider_name)
    TextView rider_name;
    @BindView(R.id.text_sex)
    TextView text_sex;
    @BindView(R.id.auth_state)
    TextView auth_state;
    /**
     * Read from preferences in initData and sent as the identifier of the logout request in
     * canclelogin.
     */
    String riderCode;
    String riderName;
    String rider_sex;
    /**
     * Both image values come from the launching Intent and are passed unchanged to
     * MyCardPictureActivity.
     */
    String z_card_img;
    String f_card_img;

    @BindView(R.id.setting_about_version_Tv)
    TextView mVersion;
    private Dialog mCancleloginDialog;
    private SharedPreferences sharedPreferences;
    private static final int REQUEST_CODE_PERMISSION_SD = 101;
    private static final int REQUEST_CODE_SETTING = 300;
    private CommonProgressDialog pBar;
    /**
     * Both values are sent as request parameters by checkUpgrade and as form fields by
     * getservision.
     */
    private String app_id = "6";
    private String app_type = "1";
    /**
     * These four strings are filled only by getservision from the response's "data" object;
     * update_url is later handed to VersionDialog by showUploadApkDialog.
     */
    String update_version;
    String update_url;
    String update_des;
    String update_log;
    /**
     * Numeric form of update_version, compared against the installed version in versioncode.
     */
    double up_version;
    int versioncode;
    /**
     * Values 0 to 3 select a label in initData; any other value leaves the label's text untouched.
     */
    int isAuth;

    @BindView(R.id.image_back)
    ImageButton image_back;
    /**
     * Holds the mission built by checkUpgrade; each call replaces it with a new one.
     */
    private DownloadBuilder builder;
    private VersionDialog dialog;
    /**
     * Set inside the version-check callback and read by crateUIData, so crateUIData must only run
     * after a successful, non-null parse.
     */
    private UpdateVersionModel mUpdateVersionModel;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void provideLayout() {
        setContentView(R.layout.activity_setting);

    }

    @Override
    protected void initView() {
        Tools.setToolBar(this, toolBar,getWindowManager());
        // The message row is hidden, so its click case is reached only if something makes the row
        // visible again.
        rel_message.setVisibility(View.GONE);

    }

    @Override
    protected void initData() {
        // Preferences must be loaded before the reads below, which use empty strings as defaults.
        sharedPreferences = SharedPrefManager.Companion.getSystemSharedPref(this);
        my_address = sharedPreferences.getString("my_address", "");
        riderCode = sharedPreferences.getString("riderCode", "");
        String localVersionName = Util.getLocalVersionName(this);//得到的是版本的名称
        // Only the text before the first ";" is displayed: a name of "1.2.3;x" shows "V1.2.3", and
        // a name without ";" is shown whole as element 0.
        String[] split = localVersionName.split(";");
        Intent intent=this.getIntent();
        riderName=intent.getStringExtra(RIDER_NAME);
        // A missing IS_AUTH extra defaults to 0, which shows the unverified label.
        isAuth=intent.getIntExtra(IS_AUTH,0);
        rider_sex=intent.getStringExtra(RIDER_SEX);
        z_card_img=intent.getStringExtra(Z_CARD_IMG);
        f_card_img=intent.getStringExtra(F_CARD_IMG);

        // "0" maps to the male label; any other non-null string, including "", shows the female
        // label.
        if (rider_sex.equals("0")){
            text_sex.setText("男");
        }else{
            text_sex.setText("女");

        }
        // Maps the verification state: 0 unverified, 1 applied, 2 verified, 3 failed.
        if (isAuth==0){
            auth_state.setText("未认证");
        }
        if (isAuth==1){
            auth_state.setText("申请认证");
        }
        if (isAuth==2){
            auth_state.setText("认证成功");
        }
        if (isAuth==3){
            auth_state.setText("认证失败");
        }
        rider_name.setText(riderName);
        mVersion.setText("V" + split[0]);//应用的版本名称

    }

    @Override
    @OnClick({R.id.tv_about_my, R.id.rel_message, R.id.lin_update_password, R.id.lin_update_phone, R.id.lin_my_address,
            R.id.btn_quit_login, R.id.lin_updateversion, R.id.image_back, R.id.lin_card})
    public void onClick(View view) {
        // Each case matches one id listed in the @OnClick annotation above; ids not listed there
        // never reach this switch.
        switch (view.getId()) {
            case R.id.lin_updateversion: //更新版本
                checkUpgrade();
                break;
            case R.id.tv_about_my: //关于我们
                AboutUsListActivity.toAboutUsListActivity(this);
                break;
            case R.id.lin_update_password: //修改密码
                SetUpdatePasswordActivity.toSetUpdatePasswordActivity(this);
                break;
            case R.id.lin_update_phone: //更换电话
                UpdatePhoneActivity.toUpdatePhoneActivity(this);
                break;
            case R.id.lin_card: //卡片信息
                // Opens the card screen with the two image values exactly as received from the
                // Intent.
                MyCardPictureActivity.toMyCardPictureActivity(this,z_card_img,f_card_img);
                break;
            case R.id.lin_my_address: //隐私
                ToastUtil.show(this,my_address);
                break;
            case R.id.rel_message: //消息
                MessageSetActivity.toMessageSetActivity(this);
                break;
            case R.id.image_back: //返回
                finish();
                break;
            // Logout only happens through the positive button; the negative button's empty handler
            // just lets the dialog dismiss.
            case R.id.btn_quit_login: //退出登录
                AlertDialog.Builder builder = new AlertDialog.Builder(this);//创建
                builder.setTitle("提示"); //设置标题
                builder.setMessage("确认退出该账号？");//设置内容
                builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {//设置确定按钮
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        canclelogin();
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {//设置取消按钮
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                AlertDialog alertDialog = builder.create();//创建AlertDialog
                alertDialog.show();
                break;
            default:
                break;
        }
    }

    //检测App更新
    private void checkUpgrade() {
        // Same id/type pair as getservision, sent here through the version checker's own HTTP
        // layer.
        HttpParams params = new HttpParams();
        params.put("app_id", app_id);
        params.put("app_type", app_type);
        builder = AllenVersionChecker
                .getInstance()
                .requestVersion()
                .setRequestUrl(ZURL.getUpdateUrl())
                .setRequestParams(params)
                .request(new RequestVersionListener() {
                    @Override
                    public UIData onRequestVersionSuccess(DownloadBuilder downloadBuilder, String result) {
                        //使用Gson解析
                        mUpdateVersionModel = new Gson().fromJson(result, UpdateVersionModel.class);
                        // Returning null tells the checker there is no update to show; this covers
                        // a null parse, a non-zero status, or a missing data object.
                        if (mUpdateVersionModel == null) return null;
                        if (mUpdateVersionModel.getStatus() != 0) return null;
                        if (mUpdateVersionModel.getData() == null) return null;
                        // Example: server code 12 against installed code 11 builds the dialog
                        // data; 11 against 11 falls through to return null.
                        if (mUpdateVersionModel.getData().getCode() > AndroidUtil.getAppVersionCode(SettingActivity.this)) {
                            // An update_install value of 1 marks a forced update and registers
                            // forceUpdate as the checker's force-update callback.
                            if (mUpdateVersionModel.getData().getUpdate_install() == 1) {//强制升级
                                downloadBuilder.setForceUpdateListener(() -> {
                                    forceUpdate();
                                });
                            }
                            return crateUIData();
                        }
                        return null;
                    }

                    @Override
                    public void onRequestVersionFailure(String message) {
                    }
                });
        builder.setNotificationBuilder(createCustomNotification());
        // Downloads go to the app-specific external Downloads directory; the trailing "/" makes
        // the path name a directory.
        builder.setDownloadAPKPath(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getPath() + "/");

        builder.setCustomVersionDialogListener(createCustomDialog());
        builder.setCustomDownloadingDialogListener(createCustomDownloadingDialog());
        builder.setCustomDownloadFailedListener(createCustomDownloadFailedDialog());
        builder.setForceRedownload(true);
        // Every builder setting above must be applied before executeMission, which starts the
        // request using this activity as context.
        builder.executeMission(this);
    }

    /**
     * The downloading dialog is created once by the factory, and updateUI then refreshes it with
     * each progress value.
     */
    private CustomDownloadingDialogListener createCustomDownloadingDialog() {
        return new CustomDownloadingDialogListener() {
            @Override
            public Dialog getCustomDownloadingDialog(Context context, int progress, UIData versionBundle) {
                BaseDialog baseDialog = new BaseDialog(context, R.style.BaseDialog, R.layout.custom_download_layout);
                return baseDialog;
            }

            @Override
            public void updateUI(Dialog dialog, int progress, UIData versionBundle) {
                TextView textView = dialog.findViewById(R.id.tv_progress);
                ProgressBar progressBar = dialog.findViewById(R.id.pb);
                progressBar.setProgress(progress);
                // The progress number is formatted through the checker's string resource, so the
                // text follows that resource's format.
                textView.setText(getString(R.string.versionchecklib_progress, progress));
            }
        };

    }
    /**
     * Shown by the checker when a download fails, with the failure layout and no extra binding.
     */
    private CustomDownloadFailedListener createCustomDownloadFailedDialog() {
        return new CustomDownloadFailedListener() {
            @Override
            public Dialog getCustomDownloadFailed(Context context, UIData versionBundle) {
                BaseDialog baseDialog = new BaseDialog(context, R.style.BaseDialog, R.layout.custom_download_failed_dialog);
                return baseDialog;
            }

        };

    }
    /**
     * The version dialog cannot be dismissed by back or outside touch; its title and message come
     * from the UIData built by crateUIData.
     */
    private CustomVersionDialogListener createCustomDialog() {
        return new CustomVersionDialogListener() {
            @Override
            public Dialog getCustomVersionDialog(Context context, UIData versionBundle) {
                BaseDialog baseDialog = new BaseDialog(context, R.style.BaseDialog, R.layout.custom_dialog_two_layout);
                baseDialog.setCancelable(false);
                TextView textView = (TextView) baseDialog.findViewById(R.id.tv_msg);
                textView.setText(versionBundle.getContent());
                TextView tv_title = (TextView) baseDialog.findViewById(R.id.tv_title);
                tv_title.setText(versionBundle.getTitle());
                baseDialog.setCanceledOnTouchOutside(false);
                return baseDialog;
            }
        };

    }

    /**
     * Settings for the system notification the checker shows while the download runs.
     */
    private NotificationBuilder createCustomNotification() {
        return NotificationBuilder.create()
                .setRingtone(true)
                .setIcon(R.mipmap.ic_logo)
                .setTicker("custom_ticker")
                .setContentTitle("百货商家端升级")
                .setContentText("升级中");
    }


    /**
     * Maps update_des to the title, update_url to the download link and update_log to the body
     * text; mUpdateVersionModel and its data must be non-null here.
     */
    private UIData crateUIData() {
        UIData uiData = UIData.create();
        uiData.setTitle(mUpdateVersionModel.getData().getUpdate_des());
        uiData.setDownloadUrl(mUpdateVersionModel.getData().getUpdate_url());
        uiData.setContent(mUpdateVersionModel.getData().getUpdate_log());
        return uiData;
    }
    private static final String DOWNLOAD_NAME = "一刻钟配送";

    private void forceUpdate() {
    }

    //注销登录
    private void canclelogin() {
        // When Util.netCheck returns true, the method returns before showing the loading dialog or
        // sending any request.
        if (Util.netCheck(this)) {
            return;
        }
        // The loading dialog is closed in both onSuccess and onFault, so it never outlives the
        // request.
        mCancleloginDialog = WeiboDialogUtils.createLoadingDialog(this, "");
        IndexSubscribe.logincancle(riderCode, new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                WeiboDialogUtils.closeDialog(mCancleloginDialog);
                SuccessBean mSuccessBean = new Gson().fromJson(result, SuccessBean.class);
                String returnCode = mSuccessBean.getReturnCode();
                // Only the return code "SUCCESS" continues; any other code just closes the dialog
                // and stays on this screen.
                if ("SUCCESS".equals(returnCode)) {
                    ToastUtil.show(SettingActivity.this, mSuccessBean.getMsg());
                    // Subscribers receive the event before the activity stack is popped and the
                    // login screen is started.
                    EventBus.getDefault().post(new FirstEvent("colose"));
                    Intent intent = new Intent(SettingActivity.this, PassWordLoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // Pops the managed activities, then starts login with CLEAR_TOP and finishes
                    // this screen, leaving login as the visible activity.
                    ActivityManager.getInstance().popAllActivity();
                    startActivity(intent);
                    finish();
                }
            }

            @Override
            public void onFault(String errorMsg) {
                WeiboDialogUtils.closeDialog(mCancleloginDialog);
                // The failure text is itself parsed as SuccessBean JSON, and its msg is shown as a
                // toast.
                SuccessBean mSuccessBean = new Gson().fromJson(errorMsg, SuccessBean.class);
                String msg = mSuccessBean.getMsg();
                ToastUtil.show(SettingActivity.this, msg);
            }
        }));
    }

    /**
     * Sends app_id and app_type as a multipart form POST with OkHttp; the callbacks run on
     * OkHttp's worker thread, not the main thread.
     */
    private void getservision() {
        OkHttpClient client = new OkHttpClient();
        //相当于表单提交参数
        MultipartBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("app_id", this.app_id)
                .addFormDataPart("app_type", this.app_type)
                .build();
        //创建请求
        Request request = new Request.Builder()
                .url("https://api.example/shopmanager/app/shop/updateAppCheck.do?")
                .post(body).build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read as a string, and then its "data" object supplies the four
                // update fields.
                String str = response.body().string();
                try {
                    JSONObject jsonObject = new JSONObject(str).getJSONObject("data");
                    update_version = jsonObject.getString("update_version");
                    update_url = jsonObject.getString("update_url");
                    update_des = jsonObject.getString("update_des");
                    update_log = jsonObject.getString("update_log");
                    // Example: update_version "12" becomes 12.0, so an installed version of 11
                    // shows the dialog and 12 shows the up-to-date toast.
                    up_version = Double.parseDouble(update_version);
                    versioncode = Tools.getVersion(SettingActivity.this);
                    if (versioncode < up_version) {
                        // Looper.prepare gives this worker thread a message queue, which a Toast
                        // or Dialog built outside the main thread needs; Looper.loop then runs
                        // that queue on this thread.
                        Looper.prepare();
                        showUploadApkDialog(update_des, up_version + "");
                        Looper.loop();
                    } else {
                        Looper.prepare();
                        ToastUtil.show(SettingActivity.this, "已是最新版本");
                        Looper.loop();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The dialog receives this activity both as its context and as its click listener, plus the
     * update_url field stored by getservision.
     */
    public void showUploadApkDialog(String update_des, String update_version) {
        dialog = new VersionDialog(this, R.style.BaseDialog, this,
                R.layout.version_dialog, update_des, update_version, update_url);
        dialog.show();
    }

    //请求权限
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void update(File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//判读版本是否在7.0以上
            // This authority string must match the FileProvider authority the app declares, or
            // getUriForFile throws.
            Uri apkUri = FileProvider.getUriForFile(SettingActivity.this, "coms.buyhoo.mobile.bl.cn.yikezhong.fileprovider", file);
            Intent install = new Intent(Intent.ACTION_VIEW);
            install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            install.setDataAndType(apkUri, "application/vnd.android.package-archive");
            startActivity(install);
        } else {
            // Below Android 7.0, a plain file URI can be passed to the installer directly.
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }



    /**
     * Launches this screen with the profile values that initData reads back under the same keys.
     */
    public static final void toSettingActivity(Activity activity,String name,int isAuth,String rider_sex,String z_card_img,String f_card_img){
        Intent intent=new Intent(activity,SettingActivity.class);
        intent.putExtra(RIDER_NAME,name);
        intent.putExtra(IS_AUTH,isAuth);
        intent.putExtra(RIDER_SEX,rider_sex);
        intent.putExtra(Z_CARD_IMG,z_card_img);
        intent.putExtra(F_CARD_IMG,f_card_img);
        activity.startActivity(intent);

    }
    /**
     * Extra keys shared by toSettingActivity, which writes them, and initData, which reads them.
     */
    private static final String RIDER_NAME="riderName";
    private static final String IS_AUTH="isAuth";
    private static final String RIDER_SEX="rider_sex";
    private static final String Z_CARD_IMG="z_card_img";
    private static final String F_CARD_IMG="f_card_img";

}
