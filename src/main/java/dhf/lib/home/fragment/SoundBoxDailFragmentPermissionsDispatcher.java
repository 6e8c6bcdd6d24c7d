/*
 * Runs a camera-permission check before calling a SoundBoxDailFragment's takePhoto. If CAMERA is
 * already granted, takePhotoWithPermissionCheck calls takePhoto at once. If the system asks for a
 * rationale, it hands the fragment a PermissionRequest to show one. Otherwise it requests the
 * permission. The fragment must forward its results to onRequestPermissionsResult, which calls
 * takePhoto on a grant, or onCameraDenied or onCameraNeverAskAgain on a denial.
 */
package dhf.lib.home.fragment;

import android.Manifest;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class SoundBoxDailFragmentPermissionsDispatcher {

	/**
	 * Identifies this dispatcher's request in onRequestPermissionsResult; results that carry other
	 * codes are passed over.
	 */
	private static final int REQUEST_TAKEPHOTO = 21;

	private static final String[] PERMISSION_TAKEPHOTO = new String[]{Manifest.permission.CAMERA};

	private SoundBoxDailFragmentPermissionsDispatcher() {
	}

	static void takePhotoWithPermissionCheck(@NonNull SoundBoxDailFragment target) {
		FragmentActivity requireActivity = target.requireActivity();
		String[] strArr = PERMISSION_TAKEPHOTO;
		if (PermissionUtils.hasSelfPermissions(requireActivity, strArr)) {
			target.takePhoto();
		} else if (PermissionUtils.shouldShowRequestPermissionRationale(target, strArr)) {
			target.showRelationForCamera(new SoundBoxDailFragmentTakePhotoPermissionRequest(target));
		} else {
			target.requestPermissions(strArr, REQUEST_TAKEPHOTO);
		}
	}

	static void onRequestPermissionsResult(@NonNull SoundBoxDailFragment target, int requestCode, @NonNull int[] grantResults) {
		if (requestCode == REQUEST_TAKEPHOTO) {
			if (PermissionUtils.verifyPermissions(grantResults)) {
				target.takePhoto();
				return;
			}
			final String[] strArr = PERMISSION_TAKEPHOTO;
			// When a denial comes back and no rationale should be shown, further prompts are
			// blocked, so this is reported as "never ask again".
			if (!PermissionUtils.shouldShowRequestPermissionRationale(target, strArr)) {
				target.onCameraNeverAskAgain();
			} else {
				target.onCameraDenied();
			}
		}
	}

	private static final class SoundBoxDailFragmentTakePhotoPermissionRequest implements PermissionRequest {
		/**
		 * Weak so a rationale waiting on the user does not keep the fragment in memory; once it is
		 * gone, proceed and cancel return without doing anything.
		 */
		private final WeakReference<SoundBoxDailFragment> weakTarget;

		private SoundBoxDailFragmentTakePhotoPermissionRequest(SoundBoxDailFragment target) {
			this.weakTarget = new WeakReference<>(target);
		}

		@Override
		public void proceed() {
			SoundBoxDailFragment target = weakTarget.get();
			if (target == null) {
				return;
			}
			target.requestPermissions(PERMISSION_TAKEPHOTO, REQUEST_TAKEPHOTO);
		}

		@Override
		public void cancel() {
			SoundBoxDailFragment target = weakTarget.get();
			if (target == null) {
				return;
			}
			target.onCameraDenied();
		}
	}
}
