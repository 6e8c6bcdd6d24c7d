/*
 * Runs EarphoneRecordFragment.toAddDeviceFragment only when fine location is granted, either at
 * once or after the request with code 2 comes back granted. A refusal does nothing, and other
 * request codes are ignored, so the fragment must forward its permission result callback here.
 */
package dhf.lib.trans.fragment;

import androidx.annotation.NonNull;

import permissions.dispatcher.PermissionUtils;

@SuppressWarnings("checkstyle:ALL")
final class EarphoneRecordFragmentPermissionsDispatcher {

    /**
     * Matched in onRequestPermissionsResult to tell this request's answer apart from other
     * requests.
     */
    private static final int REQUEST_TOADDDEVICEFRAGMENT = 2;

    private static final String[] PERMISSION_TOADDDEVICEFRAGMENT = new String[]{"android.permission.ACCESS_FINE_LOCATION"};

    private EarphoneRecordFragmentPermissionsDispatcher() {
    }

    static void toAddDeviceFragmentWithPermissionCheck(@NonNull EarphoneRecordFragment target) {
        if (PermissionUtils.hasSelfPermissions(target.requireActivity(), PERMISSION_TOADDDEVICEFRAGMENT)) {
            target.toAddDeviceFragment();
        } else {
            target.requestPermissions(PERMISSION_TOADDDEVICEFRAGMENT, REQUEST_TOADDDEVICEFRAGMENT);
        }
    }

    static void onRequestPermissionsResult(@NonNull EarphoneRecordFragment target, int requestCode, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_TOADDDEVICEFRAGMENT:
                // There is no denial branch: if the user refuses, toAddDeviceFragment simply never
                // runs.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.toAddDeviceFragment();
                }

                break;
            default:
                break;
        }
    }
}
