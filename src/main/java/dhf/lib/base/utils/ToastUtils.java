/*
 * Joins text pieces and shows them as a Toast with the application context.
 */
package dhf.lib.base.utils;

import android.text.TextUtils;
import android.widget.Toast;

import dhf.lib.base.BaseApplication;

/**
 * 在主线程弹出 Toast；多段文字依次拼接
 */
public final class ToastUtils {
    private ToastUtils() {
    }

    public static void showShort(int resId) {
        // Resolves the string from the application's resources before joining.
        showShort(BaseApplication.getInstance().getString(resId));
    }

    public static void showShort(String... texts) {
        show(Toast.LENGTH_SHORT, texts);
    }

    public static void showLong(String... texts) {
        show(Toast.LENGTH_LONG, texts);
    }

    private static void show(int duration, String... texts) {
        // The pieces are joined with no separator: ("A", "B") gives "AB".
        String text = TextUtils.join("", texts);
        // Nothing is shown when the joined text is empty.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // Goes through HandlerHelper, so callers need not be on the main thread.
        HandlerHelper.post(() -> Toast.makeText(BaseApplication.getInstance(), text, duration).show());
    }
}
