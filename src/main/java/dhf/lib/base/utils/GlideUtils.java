/*
 * Thin wrappers over Glide request builders that differ in decode type (default, bitmap or GIF),
 * caching, sizing and priority. Some take a Context for Glide.with; others bind to the ImageView,
 * so the request follows the lifecycle of the view's host. The GIF loop helper adds a
 * RequestListener that sets the loop count once the drawable is ready.
 */
package dhf.lib.base.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * 图片加载；model 为资源 id 或 url
 */
public final class GlideUtils {
    private GlideUtils() {
    }

    public static void load(Context context, int resId, ImageView imageView) {
        // The request's lifecycle follows the given Context.
        Glide.with(context).load(resId).into(imageView);
    }

    public static void loadBitmap(Context context, int resId, ImageView imageView) {
        Glide.with(context).asBitmap().load(resId).into(imageView);
    }

    /** 不走缓存（动图每次从头播放） */
    public static void loadNone(Context context, int resId, ImageView imageView) {
        // With both disk and memory caches skipped, every call decodes the resource afresh.
        Glide.with(context).load(resId).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(imageView);
    }

    /** 不走缓存，按原图尺寸 */
    public static void loadNoneOverride(Context context, int resId, ImageView imageView) {
        // SIZE_ORIGINAL decodes at the resource's own pixel size instead of scaling to the view.
        Glide.with(context).load(resId).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)
                .override(Target.SIZE_ORIGINAL).into(imageView);
    }

    public static void loadPriority(Context context, Object model, ImageView imageView, Priority priority) {
        // The model goes straight to Glide, so resource ids, URL strings and other Glide models
        // all work. Priority only orders queued requests.
        Glide.with(context).load(model).priority(priority).into(imageView);
    }

    public static void loadPriorityAsGif(int resId, ImageView imageView, Priority priority) {
        // asGif makes the load fail when the resource is not a GIF.
        Glide.with(imageView).asGif().load(resId).priority(priority).into(imageView);
    }

    public static void loadPriorityAsBitmap(int resId, ImageView imageView, Priority priority) {
        Glide.with(imageView).asBitmap().load(resId).priority(priority).into(imageView);
    }

    /** 动图 gifResId 播放 loopCount 遍；加载前先显示 placeholderResId */
    public static void loadGifLoopCount(ImageView imageView, int loopCount, int placeholderResId, int gifResId) {
        // With caches skipped, each call gets its own GifDrawable, so setting its loop count does
        // not touch drawables shown elsewhere.
        Glide.with(imageView).asGif().load(gifResId).placeholder(placeholderResId)
                .diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)
                .listener(new RequestListener<GifDrawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                        // Returning false leaves failure handling to Glide, such as showing an
                        // error drawable if one is set.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                        // Set before returning false, so Glide then places the drawable in the
                        // view with the limit already applied.
                        resource.setLoopCount(loopCount);
                        return false;
                    }
                }).into(imageView);
    }
}
