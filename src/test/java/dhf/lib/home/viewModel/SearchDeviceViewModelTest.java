/*
 * Runs SearchDeviceViewModel against the JL Bluetooth SDK, with shadowed Bluetooth device and
 * adapter classes, and drives its ringing commands on a simulated pair of earbuds. The SDK
 * singletons are reset before and after the test, so no connection state leaks between tests. The
 * order matters: MMKV and the SDK are initialised before the view model is built, the target
 * address is set before any playSound, and per-side ringing is only checked once the connection
 * status reaches 1.
 */
package dhf.lib.home.viewModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static dhf.lib.home.DeviceTestSupport.earbudsInReach;
import static dhf.lib.home.DeviceTestSupport.waitUntil;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothDevice;
import android.os.Looper;

import com.jieli.bluetooth.impl.JL_BluetoothManager;
import com.jieli.bluetooth.impl.SdkReset;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.tencent.mmkv.MMKV;
import com.jieli.bluetooth.impl.RcspAuth;
import com.jieli.bluetooth.impl.ShadowEarbudsAdapter;
import com.jieli.bluetooth.impl.ShadowEarbudsDevice;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;


import dhf.lib.base.BaseApplication;
import dhf.lib.base.base.Injection;
import dhf.lib.bluetooth.DhfEarphoneSDKInit;
import standin.earbuds.EarbudsStandIn;

/**
 * Ringing the earbuds from the find-device screen: nothing rings while they are not connected; once
 * connected each side rings and stops on its own, "both" rings both, and a disconnect ends the ringing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class, shadows = {ShadowEarbudsDevice.class, ShadowEarbudsAdapter.class})
public class SearchDeviceViewModelTest {
    // The EDR and BLE addresses of the same earbuds, differing only in the last byte. The view
    // model is targeted by the EDR one.
    private static final String EDR = "12:34:56:78:9A:CC";
    private static final String BLE = "12:34:56:78:9A:CD";

    private final Application app = RuntimeEnvironment.getApplication();

    // Carrying both annotations, SdkReset runs before and after the test.
    @Before
    @After
    public void resetSdk() throws Exception {
        SdkReset.reset();
    }

    @Test
    public void ringingFollowsTheChosenSidesWhileConnected() {
        // earbudsInReach makes the earbuds visible to the shadowed adapter and pairs them with
        // RcspAuth's default link key.
        BluetoothDevice device = earbudsInReach(app, new EarbudsStandIn(EDR, BLE, "Earbuds", RcspAuth.DEFAULT_LINK_KEY));
        MMKV.initialize(app);
        DhfEarphoneSDKInit.init(app);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The view model takes the shared repository from Injection, the same one the SDK
        // callbacks feed.
        SearchDeviceViewModel viewModel = new SearchDeviceViewModel(app, Injection.provideMyRepository());
        viewModel.initData(activity);
        viewModel.setTargetDevAddress(EDR);

        // not connected: the command is not sent, nothing rings
        viewModel.playSound(SearchDeviceViewModel.WAY_LEFT);
        assertFalse(viewModel.isPlayingSound(EDR));

        JL_BluetoothManager.getInstance(app).connect(device);
        // The connection completes asynchronously, so the test polls until the LiveData reports
        // status 1.
        waitUntil(() -> viewModel.getConnectionDataMLD().getValue() != null && viewModel.getConnectionDataMLD().getValue().getStatus() == 1);
        assertTrue(viewModel.isTargetDevice(device));
        // An address other than the target does not match.
        assertFalse(viewModel.isTargetDevice("12:34:56:78:9A:00"));

        viewModel.playSound(SearchDeviceViewModel.WAY_LEFT);
        assertTrue(viewModel.isPlayingSoundLeft(EDR));
        assertFalse(viewModel.isPlayingSoundRight(EDR));
        // Asking about an address that is not ringing gives false, even while the target rings.
        assertFalse(viewModel.isPlayingSound("12:34:56:78:9A:00"));
        viewModel.playSound(SearchDeviceViewModel.WAY_ALL);
        assertTrue(viewModel.isPlayingSoundLeft(EDR) && viewModel.isPlayingSoundRight(EDR));
        // Stopping one side leaves the other side ringing.
        viewModel.stopSound(SearchDeviceViewModel.WAY_LEFT);
        assertFalse(viewModel.isPlayingSoundLeft(EDR));
        assertTrue(viewModel.isPlayingSoundRight(EDR));
        // Idling delivers the posted play-sound status. Its device field names WAY_LEFT, the side
        // that was just stopped.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SearchDeviceViewModel.WAY_LEFT, viewModel.getPlaySoundStatusUsMLD().getValue().getDevice());
        // The no-argument stopSound stops every side.
        viewModel.stopSound();
        assertFalse(viewModel.isPlayingSound(EDR));

        viewModel.playSound(SearchDeviceViewModel.WAY_RIGHT);
        assertTrue(viewModel.isPlayingSoundRight(EDR));
        // Only a disconnect follows, with no stopSound, so the ringing must end through the
        // connection callback. The LiveData still names the EDR address afterwards.
        JL_BluetoothManager.getInstance(app).disconnect(device);
        waitUntil(() -> !viewModel.isPlayingSound(EDR));
        assertEquals(EDR, viewModel.getConnectionDataMLD().getValue().getDevice().getAddress());
    }
}
