package dhf.lib.trans.floatWindow;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

/**
 * Floating windows over other apps, built with with(context)...build() and kept by tag until
 * destroyed. Sizes and positions are given in pixels or as a fraction of the screen width or
 * height (Screen.width / Screen.height).
 */
public class FloatWindow {
    private static final String DEFAULT_TAG = "default_float_window_tag";
    private static final Map<String, IFloatWindow> windows = new HashMap<>();

    public static IFloatWindow get() {
        return get(DEFAULT_TAG);
    }

    public static IFloatWindow get(String tag) {
        return windows.get(tag);
    }

    public static B with(Context context) {
        return new B(context.getApplicationContext());
    }

    public static void destroy() {
        destroy(DEFAULT_TAG);
    }

    public static void destroy(String tag) {
        IFloatWindow window = windows.remove(tag);
        if (window != null) {
            window.dismiss();
        }
    }

    public static class B {
        final Context context;
        View view;
        int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        int x;
        int y;
        boolean desktopShow;
        boolean filterShow = true;
        Class<?>[] filterActivities = new Class<?>[0];
        int moveType = MoveType.slide;
        long duration = 300;
        TimeInterpolator interpolator;
        ViewStateListener viewStateListener;
        PermissionListener permissionListener;
        String tag = DEFAULT_TAG;

        B(Context context) {
            this.context = context;
        }

        private int screen(int screenType, float ratio) {
            android.util.DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            return (int) ((screenType == Screen.width ? metrics.widthPixels : metrics.heightPixels) * ratio);
        }

        public B setView(View view) {
            this.view = view;
            return this;
        }

        public B setWidth(int screenType, float ratio) {
            width = screen(screenType, ratio);
            return this;
        }

        public B setHeight(int screenType, float ratio) {
            height = screen(screenType, ratio);
            return this;
        }

        public B setX(int x) {
            this.x = x;
            return this;
        }

        public B setY(int screenType, float ratio) {
            y = screen(screenType, ratio);
            return this;
        }

        /**
         * true keeps the window showing while the app is in the background.
         */
        public B setDesktopShow(boolean show) {
            desktopShow = show;
            return this;
        }

        /**
         * While an activity of one of these classes (or subclasses) is in front, the window shows
         * if show is true and hides if false; in the app's other activities the opposite.
         */
        public B setFilter(boolean show, Class<?>... activities) {
            filterShow = show;
            filterActivities = activities;
            return this;
        }

        public B setMoveType(int moveType) {
            this.moveType = moveType;
            return this;
        }

        /**
         * Duration and interpolator of the snap to the edge after a drag.
         */
        public B setMoveStyle(long duration, TimeInterpolator interpolator) {
            this.duration = duration;
            this.interpolator = interpolator;
            return this;
        }

        public B setViewStateListener(ViewStateListener listener) {
            viewStateListener = listener;
            return this;
        }

        public B setPermissionListener(PermissionListener listener) {
            permissionListener = listener;
            return this;
        }

        public B setTag(String tag) {
            this.tag = tag;
            return this;
        }

        /**
         * Creates the window under its tag; a window already kept under the tag stays as it is.
         */
        public void build() {
            if (view == null || windows.containsKey(tag)) {
                return;
            }
            windows.put(tag, new FloatWindowImpl(this));
        }
    }
}
