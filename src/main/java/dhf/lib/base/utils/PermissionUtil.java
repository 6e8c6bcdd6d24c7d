/*
 * Answers permission questions for an Android app and builds the list of permissions a settings
 * screen can show. The single-permission checks (location, camera, storage, record) all go through
 * the single-string isHasPermission, which treats a null context as not granted instead of calling
 * into ActivityCompat. getReadAndWritePermission picks storage or media permissions by API level,
 * and getPermissions reuses it for its album entry while reading every label from string resources
 * through the passed Context. isCanDrawOverlays takes no context and reads the overlay setting
 * through the BaseApplication instance.
 */
package dhf.lib.base.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.provider.Settings;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import dhf.lib.base.BaseApplication;
import dhf.lib.base.R;
import dhf.lib.base.bean.PermissionInfoBean;

import java.util.ArrayList;

public class PermissionUtil {
    public static final String PERMISSION_ANDROID = "android.permission";
    public static final String SELF_STARTING = "custom.self_starting";
    public static final String PERMISSION_CUSTOM = "custom";

    /**
     * 是否有位置权限
     *
     * @return true 代表有位置权限, false 表示没有位置权限
     */
    public static boolean isHasLocationPermission(Context context) {
        return isHasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /**
     * 是否有拍照权限
     *
     * @return true 有拍照权限 false 无
     */
    public static boolean isHasCamera(Context context) {
        return isHasPermission(context, Manifest.permission.CAMERA);
    }

    /**
     * 是否有访问手机存储权限
     *
     * @return true 有 false 无
     */
    public static boolean isHasStoragePermission(Context context) {
        // Both write and read must be granted; because of && the read check is skipped once write
        // is denied.
        return isHasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) &&
                isHasPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /*录音权限*/
    public static boolean isRecordPermission(Context context) {
        return isHasPermission(context, Manifest.permission.RECORD_AUDIO);
    }

    /**
     * 是否有某个权限
     *
     * @param permission 权限字符串
     * @return true 有, false 没有权限
     */
    public static boolean isHasPermission(Context context, String permission) {
        // The null check short-circuits, so checkSelfPermission never receives a null Context.
        return context != null && ActivityCompat.checkSelfPermission(context, permission)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 是否有权限
     *
     * @param permissions 权限列表
     * @return true 代表有权限, false 则表示没有权限
     */
    public static boolean isHasPermission(Context context, String[] permissions) {
        if (context == null) return false;
        // Starting from false makes an empty array report false, since the loop body never runs.
        boolean isOk = false;
        for (String permission : permissions) {
            // isOk is overwritten on each pass and the loop stops at the first denial, so true
            // means every entry was granted: for {CAMERA, RECORD_AUDIO} with CAMERA denied it
            // breaks at once and returns false.
            isOk = ActivityCompat.checkSelfPermission(context, permission)
                    == PackageManager.PERMISSION_GRANTED;
            if (!isOk) break;
        }
        return isOk;
    }

    /**
     * 检查GPS是否已经开启
     *
     * @return true 代表打开, false 表示关闭
     */
    public static boolean checkGpsProviderEnable(Context context) {
        if (context == null) return false;
        LocationManager locationManager =
                (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Only the GPS provider counts, so network-based location being on still gives false; a
        // null LocationManager is also treated as disabled.
        return locationManager != null && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * 判断是否应向用户说明申请权限的理由
     *
     * @param act        Activity
     * @param permission String
     * @return true 应弹出说明, false 不需要弹出
     */
    public static boolean checkPermissionShouldShowDialog(AppCompatActivity act, String permission) {
        // A null permission returns false before ActivityCompat is reached.
        return permission != null && ActivityCompat.shouldShowRequestPermissionRationale(act, permission);
    }

    public static String[] getReadAndWritePermission() {
        // S_V2 is API 32, so the strict greater-than selects API 33 and above, where the three
        // media read permissions replace the two external-storage ones.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) { // Android13及以上
            return new String[]{
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_VIDEO,
                    Manifest.permission.READ_MEDIA_AUDIO};
        } else {
            return new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE};
        }
    }

    private String[] getApi29WritePermission() {
        return new String[]{
                Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS,
        };
    }

    /**
     * Builds a new list on every call, in a fixed order; each bean pairs a key permission, the
     * permissions to request and a localized label. The context must be non-null because getString
     * is called on it directly.
     */
    public static ArrayList<PermissionInfoBean> getPermissions(Context context) {
        ArrayList<PermissionInfoBean> permissions = new ArrayList<>();
        permissions.add(new PermissionInfoBean(Manifest.permission.RECORD_AUDIO,
                new String[]{Manifest.permission.RECORD_AUDIO},
                context.getString(R.string.permission_microphone)));
        permissions.add(new PermissionInfoBean(Manifest.permission.ACCESS_FINE_LOCATION,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                context.getString(R.string.permission_location)));
        // SYSTEM_ALERT_WINDOW is not granted through the runtime dialog; its state is read with
        // Settings.canDrawOverlays, as isCanDrawOverlays does.
        permissions.add(new PermissionInfoBean(Manifest.permission.SYSTEM_ALERT_WINDOW,
                new String[]{Manifest.permission.SYSTEM_ALERT_WINDOW},
                context.getString(R.string.permission_floating_window)));
        //权限管理里需要有消息通知的权限
        permissions.add(new PermissionInfoBean(Manifest.permission.POST_NOTIFICATIONS,
                new String[]{Manifest.permission.POST_NOTIFICATIONS},
                context.getString(R.string.permission_message_notification)));
        permissions.add(new PermissionInfoBean(Manifest.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS,
                new String[]{Manifest.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS},
                context.getString(R.string.battery_optimization)));
        permissions.add(new PermissionInfoBean(Manifest.permission.RECEIVE_BOOT_COMPLETED,
                new String[]{Manifest.permission.RECEIVE_BOOT_COMPLETED},
                context.getString(R.string.self_starting)));

        // RECORD_AUDIO appears again here under the transcription label, so the list holds two
        // entries with the same key and requested permission.
        permissions.add(new PermissionInfoBean(Manifest.permission.RECORD_AUDIO,
                new String[]{Manifest.permission.RECORD_AUDIO},
                context.getString(R.string.permission_transcribe)));


        //读写存储卡
        permissions.add(new PermissionInfoBean(Manifest.permission.READ_EXTERNAL_STORAGE, getReadAndWritePermission(),
                context.getString(R.string.permission_photo_album)));
        // The album entry added just above is keyed by READ_EXTERNAL_STORAGE but requests whatever
        // getReadAndWritePermission returns, so on API 33 and above its key is not among its
        // requested permissions.
        return permissions;
    }

    /**
     * Settings.canDrawOverlays is an API 23 method; the application instance is used so callers
     * need no Context.
     */
    public static boolean isCanDrawOverlays() {
        return Settings.canDrawOverlays(BaseApplication.getInstance());
    }
}
