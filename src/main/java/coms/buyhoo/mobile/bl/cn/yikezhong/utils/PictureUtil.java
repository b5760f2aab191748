/*
 * Delegates sampled decoding of an image file to PersonalCenterActivity.getSmallBitmap, passing
 * the path and target size through unchanged.
 */
package coms.buyhoo.mobile.bl.cn.yikezhong.utils;

import android.graphics.Bitmap;

import coms.buyhoo.mobile.bl.cn.yikezhong.activity.PersonalCenterActivity;

/**
 * 图片压缩
 */
public class PictureUtil {

    /**
     * 按目标宽高采样解码图片
     */
    public static Bitmap getSmallBitmap(String filePath, int reqWidth, int reqHeight) {
        return PersonalCenterActivity.getSmallBitmap(filePath, reqWidth, reqHeight);
    }
}
