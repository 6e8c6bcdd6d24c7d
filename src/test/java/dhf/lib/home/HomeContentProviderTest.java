/*
 * Exercises the home provider end to end against EarbudsStandIn earbuds. Each test connected to
 * Bluetooth puts the earbuds in reach, sets up the provider and the SDK, registers
 * RcspEventHandleTask with RCSPController, connects through JL_BluetoothManager and then polls
 * with waitUntil until repository LiveData, the database or the LiveDataBus shows the expected
 * effect. Frames pushed from the earbuds travel through the SDK to that handler, which writes
 * health rows and the call state. Because the database persists across tests, the two connecting
 * tests use different addresses; the recording test needs no Bluetooth at all.
 */
package dhf.lib.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static dhf.lib.home.DeviceTestSupport.earbudsInReach;
import static dhf.lib.home.DeviceTestSupport.waitUntil;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.jieli.bluetooth.bean.history.HistoryBluetoothDevice;
import com.jieli.bluetooth.impl.JL_BluetoothManager;
import com.jieli.bluetooth.impl.SdkReset;
import com.jieli.bluetooth.impl.RcspAuth;
import com.jieli.bluetooth.impl.ShadowEarbudsAdapter;
import com.jieli.bluetooth.impl.ShadowEarbudsDevice;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.bluetooth.tool.DeviceStatusManager;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import dhf.lib.base.BaseApplication;
import dhf.lib.base.DhfApp;
import dhf.lib.base.DhfBaseFunction;
import dhf.lib.base.base.Injection;
import dhf.lib.base.base.MyRepository;
import dhf.lib.base.bean.RecordState;
import dhf.lib.base.constant.OptionsRecordType;
import dhf.lib.base.bean.DeviceConnectionData;
import dhf.lib.base.bean.LocationInfo;
import dhf.lib.base.db.DbHelper;
import dhf.lib.base.db.entity.CommonDevice;
import dhf.lib.base.db.entity.HealthEntity;
import dhf.lib.base.listener.OptionsRecordListener;
import dhf.lib.base.utils.CacheUtil;
import dhf.lib.base.utils.HealthUtil;
import dhf.lib.base.utils.LiveDataBus;
import dhf.lib.bluetooth.DhfEarphoneSDKInit;
import dhf.lib.home.taskDevice.RcspEventHandleTask;
import dhf.lib.home.utils.UIHelper;
import standin.earbuds.EarbudsStandIn;

