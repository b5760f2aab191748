/*
 * Lets a rider submit feedback made of a text description, a type picked from a bottom popup list,
 * and screenshots arranged in a draggable grid, all sent as one multipart POST. initView builds
 * the grid and the popup, initData reads the rider code and login token from shared preferences,
 * and the submit click validates the input before setaddMuip uploads it. Screenshots come from
 * SelectPictureActivity, which is launched from the grid's add slot after a camera permission
 * check, and return through onActivityResult. The reply is handled on OkHttp's callback thread,
 * which shows the server message and then either closes the screen or sends the rider to log in.
 */
package coms.buyhoo.mobile.bl.cn.yikezhong.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.common.collect.Lists;

import coms.buyhoo.mobile.bl.cn.yikezhong.R;
import coms.buyhoo.mobile.bl.cn.yikezhong.adapter.ImageAdaper;
import coms.buyhoo.mobile.bl.cn.yikezhong.moreimageview.BitmapUtil;
import coms.buyhoo.mobile.bl.cn.yikezhong.moreimageview.DragGridView;
import coms.buyhoo.mobile.bl.cn.yikezhong.moreimageview.SelectPictureActivity;
import coms.buyhoo.mobile.bl.cn.yikezhong.utils.SharedPrefManager;
import coms.buyhoo.mobile.bl.cn.yikezhong.utils.ToastUtil;
import coms.buyhoo.mobile.bl.cn.yikezhong.utils.Tools;
import coms.buyhoo.mobile.bl.cn.yikezhong.utils.Util;
import coms.buyhoo.mobile.bl.cn.yikezhong.utils.WeiboDialogUtils;
import coms.buyhoo.mobile.bl.cn.yikezhong.utils.ZURL;
import coms.buyhoo.mobile.bl.cn.yikezhong.view.CommonPopupWindow;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class YiJianFanKuiActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.toptop)
    LinearLayout toolBar;
    @BindView(R.id.fankui_back)
    ImageButton fankui_back;
    @BindView(R.id.text_fankui_type)
    TextView text_fankui_type;
    @BindView(R.id.edit_fankui)
    EditText edit_fankui;
    @BindView(R.id.btn_commit)
    Button btn_commit;
    @BindView(R.id.lin_fankui_type)
    LinearLayout lin_fankui_type;

    DragGridView dragGridView;
    private ImageAdaper adapter;
    /**
     * Image paths in display order; the grid adapter is given this list, so changes here are
     * followed by update or notifyDataSetChanged.
     */
    private List<String> dataSourceList;
    /**
     * "-1" means no type has been chosen yet; the popup replaces it with the picked row's index as
     * a string, and submit is refused while it is still "-1".
     */
    private String feedbackType="-1";
    private String feedbackDesc;
    private ListView list_fankui_state;
    private List<String> list_state_name;
    /**
     * Popup rows; the row's index, not its text, is sent as feedbackType, e.g. picking the third
     * row sends "2".
     */
    private String[] itemname={"订单流程","系统bug","押金","提现","其他"};

    private SharedPreferences sharedPreferences;
    private String loginToken;
    private String riderCode;

    private CommonPopupWindow window;
    private View activityPopup;


    private OkHttpClient mOkHttpClient;
    private Dialog mWeiboDialog;

    /**
     * Media type attached to every uploaded image part.
     */
    private static final MediaType MEDIA_TYPE_PNG = MediaType.parse("image/jpg");


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void provideLayout() {
        setContentView(R.layout.activity_yi_jian_fan_kui);
    }

    @Override
    protected void initView() {
        Tools.setToolBar(this, toolBar, getWindowManager());
        dataSourceList = Lists.newArrayList();
        // This list must exist before the popup's initView runs, since that method appends the
        // item names to it.
        list_state_name = new ArrayList<>();
        dragGridView = (DragGridView) findViewById(R.id.dragGridView);
        adapter = new ImageAdaper(false, this, dataSourceList);
        dragGridView.setAdapter(adapter);
        dragGridView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false for other actions lets the grid process them itself, so taps
                // still reach its item click listener.
                if (MotionEvent.ACTION_MOVE == event.getAction()) {//如果是移动就屏蔽父类的ScrollView
                    return true;
                } else {
                    return false;
                }
            }
        });
        dragGridView.setOnChangeListener(new DragGridView.OnChanageListener() {
            @Override
            public void onChange(int from, int to) {
                // The dragged path is read before reordering and written back at the target slot
                // afterwards, or at the last slot when dropped past the images. Example: with
                // [a, b, c], dragging 0 to 2 swaps the list to [c, b, a], and set(2, a) leaves it
                // as [c, b, a].
                String temp = (String) adapter.getItem(from);
                if (to < dataSourceList.size()) {
                    Collections.swap(dataSourceList, from, to);
                } else {
                    dataSourceList.add(dataSourceList.remove(from));
                }
                dataSourceList.set(Math.min(to, dataSourceList.size() - 1), temp);
                adapter.notifyDataSetChanged();
            }

            @Override
            public boolean onDown(int position) {
                //添加按钮 和margin不能被拖动
                if (position == adapter.getCount() - 1 || position == adapter.getCount() - 2) {
                    return false;
                } else {
                    return true;
                }
            }
        });
        dragGridView.setOnItemClickListener((parent, view, position, id) -> {
            // The tapped slot is stored in the activity field so the picker launch receives it,
            // whether it starts immediately or after the permission reply.
            this.position = position;
            adapter = (ImageAdaper) parent.getAdapter();
            // A tap whose position equals getSize() is treated as the add slot; any other slot
            // below 5 is a delete, applied only while the adapter shows delete marks. With size 2,
            // tapping 2 adds and tapping 0 deletes that path.
            int size = adapter.getSize();
            //判断点击的是添加按钮还是删除按钮
            if (position < 5) {
                if (position == size) {//添加
                    initPermission();
                } else {//删除
                    String path = (String) adapter.getItem(position);
                    if (adapter.getShowDel()) {
                        // This removes by value, so if the same path was added twice only its
                        // first occurrence goes.
                        dataSourceList.remove(path);
                        adapter.update(dataSourceList);
                    }
                }
            }
        });

        initPopupWindow();
    }
    @Override
    protected void initData() {
        // Missing keys read as empty strings, and those are still sent as form fields.
        sharedPreferences= SharedPrefManager.Companion.getSystemSharedPref(this);
        riderCode=sharedPreferences.getString("riderCode", "");
        loginToken=sharedPreferences.getString("loginToken","");
    }


    private int position;//当前操作的第几个item
    /**
     * Request code 1 is matched in onRequestPermissionsResult, which opens the picker when the
     * permission is granted; below Android M the permission is not checked at runtime.
     */
    public void initPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1);
            } else {
                SelectPictureActivity.toSelectPictureActivity(this, position);
            }
        } else {
            SelectPictureActivity.toSelectPictureActivity(this, position);
        }
    }


    private void initPopupWindow() {

        activityPopup = (View) findViewById(R.id.activity_popup);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenHeight = dm.heightPixels;
        // The popup takes 30 percent of the screen height, e.g. 576 px on a 1920 px tall display.
        int popupHeight = (int) (screenHeight * 0.3);
        window = new CommonPopupWindow(this,
                R.layout.layout_test, ViewGroup.LayoutParams.MATCH_PARENT, popupHeight) {
            @Override
            protected void initView() {
                View view = getContentView();
                list_fankui_state = (ListView) view.findViewById(R.id.list_fankui_state);
                for (int i=0;i<itemname.length;i++){
                    list_state_name.add(itemname[i]);
                }

                ArrayAdapter<String> listAdapter = new ArrayAdapter<String>(YiJianFanKuiActivity.this,
                        R.layout.item_popup_list,list_state_name);
                list_fankui_state.setAdapter(listAdapter);
            }

            @Override
            protected void initEvent() {

                list_fankui_state.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The row index becomes the type code, while the row's label is what the
                        // screen shows.
                        feedbackType=position+"";
                        text_fankui_type.setText(itemname[position]);
                        YiJianFanKuiActivity.this.window.getPopupWindow().dismiss();
                    }
                });
            }

            @Override
            protected void initWindow() {
                super.initWindow();

                // Undoes the dimming applied when the type row opens the popup, so the screen
                // returns to full opacity however the popup is dismissed.
                getPopupWindow().setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        WindowManager.LayoutParams lp = YiJianFanKuiActivity.this.getWindow().getAttributes();
                        lp.alpha = 1.0f;
                        YiJianFanKuiActivity.this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                        YiJianFanKuiActivity.this.getWindow().setAttributes(lp);
                    }
                });
            }
        };
    }

    @Override
    @OnClick({R.id.fankui_back, R.id.btn_commit, R.id.lin_fankui_type})
    public void onClick(View v){
        PopupWindow popupWindow = window.getPopupWindow();
        switch (v.getId()){
            case R.id.fankui_back:
                finish();
                break;
            case R.id.lin_fankui_type:
                popupWindow.setAnimationStyle(R.style.animScale);
                window.showAtLocation(activityPopup, Gravity.BOTTOM, 0,0);

                WindowManager.LayoutParams lp = getWindow().getAttributes();
                // Dims the activity to 30 percent opacity behind the popup; the popup's dismiss
                // listener restores it.
                lp.alpha = 0.3f;
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getWindow().setAttributes(lp);

                break;
            case R.id.btn_commit:
                // Checks run in this order and stop at the first failure: empty text, fewer than 8
                // characters after trimming, no screenshot, no type chosen. For example "  hello
                // " trims to 5 characters and is refused.
                feedbackDesc=edit_fankui.getText().toString().trim();
                if("".equals(feedbackDesc)){
                    ToastUtil.show(getApplicationContext(),"反馈内容不能为空");
                    return;
                }else if(feedbackDesc.length()<8){
                    ToastUtil.show(getApplicationContext(),"内容不能少于8个字符");
                    return;
                }
                if(dataSourceList.size()<1){
                    ToastUtil.show(getApplicationContext(),"请上传反馈问题截图");
                    return;
                }
                if("-1".equals(feedbackType)){
                    ToastUtil.show(getApplicationContext(),"请选择反馈类型");
                    return;
                }
                setaddMuip();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 100 is the request code expected back from the picker; its chosen paths arrive in the
        // "paths" extra and are appended after the existing ones.
        if (requestCode == SelectPictureActivity.REQUEST_CODE && resultCode == RESULT_OK) {
            List<String> paths = data.getStringArrayListExtra("paths");
            for (String path : paths) {
                dataSourceList.add(path);
            }
            // Delete marks are hidden, so the next tap on an image does not remove it.
            adapter.setShowDel(false);
            adapter.update(dataSourceList);
        }
    }

    /**
     * 根据手机分辨率从dp转成px
     */
    private int dip2px(float dpValue) {
        // Example: at density 2.0, 10 dp gives 10 * 2.0 + 0.5 = 20.5, truncated to 20 px; the
        // added 0.5 rounds to the nearest pixel.
        final float scale =  getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);

    }

    public void setaddMuip() {
        // When Util.netCheck returns true nothing is sent and no loading dialog appears.
        if(Util.netCheck(YiJianFanKuiActivity.this)){
            return;
        }
        // This dialog is closed in both the failure and the response callbacks.
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(YiJianFanKuiActivity.this, "提交中...");
        String url= ZURL.getBaseUrl()+"app/my/addFeedback?";
        mOkHttpClient =new OkHttpClient();
        /*构造上传请求，类似web表单*/
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("riderCode", riderCode);
        builder.addFormDataPart("feedbackType", feedbackType);
        builder.addFormDataPart("feedbackDesc", feedbackDesc);
        builder.addFormDataPart("loginToken", loginToken);
        builder.addFormDataPart("feedbackSystem", "android");


        // Each image is compressed first, and the compressed file is attached rather than the
        // original; every image goes under the same part name "file", with the file's path as its
        // file name.
        for(int i=0;i<dataSourceList.size();i++){
            String neImgPath = BitmapUtil.compressImageUpload(dataSourceList.get(i));
            File f = new File(neImgPath);
            builder.addFormDataPart("file", f + "",
                    RequestBody.create(MEDIA_TYPE_PNG, f));
        }
        //创建请求体
        MultipartBody requestBody = builder.build();
        //创建一个请求对象
        Request request = new Request.Builder()
                .header("Authorization", "Client-ID ...")
                .url(url)
                .post(requestBody)
                .build();

        // enqueue runs the call in the background and returns at once, so both callbacks run off
        // the main thread.
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                WeiboDialogUtils.closeDialog(mWeiboDialog);
                Log.i("TAG","请求失败"+e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                WeiboDialogUtils.closeDialog(mWeiboDialog);
                String string = response.body().string();
                try {
                    JSONObject jsonObject = new JSONObject(string);
                    final String msg=jsonObject.getString("msg");
                    final String returnCode=jsonObject.getString("returnCode");
                    // The toast and what follows run on the main thread, so this callback returns.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(YiJianFanKuiActivity.this, msg);
                            // On success the cached compressed images are deleted; a login or timeout code
                            // clears the stored preferences and opens the login screen.
                            if ("SUCCESS".equals(returnCode)){
                                finish();
                                BitmapUtil.deleteCacheFile();
                            }else if ("LOGINERROE".equals(returnCode) || "TIMEOUT".equals(returnCode)){
                                SharedPrefManager.Companion.clearSharedPref(sharedPreferences);
                                LoginActivity.toLoginActivity(YiJianFanKuiActivity.this);
                                finish();
                            }
                        }
                    });
                } catch (JSONException e) {
                }
            }
        });


    }

    /**
     * Static entry point that other screens use to open this one.
     */
    public static final void toYiJianFanKuiActivity(AppCompatActivity activity) {
        Intent intent = new Intent(activity, YiJianFanKuiActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            // Any denied result blocks the picker; an empty grant array counts as allowed because
            // the loop never runs.
            boolean isAllAllow = true;
            for (int result : grantResults) {
                if (result == PackageManager.PERMISSION_DENIED){
                    isAllAllow = false;
                    break;
                }
            }
            if(isAllAllow){
                SelectPictureActivity.toSelectPictureActivity(this, position);
            } else {
                ToastUtil.show(YiJianFanKuiActivity.this,"因权限未开启，该功能无法使用，请去设置中开启。");
            }
        }
    }
}
