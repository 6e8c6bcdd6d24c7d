/*
 * Drives each record result page through ContentActivity under Robolectric, after a
 * BackendTestSupport session with a logged-in user. The saved helper puts a record in the local
 * database and writes its content to disk. One open helper packs a record into the bundle the
 * records list uses. The other hands any bundle to ContentActivity by fragment class name and
 * keeps the controller in the page field so tearDown can destroy it. The tests then poll the
 * page's list, check its action dialog across a recreate, or watch the notes page's confirm button
 * and the GENERATENOTES bus key.
 */
package dhf.lib.trans.fragment;

import static dhf.lib.base.base.BackendTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.sparkchain.core.SparkChain;
import com.iflytek.sparkchain.core.SparkChainConfig;
import com.ixnevo.earbuds.AppHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import dhf.lib.base.activity.ContentActivity;
import dhf.lib.base.base.BackendTestSupport;
import dhf.lib.base.base.Injection;
import dhf.lib.base.bean.UserCloudInfoBean;
import dhf.lib.base.db.DbHelper;
import dhf.lib.base.db.entity.RecordBean;
import dhf.lib.base.utils.LiveDataBus;
import dhf.lib.trans.R;

/** The result screens of a saved call recording and a saved dialogue (transcript rows from the record's content), and the Spark notes page (made only once SparkChain is set up). */
@RunWith(RobolectricTestRunner.class)
public class RecordResultsTest {
    /**
     * Backend session started in setUp; tearDown stops it last, after the page has been destroyed.
     */
    private BackendTestSupport support;
    /**
     * Set by every open call and destroyed in tearDown; the dialog test replaces it several times,
     * destroying the previous page before opening the next.
     */
    private ActivityController<ContentActivity> page;

    @Before
    public void setUp() throws Exception {
        support = new BackendTestSupport();
        // The app's providers are installed before the login and any page open, which both run
        // after this line.
        AppHost.installProviders();
        BackendTestSupport.login("13900000003", "pw");
        // as the Mine tab loads it after login
        Injection.provideMyRepository().UserCloudInfoBeanMLD.setValue(new UserCloudInfoBean());
    }

    @After
    public void tearDown() {
        page.destroy();
        // Clearing the cloud info set in setUp keeps the shared repository from carrying it into
        // the next test.
        Injection.provideMyRepository().UserCloudInfoBeanMLD.setValue(null);
        support.stop();
    }

    /** A record as saving leaves it: in the local database, its content file on disk. */
    private static RecordBean saved(int type, String content) throws Exception {
        RecordBean record = new RecordBean();
        // The creation time in milliseconds is reused twice: in the content file name, and through
        // getCreatedAtTime as the record time the page receives.
        record.setCreatedAt(String.valueOf(System.currentTimeMillis()));
        record.setType(type);
        record.setContent("Hello");
        record.setContentAll(content);
        record.setContentFile("https://files.example/translat/contentFile/" + record.getCreatedAt() + ".txt");
        // Inserted before the page opens, so the record is in the database as well as in the
        // bundle.
        DbHelper.getInstance().getRecordBeanDao().insertRecord(record);
        // The content goes to getConnetFilePath as UTF-8 bytes, so it is on disk where the record
        // says it is.
        Files.write(new File(record.getConnetFilePath()).toPath(), content.getBytes(StandardCharsets.UTF_8));
        return record;
    }

    /** Opened as the records list opens an item. */
    private RecyclerView open(Class<?> screen, RecordBean record) {
        Bundle bundle = new Bundle();
        bundle.putLong("key_record_time", record.getCreatedAtTime());
        // Record id -1 and the serialized record itself go with the time, and the record type
        // doubles as the title key.
        bundle.putInt("key_record_id", -1);
        bundle.putInt("key_record_type_title", record.getType());
        bundle.putSerializable("key_record_DATA", record);
        return open(screen, bundle);
    }

    /** Opened through ContentActivity with the page's own arguments. */
    private RecyclerView open(Class<?> screen, Bundle bundle) {
        // ContentActivity picks the fragment by the class name under fragment_tag and gets
        // fragment_data as that page's bundle.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContentActivity.class)
                .putExtra("fragment_tag", screen.getCanonicalName()).putExtra("fragment_data", bundle);
        // setup() runs the activity up to resumed and visible, so the fragment's view exists when
        // the list is looked up.
        page = Robolectric.buildActivity(ContentActivity.class, intent).setup();
        // The dialog and notes tests ignore this return value; only the two list tests read it.
        return page.get().findViewById(R.id.text_list_view);
    }

    @Test
    public void callResultListsEachSentence() throws Exception {
        // Three rows are expected: the content has three non-empty pieces between <br/> tags, and
        // the doubled tag adds no row.
        RecyclerView rows = open(RecordResultCallFragment.class, saved(1, "Hello<br/>你好<br/><br/>How are you<br/>"));
        // Polled rather than checked once, since the rows appear only after the page has loaded
        // the record.
        waitUntil(() -> rows.getAdapter().getItemCount() == 3);
    }

