/*
 * Crops the picked picture without showing a crop screen. It decodes the image scaled down, cuts
 * the largest centred square, writes it as a JPEG at quality 90 to the destination file, and
 * answers the way a crop screen would. Decoding and writing run on the calling thread; only the
 * result is posted to the main thread. Any IOException or RuntimeException becomes a
 * RESULT_CROP_ERROR result that carries the exception.
 */
package coms.buyhoo.mobile.bl.cn.yikezhong.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.config.Crop;
import com.luck.picture.lib.engine.CropFileEngine;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * PictureSelector 的裁剪引擎：取图片中间的正方形（头像显示为圆形），存到 PictureSelector 给出的目标文件，
 * 再以裁剪页返回的方式（requestCode，RESULT_OK，"output" 为目标 Uri）交回 PictureSelector
 */
public class ImageFileCropEngine implements CropFileEngine {
    /**
     * 裁剪结果的最大边长（像素）
     */
    private static final int MAX_SIZE = 1080;
    private final Context context;

    public ImageFileCropEngine(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public void onStartCrop(final Fragment fragment, Uri srcUri, Uri destinationUri, ArrayList<String> dataSource, final int requestCode) {
        final Intent data = new Intent();
        int resultCode;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first decode only fills outWidth and outHeight. The stream is opened again below
            // because this pass consumed it.
            options.inJustDecodeBounds = true;
            try (InputStream in = open(srcUri)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            // The sample factor is how many whole times MAX_SIZE fits into the shorter side, with
            // a minimum of 1; 4000 by 3000 gives 3000 / 1080 = 2. The decoder rounds this down to
            // a power of two.
            options.inSampleSize = Math.max(1, Math.min(options.outWidth, options.outHeight) / MAX_SIZE);
            options.inJustDecodeBounds = false;
            Bitmap source;
            try (InputStream in = open(srcUri)) {
                source = BitmapFactory.decodeStream(in, null, options);
            }
            // decodeStream returns null for data it cannot read as an image, and throwing here
            // turns that into the error result.
            if (source == null) throw new IOException("cannot decode " + srcUri);
            int size = Math.min(source.getWidth(), source.getHeight());
            // For a decoded 2000 by 1500 image, size is 1500, offsetX is 250 and offsetY is 0.
            int offsetX = (source.getWidth() - size) / 2;
            int offsetY = (source.getHeight() - size) / 2;
            Bitmap square = Bitmap.createBitmap(source, offsetX, offsetY, size, size);
            // A destination Uri with no path makes File throw NullPointerException, which the
            // catch below turns into the error result.
            File file = new File(destinationUri.getPath());
            File dir = file.getParentFile();
            if (dir != null && !dir.exists()) dir.mkdirs();
            try (OutputStream out = new FileOutputStream(file)) {
                square.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            data.putExtra(MediaStore.EXTRA_OUTPUT, destinationUri);
            // When the image was sampled down, width, height and offsets are in decoded pixels,
            // not in the original image's pixels.
            data.putExtra(Crop.EXTRA_OUTPUT_IMAGE_WIDTH, size);
            data.putExtra(Crop.EXTRA_OUTPUT_IMAGE_HEIGHT, size);
            data.putExtra(Crop.EXTRA_OUTPUT_OFFSET_X, offsetX);
            data.putExtra(Crop.EXTRA_OUTPUT_OFFSET_Y, offsetY);
            data.putExtra(Crop.EXTRA_OUTPUT_CROP_ASPECT_RATIO, 1f);
            resultCode = Activity.RESULT_OK;
        } catch (IOException | RuntimeException e) {
            data.putExtra(Crop.EXTRA_ERROR, e);
            resultCode = Crop.RESULT_CROP_ERROR;
        }
        final int code = resultCode;
        // Posting makes the result arrive later on the main thread, even when this method runs on
        // another thread.
        new Handler(Looper.getMainLooper()).post(() -> fragment.onActivityResult(requestCode, code, data));
    }

    private InputStream open(Uri uri) throws IOException {
        // file URIs are read straight from disk. Other URIs go through the content resolver, and a
        // null return from it becomes an IOException.
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return new FileInputStream(uri.getPath());
        }
        InputStream in = context.getContentResolver().openInputStream(uri);
        if (in == null) throw new IOException("cannot open " + uri);
        return in;
    }
}
