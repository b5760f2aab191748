/*
 * Shrinks images before upload and removes the results afterwards. compressImageUpload reads the
 * image twice, first only its size and then at a power-of-two sample size. It writes a JPEG into
 * the upload_image cache folder and returns that path. deleteCacheFile empties the same folder,
 * since both go through cacheDir.
 */
package coms.buyhoo.mobile.bl.cn.yikezhong.moreimageview;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import coms.buyhoo.mobile.bl.cn.yikezhong.app.BigEyeApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 上传前压缩图片：缩到最长边不超过1280像素，JPEG质量80，存到缓存目录
 */
public class BitmapUtil {

    private static final int MAX_SIZE = 1280;

    private static File cacheDir() {
        File dir = new File(BigEyeApplication.appContext.getCacheDir(), "upload_image");
        dir.mkdirs();
        return dir;
    }

    private static InputStream open(String path) throws IOException {
        if (path.startsWith("content://")) {
            return BigEyeApplication.appContext.getContentResolver().openInputStream(Uri.parse(path));
        }
        return new FileInputStream(path);
    }

    /**
     * 返回压缩后文件的路径，图片读不出来时返回原路径
     */
    public static String compressImageUpload(String path) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            try (InputStream in = open(path)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            options.inSampleSize = 1;
            // For example, with 4000x3000 both 4000/1 and 4000/2 exceed 1280, but 4000/4 = 1000
            // does not, so inSampleSize is 4 and the decode comes out at about 1000x750.
            while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIZE) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            Bitmap bitmap;
            try (InputStream in = open(path)) {
                bitmap = BitmapFactory.decodeStream(in, null, options);
            }
            // A file the decoder can't read gives null here, and the original path is returned
            // instead.
            if (bitmap == null) return path;
            File file = new File(cacheDir(), System.currentTimeMillis() + "_" + new File(path).getName() + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            }
            bitmap.recycle();
            return file.getPath();
        } catch (IOException e) {
            return path;
        }
    }

    /**
     * 删除压缩时生成的缓存文件
     */
    public static void deleteCacheFile() {
        File[] files = cacheDir().listFiles();
        if (files == null) return;
        for (File file : files) {
            file.delete();
        }
    }
}
