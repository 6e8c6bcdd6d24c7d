/*
 * Explains a denied permission. The constructor sets the title and either the given text or a hint
 * made from the app name and a readable permission name. It wires the left button to onCancel and
 * the right button to this app's page in system settings. onDismiss passes every dismissal of the
 * dialog on to the listener.
 */
package dhf.lib.base.dialog;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.annotation.NonNull;

import dhf.lib.base.BaseApplication;
import dhf.lib.base.DhfApp;
import dhf.lib.base.R;
import dhf.lib.base.base.TitleContentTwoButtonDialog;

/**
 * 权限被拒绝（不再询问）后的提示：确认去系统设置里打开，取消回调 onCancel；关闭时回调 onDismiss
 */
public class PermissionDialog extends TitleContentTwoButtonDialog {
    private PermissionListener listener;

    /**
     * Framework recreation path: no texts or button hooks are set here, and there is no listener.
     */
    public PermissionDialog() {
    }

    /**
     * @param content 提示文字，null 时按权限生成
     */
    public PermissionDialog(String permission, String content) {
        this(permission, content, null);
    }

    public PermissionDialog(String permission, String content, PermissionListener listener) {
        this.listener = listener;
        BaseApplication app = BaseApplication.getInstance();
        setTitleText(app.getString(R.string.tips));
        // With null content, RECORD_AUDIO for example yields the hint filled with DhfApp.appName
        // and the microphone label.
        setContentText(content != null ? content
                : app.getString(R.string.permission_dialog_hint_base, DhfApp.appName, permissionName(permission)));
        setOnLeftButtonClickListener(() -> {
            if (this.listener != null) {
                this.listener.onCancel();
            }
        });
        setOnRightButtonClickListener(() -> {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", app.getPackageName(), null));
            // The activity is started from the application context rather than an activity, so the
            // new-task flag is required.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            app.startActivity(intent);
        });
    }

    private static String permissionName(String permission) {
        BaseApplication app = BaseApplication.getInstance();
        if (Manifest.permission.RECORD_AUDIO.equals(permission)) {
            return app.getString(R.string.permission_microphone);
        } else if (Manifest.permission.ACCESS_FINE_LOCATION.equals(permission)
                || Manifest.permission.ACCESS_COARSE_LOCATION.equals(permission)) {
            return app.getString(R.string.permission_location);
        }
        // Any other permission is shown as its raw constant, e.g. android.permission.CAMERA.
        return permission;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Fires on any dismissal, whichever button or gesture led to it.
        if (listener != null) {
            listener.onDismiss();
        }
    }

    public interface PermissionListener {
        void onCancel();

        void onDismiss();
    }
}