    @Test
    public void dialogueResultListsEachSentencePair() throws Exception {
        // Type 4 content is a JSON array of sentence pairs, each with source and translated text
        // and their language codes; two objects give two rows.
        String pairs = "[{\"srcString\":\"Hello\",\"transString\":\"你好\",\"srcLauge\":\"en\",\"transLauge\":\"cn\"},"
                + "{\"srcString\":\"谢谢\",\"transString\":\"Thanks\",\"srcLauge\":\"cn\",\"transLauge\":\"en\"}]";
        RecyclerView rows = open(RecordResultSimulFragment.class, saved(4, pairs));
        waitUntil(() -> rows.getAdapter().getItemCount() == 2);
    }

    /** A record's action dialog, open while the phone turns, closes: rebuilt, it has no actions or listener. */
    @Test
    public void theActionDialogsCloseWhenTheScreenTurns() throws Exception {
        // TranslateContentFragment takes its record under key_record_Translate_BEAN instead of the
        // list's keys, so it gets a ready bundle.
        Bundle translated = new Bundle();
        translated.putSerializable("key_record_Translate_BEAN", saved(1, "Hello<br/>"));
        // Each row holds the page class, either a record to open the list's way or a ready bundle,
        // and the tag its action dialog is shown under in the page's child fragment manager.
        Object[][] screens = {{RecordResultCallFragment.class, saved(1, "Hello<br/>"), "RecordMoreDialog"},
                {RecordResultSimulFragment.class, saved(4, "[]"), "RecordMoreSimultDialog"}, {TranslateContentFragment.class, translated, "RecordMoreDialog"}};
        for (Object[] screen : screens) {
            // Only the previous iteration's page is destroyed here; the last one is left for
            // tearDown.
            if (page != null) {
                page.destroy();
            }
            if (screen[1] instanceof RecordBean) {
                open((Class<?>) screen[0], (RecordBean) screen[1]);
            } else {
                open((Class<?>) screen[0], (Bundle) screen[1]);
            }
            // The top bar's right button opens the action dialog, and idling the main looper lets
            // that fragment transaction commit before the lookup.
            page.get().findViewById(R.id.tv_topbar_right).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // ContentActivity holds the single page, so the first fragment of its manager is the
            // page.
            Fragment shown = page.get().getSupportFragmentManager().getFragments().get(0);
            assertTrue(shown.getChildFragmentManager().findFragmentByTag((String) screen[2]).isAdded());
            // recreate destroys and rebuilds the activity and restores its fragments; the dialog
            // tag must then be gone, not merely hidden.
            page.recreate();
            shadowOf(Looper.getMainLooper()).idle();
            shown = page.get().getSupportFragmentManager().getFragments().get(0);
            assertNull(shown.getChildFragmentManager().findFragmentByTag((String) screen[2]));
        }
    }

    /** Reached only through the uncalled RecordLiveActivity.gotoNotes: the page itself, opened as gotoNotes opens it. */
    @Test
    public void sparkNotesAreGeneratedFromTheTranscript() throws Exception {
        Bundle bundle = new Bundle();
        // A type 3 record, plus the plain text the notes are made from under key_record_content.
        bundle.putSerializable("key_record_Translate_BEAN", saved(3, "Hello everyone<br/>"));
        bundle.putString("key_record_content", "Hello everyone, the budget meeting starts now");
        open(SparkGenerateNotesFragment.class, bundle);
        try {
            // SparkChain has no working config (the app can't read the model's hidden keys): the page shows the service's error
            waitUntil(() -> page.get().findViewById(R.id.tv_confirm).getVisibility() == View.VISIBLE && ShadowToast.getTextOfLatestToast() != null);
            // The notes key must still be empty here, so the failed attempt posted nothing.
            assertEquals(page.get().getString(R.string.xun_fei_error_content03), ShadowToast.getTextOfLatestToast());
            assertEquals(null, LiveDataBus.get("GENERATENOTES").getValue());

            // once SparkChain is set up (as the assistant does with keys it can read), a tap on confirm makes the notes
            SparkChain.getInst().init(page.get(), SparkChainConfig.builder().appID("app").apiKey("key").apiSecret("secret"));
            // The confirm button, visible after the failure, starts a new attempt now that the
            // service is initialised.
            page.get().findViewById(R.id.tv_confirm).performClick();
            waitUntil(() -> LiveDataBus.get("GENERATENOTES").getValue() != null);
            TextView notes = page.get().findViewById(R.id.tv_record_result);
            // The text shown in tv_record_result must equal what was posted on GENERATENOTES and
            // must mention the budget from the given content.
            assertEquals(notes.getText().toString(), LiveDataBus.get("GENERATENOTES").getValue());
            assertTrue(notes.getText().toString().contains("budget"));
        } finally {
            // Both the service and the bus key are shared across tests, so they are reset even
            // when an assertion above fails.
            SparkChain.getInst().unInit();
            LiveDataBus.get("GENERATENOTES").post(null);
        }
    }
}
