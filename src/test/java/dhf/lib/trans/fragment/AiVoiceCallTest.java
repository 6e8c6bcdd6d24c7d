/*
 * Runs the AI assistant's voice call end to end against the test backend. The view model starts
 * PcmRecordService, and the test feeds each started intent into one Robolectric service
 * controller. It then opens the call page from the service's notification, grants the microphone
 * and lets looper time pass. Finally it pushes a recognised sentence through TranslateHelp's
 * shared LiveData. Observers left by AI pages are dropped before and after each test, because
 * those LiveData outlive a single test.
 */
package dhf.lib.trans.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ixnevo.earbuds.AppHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.time.Duration;

import dhf.lib.base.activity.ContentActivity;
import dhf.lib.base.base.BackendTestSupport;
import dhf.lib.base.base.Injection;
import dhf.lib.base.bean.SimultaneousBean;
import dhf.lib.base.utils.CacheUtil;
import dhf.lib.trans.dialog.RecordingPermissionDialog;
import dhf.lib.trans.help.TranslateHelp;
import dhf.lib.trans.R;
import dhf.lib.trans.pcm.PcmRecordUtil;
import dhf.lib.trans.service.PcmRecordService;
import dhf.lib.trans.viewModel.AiAssistantViewModel;

/** The AI voice call: the recording service the assistant starts (type 7), and the call page its notification opens. */
@RunWith(RobolectricTestRunner.class)
public class AiVoiceCallTest {
    /**
     * Backend for each test, started in setUp and stopped in tearDown.
     */
    private BackendTestSupport support;

    @Before
    public void setUp() throws Exception {
        AiPageObservers.drop();
        support = new BackendTestSupport();
        AppHost.installProviders();
        // The membership flag checked near the end of the call is read from this login's user
        // info.
        BackendTestSupport.login("13800000036", "pw");
    }

    @After
    public void tearDown() throws Exception {
        AiPageObservers.drop();
        support.stop();
    }

    @Test
    public void theAssistantsRecordingServiceOpensTheCallPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AiAssistantViewModel viewModel = new AiAssistantViewModel(app, Injection.provideMyRepository());
        viewModel.startService(app);
        // Robolectric only records startService calls, so the intent is taken here and run by
        // hand.
        Intent start = shadowOf(app).getNextStartedService();
        // Start ids go 1, 2 and 3 as each later command is delivered to this same service
        // instance.
        ServiceController<PcmRecordService> service = Robolectric.buildService(PcmRecordService.class, start).create().startCommand(0, 1);
        // Recording may start asynchronously, so the test polls until it has begun instead of
        // asserting at once.
        BackendTestSupport.waitUntil(() -> PcmRecordUtil.getInstance().isRecording());

        // it runs in the foreground with the assistant's notification
        Notification notification = shadowOf(service.get()).getLastForegroundNotification();
        assertEquals(app.getString(R.string.ios_string_405), shadowOf(notification).getContentText().toString());

        // pausing and resuming go through the same service
        viewModel.startRecordService(app, 0);
        // Each command the view model sends is taken from the app and delivered to the existing
        // controller, so the pause and the resume reach the service that is recording.
        service.withIntent(shadowOf(app).getNextStartedService()).startCommand(0, 2);
        viewModel.startRecordService(app, 1);
        service.withIntent(shadowOf(app).getNextStartedService()).startCommand(0, 3);
        assertTrue(PcmRecordUtil.getInstance().isRecording());

        // its notification opens the voice-call page, which asks for the microphone first
        Intent call = shadowOf(notification.contentIntent).getSavedIntent();
        ContentActivity page = Robolectric.buildActivity(ContentActivity.class, call).setup().get();
        // Runs the posted fragment transaction so the call fragment is attached before it is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment shown = page.getSupportFragmentManager().getFragments().get(0);
        assertTrue(shown instanceof AiSpeakVoiceFragment);
        RecordingPermissionDialog ask = (RecordingPermissionDialog) shown.getChildFragmentManager().findFragmentByTag("RecordingPermissionDialog");

        // with the microphone allowed the call runs; after two minutes of it the trial's use is reported
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ask.requireView().findViewById(R.id.tv_confirm).performClick();
        // 125 seconds of main-looper time passes the two-minute mark with a 5-second margin.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(125));
        BackendTestSupport.waitUntil(() -> Injection.provideMyRepository().userInfoLiveData.getValue().getMemberInfo().getIsGitVip() == 1);
        // Resets the cached AI use time to 0 once the report has been seen.
        CacheUtil.putAiVipUseTime(0);

        // what the user says is asked after two seconds of silence and shows in the call's transcript
        SimultaneousBean heard = new SimultaneousBean();
        heard.setSrcString("What time is it");
        TranslateHelp.sentenceTypeSubsectionResul.setValue(heard);
        // Three seconds of looper time passes the two seconds of silence that follow the
        // sentence's arrival.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("What time is it", ((AiSpeakVoiceFragment) shown).list.get(0).getContent());
        // Only the start of the text is compared, so any text that follows the sentence does not
        // fail the check.
        assertTrue(((TextView) page.findViewById(R.id.tv_speak_result)).getText().toString().startsWith("What time is it"));

        service.destroy();
        // Destroying the service is enough to stop the recorder.
        assertFalse(PcmRecordUtil.getInstance().isRecording());
        viewModel.stopRecord(0);
    }
}
