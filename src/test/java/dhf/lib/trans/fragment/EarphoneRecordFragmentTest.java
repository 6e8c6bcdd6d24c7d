/*
 * Exercises the records list page, hosted in ContentActivity, against the test backend and the
 * local database. setUp stores two records on the backend and one only in the database. Each test
 * opens the page through openRecords, waits for the adapter to hold the expected titles, and then
 * drives rows that row() has laid out. Row positions are looked up by title with titles(), since
 * the list order is never asserted. cloudRecord builds a record that exists only on OSS and the
 * backend, so the page has to fetch it.
 */
package dhf.lib.trans.fragment;

import static dhf.lib.base.base.BackendTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import dhf.lib.base.activity.ContentActivity;
import dhf.lib.base.base.BackendTestSupport;
import dhf.lib.base.base.BasePageResponseData;
import dhf.lib.base.base.Injection;
import dhf.lib.base.base.MyDisposableObserver;
import dhf.lib.base.bean.Recording;
import dhf.lib.base.db.DbHelper;
import dhf.lib.base.db.entity.RecordBean;
import dhf.lib.base.utils.AreaUtils;
import dhf.lib.base.utils.CacheUtil;
import dhf.lib.trans.R;
import dhf.lib.trans.activity.RecordLiveActivity;
import dhf.lib.trans.adapter.FullDelSoundRecordingAdapter;
import dhf.lib.trans.adapter.RecordCheckGrouphAdapter;
import dhf.lib.trans.utils.RecordOSSUtils;

/** The translation records list: the user's records from the backend, opening one, deleting a selection. */
@RunWith(RobolectricTestRunner.class)
public class EarphoneRecordFragmentTest {
    /**
     * Backend for each test, started in setUp and stopped in tearDown.
     */
    private BackendTestSupport support;

    @Before
    public void setUp() throws Exception {
        support = new BackendTestSupport();
        BackendTestSupport.login("13500000003", "pw");
        // Types 3 and 1 give the scene record and the call record that the list test opens,
        // created as "7003" and "7001".
        for (int type : new int[]{3, 1}) {
            RecordBean record = new RecordBean();
            record.setCreatedAt("700" + type);
            record.setTitle("record " + type);
            record.setType(type);
            record.setContent("text " + type);
            record.setDownType(1);
            AtomicReference<Integer> saved = new AtomicReference<>();
            // addRecording goes to the backend; the subscriber only notes that a result came back,
            // so each save finishes before the loop moves on.
            Injection.provideMyRepository().addRecording(record).subscribe(new MyDisposableObserver<Integer>() {
                @Override
                public void onNext(Integer result) {
                    saved.set(result);
                }
            });
            waitUntil(() -> saved.get() != null);
        }
        // a recording not uploaded yet (cloud info not loaded: no upload starts)
        RecordBean local = new RecordBean();
        // "7005" is the key tearDown deletes this record by; it is written to the database only,
        // never to the backend.
        local.setCreatedAt("7005");
        local.setTitle("local 5");
        local.setType(5);
        DbHelper.getInstance().getRecordBeanDao().insertRecord(local);
    }

    @After
    public void tearDown() {
        // Removes the record that setUp wrote straight to the database.
        DbHelper.getInstance().getRecordBeanDao().deleteRecordByTime("7005");
        support.stop();
    }

    /**
     * Returns titles in adapter order; indexOf on the result gives the row position for a title.
     */
    static List<String> titles(FullDelSoundRecordingAdapter adapter) {
        List<String> titles = new ArrayList<>();
        for (RecordBean bean : adapter.getData()) {
            titles.add(bean.getTitle());
        }
        return titles;
    }

