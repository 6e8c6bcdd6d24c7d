package dhf.lib.home.utils.customcmd;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static dhf.lib.home.DeviceTestSupport.waitUntil;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import dhf.lib.base.BaseApplication;
import dhf.lib.base.base.Injection;
import dhf.lib.base.utils.LiveDataBus;
import dhf.lib.home.bean.ClearBindBean;
import dhf.lib.home.bean.CommonBean;
import dhf.lib.home.bean.D12Device;
import dhf.lib.home.bean.EarBatteryBean;
import dhf.lib.home.bean.MusicBean;
import dhf.lib.home.manager.D12Manager;

/**
 * Custom-command bytes from the device, fed as the SDK hands them over: each command byte updates
 * the device's state, reaches the registered callbacks or the bus, and every frame ends in onCommon.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class CustomCmdParsesHelperTest {
    private final D12Device device = new D12Device();
    private final List<CommonBean> common = new CopyOnWriteArrayList<>();
    private final List<int[]> battery = new CopyOnWriteArrayList<>();
    private final List<Boolean> clearBind = new CopyOnWriteArrayList<>();
    private final List<MusicBean> music = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() {
        CustomCmdParsesHelper.getInstance().init(RuntimeEnvironment.getApplication(), device);
        CustomCmdParsesHelper.getInstance().registerCustomCmdParsesCallback(getClass(), new CustomCmdParsesCallback() {
            @Override
            public void onCommon(CommonBean bean) {
                common.add(bean);
            }

            @Override
            public void onEarBattery(EarBatteryBean bean) {
                battery.add(new int[]{bean.getLeftBattery(), bean.getRightBattery()});
            }

            @Override
            public void onClearBind(ClearBindBean bean) {
                clearBind.add(bean.isClearBind());
            }

            @Override
            public void onMusic(MusicBean bean) {
                music.add(bean);
            }
        });
    }

    @After
    public void tearDown() {
        CustomCmdParsesHelper.getInstance().unregisterCustomCmdParsesCallback(getClass());
    }

    @Test
    public void settingReportsUpdateTheDeviceAndReachTheCallbacks() {
        List<Object> connection = record("mConnectionDataMLD");

        feed(0xAA, 0xF1, 0x90, 0x01, 80);                    // left ear 80 %
        waitUntil(() -> common.size() == 1);
        assertArrayEquals(new int[]{80, 0}, battery.get(0));
        feed(0xAA, 0xF1, 0x90, 0x02, 75);                    // right ear 75 %
        feed(0xAA, 0xF1, 0x80, 0x01);                        // pairing cleared
        waitUntil(() -> common.size() == 3);
        feed(0xAA, 0xF1, 0x80, 0x00);                        // not cleared
        feed(0xAA, 0xF1, 0x70, 0x01, 0x01, 0x00, 0x11, 0x22, 0x33, 0x44, 0x55, 0x66);  // the case's address
        feed(0xAA, 0xF1);                                    // too short: only logged
        feed(0x01, 0x02, 0xA1, 0xF0, 0x3C, 0x01, 0x3D, 0x55); // the case forwards a command to the earbuds
        feed(0x01, 0x02, 0x03);                              // no command head: not parsed at all
        waitUntil(() -> common.size() == 7);

        // one report per side; the device keeps both sides
        assertArrayEquals(new int[]{80, 75}, battery.get(1));
        assertEquals(List.of(true, false), clearBind);
        assertEquals("11:22:33:44:55:66", device.getStorehouseDevice().getAddress());
        assertEquals(List.of(true), connection);
        // the forwarded frame is handed on from its head, with the standard head 0xAA
        assertArrayEquals(new byte[]{(byte) 0xAA, (byte) 0xF0, 0x3C, 0x01, 0x3D, 0x55}, common.get(6).getCustomOriginalData());
    }

    @Test
    public void callAndHealthStatesArePostedOnTheBus() {
        List<Object> call = record("call_phone_status");
        List<Object> timer = record("HeartTimer");
        List<Object> ear = record("ear_detection");
        List<Object> heart = record("HeartRateData");
        List<Object> oxy = record("oxyData");
        Injection.provideMyRepository().WearitLiveData.setValue(-1);

        feed(0xAA, 0xF1, 0xD0, 0x01, 0xD1, 0x55);            // a call comes in
        waitUntil(() -> common.size() == 1);
        assertTrue(D12Manager.getInstance().isCalling());
        feed(0xAA, 0xF1, 0xD0, 0x00, 0xD1, 0x55);            // the call ends
        feed(0xAA, 0xF1, 0xCC, 30);                          // measuring interval
        feed(0xAA, 0xF1, 0xD4, 0x01);                        // worn
        feed(0xAA, 0xF1, 0xC4, 0x01);                        // wearing state for the repository
        feed(0xAA, 0xF1, 0xC7, 0x01, 0x00, 0x55);            // 1: heart rate switch
        feed(0xAA, 0xF1, 0xC7, 0x00, 0x00, 0x55);            // otherwise: blood oxygen
        waitUntil(() -> common.size() == 7);

        assertFalse(D12Manager.getInstance().isCalling());
        assertEquals(List.of(1, 0), call);
        assertEquals(List.of(30), timer);
        assertEquals(List.of(1), ear);
        assertEquals(Integer.valueOf(1), Injection.provideMyRepository().WearitLiveData.getValue());
        assertEquals(1, heart.size());
        assertEquals(1, ((byte[]) heart.get(0))[3]);
        assertEquals(1, oxy.size());
        assertEquals(0, ((byte[]) oxy.get(0))[3]);
    }

    @Test
    public void musicStatesSevenAndNineAreDebounced() {
        feed(0xAA, 0xF1, 0x10, 0x07);
        feed(0xAA, 0xF1, 0x10, 0x07);
        waitUntil(() -> common.size() == 2);
        assertEquals(0, music.size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(350));
        assertEquals(1, music.size());

        feed(0xAA, 0xF1, 0x10, 0x01);                        // other states at once
        waitUntil(() -> common.size() == 3);
        assertEquals(2, music.size());
    }

    private static List<Object> record(String key) {
        List<Object> values = new CopyOnWriteArrayList<>();
        LiveDataBus.get(key).observeForever(values::add);
        return values;
    }

    private static void feed(int... bytes) {
        byte[] data = new byte[bytes.length];
        for (int i = 0; i < bytes.length; i++) data[i] = (byte) bytes[i];
        ParsesHelper.getInstance().parses(data);
    }
}
