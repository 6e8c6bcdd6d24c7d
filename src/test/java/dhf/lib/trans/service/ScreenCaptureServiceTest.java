package dhf.lib.trans.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Looper;

import androidx.lifecycle.Observer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.ArrayList;
import java.util.List;

import dhf.lib.base.utils.LiveDataBus;
import dhf.lib.trans.pcm.MediaProjectionNotificationEventbus;
import dhf.lib.trans.pcm.PcmRecordUtil;

/** The screen/audio capture service: it hands the projection on ("tape"), and drops its notification when a record page says so. */
@RunWith(RobolectricTestRunner.class)
public class ScreenCaptureServiceTest {

    @Test
    public void theProjectionIsHandedOnAndTheNotificationDroppedOnRequest() {
        Application app = RuntimeEnvironment.getApplication();
        PcmRecordUtil.getInstance().setMediaProjectionManager(app.getSystemService(MediaProjectionManager.class));
        List<Object> tape = new ArrayList<>();
        Observer<Object> observer = tape::add;
        LiveDataBus.get("tape").observeForever(observer);

        // as RecordTapeViewModel.addMediaProjectionService starts it with the capture permission's result
        Intent start = new Intent(app, MediaProjectionService.class);
        start.putExtra("code", Activity.RESULT_OK);
        start.putExtra("data", new Intent());
        ServiceController<MediaProjectionService> service = Robolectric.buildService(MediaProjectionService.class, start).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, tape.size());
        assertNotNull(shadowOf(service.get()).getLastForegroundNotification());

        // RecordBaseActivity's request (EventBus) removes the notification; the service goes on
        MediaProjectionNotificationEventbus.postEvent();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(service.get()).getLastForegroundNotification());

        service.destroy();
        LiveDataBus.get("tape").removeObserver(observer);
        LiveDataBus.get("tape").post(null);
        PcmRecordUtil.getInstance().setMediaProjection(null);
    }

    /** Restarted by the system after its process died, it has no permission result: it stops instead of crashing. */
    @Test
    public void aStickyRestartStopsTheService() {
        ServiceController<MediaProjectionService> service = Robolectric.buildService(MediaProjectionService.class).create();
        service.get().onStartCommand(null, 0, 1);
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        service.destroy();
    }
}
