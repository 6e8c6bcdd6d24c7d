/*
 * Drives the TranslateHelp singleton through a type 3 phone recording, writing raw PCM straight
 * into its output stream, then passes the resulting RecordState to
 * RecordTapeViewModel.saveRecordFilewrite. The outcome is read from mSaveResultMLD, the record
 * table looked up by createdAt, and the files on disk. Saving completes off the test's path, so
 * each result is polled with waitUntil. Three cases are run in order: silence with no text, text
 * with a record time, and no PCM at all.
 */
package dhf.lib.trans.viewModel;

import static dhf.lib.base.base.BackendTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import dhf.lib.base.BaseApplication;
import dhf.lib.base.base.Injection;
import dhf.lib.base.bean.RecordState;
import dhf.lib.base.db.DbHelper;
import dhf.lib.base.db.entity.RecordBean;
import dhf.lib.trans.help.TranslateHelp;

/** Saving a finished phone recording on the device: the WAV file, the text file and the local record row the list uploads from. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class RecordTapeViewModelTest {

    /**
     * A fresh RecordBean is set before each recording, so its createdAt identifies the row that
     * this save writes.
     */
    private static RecordState record(byte[] pcm) throws Exception {
        TranslateHelp help = TranslateHelp.getInstance();
        help.setSoundRecordData(new RecordBean());
        help.startRecordPhone(3);
        help.getmOutputStream().write(pcm);
        help.stopRecord(0);
        return help.getCurrentRecordStatus();
    }

    @Test
    public void savesAudioTextAndLocalRow() throws Exception {
        // MMKV needs initialize before any store is used, so it runs before the view model is
        // built.
        MMKV.initialize(RuntimeEnvironment.getApplication());
        RecordTapeViewModel viewModel = new RecordTapeViewModel(BaseApplication.getInstance(), Injection.provideMyRepository());

        // nothing said: not saved
        RecordState state = record(new byte[3200]);
        // The first state carries 3200 bytes of silence but no content text, which yields
        // RESULT_SAVE_NULL.
        viewModel.saveRecordFilewrite(state);
        waitUntil(() -> Integer.valueOf(RecordTapeViewModel.RESULT_SAVE_NULL).equals(viewModel.mSaveResultMLD.getValue()));

        // With content text and a record time of 1, the same state becomes savable.
        state.setContentText("Hello world").setRecordTime(1);
        viewModel.saveRecordFilewrite(state);
        // createdAt comes from the bean set in record(), and it is the key used to find the saved
        // row.
        String createdAt = TranslateHelp.getInstance().getSoundRecordData().getCreatedAt();
        RecordBean row = DbHelper.getInstance().getRecordBeanDao().getRecordcCeatedAt(createdAt);
        assertEquals(3, row.getType());
        assertEquals(0, row.getDownType());
        // The stored audio address is a fixed files prefix followed by the state's audio file
        // name.
        assertEquals("https://files.example/translat/audioFile/" + state.getAudioFileName(), row.getAudioFile());
        File text = new File(state.getFilePath(), state.getContentFileName());
        waitUntil(text::exists);
        assertEquals("Hello world", new String(Files.readAllBytes(text.toPath()), StandardCharsets.UTF_8));
        // the WAV header gets the data length of what was recorded
        File audio = new File(state.getAudioFilePath());
        // Bytes 40 to 43 hold the little-endian data size, which must equal the 3200 PCM bytes
        // written; it is polled because the header is rewritten after the save call returns.
        waitUntil(() -> ByteBuffer.wrap(Files.readAllBytes(audio.toPath()), 40, 4).order(ByteOrder.LITTLE_ENDIAN).getInt() == 3200);
        // 3200 data bytes plus the 44-byte header give 3244.
        assertEquals(3244, audio.length());

        // a recording with no sound data: not saved
        RecordState empty = record(new byte[0]);
        empty.setContentText("Hello");
        viewModel.saveRecordFilewrite(empty);
        waitUntil(() -> Integer.valueOf(RecordTapeViewModel.RESULT_DATA_NONE).equals(viewModel.mSaveResultMLD.getValue()));
        // For the empty recording, no row exists under the createdAt of its fresh RecordBean.
        assertTrue(DbHelper.getInstance().getRecordBeanDao().getRecordcCeatedAt(TranslateHelp.getInstance().getSoundRecordData().getCreatedAt()) == null);
    }
}
