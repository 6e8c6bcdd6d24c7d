/*
 * Links audio capture to speech recognition and translation, and publishes the results through
 * static LiveData fields for the screens to observe. Audio arrives through the
 * OptionsRecordListener that setOptionsRecordListener registers; ear audio is split by channel
 * first. The audio goes to RTASRTest, since TransDouBaoHelp is chosen only when isDouBaoRtsp
 * returns true, which it never does here, and is also written to a WAV file that is opened when a
 * record state with state 1 arrives. Recognizer replies are handed in as JSON to getContent or
 * getMixContent, which build styled SpannableStringBuilder text and SimultaneousBean pairs and
 * post them. init must run before device recording so that currentRecordStatus and soundRecordData
 * exist, and destroy releases the recorder, the file and the listeners and resets that state.
 */
package dhf.lib.trans.help;

import android.bluetooth.BluetoothDevice;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.lifecycle.MutableLiveData;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

import dhf.lib.base.BaseApplication;
import dhf.lib.base.DhfApp;
import dhf.lib.base.base.Injection;
import dhf.lib.base.bean.DouBaoAuthorizationBean;
import dhf.lib.base.bean.RecordState;
import dhf.lib.base.bean.SimultaneousBean;
import dhf.lib.base.bean.TransLanguagesBean;
import dhf.lib.base.bean.UserInfo;
import dhf.lib.base.constant.OptionsRecordType;
import dhf.lib.base.db.entity.RecordBean;
import dhf.lib.base.listener.OnRecordStateCallback;
import dhf.lib.base.listener.OptionsRecordListener;
import dhf.lib.base.utils.KLog;
import dhf.lib.base.utils.LiveDataBus;
import dhf.lib.base.utils.StringUtils;
import dhf.lib.trans.R;
import dhf.lib.trans.bean.LocationChangeBean;
import dhf.lib.trans.douBao.TransDouBaoHelp;
import dhf.lib.trans.listener.OnLocationInfoListener;
import dhf.lib.trans.utils.WaveHeader;
import dhf.lib.trans.xunfei.AiuiEngine;
import dhf.lib.trans.xunfei.RTASRTest;
import dhf.lib.trans.xunfei.TranslateResoultHelp;
import dhf.lib.trans.xunfei.TranslateXfHelp;
import dhf.lib.trans.xunfei.WebMix;
import dhf.lib.trans.xunfei.WebTtsWs;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;
import java.util.Objects;

import okhttp3.WebSocket;

/**
 * Per-session recording state lives in instance fields, while the published results are static
 * LiveData, so observers stay attached across sessions; destroy and clear only reset the values.
 */
public class TranslateHelp {
    /**
     * Set to true by cancelRTASRTest and cancelRTASRTestAi, and back to false by destroy.
     */
    public static boolean isActiveDisconnect = false;


    public static final MutableLiveData<List<TransLanguagesBean>> transLanguagesMLD = new MutableLiveData<>();
    public static final MutableLiveData<List<TransLanguagesBean>> transLanguagesLandMLD = new MutableLiveData<>();
    /**
     * Receives every record state from mStateCallback through setValue, so that callback has to
     * run on the main thread.
     */
    public static final MutableLiveData<RecordState> mRecordStateMLD = new MutableLiveData<>();
    /**
     * Only resoultDefult writes this, resetting it to an empty string once a final sentence
     * arrives.
     */
    public static final MutableLiveData<String> realTimeResultMLD = new MutableLiveData<>();
    /**
     * Holds the final left-channel sentence from getRestalLeft; clear posts null here.
     */
    public static final MutableLiveData<SpannableStringBuilder> realTimeResultMLDLeft = new MutableLiveData<>();
    /**
     * Holds the newest final sentence of the main channel, or in getMixContent the source plus its
     * translation.
     */
    public static final MutableLiveData<SpannableStringBuilder> realTimeResultMLDRIGHT = new MutableLiveData<>();
    /**
     * Holds the partial text of the main channel: getRestal posts non-final results here, and
     * getMixContent posts an empty builder after a final one.
     */
    public static final MutableLiveData<SpannableStringBuilder> realTimeResultMLDSpannable = new MutableLiveData<>();
    public static final MutableLiveData<List<SimultaneousBean>> simultaneousBeanMLD = new MutableLiveData<>();
    /**
     * Holds the partial text of the left channel from getRestalLeft.
     */
    public static final MutableLiveData<SpannableStringBuilder> realTimeResultMLDSpannableLeft = new MutableLiveData<>();
    /**
     * Running transcript of final sentences. resoultDefult and getMixContent replace it on the
     * main thread with a new builder holding the old text plus the new sentence. getRestalLeft and
     * clear change the current builder in place, which does not notify observers.
     */
    public static final MutableLiveData<SpannableStringBuilder> sentenceResultMLD = new MutableLiveData<>();
    /**
     * Reset to null each time a new sentence pair is posted.
     */
    public static final MutableLiveData<SimultaneousBean> sentenceType = new MutableLiveData<>();
    /**
     * Holds the latest sentence pair. resoultDialogue adds each new source and translation to the
     * previous value's strings, while getMixContent posts a single sentence.
     */
    public static final MutableLiveData<SimultaneousBean> sentenceTypeResul = new MutableLiveData<>();

