/*
 * Robolectric tests for MainActivity's Device tab, run with shadowed earbuds and a shadowed
 * Bluetooth adapter, both backed by an EarbudsStandIn that earbudsInReach puts in range. The tests
 * cover adding the earbuds, the earbuds' home page, reconnecting, and the scan page's
 * Bluetooth-off and permission states. setUp resets the SDK, starts the backend, registers the
 * earbuds and grants location permissions, then initialises the SDK and registers
 * RcspEventHandleTask, and this order means each test begins from a cleared SDK. main() caches a
 * user before it builds MainActivity. Screens are saved with AppStartTest.show.
 */
package dhf.lib.home;

import static dhf.lib.home.DeviceTestSupport.earbudsInReach;
import static dhf.lib.home.DeviceTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.ixnevo.earbuds.AppHost;
import com.ixnevo.earbuds.AppStartTest;
import com.ixnevo.earbuds.MainActivity;
import com.jieli.bluetooth.impl.JL_BluetoothManager;
import com.jieli.bluetooth.impl.RcspAuth;
import com.jieli.bluetooth.impl.SdkReset;
import com.jieli.bluetooth.impl.ShadowEarbudsAdapter;
import com.jieli.bluetooth.impl.ShadowEarbudsDevice;
import com.jieli.bluetooth.impl.rcsp.RCSPController;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import dhf.lib.base.BaseApplication;
import dhf.lib.base.DhfApp;
import dhf.lib.base.activity.ContainerActivity;
import dhf.lib.base.base.BackendTestSupport;
import dhf.lib.base.base.Injection;
import dhf.lib.base.bean.UserInfo;
import dhf.lib.base.db.DbHelper;
import dhf.lib.base.db.entity.CommonDevice;
import dhf.lib.base.utils.CacheUtil;
import dhf.lib.bluetooth.DhfEarphoneSDKInit;
import dhf.lib.home.fragment.AddDeviceFragment;
import dhf.lib.home.fragment.HealthDataFragment;
import dhf.lib.home.fragment.SearchDeviceFragment;
import dhf.lib.home.taskDevice.RcspEventHandleTask;
import standin.earbuds.EarbudsStandIn;

