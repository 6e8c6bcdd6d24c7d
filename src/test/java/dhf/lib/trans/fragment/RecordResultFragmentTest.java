/*
 * Tests the recording result page in ContentActivity, using records written to the local database
 * and, in two tests, to the test backend. Each test builds the fragment_data bundle the page
 * reads: creation time, type, the RecordBean itself and sometimes an id. It opens the page, then
 * reaches actions through the top bar's more dialog by laying out its option list and clicking a
 * position. serverRecords reads the logged-in account's first page of records back from the
 * backend to check what the backend holds.
 */
package dhf.lib.trans.fragment;

import static dhf.lib.base.base.BackendTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import com.ixnevo.earbuds.AppHost;
import com.tencent.mmkv.MMKV;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

import dhf.lib.base.activity.ContentActivity;
import dhf.lib.base.base.BackendTestSupport;
import dhf.lib.base.base.BasePageResponseData;
import dhf.lib.base.base.Injection;
import dhf.lib.base.base.MyDisposableObserver;
import dhf.lib.base.bean.Recording;
import dhf.lib.base.db.DbHelper;
import dhf.lib.base.db.entity.RecordBean;
import dhf.lib.trans.R;

/** A recording's result page: its transcript, the AI summary made on the backend, deleting it. */
@RunWith(RobolectricTestRunner.class)
public class RecordResultFragmentTest {

    /**
     * Asks for page 1 with up to 10 records, and returns once the backend has answered, which may
     * be with an empty list.
     */
    private static ArrayList<RecordBean> serverRecords() throws Exception {
        Recording page = new Recording();
        page.setCurrent(1);
        page.setSize(10);
        AtomicReference<ArrayList<RecordBean>> server = new AtomicReference<>();
        Injection.provideMyRepository().getRecordList(page).subscribe(new MyDisposableObserver<BasePageResponseData<RecordBean>>() {
            @Override
            public void onNext(BasePageResponseData<RecordBean> data) {
                server.set(data.getItems());
            }
        });
        waitUntil(() -> server.get() != null);
        return server.get();
    }

    /** An edited transcript is saved, and the result page shows it when it comes back to the front. */
    @Test
    public void anEditedTranscriptShowsOnReturn() throws Exception {
        BackendTestSupport support = new BackendTestSupport();
        try {
            BackendTestSupport.login("13500000006", "pw");
            // This record is stored only in the database, with a misspelt transcript that the edit
            // will correct.
            RecordBean record = new RecordBean();
            record.setCreatedAt("1700000000001");
            record.setTitle("Notes");
            record.setType(5);
            record.setContent("Helo there.");
            record.setContentAll("Helo there.");
            DbHelper.getInstance().getRecordBeanDao().insertRecord(record);
            Bundle data = new Bundle();
            data.putLong("key_record_time", record.getCreatedAtTime());
            // The id passed here is -1, whereas the delete test passes the backend's id.
            data.putInt("key_record_id", -1);
            data.putInt("key_record_type_title", record.getType());
            data.putSerializable("key_record_DATA", record);
            ActivityController<ContentActivity> result = Robolectric.buildActivity(ContentActivity.class, new Intent(RuntimeEnvironment.getApplication(), ContentActivity.class)
                    .putExtra("fragment_tag", RecordResultFragment.class.getCanonicalName()).putExtra("fragment_data", data)).setup();
            Fragment page = result.get().getSupportFragmentManager().findFragmentById(dhf.lib.base.R.id.fl_container_base);
            TextView transcript = page.requireView().findViewById(R.id.tv_record_result);
            waitUntil(() -> transcript.getText().toString().equals("Helo there."));

            // more > edit: the edit page opens over the result page
            page.requireView().findViewById(R.id.tv_topbar_right).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView options = page.getChildFragmentManager().findFragmentByTag("RecordMoreDialog").requireView().findViewById(R.id.recycler);
            options.measure(0, 0);
            options.layout(0, 0, 1000, 1000);
            // Option 0 in the more dialog is edit.
            options.findViewHolderForAdapterPosition(0).itemView.performClick();
            // The result activity is paused and stopped as it would be when the edit page covers
            // it, so the restart and resume below replay the return.
            result.pause().stop();
            // The edit page is built from the intent the result page started.
            ContentActivity edit = Robolectric.buildActivity(ContentActivity.class, shadowOf(result.get()).getNextStartedActivity()).setup().get();
            ((EditText) edit.findViewById(R.id.et_content)).setText("Hello there.");
            edit.findViewById(R.id.tv_topbar_right).performClick();
            // Saving finishes the edit page, and by then the database must hold the new text.
            waitUntil(edit::isFinishing);
            assertTrue(DbHelper.getInstance().getRecordBeanDao().getRecordcCeatedAt("1700000000001").getContentAll().contains("Hello there."));

            // Coming back to the front makes the page show the saved text in place of the old
            // text.
            result.restart().resume();
            waitUntil(() -> transcript.getText().toString().equals("Hello there."));
        } finally {
            support.stop();
        }
    }

