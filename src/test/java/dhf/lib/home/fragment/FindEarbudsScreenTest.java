package dhf.lib.home.fragment;

import static dhf.lib.home.DeviceTestSupport.earbudsInReach;
import static dhf.lib.home.DeviceTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ixnevo.earbuds.AppStartTest;
import com.jieli.bluetooth.bean.command.tws.GetADVInfoCmd;
import com.jieli.bluetooth.bean.parameter.GetADVInfoParam;
import com.jieli.bluetooth.impl.JL_BluetoothManager;
import com.jieli.bluetooth.impl.RcspAuth;
import com.jieli.bluetooth.impl.SdkReset;
import com.jieli.bluetooth.impl.ShadowEarbudsDevice;
import com.jieli.bluetooth.interfaces.rcsp.callback.BTRcspEventCallback;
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
import org.robolectric.annotation.GraphicsMode;

import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

import dhf.lib.base.BaseApplication;
import dhf.lib.base.activity.ContentActivity;
import dhf.lib.base.db.DbHelper;
import dhf.lib.bluetooth.DhfEarphoneSDKInit;
import dhf.lib.home.R;
import dhf.lib.home.utils.LocationHelper;
import dhf.lib.home.utils.UIHelper;
import standin.earbuds.EarbudsStandIn;

