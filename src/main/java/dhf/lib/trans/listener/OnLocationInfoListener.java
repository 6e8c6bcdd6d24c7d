/*
 * Callback that receives each changed android.location.Location value.
 */
package dhf.lib.trans.listener;

import android.location.Location;

public interface OnLocationInfoListener {

    void onLocationInfoChange(Location info);
}