    /**
     * Holds only the newest sentence from resoultDialogue, paired with the session's source and
     * target languages.
     */
    public static final MutableLiveData<SimultaneousBean> sentenceTypeSubsectionResul = new MutableLiveData<>();
    public static final MutableLiveData<String> sentenceResultTranMLD = new MutableLiveData<>();
    /**
     * Fed by mOnLocationInfoListener, and only after start has registered that listener.
     */
    public static final MutableLiveData<LocationChangeBean> locationResultTranMLD = new MutableLiveData<>();
    /**
     * Earlier text that the floating translation window keeps above the newest line; emptied
     * each time the window shows.
     */
    public static final MutableLiveData<SpannableStringBuilder> floatResultMLD = new MutableLiveData<>();
    /**
     * json
     */
    public static final Gson json = new Gson();
    /**
     * Read and written only through its getter and setter here; destroy sets it back to 0.
     */
    public long timestamp = 0;
    /**
     * 录音数据
     */
    public RecordBean soundRecordData;
    /**
     * State object for phone recording, built by startRecordPhone and updated by stopRecord.
     * isRecording reads only this field, so ear and store recordings started through mHomeFunction
     * do not change it.
     */
    RecordState mRecordState;
    /**
     * Start time in milliseconds, set by startCountDownTimer. getRestal colours final sentences
     * orange while fewer than 10 whole seconds have passed since then. While this is still 0, the
     * elapsed time is the full epoch offset, so the orange case does not apply.
     */
    long CountDownTimer = 0;
    /**
     * Volatile, so the double-checked locking in getInstance cannot hand out a partly built
     * object.
     */
    private static volatile TranslateHelp INSTANCE;
    /**
     * Static and shared by all callers. When true, getRestal and getMixContent add the translation
     * to the shown text, and the initFlowTran bus gets the translation instead of the source.
     */
    private static boolean isTranslate;
    /**
     * Decides how onEarStream routes the channels, how many channels saveWAVFile declares, and how
     * results are formatted. Callers must set it through setRecordType or setCurrentRecordType
     * before ear audio flows, because startRecord and startRecordStore do not set it.
     */
    private int mCurrentRecordType;
    private String outputFilePath;
    /**
     * Shared state that mStateCallback copies from each device or phone state and then publishes.
     * It is null until init or startRecordPhone runs, and destroy sets it back to null.
     */
    private RecordState currentRecordStatus;
    /**
     * The open recording file: created by saveFilePrepare or saveFileSimult, written by the stream
     * callbacks, and closed by closeFileStream.
     */
    private FileOutputStream mOutputStream;
    private ByteArrayOutputStream byteArrayOutputStream;
    /**
     * When true, audio goes through sendMixMessage and startRTASRTest starts the mixed engine.
     */
    private boolean isMix;
    /**
     * Static handler on the main looper, so the read-then-set updates of sentenceResultMLD run on
     * the main thread whichever thread the results arrive on.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Entry point for every record state, both from the device listener and from startRecordPhone
     * and stopRecord. It copies the state into currentRecordStatus, publishes it, and opens the
     * output file when the state is 1. Record type 4 gets a new file on each such state through
     * saveFileSimult; other types open one only for the first start, through saveFilePrepare. Type
     * 7 is published but gets no file here. A null state, or a call before init, is logged and
     * dropped.
     */
    private final OnRecordStateCallback mStateCallback = state -> {
        if (state == null || currentRecordStatus == null) {
            KLog.d("zzc_record11", "我这里为空");
            return;
        }
        currentRecordStatus.copyData(state);
        mRecordStateMLD.setValue(currentRecordStatus);
        LiveDataBus.get("RecordState").post(currentRecordStatus);
        if (currentRecordStatus.getType() == 7) {
            return;
        }
        if (currentRecordStatus.getState() == 1) {
            if (currentRecordStatus.getType() == 4) {
                saveFileSimult(currentRecordStatus);
            } else {
                saveFilePrepare(currentRecordStatus);
            }
        }
    };
    // 位置监听
    private final OnLocationInfoListener mOnLocationInfoListener = location -> {
        // postValue queues the update onto the main thread, so this listener can be called from
        // any thread.
        locationResultTranMLD.postValue(new LocationChangeBean(location));
    };

    private TranslateHelp() {
    }