/**
 * The Device tab (MainActivity's first tab) with the earbuds stand-in in reach: the none-device page,
 * adding the earbuds (scan, list, tap), their home with name and battery, and its entries; after a
 * disconnect the page offers the last earbuds again. Writes target/screens/device-*.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = BaseApplication.class, qualifiers = "w360dp-h640dp-xhdpi",
        shadows = {ShadowEarbudsDevice.class, ShadowEarbudsAdapter.class})
public class DeviceTabTest {
    // EDR is the address that gets listed, connected and passed to the search page; BLE differs
    // from it only in its last byte.
    private static final String EDR = "12:34:56:78:9A:BC";
    private static final String BLE = "12:34:56:78:9A:BD";

    private final Application app = RuntimeEnvironment.getApplication();
    private BackendTestSupport support;
    private EarbudsStandIn earbuds;

    @Before
    public void setUp() throws Exception {
        // Clears SDK state from earlier tests before init runs again below.
        SdkReset.reset();
        support = new BackendTestSupport();
        AppHost.installProviders();
        earbuds = new EarbudsStandIn(EDR, BLE, "Earbuds", RcspAuth.DEFAULT_LINK_KEY);
        // Gives the device the name "Earbuds", which the name and history texts are expected to
        // show.
        shadowOf(earbudsInReach(app, earbuds)).setName("Earbuds");
        // The location permissions are granted up front; the permission test denies the Bluetooth
        // ones itself.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // as DhfApplication joins the SDK and the home module's event handler
        DhfEarphoneSDKInit.init(app);
        // Registers the home module's handler so connection events reach the Device tab.
        RCSPController.getInstance().addBTRcspEventCallback(RcspEventHandleTask.getInstance());
    }

    @After
    public void tearDown() throws Exception {
        support.stop();
        // Resets the SDK after the test as well, so the next setUp starts from the same state.
        SdkReset.reset();
    }

    private static MainActivity main() {
        // Caches a user before the activity is built, so the activity finds that user when it is
        // created.
        Injection.provideMyRepository().cacheUserInfoToSp(
                new Gson().fromJson("{\"displayName\":\"A\",\"memberInfo\":{\"navType\":1,\"ewmId\":\"\"}}", UserInfo.class));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    // The id may not be in the current layout, so null counts as not shown; isShown also needs
    // every ancestor to be visible.
    private static boolean shown(Activity activity, int id) {
        View view = activity.findViewById(id);
        return view != null && view.isShown();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    // Every entry must start a ContainerActivity; the intent is returned so its FRAGMENT and
    // BUNDLE extras can be checked.
    private static Intent opened(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(ContainerActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void userAddsTheEarbudsAndSeesTheirHome() throws Exception {
        MainActivity main = main();
        assertTrue(shown(main, R.id.tv_add_device));
        AppStartTest.show("device-1-none", main);

        // add: the page scans, lists the earbuds, and connects the one tapped
        main.findViewById(R.id.tv_add_device).performClick();
        Intent add = opened(main);
        assertEquals(AddDeviceFragment.class.getCanonicalName(), add.getStringExtra(ContainerActivity.FRAGMENT));
        ContainerActivity addPage = Robolectric.buildActivity(ContainerActivity.class, add).setup().get();
        RecyclerView list = addPage.findViewById(R.id.rv_device);
        // A single row, listed under the EDR address.
        waitUntil(() -> list.getChildCount() == 1);
        assertEquals(EDR, text(list.getChildAt(0), R.id.tv_device_address));
        AppStartTest.show("device-2-add", addPage);
        list.getChildAt(0).performClick();
        // Tapping the row connects the earbuds and finishes the page with RESULT_OK.
        waitUntil(addPage::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(addPage).getResultCode());

        // their home: name and battery (each ear reports its own), and the entries
        View home = main.findViewById(R.id.d12_home);
        // The right ear reports 75% and the left ear 80%, and each is shown in its own view.
        waitUntil(() -> home.isShown() && text(home, R.id.tv_right_battery).contains("75%") && text(home, R.id.tv_left_battery).contains("80%"));
        assertEquals("Earbuds", text(home, R.id.tv_device_name));
        AppStartTest.show("device-3-home", main);
        home.findViewById(R.id.tv_health_data).performClick();
        Intent health = opened(main);
        assertEquals(HealthDataFragment.class.getCanonicalName(), health.getStringExtra(ContainerActivity.FRAGMENT));
        // The health page gets key_show_oxy set to 1, and the find page gets the EDR address.
        assertEquals(1, health.getBundleExtra(ContainerActivity.BUNDLE).getInt("key_show_oxy"));
        home.findViewById(R.id.tv_find_device).performClick();
        Intent find = opened(main);
        assertEquals(SearchDeviceFragment.class.getCanonicalName(), find.getStringExtra(ContainerActivity.FRAGMENT));
        assertEquals(EDR, find.getBundleExtra(ContainerActivity.BUNDLE).getString("key_search_device_addr"));
    }

    @Test
    public void disconnectedEarbudsAreOfferedAgainAndCanBeFound() throws Exception {
        MainActivity main = main();
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(EDR);
        // Connects directly through JL_BluetoothManager and skips the add page.
        JL_BluetoothManager.getInstance(app).connect(device);
        waitUntil(() -> shown(main, R.id.d12_home));
        JL_BluetoothManager.getInstance(app).disconnect(device);
        // After the disconnect, the reconnect view and the history text naming the last earbuds
        // appear.
        waitUntil(() -> shown(main, R.id.tv_reconnect));
        assertEquals(main.getString(R.string.home_history_device, "Earbuds"), text(main.getWindow().getDecorView(), R.id.tv_history_device));
        AppStartTest.show("device-4-history", main);
        // Uses the find entry inside ll_history, not the one on the home page.
        main.findViewById(R.id.ll_history).findViewById(R.id.tv_find_device).performClick();
        Intent find = opened(main);
        assertEquals(SearchDeviceFragment.class.getCanonicalName(), find.getStringExtra(ContainerActivity.FRAGMENT));
        assertEquals(EDR, find.getBundleExtra(ContainerActivity.BUNDLE).getString("key_search_device_addr"));
    }

    @Test
    public void theLastEarbudsReconnectFromTheTab() throws Exception {
        // kept from an earlier connection
        DbHelper.getInstance().getCommonDeviceDao().insert(new CommonDevice(EDR, "Earbuds", 2));
        // The stored CommonDevice row and the cached address together make EDR the last earbuds;
        // the reconnect tap shows a connecting toast and brings up the home page.
        CacheUtil.setDeviceAddress(EDR);
        MainActivity main = main();
        main.findViewById(R.id.tv_reconnect).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(main.getString(R.string.home_connecting, "Earbuds"), ShadowToast.getTextOfLatestToast());
        waitUntil(() -> shown(main, R.id.d12_home));
        assertEquals(EDR, DhfApp.mHomeFunction.getUsingDevice().getAddress());
    }

    @Test
    public void scanningWithBluetoothOffSaysSo() {
        // With the adapter off, the status view and a toast both say so, and the list stays empty.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        Intent add = new Intent(app, ContainerActivity.class).putExtra(ContainerActivity.FRAGMENT, AddDeviceFragment.class.getCanonicalName());
        ContainerActivity addPage = Robolectric.buildActivity(ContainerActivity.class, add).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.home_bluetooth_off), text(addPage.getWindow().getDecorView(), R.id.tv_scan_status));
        assertEquals(app.getString(R.string.home_bluetooth_off), ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((RecyclerView) addPage.findViewById(R.id.rv_device)).getChildCount());
    }

    @Test
    public void scanningAsksForTheNearbyDevicesPermission() {
        // With both permissions denied, the page shows the permission tips and asks for the scan
        // and connect permissions, in that order.
        shadowOf(app).denyPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        Intent add = new Intent(app, ContainerActivity.class).putExtra(ContainerActivity.FRAGMENT, AddDeviceFragment.class.getCanonicalName());
        ContainerActivity addPage = Robolectric.buildActivity(ContainerActivity.class, add).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.request_connect_permissions_tips), text(addPage.getWindow().getDecorView(), R.id.tv_scan_status));
        ShadowActivity.PermissionsRequest asked = shadowOf(addPage).getLastRequestedPermission();
        assertEquals(Arrays.asList(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT), Arrays.asList(asked.requestedPermissions));

        shadowOf(app).grantPermissions(asked.requestedPermissions);
        // After the permissions are granted, the answer is passed to the page by hand; the scan
        // then runs and lists the one device.
        addPage.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        RecyclerView list = addPage.findViewById(R.id.rv_device);
        waitUntil(() -> list.getChildCount() == 1);
    }
}
