/*
 * Runs the Bluetooth SDK against an EarbudsStandIn through two shadows: ShadowEarbudsAdapter
 * answers a discovery with ACTION_FOUND broadcasts, and ShadowEarbudsDevice ties RFCOMM sockets to
 * the earbuds object. The first test sets the SDK up through the app's own init, then scans,
 * connects, checks the address mapping, round-trips a target-info command and receives data the
 * earbuds push unasked. The second test turns device auth on directly and expects a mismatched
 * link key to end the connection with an error and nothing connected.
 */
package com.jieli.bluetooth.impl;

import static dhf.lib.home.DeviceTestSupport.earbudsInReach;
import static dhf.lib.home.DeviceTestSupport.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.bean.BluetoothOption;
import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.bean.base.CommandBase;
import com.jieli.bluetooth.bean.command.GetTargetInfoCmd;
import com.jieli.bluetooth.bean.response.TargetInfoResponse;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.bluetooth.interfaces.bluetooth.RcspCommandCallback;
import com.jieli.bluetooth.interfaces.rcsp.callback.BTRcspEventCallback;
import com.jieli.bluetooth.utils.CommandBuilder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

import dhf.lib.bluetooth.DhfEarphoneSDKInit;
import standin.earbuds.EarbudsStandIn;

/**
 * The app's SDK set-up finds the earbuds, connects over SPP, passes auth, and a command round-trips;
 * earbuds that fail the auth are refused.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowEarbudsDevice.class, ShadowEarbudsAdapter.class})
public class JL_BluetoothManagerTest {
    // The two addresses differ only in the last byte; once connected, the manager is expected to
    // map the EDR address to the BLE one.
    private static final String EDR = "12:34:56:78:9A:BC";
    private static final String BLE = "12:34:56:78:9A:BD";

    private final Application app = RuntimeEnvironment.getApplication();

    // Running on both sides means neither an earlier test's SDK instances nor this test's are left
    // for the next test.
    @Before
    @After
    public void resetSdk() throws Exception {
        SdkReset.reset();
    }

    @Test
    public void connectsToEarbudsAndRoundTripsACommand() throws Exception {
        EarbudsStandIn earbuds = new EarbudsStandIn(EDR, BLE, "Earbuds", RcspAuth.DEFAULT_LINK_KEY);
        BluetoothDevice device = earbudsInReach(app, earbuds);
        DhfEarphoneSDKInit.init(app);
        // The callbacks may arrive on threads other than the polling test thread, so the lists are
        // thread-safe.
        List<Integer> statuses = new CopyOnWriteArrayList<>();
        List<byte[]> deviceData = new CopyOnWriteArrayList<>();
        List<BluetoothDevice> found = new CopyOnWriteArrayList<>();
        RCSPController.getInstance().addBTRcspEventCallback(new BTRcspEventCallback() {
            @Override
            public void onDiscovery(BluetoothDevice d) {
                found.add(d);
            }

            @Override
            public void onConnection(BluetoothDevice d, int status) {
                statuses.add(status);
            }

            @Override
            public void onDeviceData(BluetoothDevice d, byte[] data) {
                deviceData.add(data);
            }
        });
        JL_BluetoothManager manager = JL_BluetoothManager.getInstance(app);

        // A return of 0 is expected here; the found device then arrives through onDiscovery, fed
        // by ShadowEarbudsAdapter's ACTION_FOUND broadcast.
        assertEquals(0, manager.scan(1, 10000));
        waitUntil(() -> !found.isEmpty());
        manager.stopScan();
        assertEquals(device, found.get(0));
        manager.connect(found.get(0));
        // Waits for connection status 1; only after it are the earbuds expected to report a passed
        // auth and the controller to hold the EDR device.
        waitUntil(() -> statuses.contains(1));
        assertTrue(earbuds.isAuthPassed());
        assertTrue(RCSPController.getInstance().isDeviceConnected());
        assertEquals(EDR, RCSPController.getInstance().getUsingDevice().getAddress());
        assertEquals(BLE, manager.getMappedDeviceAddress(EDR));

        AtomicReference<CommandBase> reply = new AtomicReference<>();
        AtomicReference<BaseError> error = new AtomicReference<>();
        manager.sendCommandAsync(device, CommandBuilder.buildGetTargetInfoCmd(-1), 3000, new RcspCommandCallback() {
            @Override
            public void onCommandResponse(BluetoothDevice d, CommandBase cmd) {
                reply.set(cmd);
            }

            @Override
            public void onErrCode(BluetoothDevice d, BaseError e) {
                error.set(e);
            }
        });
        // Either callback ends the wait, so a command error fails on the assertNull below instead
        // of timing out.
        waitUntil(() -> reply.get() != null || error.get() != null);
        assertNull(error.get());
        TargetInfoResponse info = ((GetTargetInfoCmd) reply.get()).getResponse();
        assertEquals(0, reply.get().getStatus());
        assertEquals("Earbuds", info.getName());
        assertEquals(EDR, info.getEdrAddr());
        assertEquals(BLE, info.getBleAddr());

        // Custom-command bytes the earbuds send unasked reach the app's listener as they were sent.
        byte[] battery = {(byte) 0xAA, 0x01, (byte) 0x90, 0x01, 0x50};
        earbuds.pushCustomData(battery);
        waitUntil(() -> !deviceData.isEmpty());
        assertArrayEquals(battery, deviceData.get(0));
    }

    @Test
    public void earbudsWithoutTheLinkKeyAreRefused() {
        // The link key differs from the RcspAuth.DEFAULT_LINK_KEY used by the first test, so the
        // earbuds' side of the auth cannot agree with the phone's.
        EarbudsStandIn earbuds = new EarbudsStandIn(EDR, BLE, "Earbuds", "another-link-key".getBytes());
        BluetoothDevice device = earbudsInReach(app, earbuds);
        JL_BluetoothManager manager = JL_BluetoothManager.getInstance(app);
        // This test skips DhfEarphoneSDKInit, so device auth is switched on here through the
        // option before connecting.
        manager.configure(BluetoothOption.createDefaultOption().setUseDeviceAuth(true));
        List<Integer> statuses = new CopyOnWriteArrayList<>();
        List<BaseError> errors = new CopyOnWriteArrayList<>();
        manager.addEventListener(new BTRcspEventCallback() {
            @Override
            public void onConnection(BluetoothDevice d, int status) {
                statuses.add(status);
            }

            @Override
            public void onError(BaseError error) {
                errors.add(error);
            }
        });

        manager.connect(device);
        // Status 2 ends the attempt; the error list is read only after it, and its first entry
        // must carry sub code 20481.
        waitUntil(() -> statuses.contains(2));
        assertEquals(20481, errors.get(0).getSubCode());
        assertFalse(earbuds.isAuthPassed());
        assertFalse(manager.isConnectedBtDevice(device));
        assertNull(manager.getConnectedDevice());
    }
}
