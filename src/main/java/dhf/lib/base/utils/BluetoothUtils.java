/*
 * Finds a bonded classic Bluetooth device that is currently connected, after first checking the
 * adapter and the audio profile states.
 */
package dhf.lib.base.utils;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;

import java.lang.reflect.Method;

/**
 * 经典蓝牙
 */
public final class BluetoothUtils {
    private BluetoothUtils() {
    }

    /** 当前已连上的耳机（A2DP/耳麦）设备，没有时为 null */
    @SuppressLint("MissingPermission")
    public static BluetoothDevice getBluetoothDevice() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // With no adapter, or with Bluetooth off, the method returns null before any profile is
        // queried.
        if (adapter == null || !adapter.isEnabled()) {
            return null;
        }
        try {
            // Continues only if the A2DP or the headset profile is connected.
            if (adapter.getProfileConnectionState(BluetoothProfile.A2DP) != BluetoothProfile.STATE_CONNECTED
                    && adapter.getProfileConnectionState(BluetoothProfile.HEADSET) != BluetoothProfile.STATE_CONNECTED) {
                return null;
            }
            // isConnected is looked up by reflection. Reflection or permission failures are
            // logged, and the method then returns null.
            Method isConnected = BluetoothDevice.class.getMethod("isConnected");
            for (BluetoothDevice device : adapter.getBondedDevices()) {
                // Returns the first bonded device, in the set's iteration order, that reports
                // itself connected.
                if ((boolean) isConnected.invoke(device)) {
                    return device;
                }
            }
        } catch (ReflectiveOperationException | SecurityException e) {
            KLog.w("BluetoothUtils", "getBluetoothDevice " + e.getMessage());
        }
        return null;
    }
}
