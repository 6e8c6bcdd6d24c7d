/*
 * Exercises the chain of checks AiTranslateContentProvider.startRecordActivity runs before it
 * opens a translation mode, hosted on a ContentActivity showing ContentPageFragment. Each gate is
 * reached by changing one input at a time: the GPS provider, the member info in userInfoLiveData,
 * the translation time left on the backend, and the saved AI device in MMKV. Each outcome is
 * judged by which dialog fragment is shown and whether an intent was started. setUp leaves the
 * account unpaid with no time left. tearDown removes the MMKV keys and the user info this flow
 * uses, since MMKV and the repository outlive a single test.
 */
package dhf.lib.trans;

import static dhf.lib.base.base.BackendTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import backend.TestAccounts;
import dhf.lib.base.activity.ContainerActivity;
import dhf.lib.base.activity.ContentActivity;
import dhf.lib.base.activity.ContentPageFragment;
import dhf.lib.base.base.BackendTestSupport;
import dhf.lib.base.base.Injection;
import dhf.lib.base.bean.UserInfo;
import dhf.lib.base.dialog.CustomDialog;
import dhf.lib.base.help.TransTimeHelper;
import dhf.lib.trans.activity.RecordLiveActivity;
import dhf.lib.trans.dialog.RequireGPSDialog;
import dhf.lib.trans.fragment.AiAssistantHomeFragment;

/** STD-TRANS-GATE (AiTranslateContentProvider.startRecordActivity): GPS, member info, trial, VIP, bound AI device, then the mode's page. */
@RunWith(RobolectricTestRunner.class)
public class TransGateTest {
    private BackendTestSupport support;
    /**
     * The host screen; every dialog is looked up in its support fragment manager.
     */
    private ContentActivity activity;

    @Before
    public void setUp() throws Exception {
        support = new BackendTestSupport();
        BackendTestSupport.login("13500000001", "pw");
        // No paid time. TransTimeHelper is refreshed and polled until it reads 0, so the trial and
        // VIP gates are the ones reached.
        TestAccounts.setPaid(support.backend(), "13500000001", false, 0);
        TransTimeHelper.getInstance().updateTransTime();
        waitUntil(() -> TransTimeHelper.getInstance().getTransRestTime() == 0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContentActivity.class);
        intent.putExtra("fragment_tag", ContentPageFragment.class.getCanonicalName());
        // ContentPageFragment is passed by canonical class name under "fragment_tag".
        activity = Robolectric.buildActivity(ContentActivity.class, intent).setup().get();
    }

    @After
    public void tearDown() {
        for (String key : new String[]{"SP_CLICK_TRIAL_DIALOG", "SP_CONNECT_AI_DEVICE"}) {
            // Both keys persist in MMKV across tests, so they are removed explicitly.
            MMKV.defaultMMKV().removeValueForKey(key);
        }
        Injection.provideMyRepository().userInfoLiveData.setValue(null);
        support.stop();
    }

    /**
     * Wraps the memberInfo JSON in a minimal UserInfo, parses it with Gson, and publishes it as
     * the current user. isGitVip and isEnabled choose which gate fires.
     */
    private void member(String json) {
        Injection.provideMyRepository().userInfoLiveData.setValue(
                new Gson().fromJson("{\"displayName\":\"A\",\"memberInfo\":" + json + "}", UserInfo.class));
    }

    private Fragment shown(String tag) {
        // Dialog transactions are committed through the main looper, so it is idled first. A
        // fragment that is missing or not yet added gives null.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(tag);
        return fragment != null && fragment.isAdded() ? fragment : null;
    }

    private String customDialogTitle() {
        // Reads the title view from the base module's CustomDialog layout.
        return ((TextView) shown(CustomDialog.class.getSimpleName()).requireView().findViewById(dhf.lib.base.R.id.tv_title_base)).getText().toString();
    }

