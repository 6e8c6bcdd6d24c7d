/*
 * Runs RecordBaseActivity.startLocation(device) only once fine location permission is held.
 * startLocationWithPermissionCheck calls it at once when permission is already granted. Otherwise
 * it stores a pending request, which holds the activity weakly along with the device, and asks the
 * system for permission under request code 4. The activity must pass its permission results to
 * onRequestPermissionsResult; for that code a granted result replays the stored call through
 * grant(). The pending request is a single static slot, so a second check made before the answer
 * arrives replaces the first device.
 */
package dhf.lib.trans.activity;

import android.Manifest;
import android.bluetooth.BluetoothDevice;

import androidx.core.app.ActivityCompat;
import androidx.databinding.ViewDataBinding;

import dhf.lib.trans.viewModel.RecordBaseViewModel;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class RecordBaseActivityPermissionsDispatcher {
    private static final int REQUEST_STARTLOCATION = 4;

    private static final String[] PERMISSION_STARTLOCATION = new String[]{ Manifest.permission.ACCESS_FINE_LOCATION};

    static <V extends ViewDataBinding,VM extends RecordBaseViewModel> void onRequestPermissionsResult(RecordBaseActivity<V, VM> target, int requestCode, int[] grantResults){
        switch (requestCode) {
            case REQUEST_STARTLOCATION:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    if (PENDING_STARTLOCATION != null)
                        PENDING_STARTLOCATION .grant();


                }

                // Cleared on grant and denial alike, so a later result for the same code cannot
                // replay an old request.
                PENDING_STARTLOCATION = null;
                break;
            default:
                break;
        }
    }

    private RecordBaseActivityPermissionsDispatcher() {}
    private static GrantableRequest PENDING_STARTLOCATION;
    /**
     * Both branches end in startLocation: directly, or later through the pending request's grant
     * once the user allows access.
     */
    static <V extends ViewDataBinding,VM extends RecordBaseViewModel> void startLocationWithPermissionCheck(RecordBaseActivity<V, VM> target, BluetoothDevice device){


        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_STARTLOCATION)) {
            target.startLocation(device);
        } else {
            PENDING_STARTLOCATION = new  RecordBaseActivityStartLocationPermissionRequest<V,VM>(target,  device);
            ActivityCompat.requestPermissions(target, PERMISSION_STARTLOCATION, REQUEST_STARTLOCATION);
        }
    }

    private static final class RecordBaseActivityStartLocationPermissionRequest<V extends ViewDataBinding,VM extends RecordBaseViewModel> implements GrantableRequest {

        /**
         * Held weakly so a waiting request cannot keep a closed activity alive; proceed and grant
         * do nothing once the activity is gone.
         */
        private final WeakReference<RecordBaseActivity<V,VM>> weakTarget;

        private final BluetoothDevice  device;

        private RecordBaseActivityStartLocationPermissionRequest(RecordBaseActivity<V,VM> target,BluetoothDevice  device) {
            this.weakTarget = new WeakReference<>( target);
            this.device = device;
        }

        @Override
        public void proceed() {
            RecordBaseActivity<V,VM> target = weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PERMISSION_STARTLOCATION, REQUEST_STARTLOCATION);
        }

        @Override
        public void cancel() {
        }

        @Override
        public void grant() {
            RecordBaseActivity<V,VM> target = weakTarget.get();
            if (target == null) return;
            target.startLocation(device);
        }
    }
}
