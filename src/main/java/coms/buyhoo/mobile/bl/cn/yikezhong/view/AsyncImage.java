/*
 * Contract for an image source that yields a Bitmap for a Context.
 */
package coms.buyhoo.mobile.bl.cn.yikezhong.view;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * 异步图像接口
 */
public interface AsyncImage {
    
    Bitmap getBitmap(Context context);
    
}
