/*
 * Walks a logged-in member through the translation gate. setUp gives the account translation time,
 * puts a user whose memberInfo requires a bound device into the repository and opens a
 * ContentActivity. bindFromTheGate starts the record flow, checks the gate dialog, presses its
 * right button and builds the AI device page from the intent that is started. The test binds once
 * with nothing connected and once with the earbuds on A2DP, then checks that the gate now starts
 * RecordLiveActivity. tearDown removes the stored binding and the user so later tests see neither.
 */
package dhf.lib.home.fragment;

import static dhf.lib.base.base.BackendTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ixnevo.earbuds.AppHost;
import com.ixnevo.earbuds.AppStartTest;
import com.jieli.bluetooth.impl.RcspAuth;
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
import org.robolectric.shadows.ShadowToast;

import backend.TestAccounts;

import dhf.lib.base.BaseApplication;
import dhf.lib.base.activity.ContentActivity;
import dhf.lib.base.activity.ContentPageFragment;
import dhf.lib.base.base.BackendTestSupport;
import dhf.lib.base.base.Injection;
import dhf.lib.base.bean.UserInfo;
import dhf.lib.base.dialog.CustomDialog;
import dhf.lib.base.help.TransTimeHelper;
import dhf.lib.base.utils.CacheUtil;
import dhf.lib.home.DeviceTestSupport;
import dhf.lib.home.R;
import dhf.lib.trans.AiTranslateContentProvider;
import dhf.lib.trans.activity.RecordLiveActivity;
import standin.earbuds.EarbudsStandIn;

/**
 * A member whose translation needs bound AI earbuds (isEnabled 2) binds the connected earbuds on the
 * AI device page that the translation gate's "Bind" opens, and then passes the gate.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = BaseApplication.class, qualifiers = "w360dp-h640dp-xhdpi")
public class AiDeviceFragmentTest {
    /**
     * The classic address given to the earbuds, expected back as the bound device's address.
     */
    private static final String EDR = "12:34:56:78:9A:BC";
    private static final String ACCOUNT = "13500000002";

    private BackendTestSupport support;
    private ContentActivity activity;

    @Before
    public void setUp() throws Exception {
        support = new BackendTestSupport();
        AppHost.installProviders();
        BackendTestSupport.login(ACCOUNT, "pw");
        // translation time left, so the bound device is the gate that stops the member
        TestAccounts.setPaid(support.backend(), ACCOUNT, false, 100);
        TransTimeHelper.getInstance().updateTransTime();
        waitUntil(() -> TransTimeHelper.getInstance().getTransRestTime() == 100);
        // Set directly on the repository LiveData rather than fetched, so the gate reads exactly
        // this member info.
        Injection.provideMyRepository().userInfoLiveData.setValue(new Gson().fromJson(
                "{\"displayName\":\"A\",\"memberInfo\":{\"isGitVip\":2,\"isEnabled\":2}}", UserInfo.class));
        LocationManager location = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContentActivity.class);
        // The fragment_tag extra chooses which fragment the ContentActivity hosts.
        intent.putExtra("fragment_tag", ContentPageFragment.class.getCanonicalName());
        activity = Robolectric.buildActivity(ContentActivity.class, intent).setup().get();
    }

    @After
    public void tearDown() {
        // Removes the binding stored under this MMKV key, so the next test starts unbound.
        MMKV.defaultMMKV().removeValueForKey("SP_CONNECT_AI_DEVICE");
        Injection.provideMyRepository().userInfoLiveData.setValue(null);
        support.stop();
    }

    /** The gate stops the member and its "Bind" opens the AI device page. */
    private ContentActivity bindFromTheGate() {
        // While no device is bound, starting the record flow shows the gate dialog instead of
        // starting an activity.
        AiTranslateContentProvider.startRecordActivity(activity, 3);
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog is looked up by the simple class name it was shown under.
        CustomDialog dialog = (CustomDialog) activity.getSupportFragmentManager().findFragmentByTag(CustomDialog.class.getSimpleName());
        assertEquals(activity.getString(R.string.ios_string_449),
                ((TextView) dialog.requireView().findViewById(dhf.lib.base.R.id.tv_title_base)).getText().toString());
        // The right button is the gate's Bind; the page it starts is read from the activity's
        // queue of started intents.
        dialog.requireView().findViewById(dhf.lib.base.R.id.btn_right_base).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent page = shadowOf(activity).getNextStartedActivity();
        // The started intent is replayed into a new ContentActivity so its first fragment can be
        // checked.
        ContentActivity aiPage = Robolectric.buildActivity(ContentActivity.class, page).setup().get();
        assertTrue(aiPage.getSupportFragmentManager().getFragments().get(0) instanceof AiDeviceFragment);
        return aiPage;
    }

    @Test
    public void theConnectedEarbudsAreBoundAndPassTheGate() throws Exception {
        // no earbuds connected: nothing to bind
        ContentActivity empty = bindFromTheGate();
        // With nothing connected, the bind tap only shows a toast and stores no device.
        empty.findViewById(R.id.tv_bind).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(empty.getString(R.string.ios_string_120), ShadowToast.getTextOfLatestToast());
        assertNull(CacheUtil.getConnectAiDevice());
        // Finished so the second round starts from a fresh page.
        empty.finish();

        // the earbuds' classic audio link is up
        BluetoothDevice device = DeviceTestSupport.earbudsInReach(RuntimeEnvironment.getApplication(),
                new EarbudsStandIn(EDR, "12:34:56:78:9A:BD", "Earbuds", RcspAuth.DEFAULT_LINK_KEY));
        // The name set here is what the page lists, and the device plus the adapter's A2DP state
        // are both marked connected.
        shadowOf(device).setName("Earbuds");
        shadowOf(device).setConnected(true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setProfileConnectionState(BluetoothProfile.A2DP, BluetoothProfile.STATE_CONNECTED);
        ContentActivity aiPage = bindFromTheGate();
        assertEquals("Earbuds", ((TextView) aiPage.findViewById(R.id.tv_device_name)).getText().toString());
        // Writes a screenshot of the page in this state.
        AppStartTest.show("device-5-ai", aiPage);
        aiPage.findViewById(R.id.tv_bind).performClick();
        // Binding stores the earbuds' classic address and finishes the page.
        assertEquals(EDR, CacheUtil.getConnectAiDevice().getDeviceAddress());
        assertTrue(aiPage.isFinishing());

        // The same call that opened the gate, now with a bound device: no dialog appears and
        // RecordLiveActivity is started.
        AiTranslateContentProvider.startRecordActivity(activity, 3);
        assertEquals(RecordLiveActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
