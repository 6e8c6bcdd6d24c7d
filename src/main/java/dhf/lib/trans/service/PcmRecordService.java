/*
 * A foreground Android service that records PCM audio through the PcmRecordUtil singleton and
 * streams each chunk to TranslateHelp. For session types 3 and 6 it can instead speak text through
 * WebTtsWs. Callers drive it with start intents. The first intent fixes the session type and posts
 * the foreground notification, and TRANS_STATUS then chooses between restarting, pausing and
 * resuming the recording. The listener sends every recorded buffer to TranslateHelp and also
 * copies it to TranslateHelp's output stream when one is open. onDestroy stops speech playback,
 * clears the recorder and, except for type 4, destroys TranslateHelp.
 */
package dhf.lib.trans.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.graphics.Color;
import android.media.projection.MediaProjection;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;

import dhf.lib.base.activity.ContentActivity;
import dhf.lib.base.base.Injection;
import dhf.lib.base.utils.KLog;
import dhf.lib.trans.R;
import dhf.lib.trans.activity.RecordCallActivity;
import dhf.lib.trans.activity.RecordLiveActivity;
import dhf.lib.trans.activity.RecordSimultaneousNewActivity;
import dhf.lib.trans.activity.RecordTapeActivity;
import dhf.lib.trans.activity.RecordVoiceActivity;
import dhf.lib.trans.activity.SimultaneousInterpretationActivity;
import dhf.lib.trans.fragment.AiSpeakVoiceFragment;
import dhf.lib.trans.help.AudioTrackHelp;
import dhf.lib.trans.help.TranslateHelp;
import dhf.lib.trans.pcm.PcmRecordListener;
import dhf.lib.trans.pcm.PcmRecordUtil;
import dhf.lib.trans.xunfei.WebTtsWs;

import java.io.IOException;
import java.lang.ref.SoftReference;

public class PcmRecordService extends Service {

    private final String TAG = PcmRecordService.class.getCanonicalName();

    /**
     * Keys for the start intent extras read by onStartCommand: the session type, the recording
     * command, and the text and voice name used for speech.
     */
    public static final String TRANS_TYPE = "trans_type";
    public static final String TRANS_STATUS = "trans_status";
    public static final String TRANS_CONTENT = "trans_content";
    public static final String TRANS_VCN = "trans_vcn";


