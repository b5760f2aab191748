/*
 * Image view that loads its bitmap on a background thread pool. Every setImageUrl overload wraps
 * the URL in a WebImage and forwards it to a setImage overload. Every setImage overload ends in
 * the four-argument version. That version shows an optional loading resource, cancels this view's
 * previous task, builds an AsyncImageTask with a completion handler, and queues it on a static
 * pool that all instances share. cancelAllTasks stops that pool and replaces it for every view at
 * once.
 */
package coms.buyhoo.mobile.bl.cn.yikezhong.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AsyncImageView extends AppCompatImageView {
    
    /**
     * All AsyncImageView instances share one pool with at most four threads. Extra tasks wait in
     * the fixed pool's unbounded queue.
     */
    private final static int LOADING_THREADS = 4;
    /**
     * The pool is non-final so that cancelAllTasks can swap in a fresh one.
     */
    private static ExecutorService threadPool = Executors.newFixedThreadPool(LOADING_THREADS);
    
    /**
     * This holds the task most recently submitted by this view. The next setImage call cancels it.
     */
    private AsyncImageTask currentTask;
    
    public AsyncImageView(Context context) {
        super(context);
    }
    
    public AsyncImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    public AsyncImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    
    public void setImageUrl(String url) {
        setImage(new WebImage(url));
    }
    
    public void setImageUrl(String url, AsyncImageTask.OnCompleteListener completeListener) {
        setImage(new WebImage(url), completeListener);
    }
    
    public void setImageUrl(String url, Integer fallbackResource) {
        setImage(new WebImage(url), fallbackResource);
    }
    
    public void setImageUrl(String url, Integer fallbackResource, AsyncImageTask.OnCompleteListener completeListener) {
        setImage(new WebImage(url), fallbackResource, completeListener);
    }
    
    public void setImageUrl(String url, Integer fallbackResource, Integer loadingResource) {
        setImage(new WebImage(url), fallbackResource, loadingResource);
    }
    
    public void setImageUrl(String url, Integer fallbackResource, Integer loadingResource, AsyncImageTask.OnCompleteListener completeListener) {
        setImage(new WebImage(url), fallbackResource, loadingResource, completeListener);
    }
    
    public void setImage(AsyncImage image) {
        // With all nulls, the view keeps whatever it showed before, both during the load and if
        // the load yields null.
        setImage(image, null, null, null);
    }
    
    public void setImage(AsyncImage image, AsyncImageTask.OnCompleteListener completeListener) {
        setImage(image, null, null, completeListener);
    }
    
    /**
     * One resource is used as both placeholder and fallback, so setImage(img, R) shows R while
     * loading and keeps R if loading yields null.
     */
    public void setImage(AsyncImage image, Integer fallbackResource) {
        setImage(image, fallbackResource, fallbackResource, null);
    }
    
    public void setImage(AsyncImage image, Integer fallbackResource, AsyncImageTask.OnCompleteListener completeListener) {
        setImage(image, fallbackResource, fallbackResource, completeListener);
    }
    
    public void setImage(AsyncImage image, Integer fallbackResource, Integer loadingResource) {
        setImage(image, fallbackResource, loadingResource, null);
    }
    
    public void setImage(AsyncImage image, final Integer fallbackResource, Integer loadingResource, final AsyncImageTask.OnCompleteListener completeListener) {
        // The placeholder is set before the task is queued, so it is visible while the task waits
        // for a free thread.
        if (loadingResource != null) {
            setImageResource(loadingResource);
        }
        
        // The previous task's cancel is called before the reference is replaced, so only the
        // newest request is held by this view.
        if (currentTask != null) {
            currentTask.cancel();
            currentTask = null;
        }
        
        currentTask = new AsyncImageTask(getContext(), image);
        currentTask.setOnCompleteHandler(new AsyncImageTask.OnCompleteHandler() {
            // A null bitmap means the load failed. The fallback is shown if one was given,
            // otherwise the current drawable, such as the loading resource, stays.
            public void onComplete(Bitmap bitmap) {
                if (bitmap != null) {
                    setImageBitmap(bitmap);
                } else if (fallbackResource != null) {
                    setImageResource(fallbackResource);
                }
                
                // The listener runs on success and on failure alike, and it gets no argument, so
                // it cannot tell the two apart.
                if (completeListener != null) {
                    completeListener.onComplete();
                }
            }
        });
        
        // The task runs on a pool thread, not the caller's thread.
        threadPool.execute(currentTask);
    }
    
    public static void cancelAllTasks() {
        // shutdownNow interrupts running tasks and drops queued ones, and this affects every view
        // because the pool is static.
        threadPool.shutdownNow();
        // A new pool is created so that setImage calls made after the reset still execute.
        threadPool = Executors.newFixedThreadPool(LOADING_THREADS);
    }
    
}
