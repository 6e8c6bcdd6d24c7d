/*
 * Shared single instance that asks the repository for the latest version and, when its versionCode
 * is higher than DhfApp.versionCode and the activity is not finishing, shows an update dialog. The
 * confirm button opens the returned url with ACTION_VIEW.
 */
package dhf.lib.common.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;

import java.util.Map;

import dhf.lib.base.DhfApp;
import dhf.lib.base.base.Injection;
import dhf.lib.base.base.MyDisposableObserver;
import dhf.lib.base.dialog.CustomDialog;
import dhf.lib.common.R;

/**
 * 检查新版本：后台的版本号比本应用新时提示去下载
 */
public class CheckAppVersionHelper {
    private static final CheckAppVersionHelper INSTANCE = new CheckAppVersionHelper();

    public static CheckAppVersionHelper getInstance() {
        return INSTANCE;
    }

    public void checkAppVersionAutoExecute(Activity activity) {
        // The subscription is not kept, so it runs until the repository call ends.
        Injection.provideMyRepository().getAppVersion().subscribe(new MyDisposableObserver<Map<String, Object>>() {
            @Override
            public void onNext(@NonNull Map<String, Object> version) {
                // Equal or lower does nothing; for example, server 12 against local 12 shows
                // nothing, while 13 shows the dialog.
                if (((Number) version.get("versionCode")).intValue() <= DhfApp.versionCode || activity.isFinishing()) {
                    return;
                }
                CustomDialog.showCustomDialog(activity, activity.getString(R.string.app_update_title),
                        activity.getString(R.string.app_update_content, String.valueOf(version.get("versionName"))),
                        activity.getString(R.string.app_update_confirm), activity.getString(R.string.cancel_common), null,
                        view -> activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(String.valueOf(version.get("url"))))));
            }
        });
    }
}
