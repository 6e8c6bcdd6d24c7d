/*
 * Runs AiDialogueFragment.checkPermission only once microphone and both location permissions are
 * granted. checkPermissionWithPermissionCheck calls it at once when all are held, otherwise
 * requests them with code 0. The fragment must pass its permission result callback to
 * onRequestPermissionsResult. That method runs checkPermission on a full grant and otherwise calls
 * one of two denial handlers.
 */
package dhf.lib.trans.fragment;

import androidx.annotation.NonNull;

import permissions.dispatcher.PermissionUtils;

@SuppressWarnings("checkstyle:ALL")
final class AiDialogueFragmentPermissionsDispatcher {

    private static final int REQUEST_CHECKPERMISSION = 0;

    private static final String[] PERMISSION_CHECKPERMISSION = new String[]{"android.permission.RECORD_AUDIO", "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};

    private AiDialogueFragmentPermissionsDispatcher() {
    }

    static void checkPermissionWithPermissionCheck(@NonNull AiDialogueFragment target) {
        if (PermissionUtils.hasSelfPermissions(target.requireActivity(), PERMISSION_CHECKPERMISSION)) {
            target.checkPermission();
        } else {
            target.requestPermissions(PERMISSION_CHECKPERMISSION, REQUEST_CHECKPERMISSION);
        }
    }

    static void onRequestPermissionsResult(@NonNull AiDialogueFragment target, int requestCode, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CHECKPERMISSION:
                // verifyPermissions passes only when every entry in grantResults is granted.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.checkPermission();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_CHECKPERMISSION)) {
                    target.showRecordPermissionDeniedDialog();
                } else {
                    target.deniedRecordAudio();
                }

                break;
            default:
                break;
        }
    }
}
