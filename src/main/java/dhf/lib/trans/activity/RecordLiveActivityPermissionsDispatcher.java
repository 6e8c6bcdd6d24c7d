/*
 * Runs RecordLiveActivity.checkPermission with its two string arrays only once RECORD_AUDIO is
 * held. If the permission is already held it calls straight through. Otherwise it stores the call
 * and its arguments in a static pending request and asks the system with request code 5. The
 * activity must forward its permission result to onRequestPermissionsResult. On a grant that
 * method replays the stored call, on a denial it may show the denied dialog, and in both cases it
 * clears the pending request.
 */
package dhf.lib.trans.activity;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class RecordLiveActivityPermissionsDispatcher {
    /**
     * Holds one pending call at a time. A second check made before the result arrives overwrites
     * the first, so only the latest arguments are replayed.
     */
    private static GrantableRequest PENDING_CHECKPERMISSION;

    /**
     * Must equal the literal case 5 label in onRequestPermissionsResult, so changing one means
     * changing the other.
     */
    private static final int REQUEST_CHECKPERMISSION = 5;

    private static final String[] PERMISSION_CHECKPERMISSION = new String[]{"android.permission.RECORD_AUDIO"};

    private RecordLiveActivityPermissionsDispatcher() {
    }

    static void checkPermissionWithPermissionCheck(RecordLiveActivity target, String[] equalizer, String[] equalizerValues) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_CHECKPERMISSION)) {
            target.checkPermission(equalizer, equalizerValues);
        } else {
            // The request keeps the activity through a WeakReference, so this static field does
            // not hold the activity in memory.
            RecordLiveActivityPermissionsDispatcher.PENDING_CHECKPERMISSION = new RecordLiveActivityCheckPermissionPermissionRequest(target, equalizer, equalizerValues);
            ActivityCompat.requestPermissions(target, PERMISSION_CHECKPERMISSION, REQUEST_CHECKPERMISSION);
        }
    }

    static void onRequestPermissionsResult(RecordLiveActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case 5:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    if (RecordLiveActivityPermissionsDispatcher.PENDING_CHECKPERMISSION != null) {
                        RecordLiveActivityPermissionsDispatcher.PENDING_CHECKPERMISSION.grant();
                    }
                } else {
                    // The dialog appears only when the system would not show a rationale, for
                    // example after the user chose not to be asked again; an ordinary denial
                    // passes silently.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_CHECKPERMISSION)) {
                        target.showRecordPermissionDeniedDialog();
                    }
                }
                // Cleared after both a grant and a denial, so a later result cannot replay stale
                // arguments.
                RecordLiveActivityPermissionsDispatcher.PENDING_CHECKPERMISSION = null;
                break;
            default:
                break;
        }
    }

    private static final class RecordLiveActivityCheckPermissionPermissionRequest implements GrantableRequest {
        private final WeakReference<RecordLiveActivity> weakTarget;

        private final String[] equalizer;
        private final String[] equalizerValues;

        private RecordLiveActivityCheckPermissionPermissionRequest(RecordLiveActivity target, String[] equalizer, String[] equalizerValues) {
            this.weakTarget = new WeakReference<>(target);
            this.equalizer = equalizer;
            this.equalizerValues = equalizerValues;
        }

        /**
         * Asks the system again with the same permission and code.
         */
        public void proceed() {
            RecordLiveActivity target = this.weakTarget.get();
            if (target == null) {
                return;
            }
            ActivityCompat.requestPermissions(target, RecordLiveActivityPermissionsDispatcher.PERMISSION_CHECKPERMISSION, REQUEST_CHECKPERMISSION);
        }

        /**
         * Does nothing.
         */
        public void cancel() {
        }

        /**
         * Returns silently if the activity has already been collected.
         */
        public void grant() {
            RecordLiveActivity target = this.weakTarget.get();
            if (target == null) {
                return;
            }
            target.checkPermission(equalizer, equalizerValues);
        }
    }
}
