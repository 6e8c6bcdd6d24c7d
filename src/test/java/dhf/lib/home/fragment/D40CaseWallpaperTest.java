/*
 * Covers the D40 wallpaper flow against the local backend and the EarbudsStandIn devices. The view
 * model uploads a picked file and opens the create dialog, which nameIt fills; the named image is
 * then saved and listed, and each send's progress appears as UpdateWallpaperBean types observed on
 * updateWallpaperBeanMld. The first test opens the page directly with no case connected, so its
 * send ends in CANCEL. The second reaches the page from MainActivity after the earbuds report a
 * case through caseReport, and compares the bytes the case received with the file. The SDK is
 * reset around each test, and tearDown clears the login state so the next login starts fresh.
 */
package dhf.lib.home.fragment;

import static dhf.lib.home.DeviceTestSupport.earbudsInReach;
import static dhf.lib.home.DeviceTestSupport.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.ixnevo.earbuds.AppHost;
import com.ixnevo.earbuds.AppStartTest;
import com.ixnevo.earbuds.MainActivity;
import com.jieli.bluetooth.impl.JL_BluetoothManager;
import com.jieli.bluetooth.impl.RcspAuth;
import com.jieli.bluetooth.impl.SdkReset;
import com.jieli.bluetooth.impl.ShadowEarbudsDevice;
import com.jieli.bluetooth.impl.rcsp.RCSPController;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import dhf.lib.base.BaseApplication;
import dhf.lib.base.activity.ContainerActivity;
import dhf.lib.base.activity.ContentActivity;
import dhf.lib.base.base.BackendTestSupport;
import dhf.lib.base.base.Injection;
import dhf.lib.base.utils.CacheUtil;
import dhf.lib.base.bean.WallpaperBean;
import dhf.lib.home.R;
import dhf.lib.bluetooth.DhfEarphoneSDKInit;
import dhf.lib.home.bean.UpdateWallpaperBean;
import dhf.lib.home.dialog.D40CreateDialog;
import dhf.lib.home.manager.D12Manager;
import dhf.lib.home.taskDevice.RcspEventHandleTask;
import dhf.lib.home.viewModel.D40HomeViewModel;
import standin.earbuds.EarbudsStandIn;

