/*
 * Withdrawal screen. initData loads the balance, the allowed minimum and maximum amounts and a
 * help text through PersonalCenterSubscribe.settixian. The user picks a withdrawal type in
 * TiXianTypeChooseActivity, and the chosen name comes back through onActivityResult. The user then
 * enters an account and an amount and submits them through setapplyfor. A text watcher keeps money
 * in step with the amount box and warns when it is out of range, and the submit button repeats
 * those checks before sending. A LOGINERROE or TIMEOUT fault clears the preferences and sends the
 * user to login. The help popup renders the help text as HTML, with images loaded asynchronously.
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
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hmy.popwindow.PopItemAction;
import com.hmy.popwindow.PopWindow;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import coms.buyhoo.mobile.bl.cn.yikezhong.R;
import coms.buyhoo.mobile.bl.cn.yikezhong.bean.SuccessBean;
import coms.buyhoo.mobile.bl.cn.yikezhong.bean.WithDrawalBean;
import coms.buyhoo.mobile.bl.cn.yikezhong.netsubscribe.PersonalCenterSubscribe;
import coms.buyhoo.mobile.bl.cn.yikezhong.netutils.OnSuccessAndFaultListener;
import coms.buyhoo.mobile.bl.cn.yikezhong.netutils.OnSuccessAndFaultSub;
import coms.buyhoo.mobile.bl.cn.yikezhong.utils.SharedPrefManager;
import coms.buyhoo.mobile.bl.cn.yikezhong.utils.ToastUtil;
import coms.buyhoo.mobile.bl.cn.yikezhong.utils.Tools;
import coms.buyhoo.mobile.bl.cn.yikezhong.utils.Util;
import coms.buyhoo.mobile.bl.cn.yikezhong.utils.WeiboDialogUtils;

public class WithDrawalActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.tixian_back)
    ImageButton tixian_back;
    @BindView(R.id.btn_ok_tixian)
    Button btn_ok_tixian;
    @BindView(R.id.text_withdrawal_type)
    TextView text_withdrawal_type;
    @BindView(R.id.lintixian_type)
    LinearLayout lintixian_type;

    @BindView(R.id.edit_account)
    EditText edit_account;
    @BindView(R.id.text_balance)
    TextView text_balance;
    @BindView(R.id.go_to_all)
    TextView go_to_all;
    @BindView(R.id.edit_tx)
    EditText edit_tx;
    @BindView(R.id.image_type)
    ImageView image_type;

    @BindView(R.id.image_question)
    ImageView image_question;
    @BindView(R.id.toptop)
    LinearLayout toolBar;
    private String typename;
    private SharedPreferences sharedPreferences;
    private String riderCode;
    private String loginToken;
    private double account_balance;
    /**
     * "-1" means no type has been chosen yet. onActivityResult sets it to "0" or "1", and submit
     * is refused while it is still "-1".
     */
    private String presentType = "-1";
    private String describes;
    /**
     * minAmount and maxAmount stay 0 until settixian succeeds. Until then any positive amount,
     * such as 5, fails the money > maxAmount check, and the maximum-amount message is shown.
     */
    private double minAmount;
    private double maxAmount;
    private String presentAccount;
    /**
     * amount holds the trimmed text sent to the server, while money is its parsed value used for
     * the range checks. Both come from edit_tx.
     */
    private String amount;
    private Dialog mWeiboDialog;
    /**
     * Results carrying this request code hold the name of the chosen withdrawal type.
     */
    private static final int REQUESTCODE = 1;
    private double money;
    private Dialog mShowDialog;

    TextView text_tishi;
    LinearLayout lin_cancle;
    TextView text_yijian;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void provideLayout() {
        setContentView(R.layout.activity_with_drawal);
    }

    @Override
    protected void initView() {

        Tools.setToolBar(this,toolBar,getWindowManager());

        edit_tx.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String s1 = s.toString();
                if (!s1.equals("")) {
                    // Text that is not yet a number, such as ".", counts as 0; money keeps its
                    // last value when the box is emptied.
                    try {
                        money = Double.parseDouble(s1);
                    } catch (NumberFormatException e) {
                        money = 0;
                    }
                    if (money < minAmount) {
                        ToastUtil.show(getApplicationContext(), "小于最小提现金额");
                    } else if (money > maxAmount) {

                        ToastUtil.show(getApplicationContext(), "大于最大提现金额");
                    }
                }
            }
        });

    }

    @Override
    protected void initData() {
        sharedPreferences = SharedPrefManager.Companion.getSystemSharedPref(this);
        riderCode = sharedPreferences.getString("riderCode", "");
        loginToken = sharedPreferences.getString("loginToken", "");
        setwithdrawal();

    }

    @Override
    @OnClick({R.id.tixian_back, R.id.image_question, R.id.go_to_all, R.id.text_withdrawal_type, R.id.btn_ok_tixian})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tixian_back:
                finish();
                break;
            case R.id.btn_ok_tixian:
                // A type must be chosen before the account and amount are checked.
                if(presentType .equals("-1")){
                    ToastUtil.show(getApplicationContext(), "请选择提现方式");
                    return;
                }else{
                    presentAccount = edit_account.getText().toString().trim();
                    if (presentAccount.equals("")) {
                        ToastUtil.show(getApplicationContext(), "请输入提现账户");
                        return;
                    } else {
                        if (presentType.equals("1")) {
                            // For type "1", the type name is put in front of the account. For
                            // example, type name "X" with account "123" is sent as "X123".
                            presentAccount = typename+presentAccount;
                        }
                        amount = edit_tx.getText().toString().trim();
                        // An empty box is caught here, before the range checks. This matters
                        // because money keeps its last value when the box is emptied.
                        if (amount.equals("")) {
                            ToastUtil.show(getApplicationContext(), "请输入提现金额");
                            return;
                        }
                        // Same range check as in the watcher, and it uses the money value the
                        // watcher stored. It is repeated here so that nothing out of range is
                        // submitted.
                        if (money < minAmount) {
                            ToastUtil.show(getApplicationContext(), "小于最小提现金额");
                            return;
                        }
                        if (money > maxAmount) {
                            ToastUtil.show(getApplicationContext(), "大于最大提现金额");
                            return;
                        }
                        getapplyfor();
                    }
                }
                break;
            case R.id.text_withdrawal_type:
                TiXianTypeChooseActivity.toTiXianTypeChooseActivity(this);
                break;
            case R.id.go_to_all:

                if (account_balance > 0) {
                    // Setting the text fires the watcher, so money becomes the balance as well.
                    // For example, a balance of 12.5 fills "12.5", and a balance of 0 or less
                    // fills "0".
                    edit_tx.setText("" + account_balance);
                } else {
                    edit_tx.setText("0");

                }
                break;
            case R.id.image_question:
                showPopBottom(image_question);
                break;
            default:
                break;

        }
    }

    private void setwithdrawal() {
        // Returns without a request when Util.netCheck reports true.
        if (Util.netCheck(this)) {
            return;
        }


        // The loading dialog is closed in both callbacks.
        mShowDialog = WeiboDialogUtils.createLoadingDialog(this, "");
        PersonalCenterSubscribe.settixian(riderCode, loginToken, new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                WeiboDialogUtils.closeDialog(mShowDialog);
                Gson gson = new Gson();


                WithDrawalBean withDrawalBean = gson.fromJson(result, WithDrawalBean.class);


                String returnCode = withDrawalBean.getReturnCode();


                // Any other return code leaves the balance and limits at their earlier values,
                // which at first are 0, and shows nothing.
                if ("SUCCESS".equals(returnCode)) {


                    WithDrawalBean.ObjBean obj = withDrawalBean.getObj();
                    account_balance = Double.parseDouble(obj.getAccountBalance());

                    text_balance.setText(account_balance + "");


                    WithDrawalBean.ObjBean.SettingWithdrawBean settingWithdraw = obj.getSettingWithdraw();


                    minAmount = settingWithdraw.getMinAmount();
                    maxAmount = settingWithdraw.getMaxAmount();
                    describes = settingWithdraw.getDescribes();

                }
            }

            @Override
            public void onFault(String errorMsg) {
                WeiboDialogUtils.closeDialog(mShowDialog);
                Gson gson = new Gson();
                // The fault text is parsed as JSON of the same form as a success reply. Its msg is
                // always shown, whatever the code.
                SuccessBean successBean = gson.fromJson(errorMsg, SuccessBean.class);
                String returnCode = successBean.getReturnCode();


                String msg = successBean.getMsg();     //返回给用户的不同提示
                ToastUtil.show(getApplicationContext(), msg);


                // Either code clears all stored preferences, opens login and closes this screen.
                if ("LOGINERROE".equals(returnCode) || "TIMEOUT".equals(returnCode)) {


                    SharedPrefManager.Companion.clearSharedPref(sharedPreferences);
                    LoginActivity.toLoginActivity(WithDrawalActivity.this);
                    finish();

                }

            }


        }));
    }

    private void getapplyfor() {
        if (Util.netCheck(this)) {
            return;
        }
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(this, "申请中...");
        // The same riderCode and loginToken read in initData are sent with the type, account and
        // amount.
        PersonalCenterSubscribe.setapplyfor(riderCode, presentType, presentAccount, amount, loginToken, new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                WeiboDialogUtils.closeDialog(mWeiboDialog);
                Gson gson = new Gson();


                SuccessBean successBean = gson.fromJson(result, SuccessBean.class);


                String returnCode = successBean.getReturnCode();
                // On SUCCESS the server message is shown and the screen closes. Any other code
                // only closes the dialog.
                if ("SUCCESS".equals(returnCode)) {

                    ToastUtil.show(getApplicationContext(), successBean.getMsg());
                    finish();
                }
            }

            @Override
            public void onFault(String errorMsg) {
                WeiboDialogUtils.closeDialog(mWeiboDialog);
                Gson gson = new Gson();

                SuccessBean successBean = gson.fromJson(errorMsg, SuccessBean.class);
                String returnCode = successBean.getReturnCode();


                String msg = successBean.getMsg();     //返回给用户的不同提示
                ToastUtil.show(getApplicationContext(), msg);
                if ("LOGINERROE".equals(returnCode) || "TIMEOUT".equals(returnCode)) {


                    SharedPrefManager.Companion.clearSharedPref(sharedPreferences);
                    LoginActivity.toLoginActivity(WithDrawalActivity.this);
                    finish();

                }


            }


        }));
    }

    /**
     * Shows the help text in an alert-style popup with a single cancel action. The text is set
     * after show() on the inflated content view.
     */
    public void mypopwindow(View view) {
        //加载popupwindow的内容

        View popupContent = View.inflate(this, R.layout.layout_test2, null);
        new PopWindow.Builder(this)
                // 显示的样式
                .setStyle(PopWindow.PopWindowStyle.PopAlert)
                // 标题
                .setMessage("注意事项")
                // 是否需要给标题设置背景色
                .setIsShowCircleBackground(false)
                // 内容
                .addContentView(popupContent)
                // 添加取消按钮
                .addItemAction(new PopItemAction("取消", PopItemAction.PopItemStyle.Cancel))
                // 显示
                .show();

        text_tishi = popupContent.findViewById(R.id.text_tishi);

        text_tishi.setText(describes);
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px
     */
    private int dip2px(float dpValue) {
        final float scale = getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel. For example, 50 dp at density
        // 1.5 gives 75.5, which truncates to 75.
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUESTCODE) {
            // data is null when the chooser returns without a result. The earlier type is then
            // kept.
            if (data == null) {
                return;
            }
            typename = data.getStringExtra("typename");
            text_withdrawal_type.setText(typename);
            // The chosen name is compared with one fixed name: that name gives type "0", and any
            // other name gives "1".
            if(typename.equals("支付宝")){
                presentType="0";
            }else{
                presentType="1";
            }


        }
    }


    private void showPopBottom(View view) {

        View popupContent = View.inflate(this, R.layout.layout_test2, null);
        PopWindow popWindow = new PopWindow.Builder(this)
                // 显示的样式，为一个popupWindow
                .setStyle(PopWindow.PopWindowStyle.PopDown)
                // 内容
                .addContentView(popupContent)
                //设置popDow的上下左右的边距，偏移量
                .setPopWindowMargins(dip2px(50), dip2px(50), dip2px(50), dip2px(0))

                // 显示popWindow
                .show(view);
        text_yijian=popupContent.findViewById(R.id.text_yijian);
        lin_cancle=popupContent.findViewById(R.id.lin_cancle);

        // The parser needs the TextView so it can redraw it once each image arrives.
        URLImageParser p = new URLImageParser(text_yijian);

        // describes is null until the settings load; the help popup is then empty.
        Spanned htmlSpan = Html.fromHtml(describes == null ? "" : describes, p, null);//第二个参数就是图片处理类
        text_yijian.setText(htmlSpan);




        lin_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Closes the popup this method showed; lin_cancle is a view inside its content.
                popWindow.dismiss();

            }
        });
    }

    /**
     * A placeholder drawable for an HTML image. Its bounds stay empty and it draws nothing until
     * the bitmap is set, so the image takes no space before it loads.
     */
    class URLDrawable extends BitmapDrawable {
        protected Bitmap bitmap;

        @Override
        public void draw(Canvas canvas) {
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, 0, 0, getPaint());
            }
        }
    }

    class URLImageParser implements Html.ImageGetter {
        TextView mTextView;


        public URLImageParser(TextView t) {
            mTextView = t;
        }

        /**
         * Html.fromHtml calls this once for each image tag. The placeholder is returned at once,
         * and ImageLoader fills it in later.
         */
        public Drawable getDrawable(String source) {
            final URLDrawable urlDrawable = new URLDrawable();

            ImageLoader.getInstance().loadImage(source, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    urlDrawable.bitmap = loadedImage;

                    // Sets the bounds to the bitmap's own pixel size, so the image is drawn
                    // unscaled from the top-left corner.
                    urlDrawable.setBounds(0, 0, loadedImage.getWidth(),loadedImage.getHeight());

                    // redraw the image by causing the drawable to be refreshed
                    mTextView.invalidate();
                    // Setting the same text again makes the TextView lay itself out anew with the
                    // new bounds, which the invalidate call alone does not do.
                    mTextView.setText(mTextView.getText());
                }
            });

            return urlDrawable;
        }
    }


    /**
     * Starts the screen with no extras. All of its data comes from preferences and the server.
     */
    public static final void toWithDrawalActivity(AppCompatActivity activity) {
        Intent intent = new Intent(activity, WithDrawalActivity.class);
        activity.startActivity(intent);
    }

}
