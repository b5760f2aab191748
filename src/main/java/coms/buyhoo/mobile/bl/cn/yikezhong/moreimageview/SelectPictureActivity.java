/*
 * Opens the gallery picker for images and returns their paths. The caller starts it with
 * toSelectPictureActivity, passing the number already chosen as position. The paths come back in
 * onActivityResult under request code 100 with RESULT_OK.
 */
package coms.buyhoo.mobile.bl.cn.yikezhong.moreimageview;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import coms.buyhoo.mobile.bl.cn.yikezhong.utils.GlideEngine;
import coms.buyhoo.mobile.bl.cn.yikezhong.utils.MeSandboxFileEngine;

import java.util.ArrayList;

/**
 * 多图选择：打开相册选图，把所选图片路径放在"paths"里返回（请求码100）
 */
public class SelectPictureActivity extends AppCompatActivity {

    public static final int REQUEST_CODE = 100;
    private static final int MAX_NUM = 5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the picker is not started again, so there is one launch per visit.
        if (savedInstanceState != null) return;
        // position是当前已有图片数，最多共5张
        int position = getIntent().getIntExtra("position", 0);
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setMaxSelectNum(Math.max(1, MAX_NUM - position))
                .setSandboxFileEngine(new MeSandboxFileEngine())
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        ArrayList<String> paths = new ArrayList<>();
                        for (LocalMedia media : result) {
                            paths.add(media.getAvailablePath());
                        }
                        setResult(RESULT_OK, new Intent().putStringArrayListExtra("paths", paths));
                        finish();
                    }

                    @Override
                    public void onCancel() {
                        // Finishing without setResult returns RESULT_CANCELED and no paths.
                        finish();
                    }
                });
    }

    /**
     * Must be called from an Activity, so that the result returns to that activity's
     * onActivityResult.
     */
    public static void toSelectPictureActivity(Activity activity, int position) {
        Intent intent = new Intent(activity, SelectPictureActivity.class);
        intent.putExtra("position", position);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }
}
