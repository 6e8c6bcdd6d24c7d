/*
 * Runs RecordTapeActivity.checkPermission only once RECORD_AUDIO is held. If the permission is
 * already held it calls directly. Otherwise it asks the system with code 7 and repeats the call
 * from onRequestPermissionsResult on a grant, which the activity must forward. No arguments are
 * kept in between.
 */
package dhf.lib.trans.activity;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class RecordTapeActivityPermissionsDispatcher {
    /**
     * Must equal the literal case 7 label below.
     */
    private static final int REQUEST_CHECKPERMISSION = 7;

    private static final String[] PERMISSION_CHECKPERMISSION = new String[]{"android.permission.RECORD_AUDIO"};

    private RecordTapeActivityPermissionsDispatcher() {
    }

    static void checkPermissionWithPermissionCheck(RecordTapeActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_CHECKPERMISSION)) {
            target.checkPermission();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_CHECKPERMISSION, REQUEST_CHECKPERMISSION);
        }
    }

    static void onRequestPermissionsResult(RecordTapeActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case 7:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.checkPermission();
                } else {
                    // A denial shows the dialog only when the system would not show a rationale.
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