    /**
     * Returning null means the service can only be started, never bound.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Held softly and filled only by setContext; getContext() returns null until then or once the
     * referent is reclaimed, and every PcmRecordUtil call here passes that value.
     */
    private SoftReference<Context> contextRef;
    /**
     * Taken from the first start intent only; TRANS_TYPE on later intents is ignored because
     * hasNotification is already true.
     */
    private int transType;
    private boolean hasNotification;


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A sticky restart delivers a null intent and no session to record, so the service stops
        // itself.
        if (intent == null) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        // A missing extra defaults to -1, so an intent that carries only a type starts a fresh
        // recording.
        int transStatus = intent.getIntExtra(TRANS_STATUS, -1);
        KLog.d(TAG, " >> onStartCommand  transStatus = " + transStatus);
        // Runs once per service instance so startForeground and the notification's target activity
        // follow the first session type.
        if (!hasNotification) {
            transType = intent.getIntExtra(TRANS_TYPE, 0);
            hasNotification = true;
            createNotification(transType);
        }
        String transContent = intent.getStringExtra(TRANS_CONTENT);
        String transVcn = intent.getStringExtra(TRANS_VCN);
        // Speech is chosen only for types 3 and 6 with both extras non-empty; a type 3 intent with
        // empty text falls through and is treated as a recording command.
        if ((transType == 3 || transType == 6) &&
                !TextUtils.isEmpty(transContent) &&
                !TextUtils.isEmpty(transVcn)) {
            KLog.d(TAG, " >> startVoiceText  content = " + transContent + " , vcn = " + transVcn);
            startVoiceText(transContent, transVcn);
        } else {
            if (transStatus == -1) {
                // Any running recording is stopped first so init and record begin from a stopped
                // recorder, and TranslateHelp is told the session type before audio reaches it.
                if (isRecording()) stopRecord();
                TranslateHelp.getInstance().startRecordPhone(transType);
                // Arguments passed: root and file "TAG", file name "pcmRecord_inner", not short
                // mode, durationThreshold 16000, recordTimeout 0, the MediaProjection already held
                // by PcmRecordUtil, and this service's listener.
                init(getContext(), "TAG", "TAG", "pcmRecord_inner", false, 16000, 0,PcmRecordUtil.getInstance().getMediaProjection(), pcmRecordListener);
                record(null);
                // record is followed by resumeRecord, so a fresh session starts in the running
                // state.
                resumeRecord();
            } else if (transStatus == 0) {
                pauseRecord();
            } else if (transStatus == 1) {
                resumeRecord();
            }
        }
        return START_STICKY;
    }


    @Override
    public void onCreate() {
        KLog.d(TAG, " >> onCreate");
        super.onCreate();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        KLog.d(TAG, " >> onUnbind");
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        KLog.d(TAG, " >> onDestroy");
        super.onDestroy();
        // Teardown order: stop speech and audio playback, release the recorder, then
        // TranslateHelp, which type 4 sessions keep alive.
        WebTtsWs.stop();
        AudioTrackHelp.getInstance().stopNotfin();
        clear();
        if (transType != 4) TranslateHelp.getInstance().destroy();

    }

    /**
     * Stops any current speech and playback before starting the new text, so requests replace each
     * other. Any exception from startVoice is rethrown unchecked and leaves onStartCommand.
     */
    public void startVoiceText(String content, String vcn) {
        WebTtsWs.stop();
        AudioTrackHelp.getInstance().stopNotfin();
        try {
            WebTtsWs.startVoice(content, vcn);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void setContext(Context context) {
        this.contextRef = new SoftReference<>(context);
    }

    public Context getContext() {
        return contextRef == null ? null : contextRef.get();
    }

    /**
     * 初始化
     */

    public void init(Context context, String root, String file, String fileName,
                     boolean isShort, int durationThreshold, int recordTimeout, MediaProjection mediaProjection, PcmRecordListener pcmRecordListener) {
        // Passes the given context to PcmRecordUtil.getInstance; the other recorder methods here
        // use getContext() instead.
        PcmRecordUtil.getInstance(context).init(root, file, fileName, isShort, durationThreshold, recordTimeout, mediaProjection, pcmRecordListener);
    }

    /**
     * Receives recorder events; only onRecordData does work, and the other callbacks just log.
     */
    PcmRecordListener pcmRecordListener = new PcmRecordListener() {


        @Override
        public <T> void onRecordStarted(T msg) {
            KLog.v("onRecordStarted");
        }

        @Override
        public <T> void onRecordData(T msg, boolean isShort, byte[] datas, int index, int size, String tempPath) {
            // In mix mode the buffer goes to sendMixMessage, otherwise to send. The same bytes are
            // then written to the output stream if there is one, and a failed write is only
            // logged, so forwarding continues.
            if (TranslateHelp.getInstance().isMix()) {
                TranslateHelp.getInstance().sendMixMessage(datas);
            } else {
                TranslateHelp.getInstance().send(datas);
            }

            try {
                if (TranslateHelp.getInstance().getmOutputStream() != null) {
                    TranslateHelp.getInstance().getmOutputStream().write(datas);
                }

            } catch (IOException e) {
                KLog.e("onRecordData = " + e.toString());
            }
        }

        @Override
        public <T> void onRecordCompleted(T msg, String message) {
            KLog.v("onRecordCompleted");
        }

        @Override
        public <T> void recordTimeout(T msg, String message) {
            KLog.v("recordTimeout");
        }

    }
            ;

    /**
     * The message is passed through to the recorder unchanged; onStartCommand passes null.
     */
    public <T> void record(T msg) {
        PcmRecordUtil.getInstance(getContext()).record(msg);
    }

    //暂停录音
    public void pauseRecord() {
        KLog.d(TAG, " >> pauseRecord");
        PcmRecordUtil.getInstance(getContext()).pauseRecord();
    }


    //继续录音
    public void resumeRecord() {
        KLog.d(TAG, " >> resumeRecord");
        PcmRecordUtil.getInstance(getContext()).resumeRecord();
    }

    //结束录音
    public void stopRecord() {
        KLog.d(TAG, " >> stopRecord");
        PcmRecordUtil.getInstance(getContext()).stopRecord();
    }

    /**
     * 是否正在录音中
     */

    public boolean isRecording() {
        KLog.d(TAG, " >> isRecording");
        return PcmRecordUtil.getInstance(getContext()).isRecording();
    }

    /**
     * Called from onDestroy to release the recorder's resources.
     */
    public void clear() {
        PcmRecordUtil.getInstance(getContext()).clear();
    }

    //创建前台服务通知
    private void createNotification(int type) {
        String CHANNEL_ONE_ID = getPackageName();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
             /*Android 8.0 需要设置 channelID*/
            NotificationChannel mChannel = new NotificationChannel(CHANNEL_ONE_ID, "Channel_Twos", NotificationManager.IMPORTANCE_LOW);
            mChannel.enableLights(true);                            //开启提示灯
            mChannel.setLightColor(Color.RED);                    //设置提示灯的颜色
            mChannel.setShowBadge(true);                            //设置应用程序的图标徽章是否显示
            mChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);                        //设置应用程序是否可以在锁屏上显示通知
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(mChannel);
            }
        }
        Notification.Builder mBuilder = new Notification.Builder(getApplicationContext());
        Intent intent = getIntent(type);
        int flags = 0;
        // From API 31 a PendingIntent must declare its mutability, so FLAG_MUTABLE is set there;
        // earlier versions pass 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            flags = PendingIntent.FLAG_MUTABLE;
        }
        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent,flags);
        mBuilder.setContentIntent(pendingIntent)//点击之后产生行为
                .setContentTitle(getString(R.string.app_name))//标题
                .setSmallIcon(R.drawable.mine_icon_logo)//图标
                .setContentText(getTransContentString(type))
                .setWhen(System.currentTimeMillis());//发送时间
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            mBuilder.setChannelId(CHANNEL_ONE_ID);
        }
        Notification notification = mBuilder.build();
        // FLAG_NO_CLEAR stops the user from swiping the notification away while the service runs.
        notification.flags |= Notification.FLAG_NO_CLEAR;
        // From API 30 the foreground type is declared as microphone; older versions use the
        // two-argument call.
        if (Build.VERSION.SDK_INT >= 30) {
            startForeground(0x89, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE);
        } else {
            startForeground(0x89, notification);
        }
    }

    /**
     * Maps the session type to the activity the notification opens. Type 7 opens ContentActivity
     * hosting AiSpeakVoiceFragment with the current AI role. Every other type, such as 0 or 9,
     * falls back to an intent naming this service class.
     */
    private Intent getIntent(int type) {
        Intent intent;
        if (type == 1) {
            intent = new Intent(getApplicationContext(), RecordCallActivity.class);
        } else if (type == 3) {
            intent = new Intent(getApplicationContext(), RecordLiveActivity.class);
        } else if (type == 6) {
            intent = new Intent(getApplicationContext(), RecordSimultaneousNewActivity.class);
        } else if (type == 5) {
            intent = new Intent(getApplicationContext(), RecordVoiceActivity.class);
        }else if (type == 4){
            intent = new Intent(getApplicationContext(), SimultaneousInterpretationActivity.class);
        } else if (type == 2) {
            intent = new Intent(getApplicationContext(), RecordTapeActivity.class);
        } else if (type == 7) {
            intent = new Intent(getApplicationContext(), ContentActivity.class);
            Bundle bundle = new Bundle();
            bundle.putParcelable("AI_DIALOGUE_PAGE_AI_ROLE", Injection.provideMyRepository().mAiRoleBeanMLD.getValue());
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("fragment_tag", AiSpeakVoiceFragment.class);
            intent.putExtra("fragment_data", bundle);
        } else {
            intent = new Intent(getApplicationContext(), PcmRecordService.class);
        }
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_RECORD_TYPE", type);
        return intent;
    }

    /**
     * Notification text per session type; types 1 to 7 and 9 have their own strings, and any other
     * value gets a default.
     */
    private String getTransContentString(int type) {
        if (type == 1) {
            return getString(R.string.call_record_title);
        } else if (type == 3) {
            return getString(R.string.ios_string_470);
        } else if (type == 6) {
            return getString(R.string.simultaneous_interpreting);
        } else if (type == 5) {
            return getString(R.string.voice_note);
        } else if (type == 4){
            return getString(R.string.dialogue_translation);
        } else if (type == 2) {
            return getString(R.string.ios_string_469);
        } else if (type == 7) {
            return getString(R.string.ios_string_405);
        } else if (type == 9) {
            return getString(R.string.my_ai_assistant);
        }
        return getString(R.string.ios_string_404);
    }
}
