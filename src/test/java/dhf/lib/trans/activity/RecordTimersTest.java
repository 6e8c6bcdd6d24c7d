/*
 * Drives a voice-note recording screen (record type 5) under Robolectric against a test backend,
 * moving the main looper on one second at a time to check the trial ticker, the paid-time ticker
 * and the device check. Each test sets the account's rest time on the backend through restTime,
 * which polls until TransTimeHelper reports exactly that value. It then opens the screen through
 * voiceNotes and asserts the pause flag and the CustomDialog title. setUp saves the trial-use
 * counter and the recording-screen state before any test changes them, and tearDown puts both back
 * in a finally block, so a failing rest-time reset still restores them.
 */
package dhf.lib.trans.activity;

import static dhf.lib.base.base.BackendTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.ixnevo.earbuds.AppHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import backend.TestAccounts;
import dhf.lib.base.base.BackendTestSupport;
import dhf.lib.base.base.Injection;
import dhf.lib.base.bean.UserInfo;
import dhf.lib.base.dialog.CustomDialog;
import dhf.lib.base.help.TransTimeHelper;
import dhf.lib.base.utils.CacheUtil;
import dhf.lib.base.utils.LiveDataBus;
import dhf.lib.trans.R;

/** The timers every recording screen runs: the 120 s trial ticker and the paid-time ticker with its device check. */
@RunWith(RobolectricTestRunner.class)
public class RecordTimersTest {
    private BackendTestSupport support;
    /**
     * Trial seconds already used before the test; the trial test overwrites and advances this
     * counter, so tearDown writes this value back.
     */
    private int trialBefore;
    private RecordPageState state;

    @Before
    public void setUp() throws Exception {
        support = new BackendTestSupport();
        AppHost.installProviders();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.ACCESS_FINE_LOCATION);
        trialBefore = CacheUtil.getTransVipUseTime();
        // Taken after trialBefore and before login; the constructor also posts record state 2 and
        // clears the language lists the screens would otherwise inherit.
        state = new RecordPageState();
        BackendTestSupport.login("13900000002", "pw");
        // time that other pages counted and could not report yet is reported to this backend
        restTime(0);
    }

    /**
     * Sets the account to unpaid with the given rest time, asks the app to refresh, waits 100 ms
     * for the answer and idles the main looper so the answer is delivered; waitUntil repeats the
     * whole round until the app's value equals seconds.
     */
    private void restTime(int seconds) throws Exception {
        // asked again until it holds: a report still on its way may deduct after the first answer
        waitUntil(() -> {
            TestAccounts.setPaid(support.backend(), "13900000002", false, seconds);
            TransTimeHelper.getInstance().updateTransTime();
            Thread.sleep(100);
            // Without this idle, a refreshed rest time posted to the main thread would not be read
            // before the comparison.
            shadowOf(Looper.getMainLooper()).idle();
            return TransTimeHelper.getInstance().getTransRestTime() == seconds;
        });
    }

    @After
    public void tearDown() throws Exception {
        try {
            // Runs before the restores, so time counted during the test is settled at 0 on the
            // backend while the test account is still in use.
            restTime(0);
        } finally {
            CacheUtil.putTransVipUseTime(trialBefore);
            state.restore();
            support.stop();
        }
    }

    /**
     * Opens RecordVoiceActivity with record type 5 under "fragment_data"; setup() runs create,
     * start and resume, and the idle runs work those steps posted.
     */
    static ActivityController<RecordVoiceActivity> voiceNotes() {
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_RECORD_TYPE", 5);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecordVoiceActivity.class).putExtra("fragment_data", bundle);
        ActivityController<RecordVoiceActivity> controller = Robolectric.buildActivity(RecordVoiceActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /**
     * Moves the main looper clock on in one-second steps, running each step's due tasks before the
     * next, so a ticker that reposts itself every second fires once per step.
     */
    private static void seconds(int n) {
        for (int i = 0; i < n; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
    }

    /**
     * The dialog is looked up by CustomDialog's simple class name as tag in the activity's
     * fragment manager; assertNotNull fails the test when none is shown.
     */
    private static String dialogTitle(RecordBaseActivity<?, ?> activity) {
        Fragment dialog = activity.getSupportFragmentManager().findFragmentByTag(CustomDialog.class.getSimpleName());
        assertNotNull(dialog);
        return ((TextView) dialog.getView().findViewById(dhf.lib.base.R.id.tv_title_base)).getText().toString();
    }

    @Test
    public void trialTickerStopsAfter120SecondsAndOffersMembership() throws Exception {
        // Sets a member with isGitVip 1 and then zero rest time, so only the trial ticker can run.
        Injection.provideMyRepository().userInfoLiveData.setValue(new Gson().fromJson("{\"displayName\":\"A\",\"memberInfo\":{\"isGitVip\":1}}", UserInfo.class));
        restTime(0);
        // Trial use starts at 119, so the counter passes 120 within the first seconds; the counter
        // reads 119 + 2 = 121 after two ticks.
        CacheUtil.putTransVipUseTime(119);
        ActivityController<RecordVoiceActivity> page = voiceNotes();
        RecordVoiceActivity activity = page.get();
        // the first recognized data starts the trial ticker (no paid time left)
        LiveDataBus.get("webSocketListenerLeft").post("data");
        seconds(2);
        assertEquals(121, CacheUtil.getTransVipUseTime());
        // The third second pauses the page and shows the ios_string_410 dialog; five more seconds
        // leave the counter at 121, proving the ticker stopped.
        seconds(1);
        assertTrue(activity.isPause);
        assertEquals(activity.getString(R.string.ios_string_410), dialogTitle(activity));
        seconds(5);
        assertEquals(121, CacheUtil.getTransVipUseTime());
        page.destroy();
    }

    @Test
    public void paidTickerCountsRestTimeThenAsksToBuy() throws Exception {
        // Two paid seconds: the page still runs after two ticks and is paused with the
        // ios_string_466 dialog on the third.
        restTime(2);

        ActivityController<RecordVoiceActivity> page = voiceNotes();
        RecordVoiceActivity activity = page.get();
        activity.resumeRecord();
        seconds(2);
        assertTrue(!activity.isPause);
        seconds(1);
        assertTrue(activity.isPause);
        assertEquals(activity.getString(R.string.ios_string_466), dialogTitle(activity));
        // leaving the page deducts and reports the 2 s counted for type 5
        page.destroy();
        shadowOf(Looper.getMainLooper()).idle();
        // Passes only once the backend has taken the 2 s and the app's rest time reads 0.
        waitUntil(() -> TransTimeHelper.getInstance().getTransRestTime() == 0);
    }

    /** A member bound to an AI device (isEnabled 2) with no such device connected is paused at once. */
    @Test
    public void memberBoundToAnAiDeviceIsPausedWithoutIt() throws Exception {
        Injection.provideMyRepository().userInfoLiveData.setValue(new Gson().fromJson("{\"displayName\":\"A\",\"memberInfo\":{\"isEnabled\":2}}", UserInfo.class));
        // Fifty seconds of rest time means paid time cannot be what pauses the page after one
        // second; only the device check, with its ios_string_447 dialog, can.
        restTime(50);
        ActivityController<RecordVoiceActivity> boundPage = voiceNotes();
        RecordVoiceActivity bound = boundPage.get();
        bound.resumeRecord();
        seconds(1);
        assertTrue(bound.isPause);
        assertEquals(bound.getString(R.string.ios_string_447), dialogTitle(bound));
        boundPage.destroy();
    }
}
