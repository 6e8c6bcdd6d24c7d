package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stand-in for uCrop (com.github.yalantis:ucrop, not served by any registry). There is no crop
 * screen: start crops the source image at once, on a worker thread, to the largest centred area
 * of the requested aspect ratio (the whole image when none is set), scales it down to fit the
 * maximum result size, writes it to the destination in the options' format and quality, and
 * hands the fragment the result as the crop screen would, through onActivityResult on the main
 * thread: RESULT_OK with the output uri, size, offset and aspect ratio, or RESULT_ERROR with the
 * error.
 */
public class UCrop {
    private static final int RESULT_ERROR = 96;

    private static final String EXTRA_OUTPUT_URI = "com.yalantis.ucrop.OutputUri";
    private static final String EXTRA_OUTPUT_CROP_ASPECT_RATIO = "com.yalantis.ucrop.CropAspectRatio";
    private static final String EXTRA_OUTPUT_IMAGE_WIDTH = "com.yalantis.ucrop.ImageWidth";
    private static final String EXTRA_OUTPUT_IMAGE_HEIGHT = "com.yalantis.ucrop.ImageHeight";
    private static final String EXTRA_OUTPUT_OFFSET_X = "com.yalantis.ucrop.OffsetX";
    private static final String EXTRA_OUTPUT_OFFSET_Y = "com.yalantis.ucrop.OffsetY";
    private static final String EXTRA_ERROR = "com.yalantis.ucrop.Error";

    private final Uri source;
    private final Uri destination;
    private Options options = new Options();
    private float aspectX;
    private float aspectY;
    private int maxWidth;
    private int maxHeight;

    private UCrop(Uri source, Uri destination) {
        this.source = source;
        this.destination = destination;
    }

    public static UCrop of(Uri source, Uri destination) {
        return new UCrop(source, destination);
    }

    public UCrop withOptions(Options options) {
        this.options = options;
        return this;
    }

    public UCrop withAspectRatio(float x, float y) {
        aspectX = x;
        aspectY = y;
        return this;
    }

    public UCrop withMaxResultSize(int width, int height) {
        maxWidth = width;
        maxHeight = height;
        return this;
    }

    public void start(Context context, Fragment fragment, int requestCode) {
        Context appContext = context.getApplicationContext();
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            Intent result = new Intent();
            int resultCode;
            try {
                crop(appContext, result);
                resultCode = Activity.RESULT_OK;
            } catch (Exception e) {
                result.putExtra(EXTRA_ERROR, e);
                resultCode = RESULT_ERROR;
            }
            int code = resultCode;
            main.post(() -> fragment.onActivityResult(requestCode, code, result));
        }, "UCrop").start();
    }

    private void crop(Context context, Intent result) throws Exception {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = open(context, source)) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        BitmapFactory.Options decode = new BitmapFactory.Options();
        decode.inSampleSize = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / decode.inSampleSize > options.maxBitmapSize) {
            decode.inSampleSize *= 2;
        }
        Bitmap bitmap;
        try (InputStream in = open(context, source)) {
            bitmap = BitmapFactory.decodeStream(in, null, decode);
        }
        if (bitmap == null) {
            throw new IllegalArgumentException("Cannot decode image " + source);
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int cropW = w;
        int cropH = h;
        // When free-style crop is on, the set aspect ratio is ignored and the whole image is kept.
        // In uCrop, free-style mode instead lets the user drag the crop frame to any shape on the
        // crop screen.
        if (aspectX > 0 && aspectY > 0 && !options.freeStyleCropEnabled) {
            float ratio = aspectX / aspectY;
            if ((float) w / h > ratio) {
                cropW = Math.max(1, Math.round(h * ratio));
            } else {
                cropH = Math.max(1, Math.round(w / ratio));
            }
        }
        int offsetX = (w - cropW) / 2;
        int offsetY = (h - cropH) / 2;
        float scale = 1f;
        if (maxWidth > 0 && maxHeight > 0) {
            scale = Math.min(1f, Math.min((float) maxWidth / cropW, (float) maxHeight / cropH));
        }
        int outW = Math.max(1, Math.round(cropW * scale));
        int outH = Math.max(1, Math.round(cropH * scale));
        Bitmap cropped = Bitmap.createBitmap(bitmap, offsetX, offsetY, cropW, cropH);
        Bitmap out = scale < 1f ? Bitmap.createScaledBitmap(cropped, outW, outH, true) : cropped;
        try (OutputStream os = create(context, destination)) {
            if (os == null || !out.compress(options.compressFormat, options.compressQuality, os)) {
                throw new IllegalStateException("Cannot write image " + destination);
            }
        }
        result.putExtra(EXTRA_OUTPUT_URI, destination);
        result.putExtra(EXTRA_OUTPUT_CROP_ASPECT_RATIO, (float) outW / outH);
        result.putExtra(EXTRA_OUTPUT_IMAGE_WIDTH, outW);
        result.putExtra(EXTRA_OUTPUT_IMAGE_HEIGHT, outH);
        result.putExtra(EXTRA_OUTPUT_OFFSET_X, offsetX * decode.inSampleSize);
        result.putExtra(EXTRA_OUTPUT_OFFSET_Y, offsetY * decode.inSampleSize);
    }

    /** A uri without scheme is a file path. */
    private static InputStream open(Context context, Uri uri) throws Exception {
        if (uri.getScheme() == null || "file".equals(uri.getScheme())) {
            return new FileInputStream(new File(uri.getPath()));
        }
        InputStream in = context.getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IllegalArgumentException("Cannot open " + uri);
        }
        return in;
    }

    private static OutputStream create(Context context, Uri uri) throws Exception {
        if (uri.getScheme() == null || "file".equals(uri.getScheme())) {
            File file = new File(uri.getPath());
            File parent = file.getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            return new FileOutputStream(file);
        }
        return context.getContentResolver().openOutputStream(uri);
    }

    /** How the cropped image is written and what the crop allows. */
    public static class Options {
        private Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
        private int compressQuality = 90;
        private boolean hideBottomControls;
        private boolean freeStyleCropEnabled;
        /**
         * With no limit by default, the sampling loop in crop never runs, so the source is decoded
         * at full size. uCrop instead works out a device-dependent limit when none is set.
         */
        private int maxBitmapSize = Integer.MAX_VALUE;

        public void setCompressionFormat(Bitmap.CompressFormat format) {
            compressFormat = format;
        }

        public void setCompressionQuality(int quality) {
            compressQuality = quality;
        }

        /** Kept for the crop screen, which this stand-in does not show. */
        public void setHideBottomControls(boolean hide) {
            hideBottomControls = hide;
        }

        public void setFreeStyleCropEnabled(boolean enable) {
            freeStyleCropEnabled = enable;
        }

        /** The largest side, in pixels, the source is decoded at. */
        public void setMaxBitmapSize(int maxBitmapSize) {
            this.maxBitmapSize = maxBitmapSize;
        }
    }
}
