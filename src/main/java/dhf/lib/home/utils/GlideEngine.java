/*
 * Adapts PictureSelector's image engine to Glide through one shared instance created by a lazy
 * holder class. Each load, pause and resume call first checks the context. It does nothing for a
 * null context or for a finishing or destroyed Activity; otherwise it hands the url to Glide with
 * the sizing for that call.
 */
package dhf.lib.home.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.luck.picture.lib.engine.ImageEngine;

/**
 * PictureSelector 用 Glide 加载图片。
 */
public class GlideEngine implements ImageEngine {

    private GlideEngine() {
    }

    /**
     * The holder class is initialised on the first createGlideEngine call, so the instance is
     * built once without explicit locking.
     */
    private static final class InstanceHolder {
        static final GlideEngine instance = new GlideEngine();
    }

    public static GlideEngine createGlideEngine() {
        return InstanceHolder.instance;
    }

    /**
     * 界面已关闭时不再加载
     */
    private static boolean isValid(Context context) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            // Glide.with throws on a destroyed Activity, so such contexts are turned away before
            // any Glide call.
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return context != null;
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        if (!isValid(context)) {
            return;
        }
        Glide.with(context).load(url).into(imageView);
    }

    @Override
    public void loadImage(Context context, ImageView imageView, String url, int maxWidth, int maxHeight) {
        if (!isValid(context)) {
            return;
        }
        Glide.with(context).load(url).override(maxWidth, maxHeight).into(imageView);
    }

    @Override
    public void loadAlbumCover(Context context, String url, ImageView imageView) {
        if (!isValid(context)) {
            return;
        }
        // Album covers load as bitmaps at 180x180 scaled by 0.5, which gives 90x90, then are
        // center-cropped and given 8 px rounded corners.
        Glide.with(context).asBitmap().load(url).override(180, 180).sizeMultiplier(0.5f)
                .transform(new CenterCrop(), new RoundedCorners(8)).into(imageView);
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        if (!isValid(context)) {
            return;
        }
        // Grid thumbnails are requested at 200x200 and center-cropped to fill the view.
        Glide.with(context).load(url).override(200, 200).centerCrop().into(imageView);
    }

    @Override
    public void pauseRequests(Context context) {
        if (!isValid(context)) {
            return;
        }
        Glide.with(context).pauseRequests();
    }

    @Override
    public void resumeRequests(Context context) {
        if (!isValid(context)) {
            return;
        }
        Glide.with(context).resumeRequests();
    }
}