    /**
     * Creates the single instance lazily, using double-checked locking on the class object.
     */
    public static TranslateHelp getInstance() {
        if (INSTANCE == null) {
            synchronized (TranslateHelp.class) {
                if (INSTANCE == null) {
                    INSTANCE = new TranslateHelp();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Null whenever no file is open, so callers check for null before writing, as the listeners
     * below do.
     */
    public FileOutputStream getmOutputStream() {
        return mOutputStream;
    }


    public ByteArrayOutputStream getByteArrayOutputStream() {
        return byteArrayOutputStream;
    }

    public RecordState getCurrentRecordStatus() {
        return currentRecordStatus;
    }

    public RecordBean getSoundRecordData() {
        return soundRecordData;
    }

    public void setSoundRecordData(RecordBean soundRecordData) {
        this.soundRecordData = soundRecordData;
    }

    public int getCurrentRecordType() {
        return mCurrentRecordType;
    }

    public void setCurrentRecordType(int currentRecordType) {
        mCurrentRecordType = currentRecordType;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public static boolean isIsTranslate() {
        return isTranslate;
    }

    public boolean isMix() {
        return isMix;
        
    }

    public void setMix(boolean mix) {
        isMix = mix;
    }

    public static boolean isIsActiveDisconnect() {
        return isActiveDisconnect;
    }

    public static void setIsActiveDisconnect(boolean isActiveDisconnect) {
        TranslateHelp.isActiveDisconnect = isActiveDisconnect;
    }

    /**
     * Resets the shown results without replacing the transcript objects. The two builders are
     * emptied in place, so observers are not notified and keep their references. The other fields
     * are posted null only when they hold a value. Because postValue is asynchronous, those nulls
     * arrive on the main thread after this method returns.
     */
    public void clear() {
        if (sentenceResultMLD.getValue() != null) {
            sentenceResultMLD.getValue().clear();
        }
        if (realTimeResultMLDSpannable.getValue() != null) {
            realTimeResultMLDSpannable.getValue().clear();
        }

        if (sentenceTypeResul.getValue() != null) {
            sentenceTypeResul.postValue(null);
        }
        if (sentenceType.getValue() != null) {
            sentenceType.postValue(null);
        }


        if (sentenceTypeSubsectionResul.getValue() != null) {
            sentenceTypeSubsectionResul.postValue(null);
        }


        if (realTimeResultMLDSpannableLeft.getValue() != null) {
            realTimeResultMLDSpannableLeft.postValue(null);
        }

        if (realTimeResultMLDRIGHT.getValue() != null) {
            realTimeResultMLDRIGHT.postValue(null);
        }

        if (realTimeResultMLDLeft.getValue() != null) {
            realTimeResultMLDLeft.postValue(null);
        }
    }

    public void startCountDownTimer() {
        // Opens the 10-second window that getRestal uses to colour freshly spoken final sentences
        // orange.
        CountDownTimer = System.currentTimeMillis();
    }

    public void setPaused(boolean isPaused) {
        TranslateXfHelp.getInstance().setPaused(isPaused);
    }

    public void destroy() {
        // Stops the engine, closes the file, releases the device recorder and detaches its
        // callback, then resets the session fields. Afterwards currentRecordStatus is null, so
        // startRecord and startRecordStore do nothing and mStateCallback drops states until init
        // runs again. Last, an empty builder is posted on initFlowTran, the same bus that
        // getRestal feeds with each sentence.
        TranslateXfHelp.getInstance().onDestroy();
        closeFileStream();
        if (DhfApp.mHomeFunction != null) {
            DhfApp.mHomeFunction.optionsRecord(OptionsRecordType.release, 0);
            DhfApp.mHomeFunction.registerOptionsRecordCallBack(null);
        }
        soundRecordData = null;
        currentRecordStatus = null;
        timestamp = 0;
        isActiveDisconnect = false;
        sentenceTypeSubsectionResul.postValue(null);
        LocationHelper.getInstance().unregisterOnLocationInfoListener(mOnLocationInfoListener);
        LiveDataBus.get("initFlowTran").post(new SpannableStringBuilder());
    }

    public void init() {
        // Creates the holders only when they are missing, so a second call keeps the current
        // session data; the down type is reset to 0 every time.
        if (soundRecordData == null) {
            soundRecordData = new RecordBean();
        }
        if (currentRecordStatus == null) {
            currentRecordStatus = new RecordState();
        }
        soundRecordData.setDownType(0);
    }

    /**
     * 设置监听
     */
    public void setOptionsRecordListener() {
        if (DhfApp.mHomeFunction != null) {
            // Puts the device recorder into its init state before the listener is attached.
            // Without mHomeFunction nothing is registered and no audio arrives.
            DhfApp.mHomeFunction.optionsRecord(OptionsRecordType.init, 0);
            OptionsRecordListener optionsRecordListener = new OptionsRecordListener() {
                @Override
                public void onRecordState(RecordState recordState) {
                    // Device state changes take the same path as phone ones.
                    mStateCallback.onStateChange(recordState);
                }

                @Override
                public void onStoreStream(byte[] data) {
                    // Phone store stream: sent to the recognizer, then written raw to the open
                    // file. A write failure is logged and recording continues.
                    boolean mix = getInstance().isMix();
                    // Mixed mode and plain mode use different recognizer entry points.
                    if (mix) {
                        getInstance().sendMixMessage(data);
                    } else {
                        getInstance().send(data);
                    }
                    try {
                        // The raw bytes are written after they go to the recognizer, so a write
                        // failure never holds back recognition.
                        if (getmOutputStream() != null) getmOutputStream().write(data);
                    } catch (IOException e) {
                        KLog.d("zzc_record", "异常= " + e.toString());
                    }
                }

                @Override
                public void onEarStream(byte[] data) {
                    // Ear audio is interleaved stereo 16-bit PCM: each 4-byte frame holds a 2-byte
                    // left sample and then a 2-byte right sample. Example with 8 bytes, where len
                    // is 4: i=0 copies bytes 0-1 to left[0-1], i=1 copies bytes 2-3 to right[0-1],
                    // i=2 copies bytes 4-5 to left[2-3], and i=3 copies bytes 6-7 to right[2-3].
                    // Each channel array thus receives half of the input.
                    int len = data.length / 2;
                    byte[] left = new byte[len];
                    byte[] right = new byte[len];

                    // 分离左右声道的数据
                    for (int i = 0; i < len; i++) {
                        if (i % 2 == 0) {
                            System.arraycopy(data, i * 2, left, i, 2);
                        } else {
                            System.arraycopy(data, i * 2, right, i - 1, 2);
                        }
                    }

                    // 其他录音类型发送静音数据
                    byte[] datanew = new byte[len];

                    switch (mCurrentRecordType) {
                        // Type 4 stores only the left channel, then leaves the switch so that the
                        // same left samples are sent to the recognizer below.
                        case 4:
                            datanew = left;
                            try {
                                if (getmOutputStream() != null) getmOutputStream().write(datanew);
                            } catch (IOException e) {
                                KLog.d("zzc_record", "异常= " + e.toString());
                            }
                            break;
                        // Type 1 writes the whole stereo frame to the file, matching the
                        // two-channel header from saveWAVFile.
                        case 1:
                            // 右声道走主识别，左声道单独识别，原始数据写入文件
                            boolean mixPhone = getInstance().isMix();
                            if (mixPhone) {
                                getInstance().sendMixMessage(right);
                            } else {
                                getInstance().send(right);
                            }
                            sendLeft(left);
                            try {
                                if (getmOutputStream() != null) getmOutputStream().write(data);
                            } catch (IOException e) {
                                KLog.d("zzc_record", "异常= " + e.toString());
                            }
                            // The return skips the sending step below, which already excludes type
                            // 1.
                            return;
                        default:
                    }

                    // Reached by type 4 with its left samples, and by every other type except 1
                    // with silence.
                    if (mCurrentRecordType != 1) {
                        boolean mix = getInstance().isMix();
                        if (mix) {
                            getInstance().sendMixMessage(datanew);
                        } else {
                            getInstance().send(datanew);
                        }
                    }
                    KLog.d("zzc_record", "写入数据" + datanew.length);
                }
            };
            // destroy later passes null here to detach this listener.
            DhfApp.mHomeFunction.registerOptionsRecordCallBack(optionsRecordListener);
        }
    }

    /**
     * 当前录音状态
     *
     * @return true为录音状态，false为非录音状态
     */
    public boolean isRecording() {
        // Only phone recording updates mRecordState, and stopRecord keeps the object with state 0.
        // After a stop this therefore stays false until the next startRecordPhone.
        if (mRecordState == null) {
            return false;
        }
        return mRecordState.getState() != 0;
    }

    public void setRecordType(int recordType) {
        this.mCurrentRecordType = recordType;
    }

    /**
     * 开始录音
     */
    public void startRecord(int recordType) {
        // Does nothing before init, because the reset needs currentRecordStatus.
        if (currentRecordStatus == null) {
            return;
        }
        // Clears the previous session's data before the device reports new states into the same
        // object.
        currentRecordStatus.resetData();
        if (DhfApp.mHomeFunction != null) {
            DhfApp.mHomeFunction.optionsRecord(OptionsRecordType.startRecordEar, recordType);
        }
    }

    /**
     * 录音保存到本地
     */
    public void startRecordStore(int recordType) {
        if (currentRecordStatus == null) {
            return;
        }
        currentRecordStatus.resetData();
        if (DhfApp.mHomeFunction != null) {
            DhfApp.mHomeFunction.optionsRecord(OptionsRecordType.startRecordStore, recordType);
        }
    }

    /**
     * 记录手机录音
     */
    public void startRecordPhone(int recordType) {

        // A second start while a phone recording is active is ignored.
        if (mRecordState != null && mRecordState.getState() == 1) {
            return;
        }
        mCurrentRecordType = recordType;
        if (currentRecordStatus == null) {
            currentRecordStatus = new RecordState();
        }
        if (soundRecordData == null) {
            soundRecordData = new RecordBean();
        }
        currentRecordStatus.resetData();
        // A fresh state object for each start. Passing it to mStateCallback with state 1 opens the
        // output file, just as for device recordings.
        mRecordState = new RecordState();
        mRecordState
                .setState(1)
                .setVoiceData(new byte[0])
                .setType(recordType)
                .setTimestamp(System.currentTimeMillis());
        mStateCallback.onStateChange(mRecordState);

    }

    /**
     * 停止录音
     *
     * @param recordType 停止原因
     */
    public void stopRecord(int recordType) {
        // Can run without a prior start; the new state then has default fields apart from state 0
        // and the reason.
        if (mRecordState == null) {
            mRecordState = new RecordState();
        }
        KLog.d("mRecordStateType:", "" + recordType + ",0");
        // State 0 publishes the stop through mStateCallback but opens no file, and the current
        // file stays open until closeFileStream.
        mRecordState
                .setState(0)
                .setVoiceDataBlock(new byte[0])
                .setReason(recordType);
        mStateCallback.onStateChange(mRecordState);

    }


    /**
     * 停止耳机录音
     */
    public void stopEarRecord(int recordType) {
        if (DhfApp.mHomeFunction != null) {
            DhfApp.mHomeFunction.optionsRecord(OptionsRecordType.stopRecordEar, recordType);
        }
    }

    /**
     * 停止录音保存
     */
    public void stopRecordStore(int recordType) {

        if (DhfApp.mHomeFunction != null) {
            DhfApp.mHomeFunction.optionsRecord(OptionsRecordType.stopRecordStore, recordType);
        }
    }

    public void send(byte[] buffer) {
        // isDouBaoRtsp always returns false, so audio in these send methods goes to RTASRTest.
        if (isDouBaoRtsp()) {
            TransDouBaoHelp.getInstance().send(buffer);
        } else {
            RTASRTest.send(buffer);
        }

    }

    public void sendMixMessage(byte[] buffer) {
        // In the TransDouBaoHelp branch all four send methods make the same call, so the split by
        // channel exists only for RTASRTest.
        if (isDouBaoRtsp()) {
            TransDouBaoHelp.getInstance().send(buffer);
        } else {
            RTASRTest.sendMixMessage(buffer);
        }
    }

    public void sendAi(byte[] buffer) {
        if (isDouBaoRtsp()) {
            TransDouBaoHelp.getInstance().send(buffer);
        } else {
            RTASRTest.send(buffer);
        }
    }

    public void sendLeft(byte[] buffer) {
        // Carries the left ear channel for record type 1, which RTASRTest recognizes separately
        // from the main stream.
        if (isDouBaoRtsp()) {
            TransDouBaoHelp.getInstance().send(buffer);
        } else {
            RTASRTest.sendLeft(buffer);
        }
    }




    //============录音保存本地操作===========================

    /**
     * 保存录音
     *
     * @param curState 录音状态
     */
    private void saveFilePrepare(RecordState curState) {
        // Opens a file only while soundRecordData has no creation time. The first state 1 of a
        // session therefore sets the creation time, title and path, and later states are ignored.
        // A new FileOutputStream truncates any existing file at that path, and a 44-byte header
        // with data length 0 is written first. soundRecordData must already exist (see init),
        // since only FileNotFoundException is caught. That exception is only printed, and no new
        // stream is opened.
        try {
            //设置标题
            if (soundRecordData.getCreatedAtTime() <= 0) {
                soundRecordData.setCreatedAt(curState.getTimestamp() + "");
                soundRecordData.setTitle(curState.getTitle());
                outputFilePath = curState.getFilePath() + File.separator + curState.getAudioFileName();

                KLog.d("录音", "录音文件存在 - " + new File(outputFilePath).exists());
                KLog.d("录音", "保存录音文件 - " + outputFilePath);
                soundRecordData.setFilePath(outputFilePath);
                // The in-memory buffer is recreated for each new file and exposed through
                // getByteArrayOutputStream.
                byteArrayOutputStream = new ByteArrayOutputStream();
                mOutputStream = new FileOutputStream(outputFilePath);
                saveWAVFile(0);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存录音
     *
     * @param curState 录音状态
     */
    public void saveFileSimult(RecordState curState) {
        // Unlike saveFilePrepare, this opens a new file on every state 1 and closes the previous
        // stream first. Only the title and the creation time keep their first values, and each
        // file begins with its own header.
        try {
            //设置标题
            if (soundRecordData.getCreatedAtTime() <= 0) {
                soundRecordData.setCreatedAt(curState.getTimestamp() + "");
                soundRecordData.setTitle(curState.getTitle());
            }
            outputFilePath = curState.getFilePath() + File.separator + curState.getAudioFileName();

            KLog.d("录音", "录音文件存在 - " + new File(outputFilePath).exists());
            KLog.d("录音", "保存录音文件 - " + outputFilePath);
            soundRecordData.setFilePath(outputFilePath);
            // Closing the stream before reassigning it keeps the earlier file handle from being
            // left open.
            closeFileStream();
            mOutputStream = new FileOutputStream(outputFilePath);
            saveWAVFile(0);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置文件header
     *
     * @param recordingLength 流的长度
     * @return 是否写入成功
     */
    private boolean saveWAVFile(int recordingLength) {
        // Builds a 44-byte PCM WAV header with 16-bit samples at 16000 Hz. It declares two
        // channels for record type 1, whose stereo ear audio is written whole, and one channel
        // otherwise. For stereo, BlockAlign is 2*16/8 = 4 and AvgBytesPerSec is 4*16000 = 64000;
        // mono gives 2 and 32000. With recordingLength 0, which both callers pass, fileLength is
        // 36 and the data size is 0. A header of any other length is not written, and the method
        // returns false.
        try {
            WaveHeader waveHeader = new WaveHeader();

            waveHeader.fileLength = 36 + recordingLength;
            waveHeader.FmtHdrLeth = 16;
            waveHeader.BitsPerSample = 16;
            waveHeader.Channels = (short) (mCurrentRecordType == 1 ? 2 : 1);
            // Format tag 1 marks uncompressed PCM in the WAV format.
            waveHeader.FormatTag = 0x0001;
            waveHeader.SamplesPerSec = 16000;
            waveHeader.BlockAlign = (short) (waveHeader.Channels * waveHeader.BitsPerSample / 8);
            waveHeader.AvgBytesPerSec = waveHeader.BlockAlign * waveHeader.SamplesPerSec;
            waveHeader.DataHdrLeth = recordingLength;

            byte[] recordartHeader = waveHeader.getHeader();
            if (recordartHeader.length != 44) {
                return false;
            }
            // Because the stream was just created, the header lands at the very start of the file.
            mOutputStream.write(recordartHeader, 0, recordartHeader.length);// 向文件中写头
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }


    public void setCallSource(String callWeChat) {
        RTASRTest.setCallSource(callWeChat);
    }
    //==============翻译==============


    /**
     * 设置语种
     *
     * @param language 语种
     */
    public void setTargetLanguage(String language) {
        // A null language is ignored and RTASRTest stays unchanged.
        if (language == null) return;
        RTASRTest.setTarget(language);
    }

    public void setTargetLanguageAi(String language) {
        if (language == null) return;
        // Passes the same language as both source and target.
        RTASRTest.setTarget(language, language);
    }

    public void setRoleType(boolean roleBoolen) {
        RTASRTest.setRoleType(roleBoolen);
    }

    public boolean getRoleType() {
        return RTASRTest.getRoleType();
    }


    /**
     * 设置语种 左边语种- 右边语种
     *
     * @param theLanguage  左边语种
     * @param targetLng    右边语种
     */
    public void setTargetLanguage(String theLanguage, String targetLng) {
        // If either side is null, the languages stay unchanged. Otherwise the pair goes to the
        // engine that isDouBaoRtsp selects, and getLang and getTargetLang read it back from that
        // same engine.
        if (theLanguage == null || targetLng == null) return;
        if (isDouBaoRtsp()) {
            TransDouBaoHelp.getInstance().setLanguage(theLanguage, targetLng);
        } else {
            RTASRTest.setTarget(theLanguage, targetLng);
        }

    }

    public String getLang() {
        if (isDouBaoRtsp()) {
            return TransDouBaoHelp.getInstance().getLanguage();
        } else {
            return RTASRTest.getLang();
        }
    }

    public String getTargetLang() {
        if (isDouBaoRtsp()) {
            return TransDouBaoHelp.getInstance().getTargetLang();
        } else {
            return RTASRTest.getTargetLang();
        }
    }

    public void cancelRTASRTest() {
        // Sets the flag before cancelling. RTASRTest is cancelled in both branches, and
        // TransDouBaoHelp is also destroyed when it is selected.
        isActiveDisconnect = true;
        if (isDouBaoRtsp()) {
            TransDouBaoHelp.getInstance().destroy();
        }
        RTASRTest.cancel();
    }

    public void cancelRTASRTestAi() {
        // Follows the same steps as cancelRTASRTest.
        isActiveDisconnect = true;
        if (isDouBaoRtsp()) {
            TransDouBaoHelp.getInstance().destroy();
        }
        RTASRTest.cancel();
    }

    public void setIsTranslate(boolean isTranslate) {
        TranslateHelp.isTranslate = isTranslate;
    }

    public boolean isStartRTASRTest() {
        // Asks the selected engine whether a recognition session is running.
        if (isDouBaoRtsp()) {
            return TransDouBaoHelp.getInstance().isStartRtsp();
        } else {
            return RTASRTest.isStartRTASRTest();
        }
    }

    public void startRTASRTest() {
        if (isDouBaoRtsp()) {
            TransDouBaoHelp.getInstance().startAsrRtsp();
        } else {
            // The isMix flag chooses the mixed-language start over the plain one. Set it before
            // calling, because audio routing in the listeners reads the same flag.
            if (getInstance().isMix()) {
                TranslateXfHelp.getInstance().startMix();
            } else {
                TranslateXfHelp.getInstance().startRTASRTest();
            }
        }
    }

    public void startRTASRTestAi() {
        if (isDouBaoRtsp()) {
            TransDouBaoHelp.getInstance().startAsrRtsp();
        } else {
            TranslateXfHelp.getInstance().startRTASRTestAi();
        }
    }

    public void startRecordRTASRTest() {
        // Goes straight to TranslateXfHelp, without the isDouBaoRtsp check.
        TranslateXfHelp.getInstance().startRecordRTASRTest();
    }


    //===== 录音文件等一系列的方法


    public void closeFileStream() {
        // Calling this again once the stream is null has no effect. A close failure is printed,
        // and the reference is dropped anyway.
        if (mOutputStream != null) {
            try {
                mOutputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            mOutputStream = null;
        }
    }

    /**
     * 开启定位
     */
    public void startLocation(BluetoothDevice bluetoothDevice) {
        LocationHelper.getInstance().startLocation(bluetoothDevice, false);
    }

    public void startVoiceText(String voiceText) {

        // Does nothing until AiuiEngine.AIUI_Initialized returns true.
        if (!AiuiEngine.AIUI_Initialized()) {
            return;
        }

        // Voice options are passed as one comma-separated key=value string: the voice name, speed
        // 55, pitch 50 and volume 100.
        AiuiEngine.TTS_start(voiceText, new StringBuffer()
                .append("vcn=x4_lingxiaoxuan_chat")
                .append(",")
                .append("speed=55")
                .append(",")
                .append("pitch=50")
                .append(",")
                .append("volume=100"));
    }

    public void startVoiceText(String voiceText, String lang) {
        // Stops any speech and audio track that are playing first, so only one utterance plays at
        // a time. A failure to start is rethrown unchecked to the caller.
        WebTtsWs.stop();
        AudioTrackHelp.getInstance().stopNotfin();
        try {
            WebTtsWs.startVoice(voiceText,lang);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void startVoiceTextAi(String voiceText, String voice) {
        // Follows the same steps as startVoiceText(String, String), with the second argument
        // passed through as the voice.
        WebTtsWs.stop();
        AudioTrackHelp.getInstance().stopNotfin();
        try {
            WebTtsWs.startVoice(voiceText,voice);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void stopVoiceText() {
        // Makes the same two stop calls as stopVoiceTextNotfin, in the opposite order.
        AudioTrackHelp.getInstance().stopNotfin();
        WebTtsWs.stop();
    }

    public void stopVoiceTextNotfin() {
        WebTtsWs.stop();
        AudioTrackHelp.getInstance().stopNotfin();
    }

    public void clearFloatData() {
        // Uses postValue, so it can be called off the main thread; the null is delivered later.
        floatResultMLD.postValue(null);
    }

    public boolean isLocation() {
        return LocationHelper.getInstance().isStartLocation();
    }


    public void start() {
        // Location updates reach locationResultTranMLD only after this call, and destroy
        // unregisters the same listener instance.
        LocationHelper.getInstance().registerOnLocationInfoListener(mOnLocationInfoListener);
    }

    // ============================= JSON ================================

    public String getContent(String recoResult, String isLast) {
        // Treats the reply as a recognition frame and joins every word in cn.st.rt[].ws[].cw[].w
        // in order. For example, rt=[{ws:[{cw:[{w:"he"}]},{cw:[{w:"llo"}]}]}] gives "hello". Any
        // exception, such as a missing cn object in a translation frame, hands the whole reply to
        // getRestal, which publishes the styled sentence instead. isLast is only passed on.
        SpannableStringBuilder ret = new SpannableStringBuilder();
        try {
            JSONObject resultJson1 = JSON.parseObject(recoResult);

            JSONObject cn = resultJson1.getJSONObject("cn");
            JSONObject st = cn.getJSONObject("st");

            JSONArray rt = st.getJSONArray("rt");
            for (int i = 0; i < rt.size(); i++) {
                JSONArray ws = rt.getJSONObject(i).getJSONArray("ws");
                for (int j = 0; j < ws.size(); j++) {
                    JSONArray cw = ws.getJSONObject(j).getJSONArray("cw");
                    for (int k = 0; k < cw.size(); k++) {
                        String w = cw.getJSONObject(k).getString("w");
                        ret.append(w);
                    }
                }
            }
            // type is read here only for the log line.
            int type = resultJson1.getIntValue("type");
            KLog.d("getContent", "=>" + type + " ; " + ret.toString());
        } catch (Exception e) {
            // 非识别格式时按翻译结果解析
            return getRestal(recoResult, isLast);
        }
        return ret.toString();
    }

    /**
     * Walks the words the same way as the String overload, but a reply in another format goes to
     * the left-channel formatter getRestalLeft instead of getRestal.
     */
    public String getContent(String recoResult, int isLast) {
        StringBuffer ret = new StringBuffer();
        try {
            JSONObject resultJson1 = JSON.parseObject(recoResult);

            JSONObject cn = resultJson1.getJSONObject("cn");
            JSONObject st = cn.getJSONObject("st");

            JSONArray rt = st.getJSONArray("rt");

            for (int i = 0; i < rt.size(); i++) {
                JSONArray ws = rt.getJSONObject(i).getJSONArray("ws");
                for (int j = 0; j < ws.size(); j++) {
                    JSONArray cw = ws.getJSONObject(j).getJSONArray("cw");
                    for (int k = 0; k < cw.size(); k++) {
                        String w = cw.getJSONObject(k).getString("w");
                        ret.append(w);
                    }
                }
            }
        } catch (Exception e) {
            return getRestalLeft(recoResult, isLast);
        }
        return ret.toString();
    }

    /**
     * Formats a translation reply with src, dst, rl and type fields into styled text and routes it
     * by mCurrentRecordType. Results leave through LiveData and the initFlowTran bus. The returned
     * logBuffer is never appended to, so success returns an empty string. Any exception, including
     * a missing src or dst or an empty src, returns the raw reply instead.
     */
    public String getRestal(String recoResult, String last) {
        StringBuffer logBuffer = new StringBuffer();
        StringBuffer speakerLabel = new StringBuffer();
        try {
            String txtSpeaker = BaseApplication.getInstance().getString(R.string.record_speaker);
            int speakerLength = txtSpeaker.length();

            JSONObject resultJson1 = JSON.parseObject(recoResult);

            String dst = resultJson1.getString("dst");
            String src = resultJson1.getString("src");

            // replace removes every "null" in src, not only the leading one.
            if (src.startsWith("null")) {
                src = src.replace("null", "");
            }
            // Drops one leading symbol from each text. An empty string makes substring throw, and
            // the catch then returns the raw reply.
            if (StringUtils.isSymbol(src.substring(0, 1))) {
                src = src.substring(1, src.length());
            }
            if (StringUtils.isSymbol(dst.substring(0, 1))) {
                dst = dst.substring(1, dst.length());
            }
            if (dst != null) {
                dst = dst.stripLeading();
            }

            // rl becomes the speaker number in the label. type 0 is handled as a finished
            // sentence, and any other type as partial text.
            int rl = resultJson1.getIntValue("rl");
            int type = resultJson1.getIntValue("type");

            SpannableStringBuilder spannableString = new SpannableStringBuilder();
            //显示区分的人名
            if (mCurrentRecordType != 1) {
                // Speaker labels appear only for record types 2, 3, 5 and 6, and only when
                // getRoleType is true. For example, rl 0 with the label text "Speaker" gives
                // "Speaker1 :" in color_app_main, followed by a newline, and speakerLength becomes
                // the label's length.
                if (mCurrentRecordType == 3 || mCurrentRecordType == 2 || mCurrentRecordType == 5 || mCurrentRecordType == 6) {
                    if (getRoleType()) {
                        speakerLabel.append(txtSpeaker)
                                .append(rl == 0 ? 1 : rl)
                                .append(" :");
                        speakerLength = speakerLabel.toString().length();
                        spannableString.append(speakerLabel);
                        spannableString.setSpan(new ForegroundColorSpan(BaseApplication.getInstance().getResources().getColor(R.color.color_app_main)), 0, speakerLabel.toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableString.append("\n");
                    }
                }
            }
            //========设置识别结果======
            if (mCurrentRecordType != 1) {
                // Types other than 1 show the source on its own line in color_speaking; type 1
                // instead shows it after the "对方:" prefix below.
                spannableString.append(src);
                if (!TextUtils.isEmpty(src)) {
                    int colorStart = spannableString.toString().indexOf(src);
                    int colorEnd = spannableString.toString().indexOf(src) + src.length();
                    spannableString.setSpan(new ForegroundColorSpan(BaseApplication.getInstance().getResources().getColor(R.color.color_speaking)), colorStart, colorEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.append("\n");
                }
            }
            // With translation on, dst follows the source and a blank line ends the block. With
            // translation off, only a newline ends it, and type 1 still shows the prefixed source.
            if (isTranslate) {
                if (mCurrentRecordType == 1) {
                    spannableString.append("对方:");
                    spannableString.append(src);
                    spannableString.append("\n");
                }
                spannableString.append(dst);
                spannableString.append("\n");
                spannableString.append("\n");
            } else {
                if (mCurrentRecordType == 1) {
                    spannableString.append("对方:");
                    spannableString.append(src);
                }
                spannableString.append("\n");
            }
            // The bus gets only the translation, or the source when translation is off, for
            // partial and final results alike.
            LiveDataBus.get("initFlowTran").post(new SpannableStringBuilder(isTranslate ? dst : src));
            // Counts whole seconds since startCountDownTimer: 9,999 ms gives 9 and counts as a
            // fresh start, while 10,000 ms gives 10 and does not.
            boolean isStart = ((System.currentTimeMillis() - CountDownTimer) / 1000) < 10;//重新开始激活标志设置为10秒
            SpannableStringBuilder connectResultBuffer = new SpannableStringBuilder();
            if (type == 0) {

                // Colours the source of a final sentence orange inside the 10-second window, and
                // color_text_trans otherwise.
                int colorStart = spannableString.toString().indexOf(src);
                int colorEnd = spannableString.toString().indexOf(src) + src.length();
                spannableString.setSpan(new ForegroundColorSpan(BaseApplication.getInstance().getResources().getColor(isStart ? (R.color.orange) : (R.color.color_text_trans))), colorStart, colorEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                // A final result that holds nothing but the speaker label is dropped with an empty
                // return, so no blank entry is added.
                if (spannableString.toString().contains(txtSpeaker) && speakerLength == spannableString.toString().trim().length()) {
                    KLog.d("计数 = " + speakerLength + " === " + spannableString.toString().trim().length());
                    return "";
                }

                // Types 4 and 7 produce only sentence pairs, types 3 and 6 produce both pairs and
                // transcript text, and all other types produce only transcript text.
                if (mCurrentRecordType == 4 || mCurrentRecordType == 7) {
                    resoultDialogue(dst, src);
                } else if (mCurrentRecordType == 6 || mCurrentRecordType == 3) {
                    resoultDialogue(dst, src);
                    resoultDefult(spannableString);
                } else {
                    resoultDefult(spannableString);
                }
                if (sentenceResultMLD.getValue() != null) {
                    // Copies the transcript as it currently stands into the shared record state.
                    currentRecordStatus.setContentText(sentenceResultMLD.getValue().toString());
                    connectResultBuffer.append(sentenceResultMLD.getValue());

                }
                KLog.e("initFlowTran", "end");
            } else {
                // Partial results are not shown for types 4 and 7.
                if (mCurrentRecordType != 4 && mCurrentRecordType != 7) {
                    realTimeResultMLDSpannable.postValue(spannableString);
                    KLog.e("initFlowTran", "addd：" + spannableString);
                }
            }
            return logBuffer.toString();
        } catch (Exception e) {
            KLog.e("aaaaaaaaa", e.toString());
            return recoResult;
        }
    }

    /**
     * Appends a final sentence to the transcript. The append reads the value and then sets it, so
     * it runs on the main thread through mainHandler, with a new builder holding the old text plus
     * the new sentence. The newest sentence and the cleared partial text are posted directly.
     */
    public void resoultDefult(SpannableStringBuilder spannableString) {
        mainHandler.post(() -> {
            if (sentenceResultMLD.getValue() != null) {
                SpannableStringBuilder stringSpannable = new SpannableStringBuilder();
                stringSpannable.append(sentenceResultMLD.getValue()).append(spannableString);
                sentenceResultMLD.setValue(stringSpannable);
            } else {
                sentenceResultMLD.setValue(spannableString);
            }
        });
        realTimeResultMLDRIGHT.postValue(spannableString);
        realTimeResultMLD.postValue("");
    }

    /**
     * Builds two sentence pairs. sentenceTypeResul gets this source and translation added to the
     * previous value's strings, and sentenceTypeSubsectionResul gets only this sentence. A blank
     * or whitespace-only source is ignored.
     */
    public void resoultDialogue(String dst, String src) {
        if (TextUtils.isEmpty(src) || TextUtils.isEmpty(src.trim())) {
            return;
        }
        SimultaneousBean simultaneousBean = new SimultaneousBean();
        simultaneousBean.setSrcLauge(getLang());
        simultaneousBean.setTransLauge(getTargetLang());

        if (sentenceTypeResul.getValue() != null) {
            simultaneousBean.setSrcString(sentenceTypeResul.getValue().getSrcString() + src);
            simultaneousBean.setTransString(sentenceTypeResul.getValue().getTransString() + dst);
        } else {
            simultaneousBean.setSrcString(src);
            simultaneousBean.setTransString(dst);
        }

        // For record type 4, when the session is cn to en and the source consists entirely of
        // English letters, spaces and punctuation, the sentence is taken as the other side
        // speaking. It then needs at least 3 trimmed characters, the accumulated translation is
        // retranslated from en to cn, the languages are swapped, and the position is 2. Every
        // other type 4 sentence needs at least 2 characters and gets position 1. Shorter sentences
        // return before anything is posted.
        if (mCurrentRecordType == 4) {
            if (!getLang().equals("cn") || !getTargetLang().equals("en") || !isEnglish(src)) {
                if (src.trim().length() < 2) return;
                simultaneousBean.setPosition(1);
            } else {
                if (src.trim().length() < 3) return;
                dst = TranslateResoultHelp.getInstance().translationXfTO(simultaneousBean.getTransString(), "en", "cn");
                simultaneousBean.setTransString(dst);
                simultaneousBean.setPosition(2);
                simultaneousBean.setSrcLauge("en");
                simultaneousBean.setTransLauge("cn");
                KLog.d("转换成中文", "src = " + src + " , dst = " + dst);
            }
        }
        sentenceTypeResul.postValue(simultaneousBean);

        // The per-sentence copy takes the pair's other fields through copyData, but it always gets
        // the session's language order and the unaccumulated src. In the swapped case, dst here is
        // the retranslated accumulated text.
        SimultaneousBean bean1 = new SimultaneousBean();
        bean1.copyData(simultaneousBean);
        bean1.setSrcLauge(getLang());
        bean1.setTransLauge(getTargetLang());
        bean1.setSrcString(src);
        bean1.setTransString(dst);
        sentenceTypeSubsectionResul.postValue(bean1);
        sentenceType.postValue(null);
    }


    /**
     * Left-channel counterpart of getRestal. It shows only src, adds the "我方:" prefix for record
     * type 1, and ends each sentence with a blank line; dst and rl are read but not shown. Success
     * returns an empty string, while a failed parse or an empty src returns the raw reply.
     */
    public String getRestalLeft(String recoResult, int last) {
        StringBuffer log = new StringBuffer();
        try {

            JSONObject resultJson1 = JSON.parseObject(recoResult);

            String dst = resultJson1.getString("dst");
            String src = resultJson1.getString("src");
            if (src.startsWith("null")) {
                src = src.replace("null", "");
            }
            if (StringUtils.isSymbol(src.substring(0, 1))) {
                src = src.substring(1, src.length());
            }
            int rl = resultJson1.getIntValue("rl");
            int type = resultJson1.getIntValue("type");

            SpannableStringBuilder spannableString = new SpannableStringBuilder();
            if (mCurrentRecordType == 1) {
                spannableString.append("我方:");
                // The ClickableSpan has an empty onClick and serves through its drawing hook,
                // which paints the prefix orange without an underline.
                spannableString.setSpan(new ClickableSpan() {

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setColor(BaseApplication.getInstance().getResources().getColor(R.color.orange)); // 设置链接文本颜色
                        ds.setUnderlineText(false); // 设置是否显示下划线
                    }

                    @Override
                    public void onClick(View widget) {
                    }
                }, 0, "我方:".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            //========设置识别结果======
            spannableString.append(src);
            spannableString.append("\n");
            spannableString.append("\n");

            // A final sentence is appended in place to the current transcript builder, which does
            // not notify its observers; a new value is posted only when there is no transcript
            // yet. The left-channel views get the sentence in either case.
            if (type == 0) {
                if (sentenceResultMLD.getValue() != null) {
                    sentenceResultMLD.getValue().append(spannableString);
                } else {
                    sentenceResultMLD.postValue(spannableString);
                }
                realTimeResultMLDLeft.postValue(spannableString);
                KLog.d("getRestalLeft", spannableString);
            } else {
                realTimeResultMLDSpannableLeft.postValue(spannableString);
                KLog.d("getRestalLeft", spannableString);
            }
        } catch (Exception e) {
            return recoResult;
        }
        return log.toString();
    }

    /**
     * Handles one mixed-language recognizer frame parsed with Gson; a non-zero header code is
     * logged and the frame ignored. The payload text is Base64-encoded JSON whose words are
     * joined. For record type 4 each word must be in the session's source or target language, and
     * for other types in the source language. A single word in any other language discards the
     * whole frame, including the status check that closes the socket. "zh" is renamed "cn" before
     * the comparison.
     */
    public void getMixContent(WebSocket webSocket, String text) {
        WebMix.JsonParse myJsonParse = json.fromJson(text, WebMix.JsonParse.class);
        if (myJsonParse == null) return;
        if (myJsonParse.header.code != 0) {
            KLog.e("识别 错误码code=>" + myJsonParse.header.code + " error=>" + myJsonParse.header.message + " sid=" + myJsonParse.header.sid);
            KLog.e("错误码查询链接：https://www.xfyun.cn/document/error-code");
            return;
        }
        if (myJsonParse.payload != null) {
            String resultTextTemp = "";
            String lang = "";
            if (myJsonParse.payload.result.text != null) {
                byte[] decode = null;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    decode = Base64.getDecoder().decode(myJsonParse.payload.result.text);
                }
                String str = new String(decode, StandardCharsets.UTF_8);
                WebMix.JsonParseText myJsonParseText = json.fromJson(str, WebMix.JsonParseText.class);
                List<WebMix.Ws> list = myJsonParseText.ws;
                SpannableStringBuilder mr = new SpannableStringBuilder();
                for (WebMix.Ws ws : list) {
                    for (WebMix.Cw cw : ws.cw) {
                        if (Objects.equals(cw.lg, "zh")) {
                            cw.lg = "cn";
                        }

                        if (this.getCurrentRecordType() == 4) {
                            if (!cw.lg.equals(getLang()) && !cw.lg.equals(getTargetLang())) {
                                KLog.e("识别 中间为其他语言 丢弃" + cw.lg);
                                return;
                            }
                        } else {
                            if (!cw.lg.equals(getLang())) {
                                KLog.e("识别 中间为其他语言 丢弃" + cw.lg);
                                return;
                            }
                        }
                        // The language of the last accepted word decides the translation direction
                        // below.
                        lang = cw.lg;

                        mr.append(cw.w);
                    }
                }
                KLog.e("中间识别结果==》" + mr + " lang = " + getLang() + " , targetLang = " + getTargetLang() + ",识别语言为 ： " + lang);
                // An empty text recolours the whole transcript to color_text_trans, clears the
                // partial text, and closes the socket with code 1000, the normal-closure code of
                // the WebSocket protocol.
                if (TextUtils.isEmpty(mr)) {
                    KLog.e("识别 中间结果==》 空的");
                    mainHandler.post(() -> {
                        if (sentenceResultMLD.getValue() != null) {
                            SpannableStringBuilder connectResultBuffer = new SpannableStringBuilder();
                            connectResultBuffer.append(sentenceResultMLD.getValue());
                            connectResultBuffer.setSpan(new ForegroundColorSpan(BaseApplication.getInstance().getResources().getColor(R.color.color_text_trans)), 0, connectResultBuffer.toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            sentenceResultMLD.setValue(connectResultBuffer);
                        }
                    });
                    realTimeResultMLDSpannable.postValue(new SpannableStringBuilder());
                    webSocket.close(1000, "识别空主动关闭");
                    return;
                }
                SpannableStringBuilder content = new SpannableStringBuilder();
                content.append(mr.toString());
                content.setSpan(new ForegroundColorSpan(BaseApplication.getInstance().getResources().getColor(R.color.color_speaking)), 0, content.toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                // Record type 4 posts a single translated pair. Source-language speech is
                // translated into the target with position 1, and target-language speech back into
                // the source with position 2. Unlike in resoultDialogue, the pair is not added to
                // the previous one.
                if (this.getCurrentRecordType() == 4) {
                    SimultaneousBean simultaneousBean = new SimultaneousBean();

                    boolean isLeft = lang.equals(getLang());
                    simultaneousBean.setSrcLauge(isLeft ? getLang() : getTargetLang());
                    simultaneousBean.setTransLauge(isLeft ? getTargetLang() : getLang());
                    String dst = TranslateResoultHelp.getInstance().getMixTranslate(mr.toString(), simultaneousBean.getSrcLauge(), simultaneousBean.getTransLauge());
                    simultaneousBean.setSrcString(mr.toString());
                    simultaneousBean.setTransString(dst);
                    simultaneousBean.setPosition(isLeft ? 1 : 2);
                    sentenceTypeResul.postValue(simultaneousBean);
                    sentenceType.postValue(null);
                } else {
                    // Other types build a block of a newline, the coloured source and a newline,
                    // then the translation and another newline when translation is on.
                    SpannableStringBuilder connectResultBuffer = new SpannableStringBuilder();
                    connectResultBuffer.append("\n");
                    connectResultBuffer.append(content);
                    connectResultBuffer.append("\n");
                    if (TranslateHelp.isIsTranslate()) {
                        String dst = TranslateResoultHelp.getInstance().getMixTranslate(mr.toString(), getLang(), getTargetLang());
                        resoultDialogue(dst, mr.toString());
                        connectResultBuffer.append(dst);
                        connectResultBuffer.append("\n");

                        LiveDataBus.get("initFlowTran").post(new SpannableStringBuilder(dst));
                        realTimeResultMLDRIGHT.postValue(new SpannableStringBuilder(mr + "\n" + dst));
                    } else {
                        // The sentence is reported untranslated too, as getRestal does for every
                        // final sentence (the scene page keeps its source text for the summary).
                        resoultDialogue("", mr.toString());
                        content.append("\n");
                        LiveDataBus.get("initFlowTran").post(new SpannableStringBuilder(content));
                        realTimeResultMLDRIGHT.postValue(content);
                    }
                    // On the main thread, the existing transcript is put in front and recoloured
                    // to color_text_trans, so only the newest source keeps color_speaking.
                    mainHandler.post(() -> {
                        if (sentenceResultMLD.getValue() != null) {
                            connectResultBuffer.insert(0, sentenceResultMLD.getValue());
                            connectResultBuffer.setSpan(new ForegroundColorSpan(BaseApplication.getInstance().getResources().getColor(R.color.color_text_trans)), 0, sentenceResultMLD.getValue().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                        sentenceResultMLD.setValue(connectResultBuffer);
                    });
                    realTimeResultMLDSpannable.postValue(new SpannableStringBuilder());
                }
                resultTextTemp = str;
            }

            // Status 2 ends the stream, so the socket is closed after the last frame has been
            // handled.
            if (myJsonParse.payload.result.status == 2) {
                KLog.e("识别 最终结果 ==》" + resultTextTemp);
                KLog.d("识别 本次sid ==》" + myJsonParse.header.sid);
                webSocket.close(1000, "识别完成主动关闭");
            }
        }
    }


    /**
     * True only for a non-empty string made entirely of ASCII letters, whitespace and ASCII
     * punctuation: "Hello, world!" passes, while "Hi 你好" and "" do not.
     */
    public boolean isEnglish(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        String pattern = "[a-zA-Z\\s\\p{Punct}]+"; // 英文字母、标点符号和空格的正则表达式模式
        return str.matches(pattern);
    }

    //================豆包===================
    public boolean isDouBaoTts() {
        // Returns false until user info with member info is loaded; after that it compares the
        // member's TTS type with 101.
        UserInfo userInfo = Injection.provideMyRepository().userInfoLiveData.getValue();
        if (userInfo == null || userInfo.getMemberInfo() == null) {
            return false;
        }
        return userInfo.getMemberInfo().getTtsType() == 101;
    }

    //---can 会话
    public boolean isDouBaoAi() {
        // Returns false without member info; otherwise it compares the member's AI type with 101.
        UserInfo userInfo = Injection.provideMyRepository().userInfoLiveData.getValue();
        if (userInfo == null || userInfo.getMemberInfo() == null) {
            return false;
        }
        return userInfo.getMemberInfo().getAiType() == 101;
    }


    //---can 翻译
    public boolean isDouBaoTranslate() {
        // Returns false without member info; otherwise it compares the member's translate type
        // with 101.
        UserInfo userInfo = Injection.provideMyRepository().userInfoLiveData.getValue();
        if (userInfo == null || userInfo.getMemberInfo() == null) {
            return false;
        }
        return userInfo.getMemberInfo().getTranslateType() == 101;
    }

    //---can 实时语音转文本
    public boolean isDouBaoRtsp() {
        // Hard-wired to false, so every method here that checks it takes the RTASRTest or
        // TranslateXfHelp branch.
        return false;
    }

    public UserInfo.ProviderConfig getRtspConfig() {
        return getConfig(0);
    }

    public UserInfo.ProviderConfig getTtsConfig() {
        return getConfig(1);
    }

    public UserInfo.ProviderConfig getAiConfig() {
        return getConfig(2);
    }

    public DouBaoAuthorizationBean getAiAuthorization() {
        return Injection.provideMyRepository().mDouBaoAuthorizationMLD.getValue();
    }


    public UserInfo.ProviderConfig getTranslateConfig() {
        return getConfig(3);
    }

    /**
     * @param code 0==语音转文本 1==文本转语音 2==会话 3==翻译
     * @return 对应服务的配置，没有时为null
     */
    public UserInfo.ProviderConfig getConfig(int code) {
        // Maps code to one of the member's service type ids and returns the first provider config
        // with that service id. An unknown code falls back to the identify type set before the
        // switch. No user, no member info or no match returns null. For example, code 1 with a TTS
        // type of 5 returns the first config whose service id is 5.
        UserInfo userInfo = Injection.provideMyRepository().userInfoLiveData.getValue();
        if (userInfo == null || userInfo.getMemberInfo() == null) {
            return null;
        }
        int serviceId = userInfo.getMemberInfo().getIdentifyType();
        switch (code) {
            case 0:
                serviceId = userInfo.getMemberInfo().getIdentifyType();
                break;
            case 1:
                serviceId = userInfo.getMemberInfo().getTtsType();
                break;
            case 2:
                serviceId = userInfo.getMemberInfo().getAiType();
                break;
            case 3:
                serviceId = userInfo.getMemberInfo().getTranslateType();
                break;
        }
        for (UserInfo.ProviderConfig config : userInfo.getMemberInfo().getProviderConfigs()) {
            if (config.getServiceId() == serviceId) {
                return config;
            }
        }
        return null;
    }


}
