/*
 * Runs the record upload end to end against the test backend: a local RecordBean row and its audio
 * and text files are created, RecordOSSUtils uploads both files and then the record, and the local
 * row ends with downType 1 and an id. OssAsyncTaskMapManager reports the record key as busy while
 * the upload runs and as free afterwards. The backend's record list is then read through the
 * repository to check the stored fields.
 */
package dhf.lib.base.utils.asynctask;

import static dhf.lib.base.base.BackendTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

import dhf.lib.base.BaseApplication;
import dhf.lib.base.base.BackendTestSupport;
import dhf.lib.base.base.Injection;
import dhf.lib.base.base.MyDisposableObserver;
import dhf.lib.base.bean.Recording;
import dhf.lib.base.db.DbHelper;
import dhf.lib.base.db.entity.RecordBean;
import dhf.lib.trans.utils.RecordOSSUtils;

/** Saving a record as the app does (RecordOSSUtils): the file goes to OSS, then the record to the backend, then the local row is marked uploaded. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class OssAsyncTaskMapManagerTest {

    @Test
    public void recordUploadReachesBackendAndMarksLocalRow() throws Exception {
        BackendTestSupport support = new BackendTestSupport();
        try {
            BackendTestSupport.login("13600000001", "pw");

            RecordBean record = new RecordBean();
            // createdAt "5001" is the key the upload and the task map use for this record, and the
            // DAO looks the row up by it.
            record.setCreatedAt("5001");
            record.setTitle("scene");
            record.setType(3);
            record.setContent("hello");
            record.setSourceContent("hola");
            record.setForm("cn");
            // recordTime is in milliseconds: 12000 comes back from the server as the duration
            // "00:12".
            record.setRecordTime("12000");
            record.setAudioFile("https://files.example/translat/audioFile/5001.wav");
            record.setContentFile("https://files.example/translat/contentFile/5001.txt");
            DbHelper.getInstance().getRecordBeanDao().insertRecord(record);
            // The files are written to the paths the row's own getters return, so the upload finds
            // them there.
            File audio = new File(record.getAudioFilePath());
            Files.write(audio.toPath(), new byte[]{1, 2, 3});
            File text = new File(record.getConnetFilePath());
            Files.write(text.toPath(), "hello".getBytes());

            // the list's upload of a recording: its WAV and its TXT
            RecordOSSUtils.uploadCustomPopImg(0, "5001", "translat/audioFile", "translat/contentFile",
                    "5001.wav", audio.getPath(), "5001.txt", text.getPath(), record);
            // one upload per record at a time
            assertFalse(OssAsyncTaskMapManager.getInstance().getTaskMapOF("5001"));

            // downType becomes 1 on the local row at the end of the chain the class comment
            // describes, so waiting for it waits for the whole upload.
            waitUntil(() -> DbHelper.getInstance().getRecordBeanDao().getRecordcCeatedAt("5001").getDownType() == 1);
            RecordBean saved = DbHelper.getInstance().getRecordBeanDao().getRecordcCeatedAt("5001");
            // A positive id is set on the local row after saving; it must equal the server
            // record's id below.
            assertTrue(saved.getId() > 0);
            // The key reads true again once the upload has finished.
            assertTrue(OssAsyncTaskMapManager.getInstance().getTaskMapOF("5001"));

            Recording page = new Recording();
            page.setCurrent(1);
            page.setSize(10);
            AtomicReference<ArrayList<RecordBean>> server = new AtomicReference<>();
            // Reads the first page, ten per page, from the backend; onNext fills the reference
            // that waitUntil polls.
            Injection.provideMyRepository().getRecordList(page).subscribe(new MyDisposableObserver<dhf.lib.base.base.BasePageResponseData<RecordBean>>() {
                @Override
                public void onNext(dhf.lib.base.base.BasePageResponseData<RecordBean> data) {
                    server.set(data.getItems());
                }
            });
            waitUntil(() -> server.get() != null);
            // The fresh backend holds exactly this one record.
            assertEquals(1, server.get().size());
            assertEquals(saved.getId(), server.get().get(0).getId());
            assertEquals("hola", server.get().get(0).getSourceContent());
            assertEquals("00:12", server.get().get(0).getDurationRecordTime());
        } finally {
            support.stop();
        }
    }
}