    /** Share hands the recording's file on through the app's file provider. */
    @Test
    public void shareHandsTheRecordingOn() throws Exception {
        // This test uses no backend; the providers and MMKV are set up directly so the file
        // provider and cached settings work.
        AppHost.installProviders();
        MMKV.initialize(RuntimeEnvironment.getApplication());
        RecordBean record = new RecordBean();
        record.setCreatedAt("1700000000002");
        record.setTitle("Notes");
        record.setType(5);
        record.setContentAll("Hello there.");
        record.setAudioFile("https://files.example/translat/audioFile/1700000000002.wav");
        DbHelper.getInstance().getRecordBeanDao().insertRecord(record);
        // Writes a 3-byte file at the path the record derives from its audio URL.
        Files.write(new File(record.getAudioFilePath()).toPath(), new byte[]{1, 2, 3});
        ContentActivity result = openResult(record).get();
        Fragment page = result.getSupportFragmentManager().findFragmentById(dhf.lib.base.R.id.fl_container_base);
        // Lets the page finish loading before the more button is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        page.requireView().findViewById(R.id.tv_topbar_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView options = page.getChildFragmentManager().findFragmentByTag("RecordMoreDialog").requireView().findViewById(R.id.recycler);
        options.measure(0, 0);
        options.layout(0, 0, 1000, 1000);
        // Option 2 is share.
        options.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent chooser = shadowOf(result).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the share intent, whose EXTRA_STREAM is the content URI.
        Uri file = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        // Querying the URI through the provider gives the file's name and its size, which is 3
        // bytes, as written above.
        try (Cursor shared = result.getContentResolver().query(file, null, null, null, null)) {
            assertTrue(shared.moveToFirst());
            assertEquals("1700000000002.wav", shared.getString(shared.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            assertEquals(3, shared.getLong(shared.getColumnIndex(OpenableColumns.SIZE)));
        }
    }

    /** The result page of a stored record, opened as the records list opens it. */
    private static ActivityController<ContentActivity> openResult(RecordBean record) {
        // Unlike the other tests, this helper passes no key_record_id.
        Bundle data = new Bundle();
        data.putLong("key_record_time", record.getCreatedAtTime());
        data.putInt("key_record_type_title", record.getType());
        data.putSerializable("key_record_DATA", record);
        return Robolectric.buildActivity(ContentActivity.class, new Intent(RuntimeEnvironment.getApplication(), ContentActivity.class)
                .putExtra("fragment_tag", RecordResultFragment.class.getCanonicalName()).putExtra("fragment_data", data)).setup();
    }

    /** The text size dialog open while the screen turns is built again, with no listener yet. */
    @Test
    public void theTextSizeDialogOutlivesTheScreenTurning() throws Exception {
        AppHost.installProviders();
        MMKV.initialize(RuntimeEnvironment.getApplication());
        RecordBean record = new RecordBean();
        record.setCreatedAt("1700000000003");
        record.setTitle("Notes");
        record.setType(5);
        record.setContentAll("Hello there.");
        DbHelper.getInstance().getRecordBeanDao().insertRecord(record);
        ActivityController<ContentActivity> result = openResult(record);
        shadowOf(Looper.getMainLooper()).idle();
        // Opens the text size dialog before the activity is recreated.
        result.get().findViewById(R.id.tv_set_size).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Recreation stands in for the screen turning; the fragment manager restores the dialog.
        result.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment page = result.get().getSupportFragmentManager().findFragmentById(dhf.lib.base.R.id.fl_container_base);
        // The restored dialog is attached to the rebuilt page under the same tag.
        assertTrue(page.getChildFragmentManager().findFragmentByTag("TextSizeDialog").isAdded());
    }

    @Test
    public void showsTranscriptAndSummaryThenDeletes() throws Exception {
        BackendTestSupport support = new BackendTestSupport();
        try {
            BackendTestSupport.login("13500000005", "pw");
            RecordBean record = new RecordBean();
            record.setCreatedAt("1700000000000");
            record.setTitle("Notes");
            record.setType(5);
            record.setContent("Hello there.");
            record.setContentAll("Hello there.");
            // The summary the page shows later is expected to equal this source text.
            record.setSourceContent("Meeting at noon. Bring the slides.");
            record.setDownType(1);
            AtomicReference<Integer> saved = new AtomicReference<>();
            Injection.provideMyRepository().addRecording(record).subscribe(new MyDisposableObserver<Integer>() {
                @Override
                public void onNext(Integer result) {
                    saved.set(result);
                }
            });
            waitUntil(() -> saved.get() != null);
            // Takes the id from the account's first backend record, which is this one, since the
            // account holds only it, as the final empty check shows.
            record.setId(serverRecords().get(0).getId());
            record.setDownType(0); // saved here, its upload not started (no cloud info loaded yet)
            DbHelper.getInstance().getRecordBeanDao().insertRecord(record);

            Bundle data = new Bundle();
            data.putLong("key_record_time", record.getCreatedAtTime());
            // With the real backend id, the page works on the record stored there.
            data.putInt("key_record_id", record.getId());
            data.putInt("key_record_type_title", record.getType());
            data.putSerializable("key_record_DATA", record);
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContentActivity.class);
            intent.putExtra("fragment_tag", RecordResultFragment.class.getCanonicalName());
            intent.putExtra("fragment_data", data);
            ContentActivity activity = Robolectric.buildActivity(ContentActivity.class, intent).setup().get();
            Fragment page = activity.getSupportFragmentManager().findFragmentById(dhf.lib.base.R.id.fl_container_base);
            TextView transcript = page.requireView().findViewById(R.id.tv_record_result);
            TextView summary = page.requireView().findViewById(R.id.tv_record_record);
            waitUntil(() -> transcript.getText().toString().equals("Hello there."));
            assertEquals("Notes", ((TextView) page.requireView().findViewById(R.id.tv_record_title)).getText().toString());

            // no summary yet: one is asked for, then fetched again 5 s later
            waitUntil(() -> {
                // Each poll advances the looper by 300 ms, so the 5-second refetch is reached
                // after about 17 polls.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
                return summary.getText().toString().equals("Meeting at noon. Bring the slides.");
            });

            // more > delete > confirm: the record is gone and the page closes
            page.requireView().findViewById(R.id.tv_topbar_right).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView options = page.getChildFragmentManager().findFragmentByTag("RecordMoreDialog").requireView().findViewById(R.id.recycler);
            options.measure(0, 0);
            options.layout(0, 0, 1000, 1000);
            // The last option is delete.
            options.findViewHolderForAdapterPosition(options.getAdapter().getItemCount() - 1).itemView.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // The confirmation dialog is found by an empty tag, and its right button confirms the
            // delete.
            page.getChildFragmentManager().findFragmentByTag("").requireView().findViewById(dhf.lib.base.R.id.btn_right_base).performClick();
            waitUntil(activity::isFinishing);
            // The deletion reaches both the backend and the local database.
            assertTrue(serverRecords().isEmpty());
            assertNull(DbHelper.getInstance().getRecordBeanDao().getRecordcCeatedAt("1700000000000"));
        } finally {
            support.stop();
        }
    }
}
