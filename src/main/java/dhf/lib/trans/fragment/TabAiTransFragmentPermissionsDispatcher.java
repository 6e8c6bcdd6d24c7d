/*
 * Guards two fragment actions behind runtime permissions. Each WithPermissionCheck method runs its
 * action at once if the permission is held, otherwise it requests the permission with its own
 * request code. onRequestPermissionsResult, forwarded from the fragment, matches that code and
 * runs the action only when the results show the permission granted.
 */
package dhf.lib.trans.fragment;

import androidx.fragment.app.FragmentActivity;

import permissions.dispatcher.PermissionUtils;

final class TabAiTransFragmentPermissionsDispatcher {

    /**
     * Distinct codes let the callback tell the two flows apart. Any other code is ignored.
     */
    private static final int REQUEST_TOADDDEVICEFRAGMENT = 10;
    private static final int REQUEST_TOCALLACTIVITY = 11;

    private static final String[] PERMISSION_TOADDDEVICEFRAGMENT = {"android.permission.ACCESS_FINE_LOCATION"};
    private static final String[] PERMISSION_TOCALLACTIVITY = {"android.permission.READ_PHONE_STATE"};

    private TabAiTransFragmentPermissionsDispatcher() {
    }

    static void toAddDeviceFragmentWithPermissionCheck(TabAiTransFragment target) {
        FragmentActivity activity = target.requireActivity();
        String[] permissions = PERMISSION_TOADDDEVICEFRAGMENT;
        if (PermissionUtils.hasSelfPermissions(activity, permissions)) {
            target.toAddDeviceFragment();
        } else {
            target.requestPermissions(permissions, REQUEST_TOADDDEVICEFRAGMENT);
        }
    }

    static void toCallActivityWithPermissionCheck(TabAiTransFragment target) {
        FragmentActivity activity = target.requireActivity();
        String[] permissions = PERMISSION_TOCALLACTIVITY;
        if (PermissionUtils.hasSelfPermissions(activity, permissions)) {
            target.toCallActivity();
        } else {
            target.requestPermissions(permissions, REQUEST_TOCALLACTIVITY);
        }
    }

    static void onRequestPermissionsResult(TabAiTransFragment target, int requestCode, int[] grantResults) {
        if (requestCode == REQUEST_TOADDDEVICEFRAGMENT) {
            if (PermissionUtils.verifyPermissions(grantResults)) {
                target.toAddDeviceFragment();
            }
        } else if (requestCode == REQUEST_TOCALLACTIVITY) {
            if (PermissionUtils.verifyPermissions(grantResults)) {
                target.toCallActivity();
            }
        }
    }
}
