/*
 * Static helpers that query the system through the application singleton or a passed Context. They
 * cover package lookup, screen and text measurement, running services, task tops, process
 * importance, and a URL probe. The URL check is the only asynchronous method: it runs on a new
 * thread and hands its result to the main thread through HandlerHelper.
 */
package dhf.lib.base.utils;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.Layout;
import android.widget.TextView;

import androidx.core.util.Consumer;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import dhf.lib.base.BaseApplication;

public final class AppUtil {
    private AppUtil() {
    }

    public static boolean isAppInstalled(String packageName) {
        try {
            // A NameNotFoundException from PackageManager is taken to mean the package is not
            // installed. No Context is needed because the application singleton supplies one.
            BaseApplication.getInstance().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** 文字全部排版后的高度（含上下内边距） */
    public static int getTextViewHeight(TextView textView) {
        Layout layout = textView.getLayout();
        // The layout stays null until the view has been laid out, so a call made too early returns
        // 0.
        if (layout == null) {
            return 0;
        }
        // getLineTop at index lineCount is the bottom of the last line. For example, 3 lines of 40
        // px plus 8 px padding at top and bottom gives 136.
        return layout.getLineTop(textView.getLineCount()) + textView.getCompoundPaddingTop() + textView.getCompoundPaddingBottom();
    }

    /** 名字含 serviceName 的本应用服务是否在运行 */
    public static boolean isServiceRunning(Context context, String serviceName) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for as many running services as the system will return.
        List<ActivityManager.RunningServiceInfo> services = am.getRunningServices(Integer.MAX_VALUE);
        if (services == null) {
            return false;
        }
        for (ActivityManager.RunningServiceInfo info : services) {
            // This is a substring match on the full class name, so a short name can match several
            // services.
            if (info.service.getClassName().contains(serviceName)) {
                return true;
            }
        }
        return false;
    }

    /** 本任务栈顶是否为 packageName/className 所指的 Activity */
    public static boolean isActivityForeground(Context context, String packageName, String className) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.AppTask> tasks = am.getAppTasks();
        if (tasks == null) {
            return false;
        }
        for (ActivityManager.AppTask task : tasks) {
            ComponentName top = task.getTaskInfo().topActivity;
            // The class name must match exactly. The package condition passes when no package is
            // given, when it equals the top activity's package, or when the class name begins with
            // it.
            if (top != null && top.getClassName().equals(className)
                    && (packageName == null || top.getPackageName().equals(packageName) || className.startsWith(packageName))) {
                return true;
            }
        }
        return false;
    }

    /** 应用是否不在前台；from 只用于日志 */
    public static boolean appIsBackground(Context context, String from) {
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(info);
        // Any importance other than foreground, including visible, counts as background.
        boolean background = info.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        KLog.d("AppUtil", from + " appIsBackground = " + background);
        return background;
    }

    /** 后台请求 url，在主线程回调是否可访问（2xx/3xx） */
    public static void checkUrlAvailability(String url, Consumer<Boolean> callback) {
        new Thread(() -> {
            boolean ok = false;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                // HEAD fetches only the status and headers, with a 5 s limit to connect and 5 s to
                // read.
                connection.setRequestMethod("HEAD");
                connection.setConnectTimeout(5000);
                connection.setReadTimeout(5000);
                int code = connection.getResponseCode();
                // 2xx and 3xx count as reachable. Exceptions and timeouts leave ok false.
                ok = code >= 200 && code < 400;
                connection.disconnect();
            } catch (Exception e) {
                KLog.w("AppUtil", "checkUrlAvailability " + e.getMessage());
            }
            // Copied into a final local so the posted lambda can capture it.
            boolean result = ok;
            HandlerHelper.post(() -> callback.accept(result));
        }).start();
    }
}
