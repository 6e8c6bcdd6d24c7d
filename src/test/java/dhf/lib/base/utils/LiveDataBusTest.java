package dhf.lib.base.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.Observer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The event bus that screens, services and the earbuds' parser talk through. */
@RunWith(RobolectricTestRunner.class)
public class LiveDataBusTest {

    @Test
    public void stickyObserversGetTheLastEventPlainOnesOnlyLaterOnes() throws Exception {
        LiveDataBus.get("RecordState", String.class).post("started");

        List<String> sticky = new ArrayList<>();
        List<String> plain = new ArrayList<>();
        Observer<String> plainObserver = plain::add;
        Observer<String> stickyObserver = sticky::add;
        LiveDataBus.get("RecordState", String.class).observeStickyForever(stickyObserver);
        LiveDataBus.get("RecordState", String.class).observeForever(plainObserver);
        assertEquals(List.of("started"), sticky);
        assertEquals(List.of(), plain);

        LiveDataBus.get("RecordState").post("stopped");
        assertEquals(List.of("started", "stopped"), sticky);
        assertEquals(List.of("stopped"), plain);

        // posted off the main thread: each value arrives, in order, none merged
        Thread poster = new Thread(() -> {
            LiveDataBus.get("RecordState", String.class).post("a");
            LiveDataBus.get("RecordState", String.class).post("b");
        });
        poster.start();
        poster.join();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("stopped", "a", "b"), plain);

        LiveDataBus.get("RecordState", String.class).removeObserver(plainObserver);
        LiveDataBus.get("RecordState", String.class).post("released");
        assertEquals(List.of("stopped", "a", "b"), plain);
        assertEquals("released", sticky.get(sticky.size() - 1));
        LiveDataBus.get("RecordState", String.class).removeObserver(stickyObserver);
    }
}
