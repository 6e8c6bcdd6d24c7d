/*
 * Runs SimultaneousInterpretationActivity.checkPermission only once RECORD_AUDIO is held. If the
 * permission is already held it calls directly. Otherwise it asks the system with code 9 and calls
 * again from onRequestPermissionsResult on a grant, which the activity must forward. No state is
 * kept between the request and its result.
 */
package dhf.lib.trans.activity;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class SimultaneousInterpretationActivityPermissionsDispatcher {
    /**
     * Must equal the literal case 9 label below.
     */
    private static final int REQUEST_CHECKPERMISSION = 9;

    private static final String[] PERMISSION_CHECKPERMISSION = new String[]{"android.permission.RECORD_AUDIO"};

    private SimultaneousInterpretationActivityPermissionsDispatcher() {
    }

    static void checkPermissionWithPermissionCheck(SimultaneousInterpretationActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_CHECKPERMISSION)) {
            target.checkPermission();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_CHECKPERMISSION, REQUEST_CHECKPERMISSION);
        }
    }

    static void onRequestPermissionsResult(SimultaneousInterpretationActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case 9:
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
