/*
 * Draws a bitmap assigned after construction at the canvas origin, and nothing while that bitmap
 * is still null.
 */
package coms.buyhoo.mobile.bl.cn.yikezhong.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;

class URLDrawable extends BitmapDrawable {
    protected Bitmap bitmap;

    public void draw(Canvas canvas) {
        if(bitmap != null) {
            canvas.drawBitmap(bitmap, 0, 0, getPaint());
        }
    }
}
