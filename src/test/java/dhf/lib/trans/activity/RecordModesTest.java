/*
 * Opens each translation screen, types 1 to 6, with its mode in fragment_data, and checks the
 * visible transcript, the started services and the saved records. Text comes in two ways. hear()
 * starts the matching recorder and hands a final recognizer result to TranslateHelp.getContent.
 * The capture tests instead feed generated audio through ShadowAudioRecord with CloudStandIn
 * started and wait until the transcript shows "voice 0.5 s]". Saved records are counted by
 * searching the record DAO for transcript text before and after a save. Each test leaves its
 * screen in page, which tearDown destroys before stopping both recorders, restoring the page state
 * and stopping the backend.
 */
package dhf.lib.trans.activity;

import static dhf.lib.base.base.BackendTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.media.IAudioService;
import android.media.projection.IMediaProjection;
import android.os.Binder;
import android.os.Bundle;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import java.lang.reflect.Proxy;
import java.time.Duration;
import androidx.fragment.app.FragmentActivity;

import com.ixnevo.earbuds.AppHost;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.util.ReflectionHelpers;

import dhf.lib.base.activity.ContentActivity;
import dhf.lib.base.base.BackendTestSupport;
import dhf.lib.base.db.DbHelper;
import dhf.lib.base.help.TransTimeHelper;
import dhf.lib.base.manager.SingleDialogManager;
import dhf.lib.base.utils.CacheUtil;
import dhf.lib.base.utils.LiveDataBus;
import dhf.lib.trans.R;
import dhf.lib.trans.adapter.FullDelSoundRecordingAdapter;
import dhf.lib.trans.floatWindow.FloatWindowIosUtil;
import dhf.lib.trans.fragment.EarphoneRecordFragment;
import dhf.lib.trans.pcm.PcmRecordUtil;
import dhf.lib.trans.help.TranslateHelp;
import dhf.lib.trans.service.MediaProjectionService;
import dhf.lib.trans.service.PcmRecordService;
import standin.cloud.CloudStandIn;

/** The six translation modes: each screen opens for its type, shows the live transcript with its translation, and asks before leaving. */
@RunWith(RobolectricTestRunner.class)
public class RecordModesTest {
    private BackendTestSupport support;
    /**
     * The controller of the screen under test, kept so tearDown can destroy it. A test that
     * destroys it itself sets it to null.
     */
    private ActivityController<? extends RecordBaseActivity<?, ?>> page;
    /**
     * Created before any screen opens. It is restored in tearDown's finally block, so it runs even
     * if destroying the page or stopping a recorder throws.
     */
    private RecordPageState state;

    @Before
    public void setUp() throws Exception {
        support = new BackendTestSupport();
        AppHost.installProviders();
        state = new RecordPageState();
        // Granted up front so the screens can record and read location without a runtime prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @After
    public void tearDown() {
        try {
            if (page != null) {
                page.destroy();
            }
            // the phone or earbuds recording of this test ends (reason 1: nothing is saved)
            TranslateHelp.getInstance().stopRecord(1);
            // Both the earbud path and the phone path are stopped, since the test may have used
            // either one.
            TranslateHelp.getInstance().stopEarRecord(1);
        } finally {
            state.restore();
            shadowOf(Looper.getMainLooper()).idle();
            support.stop();
        }
    }

    /**
     * Puts the type under KEY_RECORD_TYPE in fragment_data, the same shape startRecordActivity
     * produces. It stores the controller in page before idling, so tearDown can still destroy it.
     */
    private <A extends RecordBaseActivity<?, ?>> A open(Class<A> screen, int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_RECORD_TYPE", type);
        ActivityController<A> controller = Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("fragment_data", bundle)).setup();
        page = controller;
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /** The recorder starts (as PcmRecordService or the earbuds start it) and a final translated sentence arrives from the recognizer. */
    static void hear(int type) throws Exception {
        TranslateHelp help = TranslateHelp.getInstance();
        // Type 1, the call mode, records through startRecord. Every other type uses
        // startRecordPhone.
        if (type == 1) {
            help.startRecord(type);
        } else {
            help.startRecordPhone(type);
        }
        shadowOf(Looper.getMainLooper()).idle();
        // The output stream exists only once recording has opened its file. A block of zero bytes
        // gives the recording some audio content.
        if (help.getmOutputStream() != null) {
            help.getmOutputStream().write(new byte[3200]);
        }
        help.setIsTranslate(true);
        // The final result carries the source "Hello" and the translation "你好", which most screens
        // below show as "Hello\n你好".
        help.getContent("{\"src\":\"Hello\",\"dst\":\"你好\",\"rl\":0,\"type\":0}", "0");
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Walks the view tree depth-first and joins each TextView's text with a trailing '|', so a
     * check such as "|Hello|" can require a whole view's text. Children of a TextView subclass are
     * not visited.
     */
    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "|";
        }
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }

