package com.jieli.component.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

// Stand-in for ToastUtil of Jieli's component library (no registry serves it): written from the app's calls.
// Shows a toast on the main thread; 3000 ms and more give a long toast, less a short one.
public final class ToastUtil {
    private ToastUtil() {
    }

    public static void showToast(String text, int durationMs) {
        Context context = currentApplication();
        if (context == null || text == null) return;
        int length = durationMs >= 3000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, text, length).show());
    }

    @SuppressLint({"PrivateApi", "DiscouragedPrivateApi"})
    private static Context currentApplication() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