/**
 * The D40 case wallpaper screen: a picked image goes to OSS, is saved under the name typed in the
 * create dialog (ornament/save) and shows in the list (ornament/screens); sending it with no case
 * connected is cancelled with the failure toast. On the Device tab, the earbuds report their case,
 * the app connects it and shows the D40 home, whose "Case wallpaper" entry opens the page: the saved
 * image and a tapped list wallpaper reach the case whole; a case link that never passed the RCSP
 * auth is a failed send. Writes target/screens/device-d40-home.png and d40-wallpaper.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class, qualifiers = "w360dp-h640dp-xhdpi", shadows = {ShadowEarbudsDevice.class})
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class D40CaseWallpaperTest {
    // EDR belongs to the earbuds, CASE_EDR to the powered-on D40 case, and SILENT_EDR to an
    // address with no device powered on, given only a classic type.
    private static final String EDR = "12:34:56:78:9A:D0";
    private static final String CASE_EDR = "12:34:56:78:9A:E0";
    private static final String SILENT_EDR = "12:34:56:78:9A:F0";
    private BackendTestSupport support;

    @Before
    public void setUp() throws Exception {
        // Reset first, so a test never starts with a connection left over from another class.
        SdkReset.reset();
        support = new BackendTestSupport();
    }

    @After
    public void tearDown() throws Exception {
        SdkReset.reset();
        // Token, cached user, uid and repository user are all cleared, since each test logs in
        // with its own account.
        CacheUtil.setToken("");
        CacheUtil.clearCacheUserInfoToSpFromSp();
        CacheUtil.putJsonFormatEntityByKey("SP_UID", "");
        Injection.provideMyRepository().userInfoLiveData.setValue(null);
        support.stop();
    }

    /** The name typed into the create dialog the upload opens. */
    private static void nameIt(D40WallpaperFragment fragment, String name) throws Exception {
        // Waits until the dialog is added, then idles so its view exists before text is typed.
        BackendTestSupport.waitUntil(() -> fragment.getChildFragmentManager()
                .findFragmentByTag(D40CreateDialog.class.getCanonicalName()) != null);
        shadowOf(Looper.getMainLooper()).idle();
        D40CreateDialog create = (D40CreateDialog) fragment.getChildFragmentManager().findFragmentByTag(D40CreateDialog.class.getCanonicalName());
        ((EditText) create.requireView().findViewById(R.id.et_d40_input)).setText(name);
        create.requireView().findViewById(R.id.tv_d40_input_ok).performClick();
    }

    /** The earbuds' MAC report naming their case (custom 0x70). */
    private static byte[] caseReport(String address) {
        // A fixed 14-byte frame in which bytes 6 to 11 are zero placeholders that get overwritten
        // with the address.
        byte[] frame = new byte[]{(byte) 0xAA, (byte) 0xF1, 0x70, 0x04, 0x01, 0x00, 0, 0, 0, 0, 0, 0, 0x71, 0x55};
        String[] parts = address.split(":");
        // Each colon-separated part is parsed as hex into one byte, in order; for CASE_EDR, bytes
        // 6 to 11 become 0x12, 0x34, 0x56, 0x78, 0x9A, 0xE0. An address with fewer than six parts
        // throws.
        for (int i = 0; i < 6; i++) frame[6 + i] = (byte) Integer.parseInt(parts[i], 16);
        return frame;
    }

    @Test
    public void aPickedImageIsUploadedSavedListedAndNotSentWithoutTheCase() throws Exception {
        BackendTestSupport.login("13800000016", "123456");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContentActivity.class);
        intent.putExtra(ContentActivity.FRAGMENT_TAG, D40WallpaperFragment.class.getCanonicalName());
        ContentActivity page = Robolectric.buildActivity(ContentActivity.class, intent).setup().get();
        D40WallpaperFragment fragment = (D40WallpaperFragment) page.getSupportFragmentManager().getFragments().get(0);
        // With the fragment as owner, the provider returns the instance the page itself uses, so
        // vm drives and reflects the page.
        D40HomeViewModel vm = new ViewModelProvider(fragment).get(D40HomeViewModel.class);   // the fragment's own
        RecyclerView list = fragment.requireView().findViewById(R.id.recycler);
        // Waits for the list to load, even if empty, before counting items; for this account it
        // must be empty.
        BackendTestSupport.waitUntil(() -> vm.wallpaperBeanMld.getValue() != null);
        assertEquals(0, list.getAdapter().getItemCount());
        List<UpdateWallpaperBean.Type> states = new ArrayList<>();
        // observeForever records every type a send posts, with no lifecycle owner needed.
        vm.updateWallpaperBeanMld.observeForever(s -> states.add(s.getType()));

        // the image the picker hands back (cropped and compressed) is uploaded
        File picked = new File(page.getCacheDir(), "avatar.jpg");
        // A seven-byte file is enough for the upload and save path checked here.
        Files.write(picked.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9});
        vm.setUpdateOrderData(296, 240, 1);
        vm.uploadImgToOss(picked.getPath());
        BackendTestSupport.waitUntil(() -> fragment.getChildFragmentManager()
                .findFragmentByTag(D40CreateDialog.class.getCanonicalName()) != null);
        shadowOf(Looper.getMainLooper()).idle();
        D40CreateDialog create = (D40CreateDialog) fragment.getChildFragmentManager().findFragmentByTag(D40CreateDialog.class.getCanonicalName());
        create.requireView().findViewById(R.id.tv_d40_input_ok).performClick();   // no name: stays open
        assertTrue(create.isAdded());
        ((EditText) create.requireView().findViewById(R.id.et_d40_input)).setText("Sea");
        create.requireView().findViewById(R.id.tv_d40_input_ok).performClick();

        // After saving, a send is attempted, and with no case connected it ends in CANCEL, so the
        // wait needs both the listed item and the cancel.
        BackendTestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 1 && states.contains(UpdateWallpaperBean.Type.CANCEL));
        WallpaperBean saved = vm.wallpaperBeanMld.getValue().get(0);
        assertEquals("Sea", saved.getImageName());
        // Only the path is checked here, not the host.
        assertTrue(saved.getImageUrl().contains("wallpaper"));
        // This failure toast is what the cancelled send leaves behind.
        assertEquals(page.getString(R.string.file_upload_failed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void fromTheDeviceTabTheCaseReceivesTheWallpaperWholeAndAnUnauthenticatedLinkIsAFailedSend() throws Exception {
        BackendTestSupport.login("13800000017", "123456");
        Application app = RuntimeEnvironment.getApplication();
        EarbudsStandIn earbuds = new EarbudsStandIn(EDR, "12:34:56:78:9A:D1", "Earbuds", RcspAuth.DEFAULT_LINK_KEY);
        EarbudsStandIn d40 = EarbudsStandIn.d40Case(CASE_EDR, "12:34:56:78:9A:E1", "D40", RcspAuth.DEFAULT_LINK_KEY);
        BluetoothDevice device = earbudsInReach(app, earbuds);
        ShadowEarbudsDevice.powerOn(d40);
        // Both case addresses get the classic device type the earbuds already have.
        shadowOf(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(CASE_EDR)).setType(BluetoothDevice.DEVICE_TYPE_CLASSIC);
        shadowOf(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(SILENT_EDR)).setType(BluetoothDevice.DEVICE_TYPE_CLASSIC);
        // Providers, SDK and event handler are set up in the same order as in the provider test,
        // before the Device tab exists.
        AppHost.installProviders();
        DhfEarphoneSDKInit.init(app);
        RCSPController.getInstance().addBTRcspEventCallback(RcspEventHandleTask.getInstance());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        // the Device tab: the earbuds connect and report their case, which the app connects: the D40 home
        JL_BluetoothManager.getInstance(app).connect(device);
        View d12Home = main.findViewById(R.id.d12_home);
        // The D12 home shows once the earbuds are connected, and only then is the case report
        // pushed.
        waitUntil(d12Home::isShown);
        earbuds.pushCustomData(caseReport(CASE_EDR));
        View d40Home = main.findViewById(R.id.d40_home);
        // Also waits for the case to pass auth, so sends to it are accepted; the silent address
        // later shows the outcome without auth.
        waitUntil(() -> d40Home.isShown() && d40.isAuthPassed());
        assertFalse(d12Home.isShown());
        // The case named in the frame is now the D12 manager's storehouse device.
        assertEquals(CASE_EDR, D12Manager.getInstance().getD12Device().getStorehouseDevice().getAddress());
        AppStartTest.show("device-d40-home", main);
        d40Home.findViewById(R.id.tv_wallpaper).performClick();
        // The started intent names the fragment under ContainerActivity.FRAGMENT, so it is
        // replayed into a ContainerActivity.
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(D40WallpaperFragment.class.getCanonicalName(), opened.getStringExtra(ContainerActivity.FRAGMENT));
        ContainerActivity page = Robolectric.buildActivity(ContainerActivity.class, opened).setup().get();
        D40WallpaperFragment fragment = (D40WallpaperFragment) page.getSupportFragmentManager().getFragments().get(0);
        D40HomeViewModel vm = new ViewModelProvider(fragment).get(D40HomeViewModel.class);
        List<UpdateWallpaperBean.Type> states = new ArrayList<>();
        vm.updateWallpaperBeanMld.observeForever(s -> states.add(s.getType()));
        File picked = new File(app.getCacheDir(), "sea.png");
        // A real 296 by 240 single-colour PNG is written to the cache directory, and its bytes are
        // kept to compare with what the case receives.
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap sea = Bitmap.createBitmap(296, 240, Bitmap.Config.ARGB_8888);
            sea.eraseColor(Color.rgb(0x1E, 0x88, 0xE5));
            sea.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        byte[] image = Files.readAllBytes(picked.toPath());
        vm.setUpdateOrderData(296, 240, 1);
        vm.uploadImgToOss(picked.getPath());
        nameIt(fragment, "Sea");
        // Waits for FINISH and for one completed wallpaper on the case; the tap below must raise
        // that count to 2.
        waitUntil(() -> states.contains(UpdateWallpaperBean.Type.FINISH) && d40.getWallpapersEnded() == 1);
        assertEquals(app.getString(R.string.ios_string_228), ShadowToast.getTextOfLatestToast());
        assertEquals(image.length, d40.getWallpaperLength());
        // The case must receive the file's exact bytes, matched in length and content.
        assertArrayEquals(image, d40.getWallpaperReceived());

        // the saved wallpaper is listed under its address on the OSS host, and a tap sends it again
        RecyclerView list = fragment.requireView().findViewById(R.id.recycler);
        // Both the adapter count and the laid-out child are needed before the child can be
        // clicked.
        waitUntil(() -> list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1);
        // The saved URL points at the loopback host, so the thumbnail loads from the local
        // backend.
        assertTrue(vm.wallpaperBeanMld.getValue().get(0).getImageUrl().startsWith("http://127.0.0.1:"));
        waitUntil(() -> ((ImageView) list.getChildAt(0).findViewById(R.id.item_icon)).getDrawable() instanceof BitmapDrawable);   // the thumbnail loads
        AppStartTest.show("d40-wallpaper", fragment.requireActivity());
        // Cleared so the next wait sees only the states of the tap's send.
        states.clear();
        list.getChildAt(0).performClick();
        waitUntil(() -> states.contains(UpdateWallpaperBean.Type.FINISH) && d40.getWallpapersEnded() == 2);
        assertArrayEquals(image, d40.getWallpaperReceived());

        // a case whose link is up but that never answered the auth gets nothing: the send fails
        earbuds.pushCustomData(caseReport(SILENT_EDR));
        // The page's view model switches to the silent address and the manager reports a
        // storehouse as connected, although nothing answered the auth.
        waitUntil(() -> SILENT_EDR.equals(vm.getMac()) && D12Manager.getInstance().isStorehouseConnected());
        // A direct send to that case returns false, the same outcome the wallpaper send runs into.
        assertFalse(D12Manager.getInstance().sendDataToStorehouse(new byte[]{(byte) 0xAA, (byte) 0xF0, (byte) 0xE2, (byte) 0xE3, 0x55}));
        states.clear();
        // Resends the current wallpaper order to the silent case; it must end in CANCEL with no
        // FINISH and show the failure toast.
        vm.sendWallpaperOrder();
        waitUntil(() -> states.contains(UpdateWallpaperBean.Type.CANCEL));
        assertFalse(states.contains(UpdateWallpaperBean.Type.FINISH));
        assertEquals(app.getString(R.string.file_upload_failed), ShadowToast.getTextOfLatestToast());
    }
}
