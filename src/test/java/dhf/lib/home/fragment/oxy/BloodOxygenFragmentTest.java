/*
 * Checks the blood-oxygen screen inside a bare FragmentActivity. It checks that tab choice moves
 * the pager and shows or hides the calendar button, and that the wear value in the repository sets
 * the wear icon. It also checks the seed of the interval dialog opened from the timer button. The
 * HeartTimer value is posted on the bus before the fragment exists, and the SDK is reset before
 * and after the test.
 */
package dhf.lib.home.fragment.oxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import com.jieli.bluetooth.impl.JL_BluetoothManager;
import com.jieli.bluetooth.impl.SdkReset;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.tencent.mmkv.MMKV;

import java.lang.reflect.Field;

import dhf.lib.base.BaseApplication;
import dhf.lib.base.base.Injection;
import dhf.lib.base.utils.LiveDataBus;
import dhf.lib.bluetooth.DhfEarphoneSDKInit;
import dhf.lib.home.R;
import dhf.lib.home.dialog.ChooseHeartTimerDialog;

/**
 * The blood oxygen screen: the calendar tabs pick the day/week/month/year page (the calendar
 * button only for day and week), the wear icon follows the repository, and the timer button opens
 * the interval dialog seeded from the device's last HeartTimer report (the report minus 11).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class BloodOxygenFragmentTest {

    /**
     * One method carries both annotations, so the SDK is reset on the way in and again on the way
     * out.
     */
    @Before
    @After
    public void resetSdk() throws Exception {
        SdkReset.reset();
    }

    @Test
    public void tabsPickThePageAndTheTimerDialogIsSeededFromTheDevice() {
        MMKV.initialize(RuntimeEnvironment.getApplication());
        DhfEarphoneSDKInit.init(RuntimeEnvironment.getApplication());
        // Posted before the fragment is created, so the seeded dialog relies on the bus keeping
        // the last value for observers that come later.
        LiveDataBus.get("HeartTimer", Integer.class).post(15);
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class);
        // The theme must be set before setup inflates anything; Material's TabLayout needs a
        // compatible app theme.
        controller.get().setTheme(R.style.AppTheme);
        FragmentActivity activity = controller.setup().get();
        BloodOxygenFragment fragment = BloodOxygenFragment.newInstance();
        // commitNow attaches the fragment at once; the idle that follows runs the work it posted.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        View root = fragment.requireView();
        assertEquals(activity.getString(R.string.ios_string_525), ((TextView) root.findViewById(R.id.tv_title)).getText().toString());
        TabLayout tabs = root.findViewById(R.id.tab_calendar);
        ViewPager2 pages = root.findViewById(R.id.vp_health_detail);
        View calendar = root.findViewById(R.id.ibt_calender);
        // Tab 2 is month: the pager follows it and the calendar button is hidden.
        tabs.selectTab(tabs.getTabAt(2));
        assertEquals(2, pages.getCurrentItem());
        assertEquals(View.GONE, calendar.getVisibility());
        // Tab 1 is week, where the calendar button shows again.
        tabs.selectTab(tabs.getTabAt(1));
        assertEquals(1, pages.getCurrentItem());
        assertEquals(View.VISIBLE, calendar.getVisibility());

        // A wear value of 0 switches the icon to its connected drawable.
        Injection.provideMyRepository().WearitLiveData.setValue(0);
        assertEquals(R.drawable.health_heart_rate_icon_connect,
                shadowOf(((android.widget.ImageButton) root.findViewById(R.id.ibt_wear)).getDrawable()).getCreatedFromResId());

        root.findViewById(R.id.ibt_alert_blood).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ChooseHeartTimerDialog dialog = (ChooseHeartTimerDialog) fragment.getChildFragmentManager()
                .findFragmentByTag(ChooseHeartTimerDialog.class.getCanonicalName());
        assertNotNull(dialog);
        // The posted report was 15, and 15 minus 11 gives the picker value of 4.
        assertEquals(4, ((NumberPicker) dialog.requireView().findViewById(R.id.np_heart_timer)).getValue());
    }
}
