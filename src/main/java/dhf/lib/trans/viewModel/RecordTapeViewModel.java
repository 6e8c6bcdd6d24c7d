/*
 * Connects a recording and live-translation screen to the shared TranslateHelp singleton: most
 * methods forward straight to it, and nearly all public LiveData fields are the very instances
 * TranslateHelp holds, so its updates reach observers here directly. The save methods run after
 * recording stops. They close TranslateHelp's output stream and take the audio payload size as the
 * file length minus a 44-byte header. They then rewrite that header off the calling thread, store
 * a RecordBean built from the RecordState, and register download entries keyed by file URL.
 * mSaveResultMLD carries the RESULT_ codes, and initModel sets up the AI assistant once from
 * decrypted credentials.
 */
package dhf.lib.trans.viewModel;

import ai_assistant.BaseAiAssistantFactory;
import ai_assistant.IAiAssistant;

import android.app.Application;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;

import dhf.lib.base.base.MyDisposableObserver;
import dhf.lib.base.base.MyRepository;
import dhf.lib.base.bean.AiModelBean;
import dhf.lib.base.bean.RecordState;
import dhf.lib.base.bean.SimultaneousBean;
import dhf.lib.base.db.DbHelper;
import dhf.lib.base.db.entity.DownInfo;
import dhf.lib.base.db.entity.DownState;
import dhf.lib.base.db.entity.RecordBean;
import dhf.lib.base.request.SummaryTextRequest;
import dhf.lib.base.utils.AppUtil;
import dhf.lib.base.utils.DateUtil;
import dhf.lib.base.utils.DesUtils;
import dhf.lib.base.utils.FileUtil;
import dhf.lib.base.utils.KLog;
import dhf.lib.base.utils.RxUtils;
import dhf.lib.base.utils.ToastUtils;
import dhf.lib.trans.R;
import dhf.lib.trans.bean.LocationChangeBean;
import dhf.lib.trans.help.TranslateHelp;
import dhf.lib.trans.service.MediaProjectionService;
import dhf.lib.trans.utils.RecordOSSUtils;
import dhf.lib.trans.utils.WaveHeader;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RecordTapeViewModel extends RecordBaseViewModel {

    /**
     * Codes posted to mSaveResultMLD. The save methods here post RESULT_DATA_NONE when the audio
     * payload after the header is empty. They post RESULT_SAVE_NULL when the content text is
     * missing or a text or header write fails.
     */
    public final static int RESULT_DATA_NONE = 0;
    public final static int RESULT_SAVE_ERROR = 1;
    public final static int RESULT_SAVE_SUCCESS = 2;
    public final static int RESULT_SAVE_NULL = 3;

    /**
     * Runs the database and file work of the save methods so the caller's thread only schedules
     * it.
     */
    private final ExecutorService cachedThreadPool = Executors.newCachedThreadPool();
    /**
     * Only referenced by onDestroy, which shuts it down.
     */
    private final ExecutorService send = Executors.newSingleThreadExecutor();
    /**
     * These fields alias TranslateHelp's static LiveData instances rather than copying them, so
     * every holder of the same fields observes the same values.
     */
    public final MutableLiveData<RecordState> mRecordStateMLD = TranslateHelp.mRecordStateMLD;
    public final MutableLiveData<String> realTimeResultMLD = TranslateHelp.realTimeResultMLD;
    public final MutableLiveData<SimultaneousBean> sentenceTypeSubsectionResul = TranslateHelp.sentenceTypeSubsectionResul;
    public final MutableLiveData<SpannableStringBuilder> sentenceResultMLD = TranslateHelp.sentenceResultMLD;
    public final MutableLiveData<String> sentenceResultTranMLD = TranslateHelp.sentenceResultTranMLD;
    /**
     * The only LiveData created per instance. It is written with postValue because the save
     * methods post from worker threads as well as the caller's thread.
     */
    public final MutableLiveData<Integer> mSaveResultMLD = new MutableLiveData<>();
    public final MutableLiveData<LocationChangeBean> locationResultTranMLD = TranslateHelp.locationResultTranMLD;
    public final MutableLiveData<SimultaneousBean> sentenceType = TranslateHelp.sentenceType;
    public final MutableLiveData<SimultaneousBean> sentenceTypeResul = TranslateHelp.sentenceTypeResul;
    public final MutableLiveData<List<SimultaneousBean>> simultaneousBeanMLD = TranslateHelp.simultaneousBeanMLD;

    public final MutableLiveData<SpannableStringBuilder> realTimeResultMLDSpannable = TranslateHelp.realTimeResultMLDSpannable;
    public final MutableLiveData<SpannableStringBuilder> realTimeResultMLDRIGHT = TranslateHelp.realTimeResultMLDRIGHT;
    public final MutableLiveData<SpannableStringBuilder> realTimeResultMLDLeft = TranslateHelp.realTimeResultMLDLeft;
    public final MutableLiveData<SpannableStringBuilder> realTimeResultMLDSpannableLeft = TranslateHelp.realTimeResultMLDSpannableLeft;

    private final IAiAssistant aiAssistantImpl;

    /**
     * Calls TranslateHelp.init on every construction. The assistant is only created here; it stays
     * uninitialized until initModel succeeds.
     */
    public RecordTapeViewModel(Application application, MyRepository repository) {
        super(application, repository);
        TranslateHelp.getInstance().init();
        aiAssistantImpl = BaseAiAssistantFactory.createIFlyTek();
    }

    @Override
    protected void onCleared() {
        super.onCleared();
    }

    /**
     * Tears down the shared TranslateHelp. onCleared does not do this, so the owning screen must
     * call it itself.
     */
    public void destory() {
        TranslateHelp.getInstance().destroy();
    }

    public void startCountDownTimer() {
        TranslateHelp.getInstance().startCountDownTimer();
    }

    public boolean isRecording() {
        return TranslateHelp.getInstance().isRecording();
    }

    public void setRecordType(int recordType) {
        TranslateHelp.getInstance().setRecordType(recordType);
    }

    /**
     * Phone recording maps to TranslateHelp.startRecordPhone, while startRecordEar below maps to
     * the plain startRecord.
     */
    public void startRecord(int type) {
        TranslateHelp.getInstance().startRecordPhone(type);
    }

    public void startRecordEar(int type) {
        TranslateHelp.getInstance().startRecord(type);
    }

    public void startRecordStore(int type) {
        TranslateHelp.getInstance().startRecordStore(type);
    }

    public void stopRecord(int type) {
        TranslateHelp.getInstance().stopRecord(type);
    }

    public void stopEarRecord(int type) {
        TranslateHelp.getInstance().stopEarRecord(type);
    }

    public void stopRecordStore(int type) {
        TranslateHelp.getInstance().stopRecordStore(type);
    }

    public void stopVoiceTextNotfin() {
        TranslateHelp.getInstance().stopVoiceTextNotfin();
    }
    public void stopVoiceText() {
        TranslateHelp.getInstance().stopVoiceText();
    }
    public void setTrage(String language) {
        TranslateHelp.getInstance().setTargetLanguage(language);
    }
    public void setTargetLanguage(String newSrc, String newTragLanguage) {
        TranslateHelp.getInstance().setTargetLanguage(newSrc, newTragLanguage);
    }

    public void setRoleType(boolean roleType) {
        TranslateHelp.getInstance().setRoleType(roleType);
    }
    public boolean getRoleType() {
        return TranslateHelp.getInstance().getRoleType();
    }

    /**
     * Same forwarding as setTargetLanguage(String, String); both overloads reach the same
     * TranslateHelp method.
     */
    public void setTrage(String newSrc, String newTragLanguage) {
        TranslateHelp.getInstance().setTargetLanguage(newSrc, newTragLanguage);
    }
    public void setCallSource(String tragLanguage) {
        TranslateHelp.getInstance().setCallSource(tragLanguage);
    }

    public String getLang() {
        return TranslateHelp.getInstance().getLang();
    }
    public void cancelRTASRTest() {
        TranslateHelp.getInstance().cancelRTASRTest();
    }

    public void setIsTranslate(boolean isTranslate) {
        TranslateHelp.getInstance().setIsTranslate(isTranslate);
    }
    public boolean isStartRTASRTest() {
        return TranslateHelp.getInstance().isStartRTASRTest();
    }

    public void startRTASRTest() {
        TranslateHelp.getInstance().startRTASRTest();
    }
    /**
     * Forwards to startRecordRTASRTest, not startRTASRTest.
     */
    public void startCallRTASRTest() {
        TranslateHelp.getInstance().startRecordRTASRTest();
    }

    public RecordBean getSoundRecordData() {
       return TranslateHelp.getInstance().getSoundRecordData();
    }

    public RecordState getCurrentRecordStatus() {
        return TranslateHelp.getInstance().getCurrentRecordStatus();
    }

    /**
     * Steps run in a fixed order. With no open output stream it returns without posting anything.
     * It then closes the stream, rethrowing an IOException unchecked. Empty or null content text
     * posts RESULT_SAVE_NULL before the audio is checked. An empty payload posts RESULT_DATA_NONE.
     * Only after those checks are the header and the database rows written.
     */
    public void saveRecordFilewrite(RecordState state) {
        if (TranslateHelp.getInstance().getmOutputStream() == null) {
            return;
        }
        try {
            TranslateHelp.getInstance().getmOutputStream().close();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        File file = new File(state.getAudioFilePath());
        if (state.getContentText() == null || state.getContentText().isEmpty()) {
            mSaveResultMLD.postValue(RESULT_SAVE_NULL);
            return;
        }

        // The first 44 bytes count as the WAV header, so the rest is PCM. Example: a 320044-byte
        // file gives 320000; a file of 44 bytes or less gives zero or less and stops here.
        long TOTAL_SIZE = file.length() - 44;
        if (TOTAL_SIZE <= 0) {
            mSaveResultMLD.postValue(RESULT_DATA_NONE);
            return;
        }

        // The header rewrite runs on its own thread, in parallel with the record insert below.
        // Math.toIntExact throws inside that thread if the payload exceeds Integer.MAX_VALUE.
        new Thread(() -> {
            saveWAVFile(Math.toIntExact(TOTAL_SIZE), file);
        }).start();

        // The RecordBean comes from TranslateHelp and is filled from the state. The title is the
        // formatted timestamp, a space and the file name.
        RecordBean soundRecordData = getSoundRecordData();
        soundRecordData.setGroupId(state.getGroupId());
        soundRecordData.setTitle(DateUtil.longToMD(state.getTimestamp()) + " " + state.getFileName());
        soundRecordData.setAddress(state.getAddress());
        soundRecordData.setForm(getLang());
        soundRecordData.setRecordTime(String.valueOf(state.getRecordTime()));
        soundRecordData.setType(state.getType());
        // These URLs are stored on the record and also serve as the DownInfo keys in the
        // background task, so the same file names always map to the same keys.
        String audioFileUrl = "https://files.example/translat/audioFile/" + state.getAudioFileName();
        String contentFileUrl = "https://files.example/translat/contentFile/" + state.getContentFileName();
        soundRecordData.setAudioFile(audioFileUrl);
        soundRecordData.setContentFile(contentFileUrl);
        // The record row is inserted on the calling thread before the text file exists. A later
        // text-write failure leaves this row in place.
        DbHelper.getInstance().getRecordBeanDao().insertRecord(soundRecordData);

        // Download entries are keyed by URL and inserted only when absent, so saving the same
        // names twice adds no duplicate rows. The audio entry takes the PCM payload size as its
        // length; the text entry takes the written text file's size.
        cachedThreadPool.execute(() -> {
            DownInfo audioFileDown = DbHelper.getInstance().getDownInfoDao().getDeviceByID(soundRecordData.getAudioFile()), contentFileDown = DbHelper.getInstance().getDownInfoDao().getDeviceByID(soundRecordData.getContentFile());
            // The text file is written before the inserts so the content entry's length below
            // reads the freshly written file. If the write failed, File.length reports 0 for a
            // missing file.
            boolean txtSaved = saveTxtFile(state.getFilePath() + File.separator + state.getContentFileName(), state.getContentText());
            if (audioFileDown == null) {
                DownInfo down = new DownInfo();
                down.setMusicID(soundRecordData.getAudioFile());
                down.setState(DownState.START);
                down.setCountLength(TOTAL_SIZE);
                DbHelper.getInstance().getDownInfoDao().insertDevice(down);
            }
            if (contentFileDown == null) {
                DownInfo down = new DownInfo();
                down.setMusicID(soundRecordData.getContentFile());
                down.setState(DownState.START);
                down.setCountLength(new File(state.getFilePath() + File.separator + state.getContentFileName()).length());
                DbHelper.getInstance().getDownInfoDao().insertDevice(down);
            }
            // Reported after both download rows are handled, so a failed text write still leaves
            // its rows behind.
            if (!txtSaved) {
                mSaveResultMLD.postValue(RESULT_SAVE_NULL);
            }
        });
    }

    /**
     * Same sequence as saveRecordFilewrite(RecordState), plus it stores the recognized source text
     * on the record before insertion.
     */
    public void saveRecordFilewrite(RecordState state, String voiceOriginalText) {
        if (TranslateHelp.getInstance().getmOutputStream() == null) {
            return;
        }
        try {
            TranslateHelp.getInstance().getmOutputStream().close();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        File file = new File(state.getAudioFilePath());
        if (state.getContentText() == null || state.getContentText().isEmpty()) {
            mSaveResultMLD.postValue(RESULT_SAVE_NULL);
            return;
        }

        long TOTAL_SIZE = file.length() - 44;
        if (TOTAL_SIZE <= 0) {
            mSaveResultMLD.postValue(RESULT_DATA_NONE);
            return;
        }

        new Thread(new Runnable() {
            @Override
            public void run() {
                saveWAVFile(Math.toIntExact(TOTAL_SIZE), file);
            }
        }).start();

        RecordBean soundRecordData = getSoundRecordData();
        soundRecordData.setGroupId(state.getGroupId());
        soundRecordData.setTitle(DateUtil.longToMD(state.getTimestamp()) + " " + state.getFileName());
        soundRecordData.setAddress(state.getAddress());
        soundRecordData.setForm(getLang());
        soundRecordData.setRecordTime(String.valueOf(state.getRecordTime()));
        soundRecordData.setType(state.getType());
        String audioFileUrl = "https://files.example/translat/audioFile/" + state.getAudioFileName();
        String contentFileUrl = "https://files.example/translat/contentFile/" + state.getContentFileName();
        soundRecordData.setAudioFile(audioFileUrl);
        soundRecordData.setContentFile(contentFileUrl);
        // The only field this overload sets beyond the single-argument version.
        soundRecordData.setSourceContent(voiceOriginalText);

        DbHelper.getInstance().getRecordBeanDao().insertRecord(soundRecordData);

        cachedThreadPool.execute(() -> {
            DownInfo audioFileDown = DbHelper.getInstance().getDownInfoDao().getDeviceByID(soundRecordData.getAudioFile()), contentFileDown = DbHelper.getInstance().getDownInfoDao().getDeviceByID(soundRecordData.getContentFile());
            boolean txtSaved = saveTxtFile(state.getFilePath() + File.separator + state.getContentFileName(), state.getContentText());
            if (audioFileDown == null) {
                DownInfo down = new DownInfo();
                down.setMusicID(soundRecordData.getAudioFile());
                down.setState(DownState.START);
                down.setCountLength(TOTAL_SIZE);
                DbHelper.getInstance().getDownInfoDao().insertDevice(down);
            }
            if (contentFileDown == null) {
                DownInfo down = new DownInfo();
                down.setMusicID(soundRecordData.getContentFile());
                down.setState(DownState.START);
                down.setCountLength(new File(state.getFilePath() + File.separator + state.getContentFileName()).length());
                DbHelper.getInstance().getDownInfoDao().insertDevice(down);
            }
            if (!txtSaved) {
                mSaveResultMLD.postValue(RESULT_SAVE_NULL);
            }
        });
    }

    /**
     * Sends the creation time, TranslateHelp's current language and the given chat text. The call
     * is bound to the lifecycle provider, and each override only calls super, so results are
     * handled entirely by MyDisposableObserver.
     */
    public void againSummary(RecordState state, String workChatList) {


        model.againSummary(new SummaryTextRequest(state.getCreatedAt(), TranslateHelp.getInstance().getLang(), workChatList))
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                .subscribe(new MyDisposableObserver<Integer>() {
                    @Override
                    public void onNext(Integer entity) {
                        super.onNext(entity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNullData() {
                        super.onNullData();
                    }
                });

    }

    /**
     * Builds the header like the File overload but always mono. It then writes the header and the
     * given PCM bytes in sequence to TranslateHelp's output stream instead of patching a file.
     * Example: BlockAlign = 1 * 16 / 8 = 2, AvgBytesPerSec = 2 * 16000 = 32000.
     */
    private boolean saveWAVFile(int TOTAL_SIZE, byte[] pcmAudioData) {
        try {
            WaveHeader waveHeader = new WaveHeader();
            // The RIFF size field excludes its own 8 bytes of id and size, so it is payload + 44 -
            // 8 = payload + 36.
            waveHeader.fileLength = TOTAL_SIZE + 36;
            waveHeader.FmtHdrLeth = 16;
            waveHeader.BitsPerSample = 16;
            waveHeader.Channels = 1;
            waveHeader.FormatTag = 0x0001;
            waveHeader.SamplesPerSec = 16000;
            waveHeader.BlockAlign = (short) (waveHeader.Channels * waveHeader.BitsPerSample / 8);
            waveHeader.AvgBytesPerSec = waveHeader.BlockAlign * waveHeader.SamplesPerSec;
            waveHeader.DataHdrLeth = TOTAL_SIZE;

            byte[] headerBytes = waveHeader.getHeader();
            if (headerBytes.length != 44) {
                return false;
            }

            TranslateHelp.getInstance().getmOutputStream().write(headerBytes, 0, headerBytes.length);
            // 写音频数据
            TranslateHelp.getInstance().getmOutputStream().write(pcmAudioData);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Opens the recorded file in "rw" mode and writes the 44 header bytes at offset 0, replacing
     * the first 44 bytes while leaving the payload after them unchanged. It returns false if the
     * header is not 44 bytes or an IOException occurs. A failure while closing is rethrown
     * unchecked.
     */
    private boolean saveWAVFile(int TOTAL_SIZE, File file) {
        RandomAccessFile mFileAccessor = null;
        Log.e("saveWAVFile:mCurrentRecordType", TranslateHelp.getInstance().getCurrentRecordType() + "");
        try {
            mFileAccessor = new RandomAccessFile(file, "rw");
            // 写WAV文件头
            WaveHeader waveHeader = new WaveHeader();
            waveHeader.fileLength = TOTAL_SIZE + 36;
            waveHeader.FmtHdrLeth = 16;
            waveHeader.BitsPerSample = 16;
            // The channel count is read at save time, so the record type must still match the
            // recording. Record type 1 gives stereo: BlockAlign = 2 * 16 / 8 = 4 and
            // AvgBytesPerSec = 64000; otherwise mono gives 2 and 32000.
            waveHeader.Channels = (short) (TranslateHelp.getInstance().getCurrentRecordType() == 1 ? 2 : 1);
            waveHeader.FormatTag = 0x0001;
            waveHeader.SamplesPerSec = 16000;
            waveHeader.BlockAlign = (short) (waveHeader.Channels * waveHeader.BitsPerSample / 8);
            waveHeader.AvgBytesPerSec = waveHeader.BlockAlign * waveHeader.SamplesPerSec;
            waveHeader.DataHdrLeth = TOTAL_SIZE;

            KLog.e("saveWAVFile:mCurrentRecordType", TranslateHelp.getInstance().getCurrentRecordType() + "," + waveHeader.Channels);
            byte[] h = waveHeader.getHeader();
            if (h.length != 44) // WAV标准，头部应该是44字节
                return false;
            mFileAccessor.write(h, 0, h.length);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (null != mFileAccessor) {
                try {
                    mFileAccessor.close();
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
            }
        }
        return true;
    }

    /**
     * Returns whatever FileUtil.strToFile reports; callers treat false as a failed save.
     */
    private boolean saveTxtFile(String filePath, String msg) {
        return FileUtil.strToFile(filePath, msg);
    }

    public void startLocation(BluetoothDevice device) {
        TranslateHelp.getInstance().startLocation(device);
    }

    public void startVoiceText(String bnParamValue) {
        TranslateHelp.getInstance().startVoiceText(bnParamValue);
    }

    public void startVoiceText(String sName, String bnParamValue) {
        TranslateHelp.getInstance().startVoiceText(sName, bnParamValue);
    }

    /**
     * Answers from TranslateHelp rather than from base-class state.
     */
    @Override
    public boolean isLocation() {
        return TranslateHelp.getInstance().isLocation();
    }

    public void start() {
        TranslateHelp.getInstance().start();
    }

    /**
     * Does nothing if a service named "MediaProjectionService" is already running. On Android Q
     * and above it starts MediaProjectionService in the foreground, passing the projection result
     * code and data intent as the "code" and "data" extras. Below Q it only shows a hint toast.
     */
    public void addMediaProjectionService(FragmentActivity fragmentActivity, int code, Intent data) {
        if (!AppUtil.isServiceRunning(getApplication(), "MediaProjectionService")) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                KLog.d(" >> addMediaProjectionService");
                Intent startIntent = new Intent(fragmentActivity, MediaProjectionService.class);
                startIntent.putExtra("code", code);
                startIntent.putExtra("data", data);
                fragmentActivity.startForegroundService(startIntent);
            } else {
                ToastUtils.showShort(getApplication().getString(R.string.record_tap_hind));
            }
        }
    }

    /**
     * Saves a simultaneous-interpretation session. The whole SimultaneousBean list becomes JSON in
     * contentAll, and the first entry's source text becomes a short preview. With no list it only
     * calls finish.
     */
    public void saveSimult(long createdAt) {
        RecordState recordState = mRecordStateMLD.getValue();
        if (simultaneousBeanMLD.getValue() != null) {
            List<SimultaneousBean> simHistoryBeanList = simultaneousBeanMLD.getValue();
            String result = new Gson().toJson(simHistoryBeanList);
            RecordBean soundRecordData = getSoundRecordData();
            soundRecordData.setCreatedAt(createdAt + "");
            soundRecordData.setContentAll(result);
            String content = simHistoryBeanList.get(0).getSrcString();
            // Keeps 20 characters plus "..." as the preview. Example: a 25-character source keeps
            // its first 20 characters and adds "...".
            if (content.length() > 20) {
                soundRecordData.setContent(content.substring(0, 20) + "...");
                content = content.substring(0, 20) + "...";
            }
            soundRecordData.setDuration((int) TranslateHelp.getInstance().getTimestamp());
            soundRecordData.setContent(content);
            soundRecordData.setGroupId(recordState.getGroupId());
            soundRecordData.setTitle(DateUtil.longToMD(recordState.getTimestamp()) + " " + recordState.getFileName());
            soundRecordData.setAddress(recordState.getAddress());
            soundRecordData.setForm(getLang());
            // TranslateHelp's timestamp is the duration in seconds, per saveSimulFilewrite's
            // accumulation, so multiplying by 1000 gives milliseconds; duration above stores the
            // seconds value as an int.
            soundRecordData.setRecordTime(String.valueOf(TranslateHelp.getInstance().getTimestamp() * 1000L));
            soundRecordData.setType(recordState.getType());
            String contentFileUrl = "https://files.example/translat/contentFile/" + recordState.getContentFileName();
            soundRecordData.setContentFile(contentFileUrl);
            DbHelper.getInstance().getRecordBeanDao().insertRecord(soundRecordData);
            // The JSON is written as the text file in the background. A download entry is added
            // only if that write succeeded and no entry for the URL exists, using the written
            // file's size.
            cachedThreadPool.execute(() -> {
                if (saveTxtFile(recordState.getFilePath() + File.separator + recordState.getContentFileName(), result)) {
                    File contentFile = new File(recordState.getFilePath() + File.separator + recordState.getContentFileName());
                    DownInfo contentFileDown = DbHelper.getInstance().getDownInfoDao().getDeviceByID(soundRecordData.getContentFile());
                    if (contentFileDown == null) {
                        DownInfo down = new DownInfo();
                        down.setMusicID(soundRecordData.getContentFile());
                        down.setState(DownState.START);
                        down.setCountLength(contentFile.length());
                        DbHelper.getInstance().getDownInfoDao().insertDevice(down);
                    }
                }
            });
            // Called right after scheduling, without waiting for the text write or download entry.
            finish();
        } else {
            finish();
        }
    }

    /**
     * Audio-only save for simultaneous sessions. Unlike saveRecordFilewrite, it has no
     * content-text check and inserts no RecordBean row. It passes the record to RecordOSSUtils
     * after the header is rewritten.
     */
    public void saveSimulFilewrite(RecordState recordState) {
        if (TranslateHelp.getInstance().getmOutputStream() == null) {
            return;
        }
        try {
            TranslateHelp.getInstance().getmOutputStream().close();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        File file = new File(recordState.getAudioFilePath());
        // Same 44-byte header assumption; an empty payload posts RESULT_DATA_NONE and schedules
        // nothing.
        long TOTAL_SIZE = file.length() - 44;
        if (TOTAL_SIZE <= 0) {
            mSaveResultMLD.postValue(RESULT_DATA_NONE);
            return;
        }
        RecordBean soundRecordData = getSoundRecordData();
        soundRecordData.setGroupId(recordState.getGroupId());
        soundRecordData.setTitle(DateUtil.longToMD(recordState.getTimestamp()) + " " + recordState.getFileName());
        soundRecordData.setAddress(recordState.getAddress());
        soundRecordData.setForm(getLang());
        soundRecordData.setRecordTime(String.valueOf(recordState.getRecordTime()));
        soundRecordData.setType(recordState.getType());

        String audioFileUrl = "https://files.example/translat/audioFile/" + recordState.getAudioFileName();

        soundRecordData.setAudioFile(audioFileUrl);
        cachedThreadPool.execute(() -> {
            // The download entry, duration update and upload happen only when the header rewrite
            // succeeds; otherwise RESULT_SAVE_NULL is posted.
            if (saveWAVFile(Math.toIntExact(TOTAL_SIZE), file)) {

                DownInfo audioFileDown = DbHelper.getInstance().getDownInfoDao().getDeviceByID(soundRecordData.getAudioFile());
                if (audioFileDown == null) {
                    DownInfo down = new DownInfo();
                    down.setMusicID(soundRecordData.getAudioFile());
                    down.setState(DownState.START);
                    // Here the stored length is the whole file including the header, whereas
                    // saveRecordFilewrite stores only the payload size.
                    down.setCountLength(file.length());
                    DbHelper.getInstance().getDownInfoDao().insertDevice(down);
                }
                // Adds the clip length in seconds. 256000 bits per second = 16000 samples * 16
                // bits per channel; record type 1 has two channels. Example: a 640044-byte mono
                // file gives 640044 * 8 / 256000 = 20 s after integer truncation.
                TranslateHelp.getInstance().setTimestamp(Math.toIntExact((file.length() * 8 / (256000L * (TranslateHelp.getInstance().getCurrentRecordType() == 1 ? 2 : 1)) + TranslateHelp.getInstance().getTimestamp())));
                // Passes the "translat/audioFile" folder, the file name and absolute path, and the
                // record's creation time along with the record itself.
                RecordOSSUtils.uploadCustomPopImg(0, soundRecordData.getCreatedAt(), "translat/" + "audioFile", file.getName(), file.getAbsolutePath(), soundRecordData);
            } else {
                mSaveResultMLD.postValue(RESULT_SAVE_NULL);
            }
        });
    }

    /**
     * Returns at once if the assistant is already initialized. Otherwise it fetches the default
     * model for "3.5", decrypts the three credentials, initializes the assistant with the fixed
     * model name and endpoint, and reports the outcome through model.aiModelBeanMLD. Unlike
     * againSummary, this subscription is not bound to the lifecycle.
     */
    public void initModel(Context context) {
        if (aiAssistantImpl.isInit()) {
            return;
        }
        model.getDefaultModel("3.5").subscribe(new MyDisposableObserver<AiModelBean>() {
            @Override
            public void onNext(AiModelBean entity) {
                try {
                    String APPID = DesUtils.decryptOss(entity.getResult().getAppId());
                    String APIKey = DesUtils.decryptOss(entity.getResult().getApiKey());
                    String APISecret = DesUtils.decryptOss(entity.getResult().getApiSecret());
                    aiAssistantImpl.initModel(context, APPID, APIKey, APISecret, "generalv3.5",
                            "wss://spark-api.xf-yun.com/v3.5/chat");
                    // Records the assistant's state after initModel, so observers learn whether
                    // initialization took effect even when no exception was thrown.
                    entity.setInit(aiAssistantImpl.isInit());
                    model.aiModelBeanMLD.postValue(entity);
                } catch (Exception e) {
                    e.printStackTrace();
                    model.aiModelBeanMLD.postValue(new AiModelBean(false, e.toString()));
                }
            }


            @Override
            public void onError(Throwable e) {
                super.onError(e);
                model.aiModelBeanMLD.postValue(new AiModelBean(false, e.toString()));
            }

        });

    }

    /**
     * Calls shutdownNow on the send executor, which interrupts anything it is running and drops
     * queued tasks.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        send.shutdownNow();
    }
}
