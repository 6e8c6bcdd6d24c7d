/*
 * Runs five NoneDeviceFragment actions only once Android runtime permissions are held: each check
 * method calls the action at once if every listed permission is granted, otherwise it asks the
 * fragment to request them under that action's request code. The fragment must pass its permission
 * results to onRequestPermissionsResult, which matches the code and then runs the action, or picks
 * a never-ask-again or denied callback. The two actions that take a HistoryDevice keep a
 * GrantableRequest in a static pending field so the record outlives the system dialog, and that
 * field is cleared once any result for it arrives. Those two may also show a rationale first.
 */
package dhf.lib.home.fragment;

import androidx.fragment.app.FragmentActivity;

import dhf.lib.base.bean.HistoryDevice;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class NoneDeviceFragmentPermissionsDispatcher {
    /**
     * Request codes 15 to 19 are what ties a result back to its action in
     * onRequestPermissionsResult, so they must stay distinct from any other code the fragment
     * passes to requestPermissions, or a result would reach the wrong branch.
     */
    private static final int REQUEST_COMMONLOCATIONFRAGMENT = 15;
    private static final int REQUEST_LOCATIONFORSCAN = 16;
    private static final int REQUEST_RECONNECTHISTORY = 17;
    private static final int REQUEST_REQUESTBTPERMISSION = 18;
    private static final int REQUEST_TOADDDEVICEFRAGMENT = 19;
    private static final String[] PERMISSION_COMMONLOCATIONFRAGMENT = new String[]{"android.permission.ACCESS_FINE_LOCATION"};
    private static final String[] PERMISSION_LOCATIONFORSCAN = new String[]{"android.permission.ACCESS_FINE_LOCATION"};
    /**
     * Reconnecting asks for both coarse and fine location, and verifyPermissions counts it as
     * granted only when every entry in grantResults is granted.
     */
    private static final String[] PERMISSION_RECONNECTHISTORY = new String[]{"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"};
    private static final String[] PERMISSION_REQUESTBTPERMISSION = new String[]{"android.permission.BLUETOOTH_CONNECT", "android.permission.BLUETOOTH_SCAN"};
    private static final String[] PERMISSION_TOADDDEVICEFRAGMENT = new String[]{"android.permission.ACCESS_FINE_LOCATION"};
    /**
     * At most one pending request of each kind exists; a second check before the first result
     * overwrites it, so only the latest record is acted on after a grant.
     */
    private static GrantableRequest PENDING_RECONNECTHISTORY;
    private static GrantableRequest PENDING_REQUESTBTPERMISSION;

    /**
     * Holds only static helpers and is never instantiated.
     */
    private NoneDeviceFragmentPermissionsDispatcher() {

    }

    static void toAddDeviceFragmentWithPermissionCheck(NoneDeviceFragment target) {
        // requireActivity throws IllegalStateException when the fragment is not attached, so every
        // check method must be called while the fragment is attached to an activity.
        FragmentActivity activity = target.requireActivity();
        if (PermissionUtils.hasSelfPermissions(activity, PERMISSION_TOADDDEVICEFRAGMENT)) {
            target.toAddDeviceFragment();
        } else {
            // The outcome arrives later in the fragment's own onRequestPermissionsResult, which
            // has to forward it here with the same request code.
            target.requestPermissions(PERMISSION_TOADDDEVICEFRAGMENT, REQUEST_TOADDDEVICEFRAGMENT);
        }
    }

    static void commonLocationFragmentWithPermissionCheck(NoneDeviceFragment target) {
        FragmentActivity activity = target.requireActivity();
        if (PermissionUtils.hasSelfPermissions(activity, PERMISSION_COMMONLOCATIONFRAGMENT)) {
            target.commonLocationFragment();
        } else {
            target.requestPermissions(PERMISSION_COMMONLOCATIONFRAGMENT, REQUEST_COMMONLOCATIONFRAGMENT);
        }
    }

    static void locationForScanWithPermissionCheck(NoneDeviceFragment target) {
        FragmentActivity activity = target.requireActivity();
        if (PermissionUtils.hasSelfPermissions(activity, PERMISSION_LOCATIONFORSCAN)) {
            target.locationForScan();
        } else {
            target.requestPermissions(PERMISSION_LOCATIONFORSCAN, REQUEST_LOCATIONFORSCAN);
        }
    }

    static void reconnectHistoryWithPermissionCheck(NoneDeviceFragment target, HistoryDevice record) {
        FragmentActivity activity = target.requireActivity();
        if (PermissionUtils.hasSelfPermissions(activity, PERMISSION_RECONNECTHISTORY)) {
            target.reconnectHistory(record);
        } else {
            // Stored before the branch so that both the rationale path, through proceed or cancel,
            // and a later grant in onRequestPermissionsResult find the same record.
            PENDING_RECONNECTHISTORY = new NoneDeviceFragmentReconnectHistoryPermissionRequest(target, record);
            // True when the user denied these permissions before without choosing never ask again;
            // the fragment then explains and later calls proceed or cancel on the pending request.
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_RECONNECTHISTORY) ) {
                target.showRelationForLocationPermission(PENDING_RECONNECTHISTORY);
            } else {
                target.requestPermissions(PERMISSION_RECONNECTHISTORY, REQUEST_RECONNECTHISTORY);
            }
        }
    }

    static void requestBtPermissionWithPermissionCheck(NoneDeviceFragment target, HistoryDevice record) {
        FragmentActivity activity = target.requireActivity();
        if (PermissionUtils.hasSelfPermissions(activity, PERMISSION_REQUESTBTPERMISSION)) {
            target.requestBtPermission(record);
        } else {
            PENDING_REQUESTBTPERMISSION = new NoneDeviceFragmentRequestBtPermissionPermissionRequest(target, record);
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_REQUESTBTPERMISSION) ) {
                target.showRelationForBtPermission(PENDING_REQUESTBTPERMISSION);
            } else {
                target.requestPermissions(PERMISSION_REQUESTBTPERMISSION, REQUEST_REQUESTBTPERMISSION);
            }
        }
    }

    /**
     * Request codes not issued by this class fall to the default branch and are ignored;
     * verifyPermissions also treats an empty grantResults, as returned when the dialog is
     * cancelled, as not granted.
     */
    static void onRequestPermissionsResult( NoneDeviceFragment target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_TOADDDEVICEFRAGMENT:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.toAddDeviceFragment();
                } else {
                    // Asked after a denial, a false rationale answer means the system will not
                    // show the dialog again, so the never-ask-again callback runs; true means a
                    // plain denial that may be retried.
                    boolean shouldShowRationale =
                            PermissionUtils.shouldShowRequestPermissionRationale( target, PERMISSION_TOADDDEVICEFRAGMENT );
                    if (!shouldShowRationale) {

                        target.showLocationPermissionsNeverAskAgain();
                    } else {
                        target.showLocationPermissionsDenied();
                    }
                }

                break;
            case REQUEST_COMMONLOCATIONFRAGMENT:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.commonLocationFragment();
                } else {
                    boolean shouldShowRationale =
                            PermissionUtils.shouldShowRequestPermissionRationale( target, PERMISSION_COMMONLOCATIONFRAGMENT );
                    if (!shouldShowRationale) {

                        target.showLocationPermissionsNeverAskAgain();
                    } else {
                        target.showLocationPermissionsDenied();
                    }
                }

                break;
            case REQUEST_LOCATIONFORSCAN:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.locationForScan();
                } else {
                    boolean shouldShowRationale =
                            PermissionUtils.shouldShowRequestPermissionRationale( target, PERMISSION_LOCATIONFORSCAN );
                    if (!shouldShowRationale) {

                        target.showLocationPermissionsNeverAskAgain();
                    } else {
                        target.showLocationPermissionsDenied();
                    }
                }

                break;
            case REQUEST_RECONNECTHISTORY:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    // Static fields start null in a fresh process, so a result delivered after the
                    // process was recreated finds no pending request and the action is skipped.
                    if (PENDING_RECONNECTHISTORY != null) {
                        PENDING_RECONNECTHISTORY.grant();
                    }
                } else {
                    boolean shouldShowRationale =
                            PermissionUtils.shouldShowRequestPermissionRationale( target, PERMISSION_RECONNECTHISTORY );
                    if (!shouldShowRationale) {

                        target.onLocationNeverAskAgain();
                    } else {
                        target.onLocationDenied();
                    }
                }
                // Cleared on both grant and denial so a finished request and its fragment
                // reference are not reused by a later result.
                PENDING_RECONNECTHISTORY = null;
                break;
            case REQUEST_REQUESTBTPERMISSION:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    if (PENDING_REQUESTBTPERMISSION != null) {
                        PENDING_REQUESTBTPERMISSION.grant();
                    }
                } else {
                    boolean shouldShowRationale =
                            PermissionUtils.shouldShowRequestPermissionRationale( target, PERMISSION_REQUESTBTPERMISSION );
                    if (!shouldShowRationale) {

                        target.onBtNeverAskAgain();
                    } else {
                        target.onBtDenied();
                    }
                }
                PENDING_REQUESTBTPERMISSION = null;
                break;
            default:
                break;
        }
    }

    /**
     * Captures the fragment and record for a deferred reconnect; the fragment is held weakly
     * because the static pending field would otherwise keep a destroyed fragment alive, and each
     * callback returns silently once it has been collected.
     */
    private static final class NoneDeviceFragmentReconnectHistoryPermissionRequest implements GrantableRequest {
        private final WeakReference<NoneDeviceFragment> weakTarget;

        private final HistoryDevice record;

        private NoneDeviceFragmentReconnectHistoryPermissionRequest(NoneDeviceFragment target, HistoryDevice record) {
            this.weakTarget = new WeakReference<>(target);
            this.record = record;
        }

        /**
         * Called from the rationale UI to raise the system dialog; the answer comes back through
         * onRequestPermissionsResult under REQUEST_RECONNECTHISTORY.
         */
        @Override
        public void proceed() {
            NoneDeviceFragment target = weakTarget.get();
            if (target == null) return;
            target.requestPermissions(
                    NoneDeviceFragmentPermissionsDispatcher.PERMISSION_RECONNECTHISTORY,
                    REQUEST_RECONNECTHISTORY
            );
        }

        /**
         * The user declined at the rationale step, so no system dialog is shown and it is reported
         * as a plain location denial.
         */
        @Override
        public void cancel() {
            NoneDeviceFragment target = weakTarget.get();
            if (target == null) return;
            target.onLocationDenied();
        }

        /**
         * Run by onRequestPermissionsResult after the grant, with the record captured when the
         * check was made.
         */
        @Override
        public void grant() {
            NoneDeviceFragment target = weakTarget.get();
            if (target == null) return;
            target.reconnectHistory(record);
        }
    }

    /**
     * Same deferred pattern as the reconnect request, but for the Bluetooth connect and scan
     * permissions, reporting to the Bluetooth callbacks.
     */
    private static final class NoneDeviceFragmentRequestBtPermissionPermissionRequest implements GrantableRequest {
        private final WeakReference<NoneDeviceFragment> weakTarget;

        private final HistoryDevice record;

        private NoneDeviceFragmentRequestBtPermissionPermissionRequest(NoneDeviceFragment target, HistoryDevice record) {
            this.weakTarget = new WeakReference<>(target);
            this.record = record;
        }

        /**
         * Raises the system dialog after the rationale; the result returns under
         * REQUEST_REQUESTBTPERMISSION.
         */
        @Override
        public void proceed() {
            NoneDeviceFragment target = weakTarget.get();
            if (target == null) return;
            target.requestPermissions(
                    NoneDeviceFragmentPermissionsDispatcher.PERMISSION_REQUESTBTPERMISSION,
                    REQUEST_REQUESTBTPERMISSION
            );
        }

        /**
         * Declining the rationale is treated like a denial in the system dialog and goes to
         * onBtDenied.
         */
        @Override
        public void cancel() {
            NoneDeviceFragment target = weakTarget.get();
            if (target == null) return;
            target.onBtDenied();
        }

        /**
         * Calls requestBtPermission with the stored record, the same call made directly when both
         * Bluetooth permissions were already held.
         */
        @Override
        public void grant() {
            NoneDeviceFragment target = weakTarget.get();
            if (target == null) return;
            target.requestBtPermission(record);
        }
    }
}
