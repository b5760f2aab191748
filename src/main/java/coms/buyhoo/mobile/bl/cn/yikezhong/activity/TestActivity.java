/*
 * Screen that opens an introductory study page and an exam page in WebActivity, passing the
 * rider's code and login token as query parameters. initData reads both values from the system
 * shared preferences, and onClick uses them later. They are null before initData runs and empty
 * strings if the preferences lack the keys.
 */
package coms.buyhoo.mobile.bl.cn.yikezhong.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.OnClick;

import coms.buyhoo.mobile.bl.cn.yikezhong.R;
import coms.buyhoo.mobile.bl.cn.yikezhong.utils.SharedPrefManager;
import coms.buyhoo.mobile.bl.cn.yikezhong.utils.Tools;
import coms.buyhoo.mobile.bl.cn.yikezhong.utils.ZURL;

public class TestActivity extends BaseActivity  implements View.OnClickListener{

    private SharedPreferences sharedPreferences;
    private String riderCode,loginToken;
    @BindView(R.id.btn_appstudy)
    Button btn_appstudy;
    @BindView(R.id.btn_study)
    Button btn_study;
    @BindView(R.id.btn_test)
    Button btn_test;
    @BindView(R.id.image_back)
    ImageButton test_back;
    @BindView(R.id.tv_title)
    TextView titleTV;
    @BindView(R.id.toptop)
    LinearLayout toolBar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void provideLayout() {
        setContentView(R.layout.activity_test);
    }

    @Override
    protected void initView() {
        Tools.setToolBar(this,toolBar,getWindowManager());
        btn_appstudy.setOnClickListener(this);
        // The title text is set after Tools.setToolBar, so the title view is already bound when
        // this runs.
        titleTV.setText("入门培训考试");
    }

    @Override
    protected void initData() {
        sharedPreferences = SharedPrefManager.Companion.getSystemSharedPref(this);
        riderCode = sharedPreferences.getString("riderCode", "");
        loginToken = sharedPreferences.getString("loginToken", "");

    }

    @OnClick({R.id.image_back,R.id.btn_study,R.id.btn_test})
    public void onClick(View v)
    {
        switch (v.getId()) {
            case R.id.image_back:
                finish();
                break;
            // btn_appstudy falls through to the btn_study case, so it opens the same study page.
            case R.id.btn_appstudy:
            case R.id.btn_study:
                // The URL is the base URL followed by the page path and query; with riderCode "R1"
                // and token "T9" it ends in "static/h5/study.html?riderCode=R1&loginToken=T9".
                WebActivity.toWebActivity(this,"入门学习", ZURL.getBaseUrl() + "static/h5/study.html?riderCode="+riderCode+"&loginToken="+loginToken);
                break;
            case R.id.btn_test:
                // The exam page gets the same two parameters as the study page and differs only in
                // its path and title.
                WebActivity.toWebActivity(this,"入门考试",ZURL.getBaseUrl()+"static/h5/examination.html?riderCode="+riderCode+"&loginToken="+loginToken);
                break;
        }
    }


    /**
     * Starts the screen with no extras, since everything it needs is read from shared preferences.
     */
    public static final void toTestActivity(AppCompatActivity activity) {
        Intent intent = new Intent(activity, TestActivity.class);
        activity.startActivity(intent);
    }
}
