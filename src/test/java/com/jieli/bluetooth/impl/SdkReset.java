package com.jieli.bluetooth.impl;

import android.bluetooth.BluetoothAdapter;

import com.jieli.bluetooth.impl.rcsp.RCSPController;

import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * The SDK is set up once per process (the application's own start does it too) and keeps the app it
 * was set up with, and the adapter it took is cached with the shadows of the test that made it: tests
 * that set the SDK up themselves undo both before and after.
 */
public final class SdkReset {
    /** A collected manager's finalizer destroys it again, which clears the next one's instance: they stay reachable. */
    private static final List<JL_BluetoothManager> DESTROYED = new ArrayList<>();

    private SdkReset() {
    }

    public static void reset() throws Exception {
        if (JL_BluetoothManager.instance != null) {
            DESTROYED.add(JL_BluetoothManager.instance);
            try {
                JL_BluetoothManager.instance.destroy();
            } catch (IllegalArgumentException e) {
                // its receiver was registered on an earlier test's app
                JL_BluetoothManager.instance = null;
            }
        }
        Field controller = RCSPController.class.getDeclaredField("instance");
        controller.setAccessible(true);
        controller.set(null, null);
        ReflectionHelpers.setStaticField(BluetoothAdapter.class, "sAdapter", null);
    }
}