    private static void assertHeard(FragmentActivity screen, String expected) {
        // On failure, the message shows the whole text dump.
        assertTrue(texts(screen.getWindow().getDecorView()), texts(screen.getWindow().getDecorView()).contains(expected));
    }

    private static Intent recordService() {
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // Skips other started services until it reaches PcmRecordService. It gives null when there
        // is none, which the call-mode test relies on.
        while (started != null && !PcmRecordService.class.getName().equals(started.getComponent().getClassName())) {
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        }
        return started;
    }

    /** Back with a transcript asks first; the dialog's save button stops, saves the record and closes the screen. */
    private void backSavesAndCloses(FragmentActivity screen) throws Exception {
        // Counted first, so that exactly one new matching record is required afterwards.
        int saved = savedRecords();
        screen.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment ask = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("RecordClickDialog");
        assertNotNull(ask);
        // On this dialog, tv_cancel is the button that stops and saves.
        ask.getDialog().findViewById(R.id.tv_cancel).performClick();
        // the dialogue page saves 300 ms after it stops a one-key recording
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // Finishing and saving are polled separately, since the save may land after the screen
        // finishes.
        waitUntil(screen::isFinishing);
        waitUntil(() -> savedRecords() == saved + 1);
    }

    private static int savedRecords() {
        // Counts records whose content contains "Hello", up to 100 starting at offset 0.
        return DbHelper.getInstance().getRecordBeanDao().queryRecordByLikeContent("Hello", 100, 0).size();
    }

    @Test
    public void callTranslationShowsTheUsersSideAndSaves() throws Exception {
        // Earlier started services are cleared, so any PcmRecordService found afterwards could
        // only come from this screen.
        shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
        RecordCallActivity screen = open(RecordCallActivity.class, 1);
        // the call is recorded by the earbuds, not the phone microphone
        assertNull(recordService());
        hear(1);
        assertHeard(screen, "Hello\n你好");
        backSavesAndCloses(screen);
    }

    /** The other side's empty result drops its row; the user's next result still lands in the user's own row. */
    @Test
    public void callTranslationKeepsTheUsersRowWhenTheOtherSidesEmptyRowGoes() throws Exception {
        RecordCallActivity screen = open(RecordCallActivity.class, 1);
        // Values are posted as the recognizer would post them. The other side's row first gets
        // "Hi" and then an empty result, while the user's partial "Hel" becomes "Hello". The side
        // prefixes are not shown, so the check needs a view holding exactly "Hello".
        TranslateHelp.realTimeResultMLDSpannable.setValue(new SpannableStringBuilder("对方:Hi"));
        TranslateHelp.realTimeResultMLDSpannableLeft.setValue(new SpannableStringBuilder("我方:Hel"));
        TranslateHelp.realTimeResultMLDRIGHT.setValue(new SpannableStringBuilder("对方:"));
        TranslateHelp.realTimeResultMLDLeft.setValue(new SpannableStringBuilder("我方:Hello"));
        shadowOf(Looper.getMainLooper()).idle();
        assertHeard(screen, "|Hello|");
    }

    @Test
    public void audioVideoTranslationAsksToCaptureThePhonesSound() throws Exception {
        RecordTapeActivity screen = open(RecordTapeActivity.class, 2);
        // Type 2 asks for capture consent through ScreenRecordingPermissionDialog as soon as it
        // opens.
        assertNotNull(screen.getSupportFragmentManager().findFragmentByTag("ScreenRecordingPermissionDialog"));
        hear(2);
        assertHeard(screen, "Hello");
        // without the capture service back just closes; a stop from the timers or the float window saves
        int saved = savedRecords();
        // finishAndSave is the path the timers and the float window take, and it saves without the
        // back-press dialog.
        screen.finishAndSave();
        shadowOf(Looper.getMainLooper()).idle();
        waitUntil(() -> screen.isFinishing() && savedRecords() == saved + 1);
    }

