/*
 * Writes a bitmap as a JPEG at quality 90 into a fixed folder under the external storage root and
 * returns the file's absolute path.
 */
package coms.buyhoo.mobile.bl.cn.yikezhong.utils;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片文件保存
 */
public class FileUtils {
    /**
     * Fixed when the class loads: the external storage root plus /yikezhong/.
     */
    private static final String SAVE_DIR = Environment.getExternalStorageDirectory().getAbsolutePath() + "/yikezhong/";

    /**
     * 把图片以 JPEG 存为 SAVE_DIR/name.jpg，返回文件路径，失败时返回 null
     */
    public static String saveBitmap(Bitmap bitmap, String name) {
        if (bitmap == null) return null;
        File dir = new File(SAVE_DIR);
        if (!dir.exists() && !dir.mkdirs()) return null;
        File file = new File(dir, name + ".jpg");
        // An existing file with the same name is overwritten, and try-with-resources closes the
        // stream on every path.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
