/*
 * Runnable meant for a background thread: it loads the bitmap of an AsyncImage and posts it as a
 * message to an OnCompleteHandler bound to the main looper. Subclasses override onComplete to
 * receive it. Nothing is sent if the task was cancelled or no handler is set, so the handler must
 * be set before run starts.
 */
package coms.buyhoo.mobile.bl.cn.yikezhong.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 后台加载一张 AsyncImage，完成后在主线程把图片交给 OnCompleteHandler（已取消的任务不回调）
 */
public class AsyncImageTask implements Runnable {
    private static final int BITMAP_READY = 0;

    private final Context context;
    private final AsyncImage image;
    private OnCompleteHandler onCompleteHandler;
    /**
     * volatile, so a cancel from the main thread is seen by the worker's check after loading.
     */
    private volatile boolean cancelled = false;

    public AsyncImageTask(Context context, AsyncImage image) {
        this.context = context;
        this.image = image;
    }

    @Override
    public void run() {
        // A null image yields a null bitmap, which is still delivered.
        Bitmap bitmap = image == null ? null : image.getBitmap(context);
        // Cancellation is checked only after the load, so cancel stops delivery but not the
        // loading itself.
        if (onCompleteHandler != null && !cancelled) {
            onCompleteHandler.sendMessage(onCompleteHandler.obtainMessage(BITMAP_READY, bitmap));
        }
    }

    public void setOnCompleteHandler(OnCompleteHandler handler) {
        this.onCompleteHandler = handler;
    }

    public void cancel() {
        cancelled = true;
    }

    /**
     * 在主线程收到加载结果（失败时为 null）
     */
    public static class OnCompleteHandler extends Handler {
        public OnCompleteHandler() {
            // Bound to the main looper whichever thread builds it, so handleMessage always runs
            // there.
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(Message msg) {
            onComplete((Bitmap) msg.obj);
        }

        public void onComplete(Bitmap bitmap) {
        }
    }

    /**
     * 图片显示完成的回调
     */
    public interface OnCompleteListener {
        void onComplete();
    }
}
