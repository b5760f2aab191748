/*
 * Loads the wallet rule text from the server in initData and shows it as HTML in a TextView,
 * fetching embedded images in the background. The request uses the riderCode and loginToken from
 * the system preferences. On success the describes field is rendered by Html.fromHtml, with
 * URLImageParser as the image getter. That getter returns an empty URLDrawable at once, then fills
 * in its bitmap and bounds when ImageLoader finishes and resets the text so that the image takes
 * its size. A login error or timeout clears the preferences and opens the login screen.
 */
package coms.buyhoo.mobile.bl.cn.yikezhong.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import coms.buyhoo.mobile.bl.cn.yikezhong.R;
import coms.buyhoo.mobile.bl.cn.yikezhong.bean.MyWalletRule;
import coms.buyhoo.mobile.bl.cn.yikezhong.bean.SuccessBean;
import coms.buyhoo.mobile.bl.cn.yikezhong.netsubscribe.PersonalCenterSubscribe;
import coms.buyhoo.mobile.bl.cn.yikezhong.netutils.OnSuccessAndFaultListener;
import coms.buyhoo.mobile.bl.cn.yikezhong.netutils.OnSuccessAndFaultSub;
import coms.buyhoo.mobile.bl.cn.yikezhong.utils.SharedPrefManager;
import coms.buyhoo.mobile.bl.cn.yikezhong.utils.ToastUtil;
import coms.buyhoo.mobile.bl.cn.yikezhong.utils.Tools;
import coms.buyhoo.mobile.bl.cn.yikezhong.utils.Util;
import coms.buyhoo.mobile.bl.cn.yikezhong.utils.WeiboDialogUtils;

/**
 * 我的钱包规则
 */

public class MyWalletRuleActivity extends BaseActivity {

    @BindView(R.id.image_back)
    ImageButton image_back;
    @BindView(R.id.tv_title)
    TextView titleTV;
    @BindView(R.id.toptop)
    LinearLayout toolBar;
    @BindView(R.id.rule_content)
    TextView rule_content;

    private String riderCode;
    private String loginToken;
    private Dialog mLoadDialog;

    private SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void provideLayout() {
        setContentView(R.layout.activity_my_wallet_rule);
    }

    @Override
    protected void initView() {
        Tools.setToolBar(this, toolBar, MyWalletRuleActivity.this.getWindowManager());
        titleTV.setText("活动规则");
        // The back button gets its own listener here, not a ButterKnife click binding, and simply
        // finishes the activity.
        image_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        sharedPreferences = SharedPrefManager.Companion.getSystemSharedPref(this);
        riderCode = sharedPreferences.getString("riderCode", "");
        loginToken = sharedPreferences.getString("loginToken", "");
        // The rule is requested only here, so it loads once per activity instance and is not
        // refreshed on resume.
        getMyWalletRule();
    }

    private void getMyWalletRule() {
        // When Util.netCheck returns true, no dialog is shown and no request is sent, so
        // rule_content keeps its text from the layout.
        if (Util.netCheck(this)) {
            return;
        }

        mLoadDialog = WeiboDialogUtils.createLoadingDialog(this, "");
        PersonalCenterSubscribe.getwalletrule(riderCode, loginToken, new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                WeiboDialogUtils.closeDialog(mLoadDialog);
                final MyWalletRule myWalletRule = new Gson().fromJson(result, MyWalletRule.class);
                // Other return codes leave rule_content unchanged once the dialog has closed.
                if ("SUCCESS".equals(myWalletRule.getReturnCode())) {
                    String describes = myWalletRule.getObj().getDescribes();
                    // The getter is tied to rule_content so that each finished image download can
                    // reset this same view's text.
                    URLImageParser imageGetter = new URLImageParser(rule_content);
                    rule_content.setText(Html.fromHtml(describes, imageGetter, null));
                }
            }

            @Override
            public void onFault(String errorMsg) {
                WeiboDialogUtils.closeDialog(mLoadDialog);
                SuccessBean successBean = new Gson().fromJson(errorMsg, SuccessBean.class);
                String errorCode = successBean.getReturnCode();
                String msg = successBean.getMsg();
                ToastUtil.show(getApplicationContext(), msg);
                // Only these two codes clear the stored preferences, open the login screen and
                // finish this activity; other faults only show the message.
                if ("LOGINERROE".equals(errorCode) || "TIMEOUT".equals(errorCode)) {
                    SharedPrefManager.Companion.clearSharedPref(sharedPreferences);
                    LoginActivity.toLoginActivity(MyWalletRuleActivity.this);
                    finish();
                }
            }
        }));
    }

    //用来存放网页中的图片
    class URLImageParser implements Html.ImageGetter {
        /**
         * The view whose text holds the drawables; it is redrawn and its text is set again as each
         * image arrives.
         */
        TextView mTextView;

        public URLImageParser(TextView mTextView) {
            this.mTextView = mTextView;
        }

        @Override
        public Drawable getDrawable(String source) {
            // Returned empty with zero bounds so that Html.fromHtml can finish at once; it takes
            // no space in the text until the image loads.
            final URLDrawable urlDrawable = new URLDrawable();
            // 获取网络图片
            ImageLoader.getInstance().loadImage(source,
                    new SimpleImageLoadingListener() {
                        @Override
                        public void onLoadingComplete(String imageUri, View view,
                                                      Bitmap loadedImage) {
                            urlDrawable.bitmap = loadedImage;
                            // Bounds match the bitmap's pixel size; for example, a 300 by 120
                            // image takes a 300 by 120 box in the text.
                            urlDrawable.setBounds(0, 0, loadedImage.getWidth(),
                                    loadedImage.getHeight());
                            mTextView.invalidate();
                            // Setting the same text again makes the TextView lay out its spans
                            // anew, so the new bounds take effect; invalidate alone only redraws.
                            mTextView.setText(mTextView.getText());
                        }
                    });

            return urlDrawable;
        }
    }

    //用来存放图片信息
    class URLDrawable extends BitmapDrawable {
        /**
         * Stays null until the image loads, and draw paints nothing while it is null.
         */
        protected Bitmap bitmap;

        @Override
        public void draw(Canvas canvas) {
            if (bitmap != null) {
                // Draws at the drawable's own origin with BitmapDrawable's paint, so its position
                // comes from the span layout and the bounds set on load.
                canvas.drawBitmap(bitmap, 0, 0, getPaint());
            }
        }
    }

    /**
     * Opens the rule screen from the given activity with an Intent that carries no extras.
     */
    public static final void toMyWalletRuleActivity(AppCompatActivity appCompatActivity) {
        Intent intent = new Intent(appCompatActivity, MyWalletRuleActivity.class);
        appCompatActivity.startActivity(intent);
    }
}
