/*
 * Routes the RECORD_AUDIO check for AiSpeakVoiceFragment: with the permission held it calls
 * checkPermission at once, otherwise it requests it under code 2, and the fragment forwards the
 * result back here.
 */
package dhf.lib.trans.fragment;

import androidx.annotation.NonNull;

import permissions.dispatcher.PermissionUtils;

@SuppressWarnings({"ConstantConditions", "unused"})
final class AiSpeakVoiceFragmentPermissionsDispatcher {

	private static final int REQUEST_CHECKPERMISSION = 2;

	private static final String[] PERMISSION_CHECKPERMISSION = new String[] {"android.permission.RECORD_AUDIO"};

	private AiSpeakVoiceFragmentPermissionsDispatcher() {
	}

	static void checkPermissionWithPermissionCheck(@NonNull AiSpeakVoiceFragment target) {
		if (PermissionUtils.hasSelfPermissions(target.requireActivity(), PERMISSION_CHECKPERMISSION)) {
			target.checkPermission();
		} else {
			target.requestPermissions(PERMISSION_CHECKPERMISSION, REQUEST_CHECKPERMISSION);
		}
	}

	static void onRequestPermissionsResult(@NonNull AiSpeakVoiceFragment target, int requestCode,
			@NonNull int[] grantResults) {
		switch (requestCode) {
			case REQUEST_CHECKPERMISSION:
			// A refusal with no rationale to show leads to showRecordPermissionDeniedDialog, and
			// one where a rationale should be shown leads to deniedRecordAudio.
			if (PermissionUtils.verifyPermissions(grantResults)) {
				target.checkPermission();
			} else {
				if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_CHECKPERMISSION)) {
					target.showRecordPermissionDeniedDialog();
				} else {
					target.deniedRecordAudio();
				}
			}
			break;
			default:
			break;
		}
	}
}
