/*
 * Confirmation screen shown after a deposit payment. toSuccessPayActivity passes the paid amount
 * as the double extra "need_money", and initData shows it. The two buttons open the deposit detail
 * list or return to MainActivity.
 */
package coms.buyhoo.mobile.bl.cn.yikezhong.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import coms.buyhoo.mobile.bl.cn.yikezhong.R;
import coms.buyhoo.mobile.bl.cn.yikezhong.utils.Tools;

/**
 * 保证金支付成功页面
 */
public class SuccessPayActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.toptop)
    LinearLayout toolBar;
    @BindView(R.id.tv_title)
    TextView titleTV;
    @BindView(R.id.image_back)
    ImageButton image_back;
    @BindView(R.id.text_balance_bzj)
    TextView text_balance_bzj;
    @BindView(R.id.select_bzj)
    LinearLayout select_bzj;
    @BindView(R.id.goto_qiangdan)
    LinearLayout goto_qiangdan;

    @Override
    protected void provideLayout() {
        setContentView(R.layout.activity_success_pay);
    }

    @Override
    protected void initView() {
        Tools.setToolBar(this, toolBar, getWindowManager());
        titleTV.setText("支付成功");
    }

    @Override
    protected void initData() {
        // A missing extra falls back to 0, and a double is concatenated with one decimal place, so
        // 50 shows as "￥50.0" and the default as "￥0.0".
        text_balance_bzj.setText("￥" + getIntent().getDoubleExtra("need_money", 0));
    }

    @Override
    @OnClick({R.id.image_back, R.id.select_bzj, R.id.goto_qiangdan})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_back:
                finish();
                break;
            case R.id.select_bzj:
                //查看保证金明细
                ChongZhiDetailActivity.toChongZhiDetailActivity(this);
                break;
            case R.id.goto_qiangdan:
                //回到首页抢单
                startActivity(new Intent(this, MainActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
                // Finishing also removes this screen when no MainActivity sits below it to clear
                // back to.
                finish();
                break;
        }
    }

    /**
     * The caller passes the amount as a double, which initData reads back with getDoubleExtra.
     */
    public static final void toSuccessPayActivity(Activity activity, double need_money) {
        Intent intent = new Intent(activity, SuccessPayActivity.class);
        intent.putExtra("need_money", need_money);
        activity.startActivity(intent);
    }
}