    private void confirmCustomDialog() {
        // btn_right_base is the confirming button. Idling afterwards runs whatever the click
        // posted.
        shown(CustomDialog.class.getSimpleName()).requireView().findViewById(dhf.lib.base.R.id.btn_right_base).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void gatesRunInOrderBeforeTheModeOpens() throws Exception {
        ShadowActivity shadow = shadowOf(activity);
        LocationManager location = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        // Member info that would pass the later gates is set, so only GPS stops the flow here.
        member("{\"isGitVip\":1,\"isEnabled\":1}");
        AiTranslateContentProvider.startRecordActivity(activity, 3);
        // The GPS dialog is tagged with its canonical name, and nothing is started.
        assertNotNull(shown(RequireGPSDialog.class.getCanonicalName()));
        assertNull(shadow.getNextStartedActivity());

        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // no member info: nothing opens
        Injection.provideMyRepository().userInfoLiveData.setValue(null);
        // With no user info, the call returns without a dialog or a start.
        AiTranslateContentProvider.startRecordActivity(activity, 3);
        assertNull(shadow.getNextStartedActivity());

        // no time left, trial on: the one-time trial dialog; confirming it opens the mode
        member("{\"isGitVip\":1,\"isEnabled\":1}");
        AiTranslateContentProvider.startRecordActivity(activity, 3);
        // With isGitVip 1 and no time left, the flow shows the trial dialog titled ios_string_463,
        // and nothing starts until it is confirmed.
        assertEquals(activity.getString(R.string.ios_string_463), customDialogTitle());
        assertNull(shadow.getNextStartedActivity());
        confirmCustomDialog();
        // The mode starts for a result, with request code 0x0F4242 and type 3 under
        // KEY_RECORD_TYPE in fragment_data.
        ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
        assertEquals(RecordLiveActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(0x0F4242, started.requestCode);
        assertEquals(3, started.intent.getBundleExtra("fragment_data").getInt("KEY_RECORD_TYPE"));
        shadow.getNextStartedActivity(); // the same start, in the plain list

        // trial ended: the VIP dialog
        member("{\"isGitVip\":2,\"isEnabled\":1}");
        AiTranslateContentProvider.startRecordActivity(activity, 3);
        assertNotNull(shown("VipActivateDialog"));
        assertNull(shadow.getNextStartedActivity());

        // time left, an AI device must be bound and connected
        TestAccounts.setPaid(support.backend(), "13500000001", false, 100);
        // Refreshed and polled so the helper holds 100 before the gate runs again.
        TransTimeHelper.getInstance().updateTransTime();
        waitUntil(() -> TransTimeHelper.getInstance().getTransRestTime() == 100);
        // With time left and isEnabled 2 the device check applies. With no device saved, the
        // dialog is ios_string_449.
        member("{\"isGitVip\":2,\"isEnabled\":2}");
        AiTranslateContentProvider.startRecordActivity(activity, 3);
        assertEquals(activity.getString(R.string.ios_string_449), customDialogTitle());
        // Saving an address makes the next call find a bound device that is not connected, which
        // switches the dialog to ios_string_447.
        MMKV.defaultMMKV().encode("SP_CONNECT_AI_DEVICE", "{\"deviceAddress\":\"00:11:22:33:44:55\"}");
        ((CustomDialog) shown(CustomDialog.class.getSimpleName())).dismiss();
        // The dismissal is finished before the next call, so shown() cannot return the old dialog.
        shadowOf(Looper.getMainLooper()).idle();
        AiTranslateContentProvider.startRecordActivity(activity, 3);
        assertEquals(activity.getString(R.string.ios_string_447), customDialogTitle());
        confirmCustomDialog();
        // Confirming the not-connected dialog opens the system Bluetooth settings.
        assertEquals(android.provider.Settings.ACTION_BLUETOOTH_SETTINGS, shadow.getNextStartedActivity().getAction());

        // type 7: the AI assistant, without a request code
        member("{\"isGitVip\":2,\"isEnabled\":1}");
        AiTranslateContentProvider.startRecordActivity(activity, 7);
        Intent ai = shadow.getNextStartedActivity();
        // Type 7 goes to ContainerActivity with the assistant's fragment name, and is started
        // plainly rather than for a result.
        assertEquals(ContainerActivity.class.getName(), ai.getComponent().getClassName());
        assertEquals(AiAssistantHomeFragment.class.getCanonicalName(), ai.getStringExtra("fragment"));
    }

    @Test
    public void theLocationDialogOutlivesTheScreenTurning() {
        LocationManager location = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        ActivityController<ContentActivity> turned = Robolectric.buildActivity(ContentActivity.class, activity.getIntent()).setup();
        AiTranslateContentProvider.startRecordActivity(turned.get(), 3);
        shadowOf(Looper.getMainLooper()).idle();
        // recreate destroys and rebuilds the activity, as a rotation does.
        turned.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // the system builds the dialog again, still asking for the location service
        Fragment dialog = turned.get().getSupportFragmentManager().findFragmentByTag(RequireGPSDialog.class.getCanonicalName());
        assertEquals(activity.getString(R.string.require_gps_location_service),
                ((TextView) dialog.requireView().findViewById(R.id.tv_content)).getText().toString());
    }
}
