/*
 * Eager singleton whose one method uses Glide's circleCrop to load an image from a path into a
 * view as a circle.
 */
package coms.buyhoo.mobile.bl.cn.yikezhong.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Glide 图片加载
 */
public class GlideUtils {
    private static final GlideUtils instance = new GlideUtils();

    public static GlideUtils getInstance() {
        return instance;
    }

    /**
     * 加载圆形图片
     */
    public void LoadContextCircleBitmap(Context context, String path, ImageView imageView) {
        Glide.with(context).load(path).circleCrop().into(imageView);
    }
}