/**
 * The home provider registers mHomeFunction; with the earbuds connected through the app's SDK set-up
 * and RcspEventHandleTask, the repository gets the chip and the battery the widget shows, a custom
 * command sent through mHomeFunction comes back parsed to its callback, and the earbuds' own reports
 * (heart rate, a call) reach the store and the call state; a disconnect is posted, clears the chip and
 * keeps where the phone was for finding the earbuds.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class, shadows = {ShadowEarbudsDevice.class, ShadowEarbudsAdapter.class})
public class HomeContentProviderTest {
    // EDR is the classic address used both for the bonded device and for the common_device row
    // inserted in the first test; BLE is only handed to the earbuds object.
    private static final String EDR = "12:34:56:78:9A:BC";
    private static final String BLE = "12:34:56:78:9A:BD";
    /** earbuds with no row kept yet (the database stays between the tests) */
    private static final String OTHER_EDR = "12:34:56:78:9B:BC";
    private static final String OTHER_BLE = "12:34:56:78:9B:BD";

    // Robolectric's application for the running test, passed to the helpers and to the SDK's
    // getInstance calls.
    private final Application app = RuntimeEnvironment.getApplication();

    // Annotated both @Before and @After, so every test starts and ends with the SDK reset and no
    // connection leaks from one test into the next.
    @Before
    @After
    public void resetSdk() throws Exception {
        SdkReset.reset();
    }

    @Test
    public void connectedEarbudsAnswerCustomCommandsAndFillTheRepository() throws Exception {
        EarbudsStandIn earbuds = new EarbudsStandIn(EDR, BLE, "Earbuds", RcspAuth.DEFAULT_LINK_KEY);
        BluetoothDevice device = earbudsInReach(app, earbuds);
        MMKV.initialize(app);
        // The row is written with plain SQL before the provider starts, so the connection finds a
        // stored name; the health rows later carry "My earbuds" from it rather than the earbuds'
        // own "Earbuds".
        DbHelper.getInstance().getWritableDatabase().execSQL("INSERT INTO common_device (address, json) VALUES (?, ?)",
                new Object[]{EDR, "{\"address\":\"" + EDR + "\",\"name\":\"My earbuds\",\"devType\":2}"});
        // Setting up the provider is what gives DhfApp.mHomeFunction a value, checked non-null
        // just below.
        Robolectric.setupContentProvider(HomeContentProvider.class);
        DhfBaseFunction.Home home = DhfApp.mHomeFunction;
        assertNotNull(home);
        DhfEarphoneSDKInit.init(app);
        // Registered before connect, so the handler sees the connection events from the start.
        RCSPController.getInstance().addBTRcspEventCallback(RcspEventHandleTask.getInstance());
        MyRepository repository = Injection.provideMyRepository();
        List<DeviceConnectionData> connections = new CopyOnWriteArrayList<>();
        // Every DeviceConnectionData posted under this bus key is kept in order; the disconnect
        // check reads only the last entry.
        LiveDataBus.get("BTRcspEventCallback", DeviceConnectionData.class).observeForever(connections::add);

        JL_BluetoothManager.getInstance(app).connect(device);
        // A chip value of 0 marks the connection as handled, and the disconnect later sets -1;
        // Integer.valueOf(0).equals avoids unboxing a null while the value is still unset.
        waitUntil(() -> Integer.valueOf(0).equals(repository.connectEarbudsChip.getValue()));
        assertTrue(home.isHeadsetConnected());
        assertEquals(EDR, home.getUsingDevice().getAddress());
        assertEquals(2, home.getEarbudsType());
        // No storehouse device has been reported over this connection, so this is false.
        assertFalse(home.isStorehouseConnected());
        assertEquals(Integer.valueOf(0), repository.connectEarbudsChip.getValue());
        // on connecting the battery is asked; each ear reports its level (left 80 %, right 75 %)
        waitUntil(() -> repository.connectEarbudsBatteryInfo.getValue() != null && repository.connectEarbudsBatteryInfo.getValue().getRightBattery() == 75);
        // The wait keys only on the right ear reaching 75, since each ear reports separately; once
        // it does, the type and the left level 80 are read from the same value.
        assertEquals(2, repository.connectEarbudsBatteryInfo.getValue().getType());
        assertEquals(80, repository.connectEarbudsBatteryInfo.getValue().getLeftBattery());

        List<String> commands = new CopyOnWriteArrayList<>();
        // Registered under this test class and cleared with null at the end; the parsed string is
        // trimmed before it is stored, so trailing spaces do not affect the match.
        home.registerCustomCmdParsesCallback(getClass(), cmd -> commands.add(cmd.trim()));
        // A six-byte frame is sent whole, and the reply is expected back as the spaced hex string
        // waited on below.
        home.sendCustomCmdToEarbuds(new byte[]{(byte) 0xAA, (byte) 0xF0, (byte) 0x90, 0x00, (byte) 0x91, 0x55});
        waitUntil(() -> commands.contains("AA F0 90 02 4B"));

        // heart rate, live and measured offline (2026-12-16 10:30:00, 72), is stored for this user and
        // device, the offline one at the time the earbuds measured it; an incoming call is a call
        earbuds.pushCustomData(new byte[]{(byte) 0xAA, (byte) 0xF1, (byte) 0xC5, 72, (byte) 0xC6, 0x55});
        earbuds.pushCustomData(new byte[]{(byte) 0xAA, (byte) 0xF1, (byte) 0xC6, 0x07, (byte) 0xEA, 12, 16, 10, 30, 0, 72, 0x55});
        // The third frame is the call report; getDeviceIsCalling turns true once it is handled and
        // is false again after the disconnect.
        earbuds.pushCustomData(new byte[]{(byte) 0xAA, (byte) 0xF1, (byte) 0xD0, 0x01, (byte) 0xD1, 0x55});
        waitUntil(home::getDeviceIsCalling);
        // Exactly two rows are expected under this uid and EDR, one for each heart frame.
        waitUntil(() -> DbHelper.getInstance().getHealthDao().findHealthByIdAndMac(repository.getUid(), EDR).size() == 2);
        // Built from the same fields the offline frame carries, so a match shows that the stored
        // time comes from the frame and not from the clock.
        long measured = HealthUtil.getTimestampMillis(2026, 12, 16, 10, 30, 0);
        List<HealthEntity> heart = DbHelper.getInstance().getHealthDao().findHealthByIdAndMac(repository.getUid(), EDR);
        // Exactly one of the two rows must have the computed time and hold 72 and 0xC6 at payload
        // positions 3 and 4.
        assertEquals(1, heart.stream().filter(h -> h.getTime() == measured && h.getData()[3] == 72 && h.getData()[4] == (byte) 0xC6).count());
        // The name comes from the inserted common_device row, not from the name the earbuds give
        // themselves.
        assertEquals("My earbuds", heart.get(0).getName());

        // where the phone is when the earbuds drop off is kept for finding them
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(31.23);
        here.setLongitude(121.47);
        here.setTime(System.currentTimeMillis());
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // The GPS provider is enabled and given a last-known fix before the disconnect, so the fix
        // kept on disconnect is this one.
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);

        JL_BluetoothManager.getInstance(app).disconnect(device);
        // Status 0 on the newest posted DeviceConnectionData marks the disconnect; the entries
        // posted while connecting are still earlier in the list.
        waitUntil(() -> !connections.isEmpty() && connections.get(connections.size() - 1).getStatus() == 0);
        assertEquals(Integer.valueOf(-1), repository.connectEarbudsChip.getValue());
        assertFalse(home.getDeviceIsCalling());
        // The lookup uses a HistoryBluetoothDevice that carries only the address, so the kept fix
        // is matched by EDR alone.
        List<LocationInfo> locations = UIHelper.getLocationInfosByHistoryDevice(new HistoryBluetoothDevice().setAddress(EDR));
        // One entry, from this test's single disconnect, with the coordinates set above.
        assertEquals(1, locations.size());
        assertEquals(31.23, locations.get(0).getLatitude(), 1e-9);
        assertEquals(121.47, locations.get(0).getLongitude(), 1e-9);
        // Passing null clears the callback registered earlier in this test.
        home.registerCustomCmdParsesCallback(getClass(), null);
    }

    @Test
    public void connectingKeepsTheEarbudsSoTheirReportsParse() throws Exception {
        // With no common_device row for these addresses, the connect itself has to create the row
        // checked below.
        EarbudsStandIn earbuds = new EarbudsStandIn(OTHER_EDR, OTHER_BLE, "Earbuds", RcspAuth.DEFAULT_LINK_KEY);
        BluetoothDevice device = earbudsInReach(app, earbuds);
        MMKV.initialize(app);
        Robolectric.setupContentProvider(HomeContentProvider.class);
        DhfEarphoneSDKInit.init(app);
        RCSPController.getInstance().addBTRcspEventCallback(RcspEventHandleTask.getInstance());
        MyRepository repository = Injection.provideMyRepository();

        JL_BluetoothManager.getInstance(app).connect(device);
        waitUntil(() -> Integer.valueOf(0).equals(repository.connectEarbudsChip.getValue()));
        // the device row (named as the earbuds call themselves) and the address are kept
        CommonDevice kept = DbHelper.getInstance().getCommonDeviceDao().getDeviceByAddress(OTHER_EDR);
        // The name the earbuds give themselves, since no stored row supplied another.
        assertEquals("Earbuds", kept.getName());
        assertEquals(2, DhfApp.mHomeFunction.getEarbudsType());
        // CacheUtil now holds this address as the current device.
        assertEquals(OTHER_EDR, CacheUtil.getDeviceAddress());
        // the earbuds' ADV info is asked for and kept, for the find page
        waitUntil(() -> DeviceStatusManager.getInstance().getAdvInfo(device) != null);
        // 80 is the left level the earbuds report, the same value the first test reads from the
        // battery info.
        assertEquals(80, DeviceStatusManager.getInstance().getAdvInfo(device).getLeftDeviceQuantity());

        // a heart report parses and is stored under the earbuds, and the parser goes on to the next
        earbuds.pushCustomData(new byte[]{(byte) 0xAA, (byte) 0xF1, (byte) 0xC5, 0x48, (byte) 0xC6, 0x55});
        earbuds.pushCustomData(new byte[]{(byte) 0xAA, (byte) 0xF1, (byte) 0xC5, 0x4A, (byte) 0xC6, 0x55});
        waitUntil(() -> DbHelper.getInstance().getHealthDao().findHealthByIdAndMac(repository.getUid(), OTHER_EDR).size() == 2);
        // Reading get(1) relies on the wait above having seen two rows; the name is the one stored
        // by the connect.
        assertEquals("Earbuds", DbHelper.getInstance().getHealthDao().findHealthByIdAndMac(repository.getUid(), OTHER_EDR).get(1).getName());
    }

    @Test
    public void recordingFromTheEarbudsReportsItsStates() {
        // Only the provider is set up here; the record states go through mHomeFunction with no
        // earbuds connected.
        Robolectric.setupContentProvider(HomeContentProvider.class);
        DhfBaseFunction.Home home = DhfApp.mHomeFunction;
        List<RecordState> states = new CopyOnWriteArrayList<>();
        // Only onRecordState collects anything; the two stream callbacks stay empty because no
        // audio is produced here.
        home.registerOptionsRecordCallBack(new OptionsRecordListener() {
            @Override
            public void onRecordState(RecordState recordState) {
                states.add(recordState);
            }

            @Override
            public void onStoreStream(byte[] data) {
            }

            @Override
            public void onEarStream(byte[] data) {
            }
        });
        // Five calls yield two states. Init, the stop before any start and the repeated stop
        // report nothing; start reports state 1 with type 4, and the first real stop reports state
        // 0 with reason 2 and type 4.
        home.optionsRecord(OptionsRecordType.init, 0);
        home.optionsRecord(OptionsRecordType.stopRecordEar, 1);     // nothing recording: nothing to report
        // For start, the second argument becomes the state's type, 4 here.
        home.optionsRecord(OptionsRecordType.startRecordEar, 4);
        // For stop, the second argument becomes the reason, 2 here, while the type stays the 4
        // that start set.
        home.optionsRecord(OptionsRecordType.stopRecordEar, 2);
        // A second stop while nothing is recording adds no state, just like the first stop.
        home.optionsRecord(OptionsRecordType.stopRecordEar, 2);

        assertEquals(2, states.size());
        assertEquals(1, states.get(0).getState());
        assertEquals(4, states.get(0).getType());
        // Start stamps its state, so the timestamp is above zero.
        assertTrue(states.get(0).getTimestamp() > 0);
        assertEquals(0, states.get(1).getState());
        assertEquals(2, states.get(1).getReason());
        assertEquals(4, states.get(1).getType());
        // Cleared so the listener does not outlive this test.
        home.registerOptionsRecordCallBack(null);
    }
}