    /** The row's view as shown after the list has laid out its changes. */
    static android.view.View row(RecyclerView list, int position, int id) {
        // Pending main-thread work runs first, then a fixed 1000 by 2000 layout makes the
        // RecyclerView bind holders. Without the layout, findViewHolderForAdapterPosition returns
        // null and the chained call throws.
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /**
     * ContentActivity hosts the fragment named in fragment_tag and hands it fragment_data;
     * RECORD_PAGE_SHOW_BACK is set to true here.
     */
    static ContentActivity openRecords() {
        Bundle data = new Bundle();
        data.putBoolean("RECORD_PAGE_SHOW_BACK", true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContentActivity.class);
        intent.putExtra("fragment_tag", EarphoneRecordFragment.class.getCanonicalName());
        intent.putExtra("fragment_data", data);
        return Robolectric.buildActivity(ContentActivity.class, intent).setup().get();
    }

    /** On an English phone (the international area) the record button's chooser opens the chosen mode. */
    @Test
    @Config(qualifiers = "en-rUS")
    public void theRecordButtonOpensAModeOnAnEnglishPhone() throws Exception {
        ContentActivity activity = openRecords();
        Fragment page = activity.getSupportFragmentManager().findFragmentById(dhf.lib.base.R.id.fl_container_base);
        // Waits for the cached translation languages to become non-empty before the area is
        // checked and the button is pressed.
        waitUntil(() -> !TextUtils.isEmpty(CacheUtil.getTransLanguagesBean(true)));
        assertTrue(AreaUtils.isInternationalByCode());
        page.requireView().findViewById(R.id.iv_recording).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment chooser = (DialogFragment) page.getChildFragmentManager().findFragmentByTag("ChooseTranslateTypeDialog");
        chooser.requireView().findViewById(R.id.live_recording_view).performClick();
        // The chosen mode is launched for a result, so it is read from the queue of activities
        // started for a result.
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(RecordLiveActivity.class.getName(), started.getComponent().getClassName());
    }

    /** A record saved and uploaded from another phone: its files on OSS, its row on the backend, nothing here. */
    private static RecordBean cloudRecord() throws Exception {
        RecordBean record = new RecordBean();
        record.setCreatedAt("8001");
        record.setTitle("harbour walk");
        record.setType(3);
        record.setContent("Boats in the harbour");
        record.setForm("en");
        record.setRecordTime("3000");
        record.setDuration(3);
        record.setAudioFile("https://files.example/translat/audioFile/8001.wav");
        record.setContentFile("https://files.example/translat/contentFile/8001.txt");
        // The row has to exist locally, because upload progress is read back from it below.
        DbHelper.getInstance().getRecordBeanDao().insertRecord(record);
        File audio = new File(record.getAudioFilePath());
        File text = new File(record.getConnetFilePath());
        // A 4000-byte audio file whose size is checked again after the download.
        Files.write(audio.toPath(), new byte[4000]);
        Files.write(text.toPath(), "Boats in the harbour at dawn".getBytes(StandardCharsets.UTF_8));
        // Uploads the audio and text with the record's directories; when the upload ends, the
        // row's downType becomes 1.
        RecordOSSUtils.uploadCustomPopImg(0, "8001", "translat/audioFile", "translat/contentFile",
                audio.getName(), audio.getPath(), text.getName(), text.getPath(), record);
        waitUntil(() -> DbHelper.getInstance().getRecordBeanDao().getRecordcCeatedAt("8001").getDownType() == 1);
        // The local row and both files are removed, so the record now exists only on OSS and the
        // backend.
        DbHelper.getInstance().getRecordBeanDao().deleteRecordByTime("8001");
        assertTrue(audio.delete() && text.delete());
        return record;
    }

    @Test
    public void aCloudRecordComesDownIsFoundAndMoved() throws Exception {
        RecordBean record = cloudRecord();
        AtomicReference<String> added = new AtomicReference<>();
        // A group named Trips is made on the backend first, for the move at the end of the test.
        Injection.provideMyRepository().addGroup("Trips").subscribe(new MyDisposableObserver<String>() {
            @Override
            public void onNext(String s) {
                added.set(s);
            }
        });
        waitUntil(() -> added.get() != null);
        ContentActivity activity = openRecords();
        Fragment page = activity.getSupportFragmentManager().findFragmentById(dhf.lib.base.R.id.fl_container_base);
        RecyclerView list = page.requireView().findViewById(R.id.rv_record);
        FullDelSoundRecordingAdapter adapter = (FullDelSoundRecordingAdapter) list.getAdapter();
        waitUntil(() -> titles(adapter).contains("harbour walk"));

        // the shown row fetches the record's files and keeps it with its text
        row(list, titles(adapter).indexOf("harbour walk"), R.id.cl_record_container);
        waitUntil(() -> {
            RecordBean local = DbHelper.getInstance().getRecordBeanDao().getRecordcCeatedAt("8001");
            return local != null && "Boats in the harbour at dawn".equals(local.getContentAll());
        });
        // The downloaded audio has the same 4000 bytes that were uploaded.
        assertEquals(4000, new File(record.getAudioFilePath()).length());

        // search finds it
        page.requireView().findViewById(R.id.layout_store).findViewById(R.id.iv_search).performClick();
        ((EditText) page.requireView().findViewById(R.id.et_search)).setText("harbour");
        // The comparison is with a one-item list, so the search must also filter out setUp's
        // records.
        waitUntil(() -> titles(adapter).equals(List.of("harbour walk")));

        // selected and moved to the group, here and on the backend
        row(list, 0, R.id.cl_record_container).performLongClick();
        row(list, 0, R.id.iv_select).performClick();
        page.requireView().findViewById(R.id.cl_move_record).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView groups = page.getChildFragmentManager().findFragmentByTag("ChooseListDialog").requireView().findViewById(R.id.rg_choose);
        groups.measure(0, 0);
        groups.layout(0, 0, 1000, 1000);
        // Position 0 is Trips, the only group this test created.
        groups.findViewHolderForAdapterPosition(0).itemView.performClick();
        // A global layout pass is dispatched by hand, because the test never draws the dialog.
        groups.getViewTreeObserver().dispatchOnGlobalLayout();
        int trips = ((RecordCheckGrouphAdapter) groups.getAdapter()).getData().get(0).getId();
        waitUntil(() -> DbHelper.getInstance().getRecordBeanDao().getRecordcCeatedAt("8001").getGroupId() == trips);
        // Asks for page 1 of up to 10 records in the Trips group, repeating the query on every
        // poll until the backend lists exactly one.
        Recording inGroup = new Recording();
        inGroup.setGroupId(trips);
        inGroup.setCurrent(1);
        inGroup.setSize(10);
        AtomicReference<List<RecordBean>> moved = new AtomicReference<>();
        waitUntil(() -> {
            Injection.provideMyRepository().getRecordList(inGroup).subscribe(new MyDisposableObserver<BasePageResponseData<RecordBean>>() {
                @Override
                public void onNext(BasePageResponseData<RecordBean> data) {
                    moved.set(data.getItems());
                }
            });
            return moved.get() != null && moved.get().size() == 1;
        });
    }

    @Test
    public void listsOpensAndDeletesRecords() throws Exception {
        ContentActivity activity = openRecords();
        Fragment page = activity.getSupportFragmentManager().findFragmentById(dhf.lib.base.R.id.fl_container_base);
        RecyclerView list = page.requireView().findViewById(R.id.rv_record);
        FullDelSoundRecordingAdapter adapter = (FullDelSoundRecordingAdapter) list.getAdapter();
        // All three titles show: local 5 from the database beside the two backend records.
        waitUntil(() -> titles(adapter).containsAll(List.of("local 5", "record 3", "record 1")));

        // a scene record opens the general result page, a call record the call result page
        int scene = titles(adapter).indexOf("record 3");
        row(list, scene, R.id.cl_record_container).performClick();
        // The result page opens in a new ContentActivity, named by its fragment_tag extra.
        assertEquals(RecordResultFragment.class.getCanonicalName(), shadowOf(activity).getNextStartedActivity().getStringExtra("fragment_tag"));
        row(list, titles(adapter).indexOf("record 1"), R.id.cl_record_container).performClick();
        assertEquals(RecordResultCallFragment.class.getCanonicalName(), shadowOf(activity).getNextStartedActivity().getStringExtra("fragment_tag"));

        // long press to select, pick the scene record and delete it: gone from the backend and the list
        row(list, scene, R.id.cl_record_container).performLongClick();
        row(list, scene, R.id.iv_select).performClick();
        page.requireView().findViewById(R.id.cl_delete_record).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The delete confirmation is looked up by an empty tag, and its right button confirms.
        page.getChildFragmentManager().findFragmentByTag("").requireView().findViewById(dhf.lib.base.R.id.btn_right_base).performClick();
        waitUntil(() -> !titles(adapter).contains("record 3"));
        // The other records stay, including the local-only one.
        assertTrue(titles(adapter).containsAll(List.of("local 5", "record 1")));
    }
}
