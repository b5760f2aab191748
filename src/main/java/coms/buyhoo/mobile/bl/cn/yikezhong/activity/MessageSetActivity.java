/*
 * Shows a notification settings screen whose seek bar drives the system notification stream
 * volume. initView styles the toolbar, wires the back button and two slide switches, then
 * getAndsetVolume sizes the seek bar to the stream's maximum and sets it to the current level.
 * When the user drags, onProgressChanged steps the stream up or down until it matches the new
 * position. The audioManager field is shared by those two methods, so getAndsetVolume must run
 * before any drag arrives.
 */
package coms.buyhoo.mobile.bl.cn.yikezhong.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;

import coms.buyhoo.mobile.bl.cn.yikezhong.R;
import coms.buyhoo.mobile.bl.cn.yikezhong.utils.SlideButton;
import coms.buyhoo.mobile.bl.cn.yikezhong.utils.Tools;

public class MessageSetActivity extends BaseActivity implements SeekBar.OnSeekBarChangeListener{
    private ImageButton image_back;
    private SeekBar seekbar_sound;
    /**
     * Assigned in getAndsetVolume and read in onProgressChanged; it stays null until the former
     * runs.
     */
    private AudioManager audioManager;

    @BindView(R.id.toptop)
    LinearLayout toolBar;
    @BindView(R.id.tv_title)
    TextView titleTV;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    protected void provideLayout() {
        setContentView(R.layout.activity_message_set);
    }

    @Override
    protected void initView() {
        Tools.setToolBar(this,toolBar,getWindowManager());
        titleTV.setText("消息提醒");
        // The back button is looked up and wired by hand here, unlike the two bound fields above.
        image_back = (ImageButton) findViewById(R.id.image_back);
        image_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        SlideButton slideButton = (SlideButton) findViewById(R.id.slide_button);
        slideButton.setBigCircleModel(Color.parseColor("#cccccc"), Color.parseColor("#FF4040"), Color.parseColor("#00ffffff"), Color.parseColor("#ffffff"), Color.parseColor("#ffffff"));
        slideButton.setOnCheckedListener(new SlideButton.SlideButtonOnCheckedListener() {
            @Override
            public void onCheckedChangeListener(boolean isChecked) {

            }
        });

        SlideButton slideDong = (SlideButton) findViewById(R.id.slide_dong);
        slideDong.setBigCircleModel(Color.parseColor("#cccccc"), Color.parseColor("#FF4040"), Color.parseColor("#00ffffff"), Color.parseColor("#ffffff"), Color.parseColor("#ffffff"));
        slideDong.setOnCheckedListener(new SlideButton.SlideButtonOnCheckedListener() {
            @Override
            public void onCheckedChangeListener(boolean isChecked) {

            }
        });

        seekbar_sound = (SeekBar) findViewById(R.id.seekbar_sound);
        // The listener is attached before getAndsetVolume, so its setProgress call reaches
        // onProgressChanged with fromUser false, and nothing is adjusted.
        seekbar_sound.setOnSeekBarChangeListener(this);
        // Runs last because it needs seekbar_sound assigned; called earlier, it would hit a null
        // field.
        getAndsetVolume();
    }

    @Override
    protected void initData() {

    }
    /*
    获取和设置音量
     */
    public void getAndsetVolume(){
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        //最大音量
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_NOTIFICATION);
        //当前音量
        int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_NOTIFICATION);
        //拖动条控制
        seekbar_sound.setMax(maxVolume);
        // The seek bar range of 0 to max is in volume steps, so each progress unit is one volume
        // step.
        seekbar_sound.setProgress(currentVolume);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The fromUser check keeps changes made in code, such as the initial setProgress, from
        // altering the volume.
        if (fromUser && seekBar.getId() == R.id.seekbar_sound){
            int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_NOTIFICATION);
            //滑动的时候 越往上升 progress值越大
            if (progress < currentVolume){
                //减小音量
                for (int i = 0; i < currentVolume - progress; i++) {
                    // Each adjustStreamVolume call moves one step, so the loop runs once per step:
                    // from volume 5 to progress 2 it lowers the volume three times.
                    audioManager.adjustStreamVolume(AudioManager.STREAM_NOTIFICATION, AudioManager.ADJUST_LOWER, AudioManager.FLAG_VIBRATE);
                }
            } else if (progress > currentVolume){
                //增大音量
                for (int i = 0; i < progress - currentVolume; i++) {
                    // The same stepping goes upward: from volume 3 to progress 6 this raises the
                    // volume three times.
                    audioManager.adjustStreamVolume(AudioManager.STREAM_NOTIFICATION, AudioManager.ADJUST_RAISE, AudioManager.FLAG_VIBRATE);
                }
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    public static final void toMessageSetActivity(Activity activity){
        activity.startActivity(new Intent(activity,MessageSetActivity.class));
    }
}
