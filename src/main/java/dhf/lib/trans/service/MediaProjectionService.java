/*
 * Foreground service that turns a screen-capture permission result into a MediaProjection and
 * publishes it. onStartCommand enters the foreground with a notification, asks the manager stored
 * in the PcmRecordUtil singleton for the projection, and posts the result, or null on failure, to
 * EventBus and the "tape" LiveData channel. A projection callback reports a stop and ends the
 * service, and onDestroy releases the projection. A sticky bus event can drop the notification
 * while leaving the projection running.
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
import android.graphics.BitmapFactory;
import android.media.projection.MediaProjection;
import android.os.Build;
import android.os.IBinder;

import dhf.lib.base.utils.KLog;
import dhf.lib.base.utils.LiveDataBus;
import dhf.lib.trans.R;
import dhf.lib.trans.activity.RecordTapeActivity;
import dhf.lib.trans.pcm.BindEventBus;
import dhf.lib.trans.pcm.EventBusManager;
import dhf.lib.trans.pcm.MediaProjectionEventbus;
import dhf.lib.trans.pcm.MediaProjectionNotificationEventbus;
import dhf.lib.trans.pcm.PcmRecordUtil;

import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@BindEventBus
public class MediaProjectionService extends Service {

    private final String TAG = MediaProjectionService.class.getCanonicalName();
    private int mResultCode;
    private Intent mResultData;
    private MediaProjection mMediaProjection = null;
    private final String NOTIFICATION_CHANNEL_ID = "com.ixnevo.baselibrary.pcm_record.service.MediaProjectionService";
    private final String NOTIFICATION_CHANNEL_NAME = "录音服务";
    private final String NOTIFICATION_CHANNEL_DESC = "提取设备内部音频";
    /**
     * Fixed notification ID, so repeated starts update one foreground notification.
     */
    private final int mediaProjectionNotificationID = 110;
    private MediaProjection.Callback mCallback;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Expects the "code" and "data" extras of the capture permission result. A sticky restart
        // delivers a null intent and no permission result, so the service stops itself.
        if (intent == null) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        mResultCode = intent.getIntExtra("code", -1);
        mResultData = intent.getParcelableExtra("data");

        try {
            // Going foreground comes first because the platform requires a running foreground
            // service of media-projection type before getMediaProjection succeeds. Before Android
            // O this step does nothing.
            createNotificationChannel();

            // Throws if no manager was stored in PcmRecordUtil or the data extra is missing; the
            // catch below then leaves the projection null.
            mMediaProjection = PcmRecordUtil.getInstance().getMediaProjectionManager().getMediaProjection(mResultCode, Objects.requireNonNull(mResultData));
            //监听录屏的停止
            mCallback = new MediaProjection.Callback() {
                @Override
                public void onStop() {
                    super.onStop();
                    // Subscribers to "MediaProjectionOnStop" learn that capture has ended, and the
                    // service then shuts itself down.
                    LiveDataBus.get("MediaProjectionOnStop").post(1);
                    stopSelf();
                    KLog.d(TAG, " >> MediaProjectionService : onStop  ");
                }
            };
            // A null Handler delivers the callback on the calling thread's looper.
            mMediaProjection.registerCallback(mCallback, null);

        } catch (Exception e) {
            KLog.d(TAG, " >> MediaProjectionService :: MediaProjection error" + e);
            mMediaProjection = null;
            e.printStackTrace();
        }

        KLog.d(TAG, String.format(" >> MediaProjectionService :: onStartCommand >> mMediaProjection created: %s", mMediaProjection != null));

        // Posted even when null, so listeners waiting for the projection learn that it could not
        // be obtained.
        MediaProjectionEventbus.postEvent(mMediaProjection);
        LiveDataBus.get("tape").post(mMediaProjection);

        return START_STICKY;
    }

    @Override
    public void onCreate() {
        KLog.d(TAG, " >> onCreate");
        super.onCreate();
        // Registering in onCreate lets the sticky notification event be delivered as soon as the
        // service exists.
        EventBusManager.register(this);
    }

    @Override
    public void onDestroy() {
        KLog.d(TAG, " >> onDestroy");
        super.onDestroy();

        EventBusManager.unregister(this);
        if (mMediaProjection != null) {
            // Unregistering before stop keeps stop from triggering onStop, which would post the
            // stop event and call stopSelf during destruction.
            mMediaProjection.unregisterCallback(mCallback);
            mMediaProjection.stop();
            mMediaProjection = null;
        }
    }

    // ------------------------------------------------------------ //


    /**
     * 获取 PendingIntent
     *
     * @return 打开录音页面的 PendingIntent
     */
    private PendingIntent getPendingIntent() {
        //点击事件对应的 Pending Intent
        Intent intent = new Intent(MediaProjectionService.this, RecordTapeActivity.class);
        PendingIntent pendingIntent;

        // Android 12 and later require an explicit mutability flag; older versions accept 0.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getActivity(MediaProjectionService.this, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent = PendingIntent.getActivity(MediaProjectionService.this, 0, intent, 0);
        }

        return pendingIntent;
    }

    /**
     * 创建通知
     */
    private void createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Notification.Builder builder = new Notification.Builder(this.getApplicationContext());

            PendingIntent that = getPendingIntent();

            builder.setContentIntent(that)
                    .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.drawable.mine_icon_logo))
                    .setSmallIcon(R.drawable.mine_icon_logo)
                    .setContentText(NOTIFICATION_CHANNEL_DESC)
                    .setWhen(System.currentTimeMillis());

            builder.setChannelId(NOTIFICATION_CHANNEL_ID);
            NotificationManager notificationManager =
                    (NotificationManager) getSystemService(
                            Context.NOTIFICATION_SERVICE);
            // Re-creating a channel with an existing ID does not fail, so this runs on every
            // start.
            NotificationChannel channel = new NotificationChannel(NOTIFICATION_CHANNEL_ID,
                    NOTIFICATION_CHANNEL_NAME, NotificationManager.IMPORTANCE_LOW);
            channel.setDescription(NOTIFICATION_CHANNEL_DESC);
            notificationManager.createNotificationChannel(channel);
            Notification notification = builder.build();
            notification.defaults = Notification.DEFAULT_SOUND;

            //使用这里进行展示
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                startForeground(mediaProjectionNotificationID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION);
            } else {
                startForeground(mediaProjectionNotificationID, notification);
            }
        }
    }

    /**
     * Sticky subscription, so an event posted before the service registered is still delivered on
     * registration. It removes the notification and leaves the foreground state, but the
     * projection keeps running until the service is destroyed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMediaProjectionNotificationEventbus(MediaProjectionNotificationEventbus mediaProjectionNotificationEventbus) {
        KLog.d(TAG, String.format(" >> onMediaProjectionNotificationEventbus :: 收到了消息：%s",
                mediaProjectionNotificationEventbus == null ? "null" : mediaProjectionNotificationEventbus.toString()));


        stopForeground(STOP_FOREGROUND_REMOVE);
    }
}
