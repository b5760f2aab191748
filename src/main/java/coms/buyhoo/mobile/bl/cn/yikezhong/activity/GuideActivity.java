/*
 * Shows a first-run guide as full-screen image pages in a ViewFlipper and moves between them on
 * horizontal flings picked up by a GestureDetector. The last page also carries a bottom bar with a
 * privacy-policy checkbox, a link that opens the policy in WebActivity, and an enter button. Both
 * the enter button and a forward fling on the last page go through checkedJumpLogin. That method
 * opens PassWordLoginActivity only when the box is checked; otherwise it shows a hint toast.
 * onTouchEvent passes every touch the child views leave unhandled to the detector, whose callbacks
 * are the other methods of this class.
 */
package coms.buyhoo.mobile.bl.cn.yikezhong.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import coms.buyhoo.mobile.bl.cn.yikezhong.R;
import coms.buyhoo.mobile.bl.cn.yikezhong.utils.ToastUtil;

/**
 * 功能：引导页
 */
public class GuideActivity extends BaseActivity implements GestureDetector.OnGestureListener {
    private final String TAG = getClass().getSimpleName();

    /**
     * Order of the guide pages. The bottom bar is always added to the last entry, and the fling
     * logic finds the last page through imgID.length, so adding or removing an image needs no
     * other change.
     */
    private int imgID[] = {R.drawable.index1, R.drawable.index2, R.drawable.index4};

    private GestureDetector detector;
    private ViewFlipper flipper;
    private CheckBox guideCheckBox;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void provideLayout() {
        setContentView(R.layout.activity_guide);
    }

    @Override
    protected void initView() {
        // This activity is its own listener; the detector only receives events through
        // onTouchEvent.
        detector = new GestureDetector(this);
        flipper = (ViewFlipper) findViewById(R.id.viewflipper);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        int len = imgID.length;
        for (int i = 0; i < imgID.length; i++) {
            RelativeLayout rlayout = new RelativeLayout(this);
            ImageView iView = new ImageView(this);
            iView.setImageResource(imgID[i]);
            iView.setScaleType(ImageView.ScaleType.FIT_XY);
            rlayout.addView(iView, params);

            // True only on the last page, which is also the only place guideCheckBox is assigned.
            // onFling reads the checkbox, so it relies on imgID being non-empty.
            if (i == len - 1) {
                // Inflated without a parent, so the bar's size comes from the params passed to
                // addView.
                View bottomView = getLayoutInflater().inflate(R.layout.guide_bottom_activity, null);
                guideCheckBox = bottomView.findViewById(R.id.guide_bottom_privacy_policy);
                View experienceBtn = bottomView.findViewById(R.id.guide_bottom_Btn);
                experienceBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        checkedJumpLogin(guideCheckBox.isChecked());
                    }
                });
                View privacyBtn = bottomView.findViewById(R.id.guide_bottom_privacy_Tv);
                privacyBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        WebActivity.toWebActivity(GuideActivity.this, "隐私政策", "https://privacy.example/purchase-app/html/privacyAgreement_Hours.html ");
                    }
                });
                rlayout.addView(bottomView, params);
            }
            flipper.addView(rlayout, new ViewFlipper.LayoutParams
                    (RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        }
    }

    @Override
    protected void initData() {

    }

    /**
     * Finishing after starting the login screen keeps the guide out of the back stack; an
     * unchecked box leaves the user on the current page.
     */
    private void checkedJumpLogin(boolean isCheck) {
        if (isCheck) {
            startActivity(new Intent(this, PassWordLoginActivity.class));
            finish();
        }else {
            ToastUtil.show(this,getString(R.string.about_us_privacy_policy_hint));
        }
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // The distance is measured in pixels from the first touch. For example, 500 to 300 gives
        // 200, which exceeds 120 and moves forward, while 300 to 500 gives -200 and moves back.
        // Any move within ±120 changes nothing but still returns true.
        if (e1.getX() - e2.getX() > 120) {
            flipper.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.push_left_in));
            flipper.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.push_left_out));
            // On the last page a forward fling tries to leave for login instead of calling
            // showNext, which would wrap the flipper around to the first page.
            if (flipper.getChildAt(imgID.length - 1) == flipper.getCurrentView()) {
               checkedJumpLogin(guideCheckBox.isChecked());
            } else {
                flipper.showNext();
            }
            return true;
        } else if (e1.getX() - e2.getX() < -120) {
            flipper.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.push_right_in));
            flipper.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.push_right_out));
            // On the first page a backward fling only logs, so the flipper never wraps around to
            // the last page.
            if (flipper.getChildAt(0) == flipper.getCurrentView()) {
                Log.e(TAG, "第一张");
            } else {
                flipper.showPrevious();
            }
        }
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The result is whatever the detector returns for this event, for example true once
        // onFling has handled a fling.
        return detector.onTouchEvent(event);
    }
}
