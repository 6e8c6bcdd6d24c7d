/*
 * Runs the PcmRecordUtil singleton twice under Robolectric with the microphone permission granted.
 * The first pass waits for two data callbacks, stops, and expects completion with no timeout. The
 * second re-initialises the same instance with a new listener and a max time of 100, then waits
 * for recordTimeout. Latches carry the listener's callbacks, which may arrive off the test thread,
 * to the assertions.
 */
package dhf.lib.trans.pcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/** Recording through PcmRecordUtil: buffers reach the listener until stop, then completion; past the limit, a timeout. */
@RunWith(RobolectricTestRunner.class)
public class PcmRecordUtilTest {
    @Test
    public void recordsUntilStoppedOrTimedOut() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The permission is granted to the application before any record call.
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // Two buffers show data keeps flowing, not just a single first read.
        CountDownLatch data = new CountDownLatch(2);
        CountDownLatch completed = new CountDownLatch(1);
        AtomicInteger timeouts = new AtomicInteger();
        PcmRecordListener listener = new PcmRecordListener() {
            @Override
            public <T> void onRecordStarted(T t) {
            }

            @Override
            public <T> void onRecordData(T t, boolean isRecording, byte[] byteArray, int bufferCounter, int audioLevel, String file) {
                assertEquals(byteArray.length, bufferCounter);
                data.countDown();
            }

            @Override
            public <T> void onRecordCompleted(T t, String pcmPath) {
                completed.countDown();
            }

            @Override
            public <T> void recordTimeout(T t, String msg) {
                timeouts.incrementAndGet();
                // A timeout also releases completed, so a wrongful timeout ends the wait at once
                // and the count check below catches it.
                completed.countDown();
            }
        };
        PcmRecordUtil util = PcmRecordUtil.getInstance(app);
        util.init("TAG", "TAG", "pcmRecord_inner", false, 16000, 0, null, listener);
        util.record(null);
        assertTrue(data.await(5, TimeUnit.SECONDS));
        // Still recording after two buffers: data alone does not end the run.
        assertTrue(util.isRecording());
        util.stopRecord();
        assertTrue(completed.await(5, TimeUnit.SECONDS));
        assertEquals(0, timeouts.get());
        // Recording has stopped by the time completion is reported.
        assertFalse(util.isRecording());

        CountDownLatch timedOut = new CountDownLatch(1);
        // Same arguments as the first init; only the listener changes on the shared instance.
        util.init("TAG", "TAG", "pcmRecord_inner", false, 16000, 0, null, new PcmRecordListener() {
            @Override
            public <T> void onRecordStarted(T t) {
            }

            @Override
            public <T> void onRecordData(T t, boolean isRecording, byte[] byteArray, int bufferCounter, int audioLevel, String file) {
            }

            @Override
            public <T> void onRecordCompleted(T t, String pcmPath) {
            }

            @Override
            public <T> void recordTimeout(T t, String msg) {
                timedOut.countDown();
            }
        });
        // The limit is set between init and record, and no stopRecord follows, so only the timeout
        // can release timedOut.
        util.setRecordMaxTime(100);
        util.record(null);
        assertTrue(timedOut.await(5, TimeUnit.SECONDS));
        util.clear();
    }
}
