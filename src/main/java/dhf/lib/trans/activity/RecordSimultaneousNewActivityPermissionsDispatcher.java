/*
 * Runs RecordSimultaneousNewActivity.checkPermission only once RECORD_AUDIO is held. If the
 * permission is already held it calls straight away. Otherwise it asks the system with code 6 and
 * calls again from onRequestPermissionsResult on a grant, which the activity must forward. Nothing
 * is stored between the request and its result.
 */
package dhf.lib.trans.activity;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class RecordSimultaneousNewActivityPermissionsDispatcher {
    /**
     * Must equal the literal case 6 label below.
     */
    private static final int REQUEST_CHECKPERMISSION = 6;

    private static final String[] PERMISSION_CHECKPERMISSION = new String[]{"android.permission.RECORD_AUDIO"};

    private RecordSimultaneousNewActivityPermissionsDispatcher() {
    }

    static void checkPermissionWithPermissionCheck(RecordSimultaneousNewActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_CHECKPERMISSION)) {
            target.checkPermission();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_CHECKPERMISSION, REQUEST_CHECKPERMISSION);
        }
    }

    static void onRequestPermissionsResult(RecordSimultaneousNewActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case 6:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.checkPermission();
                } else {
                    // A denial shows the dialog only when no rationale would be shown; otherwise
                    // it does nothing.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_CHECKPERMISSION)) {
                        target.showRecordPermissionDeniedDialog();
                    }
                }
                break;
            default:
                break;
        }
    }
}
