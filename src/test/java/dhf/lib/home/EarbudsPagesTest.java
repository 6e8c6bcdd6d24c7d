/*
 * Drives the home module's navigation entry points through DhfApp.mHomeFunction under Robolectric.
 * Each page call is made on a bare FragmentActivity and records a started intent, which opened()
 * replays into a ContentActivity so the fragment it hosts can be checked. The connected-earbuds
 * dialog is instead found by its tag and closed through its right button. Every test gets a fresh
 * BackendTestSupport, stopped afterwards, and has the app's providers installed before
 * mHomeFunction is used.
 */
package dhf.lib.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ixnevo.earbuds.AppHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicBoolean;

import dhf.lib.base.BaseApplication;
import dhf.lib.base.DhfApp;
import dhf.lib.base.activity.ContentActivity;
import dhf.lib.base.base.BackendTestSupport;
import dhf.lib.base.dialog.OneClickDialog;
import dhf.lib.home.fragment.AddDeviceFragment;
import dhf.lib.home.fragment.AiDeviceFragment;

/** The home module's pages and the connected-earbuds dialog, opened through mHomeFunction. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class EarbudsPagesTest {
    private BackendTestSupport support;

    @Before
    public void setUp() throws Exception {
        support = new BackendTestSupport();
        // Must run before any call on DhfApp.mHomeFunction in the tests below.
        AppHost.installProviders();
    }

    @After
    public void tearDown() {
        support.stop();
    }

    /**
     * Builds and sets up a ContentActivity from the given intent and returns its first fragment;
     * get(0) throws if the activity added none, which fails the test.
     */
    private static Fragment opened(Intent intent) {
        return Robolectric.buildActivity(ContentActivity.class, intent).setup().get().getSupportFragmentManager().getFragments().get(0);
    }

    @Test
    public void addDeviceAndAiDevicePagesOpenWithTheirExtras() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Bundle type = new Bundle();
        type.putInt("dev_type", 2);
        DhfApp.mHomeFunction.skipAddDevice(host, type);
        // getNextStartedActivity takes the earliest start not yet read from the host's queue, so
        // each page is read right after the call that started it and the second read gets the AI
        // page.
        Fragment add = opened(shadowOf(host).getNextStartedActivity());
        assertTrue(add instanceof AddDeviceFragment);
        assertEquals(2, add.requireArguments().getInt("dev_type"));
        // A null bundle is passed; only the kind of fragment that opens is checked.
        DhfApp.mHomeFunction.skipAiDeviceConnect(host, null);
        assertTrue(opened(shadowOf(host).getNextStartedActivity()) instanceof AiDeviceFragment);
    }

    @Test
    public void connectedEarbudsDialogSaysWhenNoneAreConnectedAndClosesThroughItsButton() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AtomicBoolean dismissed = new AtomicBoolean();
        // With these arguments the dialog shows the unconnected title asserted below; the lambda
        // records the dismissal so the close can be checked.
        DhfApp.mHomeFunction.showConnectedEarbuds(host.getSupportFragmentManager(), "http://127.0.0.1/case.png", false, () -> dismissed.set(true), false);
        // Idling the main looper lets the fragment transaction commit, so findFragmentByTag can
        // see the dialog.
        shadowOf(Looper.getMainLooper()).idle();
        OneClickDialog shown = (OneClickDialog) host.getSupportFragmentManager().findFragmentByTag("ConnectedEarbuds");
        assertEquals(host.getString(R.string.device_status_unconnected),
                ((TextView) shown.requireView().findViewById(dhf.lib.base.R.id.tv_title_base)).getText().toString());
        assertFalse(shown.isCancelable());
        shown.requireView().findViewById(dhf.lib.base.R.id.btn_right_base).performClick();
        // The dismissal is posted as well, so the looper is idled again before the callback flag
        // and isAdded are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dismissed.get());
        assertFalse(shown.isAdded());
    }
}
