/*
 * Shows the signed-in rider's profile page and lets the rider change the avatar. initData reads
 * riderCode and loginToken from shared preferences and requests the profile, whose callback fills
 * the name, credit score, level, order counts and balances, and stores values that later clicks
 * pass to other screens. Tapping the avatar checks the camera and storage permissions, offers
 * camera or album through PictureSelector, shows the chosen image as a circle and uploads it with
 * OkHttp as a multipart form. When either request fails with LOGINERROE or TIMEOUT, the stored
 * preferences are cleared and the login screen opens. onActivityResult also handles separate
 * request codes that go through the system crop intent and a down-sampled bitmap decode.
 */
package coms.buyhoo.mobile.bl.cn.yikezhong.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import coms.buyhoo.mobile.bl.cn.yikezhong.R;
import coms.buyhoo.mobile.bl.cn.yikezhong.bean.PersonalInfoBean;
import coms.buyhoo.mobile.bl.cn.yikezhong.bean.SuccessBean;
import coms.buyhoo.mobile.bl.cn.yikezhong.circleimage.CircleBitmapDisplayer;
import coms.buyhoo.mobile.bl.cn.yikezhong.netsubscribe.PersonalCenterSubscribe;
import coms.buyhoo.mobile.bl.cn.yikezhong.netutils.OnSuccessAndFaultListener;
import coms.buyhoo.mobile.bl.cn.yikezhong.netutils.OnSuccessAndFaultSub;
import coms.buyhoo.mobile.bl.cn.yikezhong.utils.FileUtils;
import coms.buyhoo.mobile.bl.cn.yikezhong.utils.GlideEngine;
import coms.buyhoo.mobile.bl.cn.yikezhong.utils.GlideUtils;
import coms.buyhoo.mobile.bl.cn.yikezhong.utils.ImageFileCompressEngine;
import coms.buyhoo.mobile.bl.cn.yikezhong.utils.ImageFileCropEngine;
import coms.buyhoo.mobile.bl.cn.yikezhong.utils.MeSandboxFileEngine;
import coms.buyhoo.mobile.bl.cn.yikezhong.utils.PictureUtil;
import coms.buyhoo.mobile.bl.cn.yikezhong.utils.SharedPrefManager;
import coms.buyhoo.mobile.bl.cn.yikezhong.utils.SolvePhotoRotate;
import coms.buyhoo.mobile.bl.cn.yikezhong.utils.ToastUtil;
import coms.buyhoo.mobile.bl.cn.yikezhong.utils.Tools;
import coms.buyhoo.mobile.bl.cn.yikezhong.utils.Util;
import coms.buyhoo.mobile.bl.cn.yikezhong.utils.WeiboDialogUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Butter Knife binds the annotated views and click ids, and BaseActivity drives the layout, view
 * and data hooks below.
 */
