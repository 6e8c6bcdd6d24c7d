/*
 * Lazily created singleton that reacts to a screen-capture projection posted on the "tape"
 * LiveDataBus channel by setting up PcmRecordUtil and forwarding each PCM chunk to TranslateHelp.
 * The constructor's observer calls setPcmRecordService, which installs a listener and at once
 * calls its onServiceConnected. That callback sets serviceActivate, re-initialises PcmRecordUtil
 * with a data listener and then calls startRecord, which returns early unless serviceActivate is
 * true. Each chunk goes to TranslateHelp's mix or plain send path and, when TranslateHelp holds an
 * output stream, is also written to that stream.
 */
package dhf.lib.trans.help;

import android.media.projection.MediaProjection;

import androidx.lifecycle.Observer;

import dhf.lib.base.BaseApplication;
import dhf.lib.base.utils.LiveDataBus;
import dhf.lib.base.utils.ToastUtils;
import dhf.lib.trans.R;
import dhf.lib.trans.pcm.PcmRecordListener;
import dhf.lib.trans.pcm.PcmRecordUtil;

import java.io.IOException;

public class TranslateRecordHelp {
    /**
     * Cleared at the start of setPcmRecordService and set in onServiceConnected; startRecord does
     * nothing while it is false.
     */
    public boolean serviceActivate;//服务是否开启
    private ServiceStatusListener serviceStatusListener;

    /**
     * volatile so the double-checked locking in getInstance hands other threads a fully
     * constructed instance.
     */
    private volatile static TranslateRecordHelp INSTANCE = null;

    public static TranslateRecordHelp getInstance() {
        if (INSTANCE == null) {
            synchronized (TranslateRecordHelp.class) {
                if (INSTANCE == null) {
                    INSTANCE = new TranslateRecordHelp();
                }
            }
        }
        return INSTANCE;
    }

    private TranslateRecordHelp() {
        // The projection is stored in PcmRecordUtil before it is checked. A null projection, or
        // one PcmRecordUtil does not return afterwards, only shows a toast. Otherwise recording is
        // set up with TranslateHelp's current record type.
        LiveDataBus.get("tape", MediaProjection.class).observeStickyForever(new Observer<MediaProjection>() {
            @Override
            public void onChanged(MediaProjection mediaProjection) {
                PcmRecordUtil.getInstance().setMediaProjection(mediaProjection);
                if (mediaProjection == null || PcmRecordUtil.getInstance().getMediaProjection() == null) {
                    ToastUtils.showShort(R.string.no_record_screen_permission);
                    return;
                }
                if (mediaProjection != null) {
                    TranslateRecordHelp.this
                            .setPcmRecordService(TranslateHelp.getInstance().getCurrentRecordType());
                }
            }
        });
    }

    public void setServiceStatusListener(ServiceStatusListener serviceStatusListener) {
        this.serviceStatusListener = serviceStatusListener;
    }

    /**
     * Replaces any earlier listener and then runs its onServiceConnected synchronously, so
     * serviceActivate is already true when this method returns.
     */
    public void setPcmRecordService(int type) {
        serviceActivate = false;
        setServiceStatusListener(new ServiceStatusListener() {
            @Override
            public void onServiceConnected() {
                serviceActivate = true;
                // Any running recording is stopped before re-initialising, so the new setup uses
                // the projection that was just stored.
                if (PcmRecordUtil.getInstance().isRecording()) {
                    PcmRecordUtil.getInstance().stopRecord();
                }
                PcmRecordUtil.getInstance().resumeRecord();
                PcmRecordUtil.getInstance().init("TAG",
                        "TAG",
                        "pcmRecord_inner",
                        false,
                        16000,
                        8,
                        PcmRecordUtil.getInstance().getMediaProjection(),
                        new PcmRecordListener() {
                            @Override
                            public <T> void onRecordStarted(T pipeData) {

                            }

                            @Override
                            public <T> void onRecordData(T pipeData, boolean isDone, byte[] pcm, int readSize, int result, String msg) {
                                // In mix mode each chunk goes to sendMixMessage; otherwise it goes
                                // to send.
                                if (TranslateHelp.getInstance().isMix()) {
                                    TranslateHelp.getInstance().sendMixMessage(pcm);
                                } else {
                                    TranslateHelp.getInstance().send(pcm);
                                }
                                //写入文件中
                                try {
                                    // The output stream is optional: without one the chunk is only
                                    // sent, not saved.
                                    if (TranslateHelp.getInstance().getmOutputStream() != null) {
                                        TranslateHelp.getInstance().getmOutputStream().write(pcm);
                                    }
                                } catch (IOException e) {
                                    // A write failure is logged and recording continues.
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public <T> void onRecordCompleted(T pipeData, String msg) {

                            }

                            @Override
                            public <T> void recordTimeout(T pipeData, String msg) {

                            }
                        });

                startRecord(type);
            }

            @Override
            public void onServiceDisconnected() {

                serviceActivate = false;
            }
        });
        if (serviceStatusListener != null) {
            serviceStatusListener.onServiceConnected();
        }
    }

    /**
     * Starts PcmRecordUtil capture. If PcmRecordUtil still reports that it is not recording,
     * startRecordPhone is called with the given type. resumeRecord runs in either case.
     */
    public void startRecord(int type) {
        if (!serviceActivate) {
            return;
        }
        PcmRecordUtil.getInstance(BaseApplication.getInstance()).record(null);
        if (!PcmRecordUtil.getInstance().isRecording()) {
            TranslateHelp.getInstance().startRecordPhone(type);
        }
        PcmRecordUtil.getInstance(BaseApplication.getInstance()).resumeRecord();
    }

    public void init() {

    }


    /**
     * Callbacks that switch serviceActivate on and off. In setPcmRecordService, onServiceConnected
     * also performs the whole recorder setup.
     */
    public interface ServiceStatusListener {
        void onServiceConnected();

        void onServiceDisconnected();
    }
}
