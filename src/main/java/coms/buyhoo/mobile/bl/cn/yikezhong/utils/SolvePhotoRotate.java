/*
 * Maps a photo's EXIF orientation tag to a clockwise angle and applies that angle to a bitmap
 * through a Matrix. Callers read the angle from the file path, then pass it along with the decoded
 * bitmap.
 */
package coms.buyhoo.mobile.bl.cn.yikezhong.utils;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.IOException;

/**
 * 按照片 EXIF 方向把图片转正
 */
public class SolvePhotoRotate {

    /**
     * 照片需要旋转的角度（0、90、180、270）
     */
    public int getImageDegrees(String path) {
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            // Only the three pure rotation tags map to angles; flipped and transposed orientations
            // fall through to 0.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            e.printStackTrace();
            // An unreadable file is treated as needing no rotation.
            return 0;
        }
    }

    /**
     * 把图片顺时针旋转 degree 度
     */
    public Bitmap imageWithFixedRotation(Bitmap bitmap, int degree) {
        // When there is nothing to do, the same instance comes back, so callers cannot assume a
        // new bitmap.
        if (bitmap == null || degree == 0) return bitmap;
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        // Filtering smooths the resampled pixels; for 90 or 270 the result has width and height
        // swapped.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