public class PersonalCenterActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.image_back)
    ImageButton image_back;
    @BindView(R.id.text_center_name)
    TextView text_center_name;
    @BindView(R.id.lin_certification)
    LinearLayout lin_certification;

    /**
     * Bound in list order: index 0 is text_all_num, which shows today's order count, and index 1
     * is text_all_money, which shows the stay balance; both are filled in getPersonalInfo.
     */
    @BindViews({R.id.text_all_num,R.id.text_all_money})
    public List<TextView> list_all;
    /**
     * Index 0 (text_jin_order_num) gets the total order count and index 1 (text_jin_order_money)
     * gets the withdrawable account balance.
     */
    @BindViews({R.id.text_jin_order_num,R.id.text_jin_order_money})
    public List<TextView> list_order;
    /**
     * Holds the five menu rows in the order of the ids; their clicks are routed by id in onClick.
     */
    @BindViews({R.id.lin__ticket,R.id.lin_pingjia,R.id.lin_kefu,R.id.lin_yijian,R.id.lin_jiangfa})
    public List<LinearLayout> lin__ticket;
    @BindView(R.id.text_center_fen)
    TextView text_center_fen;
    @BindView(R.id.text_setting)
    TextView text_setting;
    @BindView(R.id.lin_mybag)
    LinearLayout lin_mybag;
    @BindView(R.id.lin_myorder)
    LinearLayout lin_myorder;
    @BindView(R.id.toptop)
    LinearLayout toolBar;
    @BindView(R.id.text_center_grade_name)
    TextView text_center_grade_name;
    @BindView(R.id.image_dengji)
    ImageView image_dengji;

    private Context context;
    private SharedPreferences sharedPreferences;
    /**
     * File uploaded by setheadimag; each picker callback assigns it right before calling the
     * upload, so it always names the latest choice.
     */
    private File mFile;
    private Dialog mLoadDialog;
    /**
     * riderCode and loginToken come from shared preferences in initData, defaulting to an empty
     * string, and are sent with both the profile request and the avatar upload.
     */
    private String riderCode;
    private String loginToken;
    /**
     * isAuth, riderName, rider_sex, z_card_img and f_card_img are filled from the profile response
     * and forwarded to SettingActivity; until the response arrives they keep their defaults (0,
     * null, "0", null, null).
     */
    private int isAuth;
    @BindView(R.id.image_header)
    ImageView image_header;
    /**
     * Receives the bitmap from the crop result or from the camera's extras in onActivityResult.
     */
    private Bitmap bmp;

    /**
     * The request codes 10002 and 10003 select the second branch chain in onActivityResult, and
     * the values 1, 2 and 3 below select the first, so no code matches both chains.
     */
    private final static int CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE = 10002;
    private final static int PICK_ACTIVITY_REQUEST_CODE = 10003;
    //相机标记
    private final static int PHOTO_CAMERA = 1;
    //图库标记
    private final static int PHOTO_ALBUM = 2;
    //剪切标记
    private final static int PHOTO_CUT = 3;
    /**
     * Read by the capture branch of onActivityResult and reassigned by the pick branch from the
     * returned Uri.
     */
    private String imageFilePath;
    private String imagpath="";
    private String img_type = "1";
    /**
     * Credit score from the profile, passed to JiFenDetailActivity; it stays 0 until the profile
     * loads.
     */
    private int jifen;
    private String riderName;
    private String rider_sex="0";
    private String imag_url;
    private String z_card_img;
    private String f_card_img;

    /**
     * Content type given to the file part of the avatar upload, parsed from "image/jpg".
     */
    private static final MediaType MEDIA_TYPE_PNG= MediaType.parse("image/jpg");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void provideLayout() {
        // Layout hook; the views bound above must exist in this layout.
        setContentView(R.layout.activity_personal_center);
    }

    @Override
    protected void initView() {
        // Applies the toolbar setup to the bound top bar, using the window manager.
        Tools.setToolBar(this,toolBar,getWindowManager());
    }

    @Override
    protected void initData() {
        context = this;
        // The preference object is kept so uploadFailed and onFault can clear it on logout.
        sharedPreferences = SharedPrefManager.Companion.getSystemSharedPref(this);
        // With no stored login, both values become an empty string and the profile request is
        // still sent with them.
        riderCode = sharedPreferences.getString("riderCode", "");
        loginToken = sharedPreferences.getString("loginToken", "");
        getPersonalInfo();
    }

    /**
     * Ids listed here that have no case below, such as text_all_num and text_all_money, reach
     * default and do nothing.
     */
    @OnClick({R.id.image_back,R.id.text_setting,R.id.lin_mybag,R.id.lin_certification,R.id.text_center_fen,R.id.lin_myorder,
            R.id.lin_pingjia,R.id.lin__ticket,R.id.lin_jiangfa,R.id.lin_yijian,R.id.lin_kefu,R.id.image_header,
            R.id.text_all_num,R.id.text_all_money})
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.image_back:
                finish();
                break;
            case R.id.lin_jiangfa:
                JiangFaInstuctionsActivity.toJiangFaInstuctionsActivity(this);
                break;
            case R.id.image_header:
                // Goes through the permission check in getImg before the camera/album dialog
                // appears.
                getImg();
                break;
            case R.id.text_center_fen:
                JiFenDetailActivity.toJiFenDetailActivity(this,jifen);
                break;
            case R.id.text_setting:
                // Passes the profile values stored by getPersonalInfo, so it sends the defaults if
                // tapped before the response arrives.
                SettingActivity.toSettingActivity(this,riderName,isAuth,rider_sex,z_card_img,f_card_img);
                break;
            case R.id.lin_mybag:
                MyWalletActivity.toMyWalletActivity(this);
                break;
            case R.id.lin__ticket:
                MyTicketActivity.toMyTicketActivity(this);
                break;
            case R.id.lin_certification:
                CertificationActivity.toCertificationActivity(this);
                break;
            case R.id.lin_myorder:
                MyOrderActivity.toMyOrderActivity(this);
                break;
            case R.id.lin_pingjia:
                MyPingJiaActivity.toMyPingJiaActivity(this);
                break;
            case R.id.lin_yijian:
                YiJianFanKuiActivity.toYiJianFanKuiActivity(this);
                break;
            case R.id.lin_kefu:
                // Asks for confirmation first; only the positive button dials the customer-service
                // number through call, and both buttons dismiss the dialog.
                new AlertDialog.Builder(this).setTitle("确认拨打客服吗？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                call("tel:400-0000-000");
                                dialog.dismiss();
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).show();
                break;
            default:
                break;
        }
    }
    //上传图像的异步请求  此处的file 文件实在头像剪切好后生成的
    private void setheadimag(){
        // A new client is built for every upload and the request runs asynchronously, so this
        // method returns before the server answers.
        OkHttpClient okHttpClient = new OkHttpClient();
        // Form fields are riderCode, loginToken and a "file" part named after mFile, so mFile must
        // be set before this call.
        MultipartBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("riderCode",riderCode)
                .addFormDataPart("loginToken",loginToken)
                .addFormDataPart("file",mFile.getName(), RequestBody.create(MEDIA_TYPE_PNG,mFile))
                .build();
        Request request = new Request.Builder()
                .url("https://delivery.example/app/my/updateHeadImg?")
                .post(body)
                .build();
        // OkHttp runs these callbacks off the main thread, which is why failures go through
        // uploadFailed and its runOnUiThread.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A transport failure passes an empty code, so the rider only sees the toast and
                // stays logged in.
                uploadFailed("", "网络异常，请稍后重试");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read once as a string and parsed with Gson into the shared
                // SuccessBean shape.
                String string = response.body().string();
                SuccessBean succesBean = new Gson().fromJson(string, SuccessBean.class);
                // A SUCCESS code is silent, because the avatar has already been drawn locally; any
                // other code shows its message and may log out.
                if (!"SUCCESS".equals(succesBean.getReturnCode())) uploadFailed(succesBean.getReturnCode(), succesBean.getMsg());
            }
        });
    }

    //头像没有保存时提示，登录失效时重新登录
    private void uploadFailed(final String errorCode, final String msg) {
        // Toasts and activity changes must run on the UI thread, and this can be called from the
        // OkHttp callback thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.show(getApplicationContext(), msg);
                // Only these two codes end the session: the preferences are cleared, LoginActivity
                // opens and this screen finishes; other codes just toast.
                if ("LOGINERROE".equals(errorCode) || "TIMEOUT".equals(errorCode)) {
                    SharedPrefManager.Companion.clearSharedPref(sharedPreferences);
                    LoginActivity.toLoginActivity(PersonalCenterActivity.this);
                    finish();
                }
            }
        });
    }
