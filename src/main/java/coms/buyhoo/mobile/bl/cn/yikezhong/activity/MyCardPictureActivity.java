/*
 * Displays the front and back images of an identity card passed in by the caller.
 * toMyCardPictureActivity puts two image paths into the launch Intent under fixed keys. initData
 * reads them back and has Universal Image Loader fetch each one into its AsyncImageView, after
 * appending the path to a fixed host prefix.
 */
package coms.buyhoo.mobile.bl.cn.yikezhong.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.ImageLoader;

import coms.buyhoo.mobile.bl.cn.yikezhong.R;
import coms.buyhoo.mobile.bl.cn.yikezhong.utils.Tools;
import coms.buyhoo.mobile.bl.cn.yikezhong.view.AsyncImageView;

public class MyCardPictureActivity extends BaseActivity implements View.OnClickListener{
    @BindView(R.id.z_image_card)
    AsyncImageView z_image_card;
    @BindView(R.id.f_image_card)
    AsyncImageView f_image_card;
    @BindView(R.id.image_back)
    ImageButton image_back;

    @BindView(R.id.toptop)
    LinearLayout toolBar;
    @BindView(R.id.tv_title)
    TextView titleTV;

    /**
     * Extra keys shared by the launcher and initData; both sides must use these same constants.
     */
    private final static String Z_IDCARD_IMG = "z_card_img";
    private final static String F_IDCARD_IMG = "f_card_img";
    private String z_image;
    private String f_image;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void provideLayout() {
        setContentView(R.layout.activity_my_card_picture);
    }

    @Override
    protected void initView() {
        Tools.setToolBar(this,toolBar,getWindowManager());
        titleTV.setText("身份证信息");
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // getStringExtra returns null for a missing key, and string concatenation then appends the
        // text "null" to the prefix.
        z_image = intent.getStringExtra(Z_IDCARD_IMG);
        f_image = intent.getStringExtra(F_IDCARD_IMG);
        // Loading is asynchronous; the call returns before the image arrives.
        ImageLoader.getInstance().displayImage("https://delivery.example" + z_image,z_image_card);
        ImageLoader.getInstance().displayImage("https://delivery.example" + f_image,f_image_card);
    }

    /**
     * MyCardPictureActivity_ViewBinding routes back button clicks here; the switch handles only
     * that id and ignores any other.
     */
    @OnClick({R.id.image_back})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.image_back:
                finish();
                break;
        }
    }
    /**
     * Static launcher; the caller supplies the two image paths that initData later reads.
     */
    public static final void toMyCardPictureActivity(AppCompatActivity activity,String z_img,String f_img){
        Intent intent = new Intent(activity,MyCardPictureActivity.class);
        intent.putExtra(Z_IDCARD_IMG,z_img);
        intent.putExtra(F_IDCARD_IMG,f_img);
        activity.startActivity(intent);
    }
}
