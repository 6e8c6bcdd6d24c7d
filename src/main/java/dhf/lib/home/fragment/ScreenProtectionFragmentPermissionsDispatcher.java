/*
 * Runs a camera-permission check before calling a screen-protection fragment's takePhoto.
 * takePhotoWithPermissionCheck calls takePhoto at once if CAMERA is already held. If the system
 * says a rationale should be shown, it hands the fragment a PermissionRequest to show one.
 * Otherwise it asks the system directly. The fragment must forward its permission results to
 * onRequestPermissionsResult, which then calls takePhoto, onCameraDenied or onCameraNeverAskAgain.
 */
package dhf.lib.home.fragment;

import android.Manifest;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class ScreenProtectionFragmentPermissionsDispatcher {

	/**
	 * Tags the system request so onRequestPermissionsResult can pick out its own result; results
	 * with any other code are ignored.
	 */
	private static final int REQUEST_TAKEPHOTO = 20;

	private static final String[] PERMISSION_TAKEPHOTO = new String[]{Manifest.permission.CAMERA};

	private ScreenProtectionFragmentPermissionsDispatcher() {
	}

	static void takePhotoWithPermissionCheck(@NonNull ScreenProtectionFragment target) {
		FragmentActivity requireActivity = target.requireActivity();
		String[] strArr = PERMISSION_TAKEPHOTO;
		if (PermissionUtils.hasSelfPermissions(requireActivity, strArr)) {
			target.takePhoto();
		} else if (PermissionUtils.shouldShowRequestPermissionRationale(target, strArr)) {
			target.showRelationForCamera(new ScreenProtectionFragmentTakePhotoPermissionRequest(target));
		} else {
			target.requestPermissions(strArr, REQUEST_TAKEPHOTO);
		}
	}

	static void onRequestPermissionsResult(@NonNull ScreenProtectionFragment target, int requestCode, @NonNull int[] grantResults) {
		if (requestCode == REQUEST_TAKEPHOTO) {
			if (PermissionUtils.verifyPermissions(grantResults)) {
				target.takePhoto();
				return;
			}
			final String[] strArr = PERMISSION_TAKEPHOTO;
			// After a denial, if no rationale should be shown, the user has blocked further
			// prompts, so this is reported as "never ask again" rather than as a plain denial.
			if (!PermissionUtils.shouldShowRequestPermissionRationale(target, strArr)) {
				target.onCameraNeverAskAgain();
			} else {
				target.onCameraDenied();
			}
		}
	}

	private static final class ScreenProtectionFragmentTakePhotoPermissionRequest implements PermissionRequest {
		/**
		 * Held weakly so a pending rationale does not keep the fragment alive; proceed and cancel
		 * do nothing once it has been collected.
		 */
		private final WeakReference<ScreenProtectionFragment> weakTarget;

		private ScreenProtectionFragmentTakePhotoPermissionRequest(ScreenProtectionFragment target) {
			this.weakTarget = new WeakReference<>(target);
		}

		@Override
		public void proceed() {
			ScreenProtectionFragment target = weakTarget.get();
			if (target == null) {
				return;
			}
			target.requestPermissions(PERMISSION_TAKEPHOTO, REQUEST_TAKEPHOTO);
		}

		@Override
		public void cancel() {
			ScreenProtectionFragment target = weakTarget.get();
			if (target == null) {
				return;
			}
			target.onCameraDenied();
		}
	}
}
