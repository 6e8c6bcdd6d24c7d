/*
 * Static gate that runs BloodOxyDetailHeadFragment.toAddDeviceFragment only when
 * ACCESS_FINE_LOCATION is held. It runs it at once if the permission is already granted. Otherwise
 * it runs it after the fragment's permission result comes back with request code 21.
 */
package dhf.lib.home.fragment.oxy;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import permissions.dispatcher.PermissionUtils;

/**
 * Runs toAddDeviceFragment once fine location is granted; without it the system dialog is shown
 * and the result comes back through onRequestPermissionsResult.
 */
final class BloodOxyDetailHeadFragmentPermissionsDispatcher {
	private static final int REQUEST_TOADDDEVICEFRAGMENT = 21;

	private static final String[] PERMISSION_TOADDDEVICEFRAGMENT = new String[]{"android.permission.ACCESS_FINE_LOCATION"};

	private BloodOxyDetailHeadFragmentPermissionsDispatcher() {
	}

	static void toAddDeviceFragmentWithPermissionCheck(@NonNull BloodOxyDetailHeadFragment target) {
		FragmentActivity activity = target.requireActivity();
		if (PermissionUtils.hasSelfPermissions(activity, PERMISSION_TOADDDEVICEFRAGMENT)) {
			target.toAddDeviceFragment();
		} else {
			// Request code 21 ties the system answer to this action; onRequestPermissionsResult
			// ignores any other code.
			target.requestPermissions(PERMISSION_TOADDDEVICEFRAGMENT, REQUEST_TOADDDEVICEFRAGMENT);
		}
	}

	static void onRequestPermissionsResult(@NonNull BloodOxyDetailHeadFragment target, int requestCode, int[] grantResults) {
		if (requestCode == REQUEST_TOADDDEVICEFRAGMENT) {
			// A denial does nothing, and verifyPermissions requires every entry in grantResults to
			// be granted.
			if (PermissionUtils.verifyPermissions(grantResults)) {
				target.toAddDeviceFragment();
			}
		}
	}
}
