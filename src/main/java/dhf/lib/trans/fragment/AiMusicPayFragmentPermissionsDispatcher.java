/*
 * Routes the RECORD_AUDIO check for AiMusicPayFragment. checkPermissionWithPermissionCheck calls
 * the fragment's checkPermission at once when the permission is held, and otherwise requests it
 * with code 1. onRequestPermissionsResult, fed from the fragment's override, maps a grant to
 * checkPermission and a denial to one of two fragment handlers.
 */
package dhf.lib.trans.fragment;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import permissions.dispatcher.PermissionUtils;

final class AiMusicPayFragmentPermissionsDispatcher {
  private static final int REQUEST_CHECKPERMISSION = 1;

  private static final String[] PERMISSION_CHECKPERMISSION = new String[] {"android.permission.RECORD_AUDIO"};

  private AiMusicPayFragmentPermissionsDispatcher() {
  }

  static <V extends ViewDataBinding> void checkPermissionWithPermissionCheck(@NonNull AiMusicPayFragment<V> target) {
    if (PermissionUtils.hasSelfPermissions(target.requireActivity(), PERMISSION_CHECKPERMISSION)) {
      target.checkPermission();
    } else {
      target.requestPermissions(PERMISSION_CHECKPERMISSION, REQUEST_CHECKPERMISSION);
    }
  }

  static <V extends ViewDataBinding> void onRequestPermissionsResult(@NonNull AiMusicPayFragment<V> target,
                                                                     int requestCode, @NonNull int[] grantResults) {
    // Other request codes are ignored.
    switch (requestCode) {
      case REQUEST_CHECKPERMISSION:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.checkPermission();
      } else {
        {
          // A denial with no rationale to show goes to showRecordPermissionDeniedDialog. Any other
          // denial only stops recording through deniedRecordAudio.
          if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_CHECKPERMISSION)) {
            target.showRecordPermissionDeniedDialog();
          } else {
            target.deniedRecordAudio();
          }
        }
      }
      break;
      default:
      break;
    }
  }
}
