package dhf.lib.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static dhf.lib.home.DeviceTestSupport.earbudsInReach;
import static dhf.lib.home.DeviceTestSupport.waitUntil;

import android.app.Application;
import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.impl.JL_BluetoothManager;
import com.jieli.bluetooth.impl.SdkReset;
import com.jieli.bluetooth.impl.RcspAuth;
import com.jieli.bluetooth.impl.ShadowEarbudsAdapter;
import com.jieli.bluetooth.impl.ShadowEarbudsDevice;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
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
import dhf.lib.base.bean.DeviceConnectionData;
import dhf.lib.base.db.DbHelper;
import dhf.lib.base.utils.LiveDataBus;
import dhf.lib.bluetooth.DhfEarphoneSDKInit;
import dhf.lib.home.taskDevice.RcspEventHandleTask;
import standin.earbuds.EarbudsStandIn;

/**
 * The home provider registers mHomeFunction; with the earbuds connected through the app's SDK set-up
 * and RcspEventHandleTask, the repository gets the chip and the battery the widget shows, a custom
 * command sent through mHomeFunction comes back parsed to its callback, and the earbuds' own reports
 * (heart rate, a call) reach the store and the call state; a disconnect is posted and clears the chip.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class, shadows = {ShadowEarbudsDevice.class, ShadowEarbudsAdapter.class})
public class HomeContentProviderTest {
    private static final String EDR = "12:34:56:78:9A:BC";
    private static final String BLE = "12:34:56:78:9A:BD";

    private final Application app = RuntimeEnvironment.getApplication();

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
        DbHelper.getInstance().getWritableDatabase().execSQL("INSERT INTO common_device (address, json) VALUES (?, ?)",
                new Object[]{EDR, "{\"address\":\"" + EDR + "\",\"name\":\"My earbuds\",\"devType\":2}"});
        Robolectric.setupContentProvider(HomeContentProvider.class);
        DhfBaseFunction.Home home = DhfApp.mHomeFunction;
        assertNotNull(home);
        DhfEarphoneSDKInit.init(app);
        RCSPController.getInstance().addBTRcspEventCallback(RcspEventHandleTask.getInstance());
        MyRepository repository = Injection.provideMyRepository();
        List<DeviceConnectionData> connections = new CopyOnWriteArrayList<>();
        LiveDataBus.get("BTRcspEventCallback", DeviceConnectionData.class).observeForever(connections::add);

        JL_BluetoothManager.getInstance(app).connect(device);
        waitUntil(() -> repository.connectEarbudsChip.getValue() != null);
        assertTrue(home.isHeadsetConnected());
        assertEquals(EDR, home.getUsingDevice().getAddress());
        assertEquals(2, home.getEarbudsType());
        assertFalse(home.isStorehouseConnected());
        assertEquals(Integer.valueOf(0), repository.connectEarbudsChip.getValue());
        // on connecting the battery is asked; the earbuds answer for the lower ear (right, 75 %)
        waitUntil(() -> repository.connectEarbudsBatteryInfo.getValue() != null);
        assertEquals(2, repository.connectEarbudsBatteryInfo.getValue().getType());
        assertEquals(75, repository.connectEarbudsBatteryInfo.getValue().getRightBattery());

        List<String> commands = new CopyOnWriteArrayList<>();
        home.registerCustomCmdParsesCallback(getClass(), cmd -> commands.add(cmd.trim()));
        home.sendCustomCmdToEarbuds(new byte[]{(byte) 0xAA, (byte) 0xF0, (byte) 0x90, 0x00, (byte) 0x91, 0x55});
        waitUntil(() -> commands.contains("AA F0 90 02 4B"));

        // a live heart-rate report is stored for this user and device; an incoming call is a call
        earbuds.pushCustomData(new byte[]{(byte) 0xAA, (byte) 0xF1, (byte) 0xC5, 72, (byte) 0xC6, 0x55});
        earbuds.pushCustomData(new byte[]{(byte) 0xAA, (byte) 0xF1, (byte) 0xD0, 0x01, (byte) 0xD1, 0x55});
        waitUntil(home::getDeviceIsCalling);
        waitUntil(() -> DbHelper.getInstance().getHealthDao().findHealthByIdAndMac(repository.getUid(), EDR).size() == 1);
        assertEquals("My earbuds", DbHelper.getInstance().getHealthDao().findHealthByIdAndMac(repository.getUid(), EDR).get(0).getName());

        JL_BluetoothManager.getInstance(app).disconnect(device);
        waitUntil(() -> !connections.isEmpty() && connections.get(connections.size() - 1).getStatus() == 0);
        assertEquals(Integer.valueOf(-1), repository.connectEarbudsChip.getValue());
        assertFalse(home.getDeviceIsCalling());
        home.registerCustomCmdParsesCallback(getClass(), null);
    }
}