    /** Speech-like sound as the phone plays it: 0.5 s of a tone, then 0.8 s of silence, again and again, read at its own pace. */
    private static void phoneSoundIsSpeech() {
        // Generates 16-bit little-endian mono samples at 16000 per second: a 300 Hz sine of
        // amplitude 8000 for the first 8000 of every 20800 samples, which is 0.5 s, then 12800
        // zero samples, which is 0.8 s.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            // The sample counter persists across reads, so the tone and silence pattern continues
            // instead of restarting with each read.
            private long samples;

            @Override
            public int readInByteArray(byte[] audioData, int offsetInBytes, int sizeInBytes, boolean isBlocking) {
                for (int i = 0; i + 1 < sizeInBytes; i += 2, samples++) {
                    int s = samples % 20800 < 8000 ? (int) (8000 * Math.sin(2 * Math.PI * 300 * samples / 16000)) : 0;
                    // The low byte is written first and the high byte second.
                    audioData[offsetInBytes + i] = (byte) s;
                    audioData[offsetInBytes + i + 1] = (byte) (s >> 8);
                }
                try {
                    // 16000 samples at 2 bytes each is 32 bytes per ms, so a 3200-byte read sleeps
                    // 100 ms. Reads therefore arrive at real-time pace. An interrupt returns 0
                    // bytes.
                    Thread.sleep(sizeInBytes / 32);
                } catch (InterruptedException e) {
                    return 0;
                }
                return sizeInBytes;
            }
        });
    }

    /** The system's consent result: it carries the projection's binder (MediaProjectionManager.EXTRA_MEDIA_PROJECTION), which may capture audio. */
    private static Intent captureConsent() {
        Binder binder = new Binder();
        // A dynamic proxy implements IMediaProjection. asBinder returns the shared binder,
        // canProjectAudio and isValid answer true, and every other method answers a default.
        IMediaProjection projection = (IMediaProjection) Proxy.newProxyInstance(IMediaProjection.class.getClassLoader(),
                new Class<?>[]{IMediaProjection.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "asBinder":
                            return binder;
                        case "canProjectAudio":
                        case "isValid":
                            return true;
                        default:
                            // Other boolean methods answer false, int methods 0, and everything
                            // else null.
                            return method.getReturnType() == boolean.class ? false : method.getReturnType() == int.class ? 0 : null;
                    }
                });
        // With attachInterface, a queryLocalInterface for this descriptor returns the proxy
        // itself, so the code reading the extra gets it without IPC.
        binder.attachInterface(projection, "android.media.projection.IMediaProjection");
        Bundle extras = new Bundle();
        extras.putBinder("android.media.projection.extra.EXTRA_MEDIA_PROJECTION", binder);
        return new Intent().putExtras(extras);
    }

    /** The phone's audio service grants the capture its audio policy (Robolectric's answers no id); returns the service it stands before. */
    private static IAudioService audioServiceGrantsCapture() {
        // Keeps the current service so the caller can restore it later.
        IAudioService audio = ReflectionHelpers.callStaticMethod(AudioManager.class, "getService");
        // Replaces the static sService with a proxy that answers registerAudioPolicy with the
        // non-null id "capture" and forwards every other call to the real service.
        ReflectionHelpers.setStaticField(AudioManager.class, "sService", Proxy.newProxyInstance(IAudioService.class.getClassLoader(),
                new Class<?>[]{IAudioService.class}, (proxy, method, args) -> "registerAudioPolicy".equals(method.getName()) ? "capture" : method.invoke(audio, args)));
        return audio;
    }

    @Test
    public void audioVideoTranslationRecordsThePhonesSoundAndSaves() throws Exception {
        CloudStandIn.start();
        // The audio service and the sound source are set up before the screen opens, so the
        // capture it starts finds them in place.
        IAudioService audio = audioServiceGrantsCapture();
        phoneSoundIsSpeech();
        RecordTapeActivity screen = open(RecordTapeActivity.class, 2);
        DialogFragment consent = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("ScreenRecordingPermissionDialog");
        consent.getDialog().findViewById(R.id.tv_confirm).performClick();
        // the system's capture consent is given, and the capture service starts
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_OK, captureConsent());
        Intent capture = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // Skips other started services until it reaches the capture service's intent.
        while (!MediaProjectionService.class.getName().equals(capture.getComponent().getClassName())) {
            capture = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        }
        // Robolectric only records started services, so the test creates the service and sends it
        // one start command itself, with flags 0 and start id 1.
        Robolectric.buildService(MediaProjectionService.class, capture).create().startCommand(0, 1);
        // Polls until the captured tone bursts have been turned into transcript text.
        waitUntil(() -> texts(screen.getWindow().getDecorView()).contains("voice 0.5 s]"));

        int saved = DbHelper.getInstance().getRecordBeanDao().queryRecordByLikeContent("voice 0.5 s]", 100, 0).size();
        screen.finishAndSave();
        waitUntil(() -> screen.isFinishing()
                && DbHelper.getInstance().getRecordBeanDao().queryRecordByLikeContent("voice 0.5 s]", 100, 0).size() == saved + 1);
        // the capture ended with the recording, so it writes nothing into the closed file
        assertFalse(PcmRecordUtil.getInstance().isRecording());
        // Clears the "tape" bus value and puts back the real audio service, so later tests do not
        // see this test's state.
        LiveDataBus.get("tape").post(null);
        ReflectionHelpers.setStaticField(AudioManager.class, "sService", audio);
    }

    @Test
    public void sceneTranslationRecordsTheMicrophone() throws Exception {
        RecordLiveActivity screen = open(RecordLiveActivity.class, 3);
        // Type 3 starts PcmRecordService with trans_type 3.
        assertEquals(3, recordService().getIntExtra("trans_type", -1));
        hear(3);
        assertHeard(screen, "Hello\n你好");
        backSavesAndCloses(screen);
    }

    /** The translation line shows the translated text once. */
    @Test
    public void sceneTranslationShowsEachTranslationOnce() throws Exception {
        RecordLiveActivity screen = open(RecordLiveActivity.class, 3);
        TranslateHelp.sentenceResultTranMLD.setValue("你好");
        shadowOf(Looper.getMainLooper()).idle();
        // The line must equal "你好" exactly, without repeating it.
        assertEquals("你好", ((TextView) screen.findViewById(R.id.tv_record_line)).getText().toString());
        // The LiveData is static, so it is reset to keep the value out of later tests.
        TranslateHelp.sentenceResultTranMLD.setValue("");
    }

    /** A scene recording made from the records page, saved, and opened from its list: the result page gets the summary of what was said. */
    @Test
    public void aSceneRecordingsSummaryArrivesOnItsResultPage() throws Exception {
        // A logged-in account is needed for the records page and for the summary fetched for the
        // result page.
        BackendTestSupport.login("13500000011", "pw");
        CloudStandIn.start();
        phoneSoundIsSpeech();
        Bundle data = new Bundle();
        data.putBoolean("RECORD_PAGE_SHOW_BACK", true);
        ActivityController<ContentActivity> recordsPage = Robolectric.buildActivity(ContentActivity.class, new Intent(RuntimeEnvironment.getApplication(), ContentActivity.class)
                .putExtra("fragment_tag", EarphoneRecordFragment.class.getCanonicalName()).putExtra("fragment_data", data)).setup();
        ContentActivity records = recordsPage.get();
        Fragment list = records.getSupportFragmentManager().findFragmentById(dhf.lib.base.R.id.fl_container_base);
        // The record button needs the translation languages cached first, so the test polls until
        // they are present.
        waitUntil(() -> !TextUtils.isEmpty(CacheUtil.getTransLanguagesBean(true)));
        records.findViewById(R.id.iv_recording).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((DialogFragment) list.getChildFragmentManager().findFragmentByTag("ChooseTranslateTypeDialog")).requireView().findViewById(R.id.live_recording_view).performClick();
        Intent scene = shadowOf(records).getNextStartedActivity();
        // The records page is paused while the scene screen runs. It is resumed later so its list
        // reloads with the new record.
        recordsPage.pause();
        page = Robolectric.buildActivity(RecordLiveActivity.class, scene).setup();
        RecordLiveActivity screen = (RecordLiveActivity) page.get();
        // the microphone records through the page's recording service
        Robolectric.buildService(PcmRecordService.class, recordService()).create().startCommand(0, 1);
        waitUntil(() -> texts(screen.getWindow().getDecorView()).contains("voice 0.5 s]"));
        screen.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("RecordClickDialog")).getDialog().findViewById(R.id.tv_cancel).performClick();
        waitUntil(() -> screen.isFinishing() && !DbHelper.getInstance().getRecordBeanDao().queryRecordByLikeContent("voice 0.5 s]", 100, 0).isEmpty());
        // The PCM recorder is stopped once the record has been saved.
        PcmRecordUtil.getInstance().stopRecord();

        RecyclerView rows = records.findViewById(R.id.rv_record);
        recordsPage.resume();
        String made = DbHelper.getInstance().getRecordBeanDao().queryRecordByLikeContent("voice 0.5 s]", 100, 0).get(0).getCreatedAt();
        FullDelSoundRecordingAdapter shown = (FullDelSoundRecordingAdapter) rows.getAdapter();
        waitUntil(() -> shown.getData().stream().anyMatch(r -> made.equals(r.getCreatedAt())));
        shadowOf(Looper.getMainLooper()).idle();
        // A fixed measure and layout make the RecyclerView bind its rows. Without them,
        // findViewHolderForAdapterPosition finds no holder.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        int row = 0;
        // The new record's row is found by matching createdAt, since its position is not fixed.
        while (!made.equals(shown.getData().get(row).getCreatedAt())) {
            row++;
        }
        rows.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.cl_record_container).performClick();
        ContentActivity result = Robolectric.buildActivity(ContentActivity.class, shadowOf(records).getNextStartedActivity()).setup().get();
        TextView summary = result.findViewById(R.id.tv_record_record);
        // Each poll advances the main looper by 300 ms, and the summary text arrives later than
        // the page.
        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            return summary.getText().toString().contains("voice 0.5 s]");
        });
    }

    @Test
    public void dialogueTranslationListsEachSentence() throws Exception {
        SimultaneousInterpretationActivity screen = open(SimultaneousInterpretationActivity.class, 4);
        hear(4);
        // The dialogue page puts each sentence in its own text view, hence "Hello|" without the
        // translation beside it.
        assertHeard(screen, "Hello|");
        backSavesAndCloses(screen);
    }

    @Test
    public void voiceNotesRecordTheMicrophone() throws Exception {
        RecordVoiceActivity screen = open(RecordVoiceActivity.class, 5);
        assertEquals(5, recordService().getIntExtra("trans_type", -1));
        hear(5);
        assertHeard(screen, "Hello\n你好");
        backSavesAndCloses(screen);
    }

    @Test
    public void simultaneousInterpretingShowsItsIntroOnce() throws Exception {
        // The shown-once flag is removed so the intro appears on the first open.
        MMKV.defaultMMKV().removeValueForKey("SP_RECORD_SIMULTANEOUS_DIALOG");
        RecordSimultaneousNewActivity screen = open(RecordSimultaneousNewActivity.class, 6);
        assertEquals(6, recordService().getIntExtra("trans_type", -1));
        String intro = "dhf.lib.trans.dialog.SimultaneousInterpretationPublicizeDialog";
        assertNotNull(screen.getSupportFragmentManager().findFragmentByTag(intro));
        hear(6);
        assertHeard(screen, "Hello\n你好");
        backSavesAndCloses(screen);
        page.destroy();
        // The flag is now set, so a second open shows no intro. open() replaces page, so tearDown
        // destroys this second screen.
        assertNull(open(RecordSimultaneousNewActivity.class, 6).getSupportFragmentManager().findFragmentByTag(intro));
    }

    @Test
    public void floatingWindowNeedsOverlayPermissionThenShowsOverOtherApps() {
        RecordTapeActivity screen = open(RecordTapeActivity.class, 2);
        // With overlay permission denied, tapping the narrow button shows a dialog through
        // SingleDialogManager, tagged with that class's simple name.
        ShadowSettings.setCanDrawOverlays(false);
        screen.findViewById(R.id.tv_topbar_narrow).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(screen.getSupportFragmentManager().findFragmentByTag(SingleDialogManager.class.getSimpleName()));
        SingleDialogManager.getInstance().dismissDialog();

        // With permission granted, the window is shown and the app sends itself to the home
        // screen.
        ShadowSettings.setCanDrawOverlays(true);
        screen.findViewById(R.id.tv_topbar_narrow).performClick();
        assertTrue(FloatWindowIosUtil.getInstance().isShow());
        assertTrue(shadowOf(screen).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
        // closing the screen removes the window
        page.destroy();
        // Set to null because the screen is already destroyed, so tearDown skips it.
        page = null;
        assertFalse(FloatWindowIosUtil.getInstance().isShow());
    }
}