/**
 * The find-my-earbuds screen: the map follows the app's language (Google outside Chinese, AMap in
 * Chinese), and a stored device that is not in reach shows its shortened name as not connected.
 * Connected earbuds show online; the play button opens the ring panel, whose left and right make
 * those ears ring.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class, shadows = {ShadowEarbudsDevice.class})
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FindEarbudsScreenTest {
    // Address of the stored device that is never put in reach, so the screen has only its database
    // row to show.
    private static final String ADDRESS = "12:34:56:78:9A:DE";
    private static final String EDR = "12:34:56:78:9A:B0";
    // Default locale captured when the test object is built, so tearDown can undo the
    // Locale.setDefault calls the map test makes.
    private final Locale locale = Locale.getDefault();

    @Before
    public void setUp() throws Exception {
        // Clears SDK state left by an earlier test before MMKV and the SDK are set up again for
        // this one.
        SdkReset.reset();
        MMKV.initialize(RuntimeEnvironment.getApplication());
        DhfEarphoneSDKInit.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() throws Exception {
        // Locale.setDefault changes the whole JVM, so without this a later test would run in
        // Chinese.
        Locale.setDefault(locale);
        SdkReset.reset();
        LocationHelper.getInstance().unEnableLocationListener();   // as pausing the pages left open would
    }

    private static SearchDeviceFragment open() {
        return open(ADDRESS);
    }

    // Builds the ContentActivity launch intent the app would send, carrying the screen's class
    // name and its argument bundle. It drives the activity to the resumed state and returns the
    // first fragment of its manager, which is taken to be the search screen.
    private static SearchDeviceFragment open(String address) {
        Bundle args = new Bundle();
        args.putString("key_search_device_addr", address);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContentActivity.class)
                .putExtra("fragment_tag", SearchDeviceFragment.class.getCanonicalName()).putExtra("fragment_data", args);
        return (SearchDeviceFragment) Robolectric.buildActivity(ContentActivity.class, intent).setup().get()
                .getSupportFragmentManager().getFragments().get(0);
    }

    private static Fragment map(SearchDeviceFragment fragment) {
        // The map is a child fragment placed in the screen's map container; its class shows which
        // map provider was chosen.
        return fragment.getChildFragmentManager().findFragmentById(R.id.fl_fragment_map);
    }

    @Test
    public void mapFollowsTheLanguageAndAnAbsentDeviceShowsUnconnected() throws Exception {
        // Stores a device row with a 20-character name; nothing with this address is in reach, so
        // the screen must show it as not connected.
        DbHelper.getInstance().getWritableDatabase().execSQL("INSERT INTO common_device (address, json) VALUES (?, ?)",
                new Object[]{ADDRESS, "{\"address\":\"" + ADDRESS + "\",\"name\":\"My long earbuds name\",\"devType\":6}"});
        // the phone was at one place when the earbuds went away, and is at another now
        Application app = RuntimeEnvironment.getApplication();
        // Location permission and an enabled GPS provider come first, so the disconnect location
        // can be read from the last known fix.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, location(30.2767, 120.16298));
        // Saves the phone's current fix (30.2767, 120.16298) as where this device was lost. Moving
        // the fix afterwards makes the map show two different points: earbuds at the old spot,
        // phone at the new one.
        UIHelper.saveDisconnectLocation(app, ADDRESS);
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, location(31.23, 121.47));

        Locale.setDefault(Locale.ENGLISH);
        SearchDeviceFragment english = open();
        assertTrue(map(english) instanceof GoogleMapFragment);
        View root = english.requireView();
        // The 20-character name is cut to its first 12 characters, "My long earb", followed by
        // three dots.
        assertEquals("My long earb...", ((TextView) root.findViewById(R.id.tv_device_name)).getText().toString());
        assertEquals(english.getString(R.string.device_status_unconnected), ((TextView) root.findViewById(R.id.tv_connect_status)).getText().toString());
        // Runs work the map fragment posted to the main looper, so its text views are filled
        // before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        View map = map(english).requireView();
        assertEquals("Google Maps (stand-in map)", ((TextView) map.findViewById(R.id.tv_map_name)).getText().toString());
        // Coordinates are printed with five decimals (30.2767 becomes 30.27670); only the prefix
        // is checked because more text may follow.
        assertTrue(((TextView) map.findViewById(R.id.tv_map_device)).getText().toString().startsWith("Earbuds: last seen at 30.27670, 120.16298"));
        assertEquals("My location: 31.23000, 121.47000", ((TextView) map.findViewById(R.id.tv_map_phone)).getText().toString());
        AppStartTest.show("find-earbuds-map", english.requireActivity());

        Locale.setDefault(Locale.CHINA);
        // A second screen opened after switching to Locale.CHINA gets AMap, so the provider is
        // chosen when each screen opens.
        assertTrue(map(open()) instanceof AMapFragment);
    }

    private static Location location(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        // Stamped with the current time rather than left at zero.
        location.setTime(System.currentTimeMillis());
        return location;
    }

    @Test
    public void connectedEarbudsAreOnlineAndRingLeftAndRight() throws Exception {
        SdkReset.reset();
        Application app = RuntimeEnvironment.getApplication();
        EarbudsStandIn earbuds = new EarbudsStandIn(EDR, "12:34:56:78:9A:B1", "Earbuds", RcspAuth.DEFAULT_LINK_KEY);
        BluetoothDevice device = earbudsInReach(app, earbuds);
        DhfEarphoneSDKInit.init(app);
        JL_BluetoothManager manager = JL_BluetoothManager.getInstance(app);
        // Holds the last connection state from the SDK callback; an atomic value, so the polling
        // in waitUntil reads what the callback wrote.
        AtomicInteger status = new AtomicInteger();
        manager.addEventListener(new BTRcspEventCallback() {
            @Override
            public void onConnection(BluetoothDevice connected, int state) {
                status.set(state);
            }
        });
        manager.connect(device);
        // Blocks until the callback has reported state 1 for the connection.
        waitUntil(() -> status.get() == 1);
        // what the app asks on connection: the earbuds' ADV info (name, both ears' charge)
        manager.sendRcspCommand(device, new GetADVInfoCmd(new GetADVInfoParam(0xFFFFFFFF)), null);
        // The screen reads the ADV info from DeviceStatusManager, so it must be stored before the
        // screen opens.
        waitUntil(() -> DeviceStatusManager.getInstance().getAdvInfo(device) != null);

        SearchDeviceFragment fragment = open(EDR);
        shadowOf(Looper.getMainLooper()).idle();
        View root = fragment.requireView();
        // The name comes from the connected earbuds ("Earbuds") and is short enough to need no
        // cutting.
        assertEquals("Earbuds", ((TextView) root.findViewById(R.id.tv_device_name)).getText().toString());
        assertEquals(fragment.getString(R.string.device_online), ((TextView) root.findViewById(R.id.tv_connect_status)).getText().toString());
        assertEquals(fragment.getString(R.string.play_sound), ((TextView) root.findViewById(R.id.tv_not_connected)).getText().toString());
        AppStartTest.show("find-earbuds", fragment.requireActivity());

        root.findViewById(R.id.rel_search_left_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The ring panel is a child fragment tagged "frag2"; the play button must add it and make
        // it visible.
        Fragment ring = fragment.getChildFragmentManager().findFragmentByTag("frag2");
        assertTrue(ring != null && ring.isVisible());
        ring.requireView().findViewById(R.id.rel_ring_left).performClick();
        waitUntil(() -> earbuds.isRingingLeft() && !earbuds.isRingingRight());
        ring.requireView().findViewById(R.id.rel_ring_right).performClick();
        // The right tap adds the right ear and leaves the left one ringing, so both ring together.
        waitUntil(() -> earbuds.isRingingLeft() && earbuds.isRingingRight());
        shadowOf(Looper.getMainLooper()).idle();
        // With ears ringing, the middle button reads as stop; tapping it must end ringing on both
        // ears.
        assertEquals(fragment.getString(R.string.ring_stop), ((TextView) ring.requireView().findViewById(R.id.tv_ring_middle)).getText().toString());
        AppStartTest.show("find-earbuds-ring", fragment.requireActivity());
        ring.requireView().findViewById(R.id.rel_ring_middle).performClick();
        waitUntil(() -> !earbuds.isRingingLeft() && !earbuds.isRingingRight());
    }
}
