package com.jieli.bluetooth.impl;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothSocket;

import java.io.FilterInputStream;
import java.io.IOException;
import java.util.Collection;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import standin.earbuds.EarbudsStandIn;

/**
 * Robolectric's BluetoothDevice shadow, with the earbuds stand-in at the far end of the RFCOMM
 * sockets opened to its address: what the phone writes reaches the earbuds, and their answers come
 * back on the socket's input.
 */
@Implements(BluetoothDevice.class)
public class ShadowEarbudsDevice extends ShadowBluetoothDevice {
    private static final Map<String, EarbudsStandIn> EARBUDS = new ConcurrentHashMap<>();

    @RealObject
    private BluetoothDevice device;

    /** The earbuds are on and reachable at their classic address. */
    public static void powerOn(EarbudsStandIn earbuds) {
        EARBUDS.put(earbuds.getEdrAddress(), earbuds);
    }

    static Collection<EarbudsStandIn> inReach() {
        return EARBUDS.values();
    }

    @Resetter
    public static void reset() {
        EARBUDS.clear();
        ShadowBluetoothDevice.reset();
    }

    @Implementation
    @Override
    protected BluetoothSocket createRfcommSocketToServiceRecord(UUID uuid) throws IOException {
        super.createRfcommSocketToServiceRecord(uuid);   // its permission check; it hands every device one shared socket
        BluetoothSocket socket = Shadow.newInstanceOf(BluetoothSocket.class);
        EarbudsStandIn earbuds = EARBUDS.get(device.getAddress());
        if (earbuds != null) {
            ShadowBluetoothSocket shadow = shadowOf(socket);
            earbuds.attach(new FilterInputStream(shadow.getOutputStreamSink()) {
                // the shadow's socket is a pipe, which reports itself broken once the thread that last
                // wrote to it has ended; the link itself lasts until the phone closes the socket
                @Override
                public int read(byte[] b, int off, int len) throws IOException {
                    while (true) {
                        try {
                            return super.read(b, off, len);
                        } catch (IOException e) {
                            if (!socket.isConnected()) throw e;
                        }
                    }
                }
            }, shadow.getInputStreamFeeder());
        }
        return socket;
    }
}
