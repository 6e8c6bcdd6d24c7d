package dhf.lib.home;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.os.Looper;

import com.jieli.bluetooth.impl.ShadowEarbudsDevice;

import org.robolectric.shadow.api.Shadow;

import java.util.Collections;
import java.util.function.BooleanSupplier;

import standin.earbuds.EarbudsStandIn;

/** Test glue of the home module's device tests: earbuds in reach of the phone, and waiting on the main looper. */
public final class DeviceTestSupport {
    private DeviceTestSupport() {
    }

    /** The earbuds are bonded, in reach over SPP, and their classic audio link is up. */
    public static BluetoothDevice earbudsInReach(Application app, EarbudsStandIn earbuds) {
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice device = adapter.getRemoteDevice(earbuds.getEdrAddress());
        shadowOf(device).setType(BluetoothDevice.DEVICE_TYPE_CLASSIC);
        shadowOf(device).setBondState(BluetoothDevice.BOND_BONDED);
        shadowOf(adapter).setBondedDevices(Collections.singleton(device));
        BluetoothA2dp a2dp = Shadow.newInstanceOf(BluetoothA2dp.class);
        shadowOf(a2dp).addDevice(device, BluetoothProfile.STATE_CONNECTED);
        shadowOf(adapter).setProfileProxy(BluetoothProfile.A2DP, a2dp);
        ShadowEarbudsDevice.powerOn(earbuds);
        return device;
    }

    /** Runs the main looper (where the SDK's callbacks and the parse results land) until the condition holds. */
    public static void waitUntil(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
