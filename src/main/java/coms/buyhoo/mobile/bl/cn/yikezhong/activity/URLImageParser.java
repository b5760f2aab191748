/*
 * Lets Html render remote images: getDrawable hands back an empty URLDrawable at once, and when
 * the image loader finishes it fills in the bitmap, sizes the bounds to it and refreshes the
 * TextView.
 */
package coms.buyhoo.mobile.bl.cn.yikezhong.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class URLImageParser implements Html.ImageGetter {



    TextView mTextView;

    public URLImageParser(TextView t) {

        this.mTextView = t;

    }



    public Drawable getDrawable(String source) {

        final URLDrawable urlDrawable = new URLDrawable();
        ImageLoader.getInstance().loadImage(source,new SimpleImageLoadingListener(){

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                urlDrawable.bitmap = loadedImage;

                urlDrawable.setBounds(0, 0, loadedImage.getWidth(), loadedImage.getHeight());

                mTextView.invalidate();

                // Setting the same text again makes the TextView lay out its image spans anew with
                // the new bounds; invalidate alone only redraws.
                mTextView.setText(mTextView.getText());

            }
        });


        return urlDrawable;

    }

}
