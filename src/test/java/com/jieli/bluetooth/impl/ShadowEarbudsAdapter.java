/*
 * Starting a discovery announces each earbuds object that ShadowEarbudsDevice holds, which is how
 * the SDK's scan finds them in tests.
 */
package com.jieli.bluetooth.impl;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowBluetoothAdapter;

import standin.earbuds.EarbudsStandIn;

/**
 * Robolectric's BluetoothAdapter shadow, where a classic discovery finds the earbuds that are on,
 * as the system does: one ACTION_FOUND broadcast for each.
 */
@Implements(BluetoothAdapter.class)
public class ShadowEarbudsAdapter extends ShadowBluetoothAdapter {
    @RealObject
    private BluetoothAdapter adapter;

    @Implementation
    @Override
    protected boolean startDiscovery() {
        // When the base shadow declines the discovery, nothing is announced.
        if (!super.startDiscovery()) return false;
        for (EarbudsStandIn earbuds : ShadowEarbudsDevice.inReach()) {
            // The device is made from the EDR address, which is the key ShadowEarbudsDevice uses
            // to attach the earbuds to sockets opened to that device.
            BluetoothDevice device = adapter.getRemoteDevice(earbuds.getEdrAddress());
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND)
                    .putExtra(BluetoothDevice.EXTRA_DEVICE, device));
        }
        return true;
    }
}