//获取用户个人信息
    private void getPersonalInfo(){
        // When Util.netCheck returns true the request is skipped, so no loading dialog is opened
        // and the fields keep their defaults.
        if (Util.netCheck(this)) return;
        // The loading dialog is closed in both onSuccess and onFault, so it stays up for the whole
        // request.
        mLoadDialog = WeiboDialogUtils.createLoadingDialog(this, "");
        PersonalCenterSubscribe.getpersonalinfo(
                riderCode,
                loginToken,
                new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
                    @Override
                    public void onSuccess(String result) {
                        WeiboDialogUtils.closeDialog(mLoadDialog);
                        PersonalInfoBean personalInfoBean = new Gson().fromJson(result,PersonalInfoBean.class);
                        // Gson yields null for an empty result; the method then returns without
                        // touching the views.
                        if (personalInfoBean ==null)return;
                        if ("SUCCESS".equals(personalInfoBean.getReturnCode())){
                            PersonalInfoBean.ObjBean obj = personalInfoBean.getObj();
                            if (obj == null) return;
                            // The host and head_img are joined with a slash, so a head_img of
                            // "a/b.jpg" gives host + "/a/b.jpg".
                            String imgUrl = "https://delivery.example"+"/"+obj.getHead_img();

                            // Memory and disk caching are off, so the avatar is fetched again on
                            // each load and a newly uploaded image shows on the next visit;
                            // CircleBitmapDisplayer draws it as a circle.
                            DisplayImageOptions mOptions = new DisplayImageOptions.Builder()
                                    .cacheInMemory(false)
                                    .cacheOnDisk(false)
                                    .displayer(new CircleBitmapDisplayer()).build();
                            //使用ImageLoader加载网络图片
                            ImageLoader.getInstance().displayImage(imgUrl,image_header,mOptions);
                            isAuth = obj.getIs_auth();
                            riderName = obj.getRider_name();
                            rider_sex =obj.getRider_sex();
                             z_card_img = obj.getRider_id_card_img_front();
                             f_card_img = obj.getRider_id_card_img_black();
                            text_center_name.setText(riderName);
                            // Kept for the credit-score click and also shown with the "信用分:"
                            // prefix.
                            jifen = obj.getCredit_score();
                            text_center_fen.setText("信用分:"+obj.getCredit_score());
                            text_center_grade_name.setText(obj.getLevel_name());
                            int total_order_num = obj.getTotal_order_num();
                            list_order.get(0).setText("订单总数量: "+total_order_num);
                            list_order.get(1).setText("可提现:  "+obj.getAccount_balance());

                            String stay_balance = obj.getStay_balance();
                            // Concatenated with an empty string to turn the numeric count into
                            // text for the TextView.
                            String today_order_num = obj.getToday_order_num()+"";
                            list_all.get(0).setText(today_order_num);   //接单量
                            list_all.get(1).setText(stay_balance);
                            // Levels 1, 2 and 3 get their own icons; every other value, including
                            // 0 or a negative number, falls to qishou4.
                            int level = obj.getLevel();
                            if(level == 1){
                                image_dengji.setImageDrawable(getResources().getDrawable(R.drawable.qishou1));
                            }else if(level == 2){
                                image_dengji.setImageDrawable(getResources().getDrawable(R.drawable.qishou2));
                            }else if(level == 3){
                                image_dengji.setImageDrawable(getResources().getDrawable(R.drawable.qishou3));
                            }else {
                                image_dengji.setImageDrawable(getResources().getDrawable(R.drawable.qishou4));
                            }
                        }

                    }

                    @Override
                    public void onFault(String result) {
                        WeiboDialogUtils.closeDialog(mLoadDialog);
                        // The fault result is parsed as a SuccessBean to get the return code and
                        // message.
                        SuccessBean succesBean = new Gson().fromJson(result,SuccessBean.class);
                        String errorCode = succesBean.getReturnCode();
                        String msg = succesBean.getMsg();
                        ToastUtil.show(getApplicationContext(),msg);
                        // Same logout rule as uploadFailed: only LOGINERROE and TIMEOUT clear the
                        // preferences and open LoginActivity.
                        if("LOGINERROE".equals(errorCode) || "TIMEOUT".equals(errorCode)){
                            SharedPrefManager.Companion.clearSharedPref(sharedPreferences);
                            LoginActivity.toLoginActivity(PersonalCenterActivity.this);
                            finish();
                        }

                    }
                })
        );
    }

    /**
     * On API 23 and above all three permissions must already be granted to open the dialog;
     * otherwise they are requested with code 1 and onRequestPermissionsResult continues. Below API
     * 23 the dialog opens directly.
     */
    public void getImg() {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            if(ActivityCompat.checkSelfPermission(this,
                    Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                    ActivityCompat.checkSelfPermission(this,
                            Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                    ActivityCompat.checkSelfPermission(this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED){
                initPhotoDialog();
            }else {
                String[] permission = {
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                };
                ActivityCompat.requestPermissions(this, permission, 1);
            }
        }else {
            initPhotoDialog();
        }
    }
    /**
     * 弹出选择相机或相册的对话框
     */
    private void initPhotoDialog() {

        // The positive button opens the camera and the negative button opens the album; both paths
        // end in setheadimag.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("选择头像");
        builder.setPositiveButton("相机", (dialog, which) -> {
            takePhoto();
        });
        builder.setNegativeButton("相册", (dialog, which) -> {
            pickPhoto();
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }
    private void takePhoto() {
           // The camera result passes through the crop, compress and sandbox engines before
           // onResult receives it.
           PictureSelector.create(this)
                    .openCamera(SelectMimeType.ofImage())
                    .setCropEngine(new ImageFileCropEngine(this))
                    .setCompressEngine(new ImageFileCompressEngine())
                    .setSandboxFileEngine(new MeSandboxFileEngine())
                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(ArrayList<LocalMedia> result) {
                            // Only the first item is used; the camera yields one image.
                            LocalMedia media = result.get(0);
                            String path = media.getAvailablePath();
                            RequestBuilder<Drawable> requestBuilder;
                            if (PictureMimeType.isContent(path) && !media.isCut() && !media.isCompressed()) {
                                requestBuilder = Glide.with(getApplicationContext())
                                        .load(Uri.parse(path))
                                        .centerCrop()
                                        .circleCrop();

                            } else {
                                requestBuilder = Glide.with(getApplicationContext())
                                .load(path)
                                        .centerCrop()
                                        .circleCrop();
                            }
                            // Both branches share the circle crop and full disk caching before
                            // drawing into the avatar view, so the new image shows before the
                            // upload finishes.
                            requestBuilder.diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .into(image_header);
                            // Only the camera path records the path in imagpath; the album path
                            // sets mFile alone.
                            imagpath = path;

                            mFile  = new File(imagpath);

                            // Starts the asynchronous upload of the file just set.
                            setheadimag();
                        }

                        @Override
                        public void onCancel() {
                            // 取消
                        }
                    });
    }

    /**
     * Opens the album limited to one image, using Glide for the grid and the same crop, compress
     * and sandbox engines as the camera.
     */
    private void pickPhoto() {
        // 进入相册
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setCropEngine(new ImageFileCropEngine(this))
                .setMaxSelectNum(1)
                .setCompressEngine(new ImageFileCompressEngine())
                .setSandboxFileEngine(new MeSandboxFileEngine())
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        LocalMedia media = result.get(0);
                        String path = media.getAvailablePath();
                        RequestBuilder<Drawable> requestBuilder;
                        // Same Uri-or-path choice as in takePhoto.
                        if (PictureMimeType.isContent(path) && !media.isCut() && !media.isCompressed()) {
                            requestBuilder = Glide.with(getApplicationContext())
                                    .load(Uri.parse(path))
                                    .centerCrop()
                                    .circleCrop();

                        } else {
                            requestBuilder = Glide.with(getApplicationContext())
                                    .load(path)
                                    .centerCrop()
                                    .circleCrop();
                        }
                        requestBuilder.diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(image_header);
                        // The upload reads this file, so it is set before setheadimag is called.
                        mFile  = new File(path);
                        setheadimag();
                    }

                    @Override
                    public void onCancel() {
                        // 取消
                    }
                });
    }

    /**
     * 调用系统的裁剪功能
     *
     * @param uri
     */
    public void startPhotoZoom(Uri uri) {
        // Asks the system crop activity for a 1:1 crop scaled to 150x150, with return-data set so
        // the bitmap comes back in the result extras that setPicToView reads.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // 设置裁剪
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", 150);
        intent.putExtra("outputY", 150);
        intent.putExtra("return-data", true);
        // The result returns under PHOTO_CUT, which onActivityResult sends to setPicToView.
        startActivityForResult(intent, PHOTO_CUT);

    }

    /**
     * 保存裁剪之后的图片数据
     * @param picdata
     */
    private void setPicToView(Intent picdata) {
        // When there are no extras, bmp keeps its previous value.
        Bundle extras = picdata.getExtras();
        if (extras != null) {
            bmp = extras.getParcelable("data");
        }
    }
    /**
     * Two independent if-chains follow: the first handles codes 1–3 through the system crop, and
     * the second handles 10002 and 10003 by decoding, saving, showing and uploading the image.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent imageReturnIntent) {
        super.onActivityResult(requestCode, resultCode, imageReturnIntent);
        if (requestCode == PHOTO_CUT) {
            setPicToView(imageReturnIntent);
        } else if (requestCode == PHOTO_CAMERA || requestCode == PHOTO_ALBUM) {
            // A missing intent ends the handling for the camera and album codes.
            if (imageReturnIntent == null) return;
            Uri uri = imageReturnIntent.getData();
            // With a Uri the image is cropped directly; without one, the camera thumbnail is taken
            // from the extras into bmp and the crop is started on a fixed file under external
            // storage.
            if (uri != null) {
                startPhotoZoom(uri);
            } else {
                bmp = (Bitmap) imageReturnIntent.getExtras().get("data");
                String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/cltx/phonelink/head/head.jpg";
                uri = Uri.fromFile(new File(path));
                startPhotoZoom(uri);
            }
        }
            // Only this chain checks resultCode; the first chain runs whatever the result was.
            if (requestCode == CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE) {
                if (resultCode == RESULT_OK) {
                    imagpath = imageFilePath;
                    // The photo is decoded down-sampled toward 480x480, then rotated by the degree
                    // returned from getImageDegrees for the same file.
                    Bitmap bitmap = getSmallBitmap(imageFilePath, 480, 480);
                    SolvePhotoRotate solvePhotoRotate = new SolvePhotoRotate();
                    int degree = solvePhotoRotate.getImageDegrees(imageFilePath);
                    bitmap = solvePhotoRotate.imageWithFixedRotation(bitmap,degree);
                    // The save name is the request code as text, so this branch saves under
                    // "10002" and the pick branch under "10003".
                    String formatPhotoName = "" + requestCode;
                    FileUtils.saveBitmap(bitmap, formatPhotoName);
                    // The avatar view is loaded from the original path, not from the saved bitmap.
                    GlideUtils.getInstance().LoadContextCircleBitmap(getApplicationContext(),imagpath,image_header);

                    // img_type becomes "2" whenever a picture comes back through these branches,
                    // and the upload then starts.
                    img_type = "2";
                    //上传照片到后台
                    setheadimag();
                }
            } else if (requestCode == PICK_ACTIVITY_REQUEST_CODE) {
                if (imageReturnIntent != null && resultCode == RESULT_OK) {
                    if (imageReturnIntent != null && resultCode == RESULT_OK) {
                        // The two SDK branches run the same steps: resolve the Uri to a path,
                        // decode it sampled, save it, show it and upload it.
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                            imageFilePath = Util.getPathByUri4kitkat(this, imageReturnIntent.getData());
                            imagpath = imageFilePath + "";
                            Bitmap bitmap = PictureUtil.getSmallBitmap(imagpath, 480, 480);
                            String formatPhotoName = "" + requestCode;
                            FileUtils.saveBitmap(bitmap, formatPhotoName);
                            GlideUtils.getInstance().LoadContextCircleBitmap(getApplicationContext(),imagpath,image_header);
                            //上传照片到后台
                            img_type = "2";
                            setheadimag();
                        } else {
                            imageFilePath = Util.getPathByUri4kitkat(this, imageReturnIntent.getData());
                            imagpath = imageFilePath + "";
                            Bitmap bitmap = PictureUtil.getSmallBitmap(imagpath, 480, 480);
                            String formatPhotoName = "" + requestCode;
                            FileUtils.saveBitmap(bitmap, formatPhotoName);

                            GlideUtils.getInstance().LoadContextCircleBitmap(getApplicationContext(),imagpath,image_header);
                            //上传照片到后台
                            img_type = "2";
                            setheadimag();
                        }

                    }
                } else {
                    // Reached for the pick code when there is no data or the result is not OK.
                    super.onActivityResult(requestCode, resultCode, imageReturnIntent);
                }
            }

    }


    /**
     * 获取压缩bitmap
     *
     * @param filePath
     * @param reqWidth
     * @param reqHeight
     * @return
     */
    public static Bitmap getSmallBitmap(String filePath, int reqWidth, int reqHeight) {
        // Two passes: the first decodes only the bounds to read the size, and the second decodes
        // pixels with the sample size computed from that size.
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(filePath, options);
    }

    /**
     * 计算采样率，取宽高缩放比中较小的一个
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Example with 2000 wide, 1500 high and 480x480 requested: the height ratio rounds 3.125
        // to 3, the width ratio rounds 4.17 to 4, and the smaller value 3 is returned.
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        // Sampling is only computed when a side exceeds the request; for a 500x100 image the
        // height ratio rounds 0.21 to 0, and BitmapFactory treats values of 1 or less as no
        // sampling.
        if (height > reqHeight || width > reqWidth) {

            final int halfHeight = Math.round((float) height / reqHeight);
            final int halfWidth = Math.round((float) width / reqWidth);

            inSampleSize = halfHeight < halfWidth ? halfHeight : halfWidth;
        }

        return inSampleSize;
    }

    /**
     * 直接拨打电话（需要拨号权限）
     *
     * @param phoneNum 电话号码
     */
    public void callPhone(String phoneNum) {
        // Uses ACTION_CALL, which dials without showing the dialer, and returns silently when
        // CALL_PHONE is not granted.
        Intent intent = new Intent(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        startActivity(intent);
    }

    /**
     * Static entry point that other screens use to open this page from an Activity.
     */
    public static final void toPersonalCenterActivity(Activity activity) {
        activity.startActivity(new Intent(activity, PersonalCenterActivity.class));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 1 comes from getImg. A single denied result shows the toast; otherwise the dialog
        // opens, including when grantResults is empty, since no denial is then found.
        if (requestCode == 1) {
            boolean isAllNotgrant = false;
            for (int result : grantResults) {
                if (result == PackageManager.PERMISSION_DENIED) {
                    isAllNotgrant = true;
                    break;
                }
            }
            if (isAllNotgrant) {
                ToastUtil.show(this, "因权限未开启，该功能无法使用，请去设置中开启。");
            } else {
                // 权限全部授予
                initPhotoDialog();
            }
        }
    }

}
