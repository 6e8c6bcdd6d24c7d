/*
 * Fills the repository with a connected chip value and a left/right charge, asks the app's base
 * function to refresh the battery widget, and reads the widget's rendered view back from the
 * shadow AppWidgetManager. Each check idles the main looper first so that work the refresh posted
 * there has run. A second refresh, with the chip value set to -1, must switch the same widget to
 * its unconnected layout.
 */
package com.ixnevo.earbuds.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

import com.ixnevo.earbuds.R;

import dhf.lib.base.DhfApp;
import dhf.lib.base.base.Injection;
import dhf.lib.base.base.MyRepository;
import dhf.lib.base.bean.DeviceBatteryInfo;

/** The battery widget refreshes from the repository when the app asks for it. */
@RunWith(RobolectricTestRunner.class)
public class DeviceBatteryWidgetProviderTest {

    /**
     * Values left on the repository from Injection would be seen by any later test that reads it.
     * Clearing them here also covers a failed assertion that skips the reset at the end of the
     * test.
     */
    @After
    public void tearDown() {
        Injection.provideMyRepository().connectEarbudsChip.setValue(null);
        Injection.provideMyRepository().connectEarbudsBatteryInfo.setValue(null);
    }

    @Test
    public void refreshShowsConnectionAndBatteryFromTheRepository() {
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()));
        // Registers one widget of this provider with the battery layout; the id it returns is how
        // the rendered view is fetched below.
        int id = widgets.createWidget(DeviceBatteryWidgetProvider.class, R.layout.desk_widget_battery_4_2);
        MyRepository repository = Injection.provideMyRepository();
        repository.connectEarbudsChip.setValue(0);
        DeviceBatteryInfo battery = new DeviceBatteryInfo();
        battery.setType(3);
        battery.setLeftBattery(85);
        battery.setRightBattery(80);
        repository.connectEarbudsBatteryInfo.setValue(battery);

        // The refresh reads both repository values and updates the widget; idling the main looper
        // lets anything it queued there finish before the view is checked.
        DhfApp.mBaseFunction.updateBatteryAppWidgetStatus(RuntimeEnvironment.getApplication());
        shadowOf(Looper.getMainLooper()).idle();
        View view = widgets.getViewFor(id);
        assertEquals(View.VISIBLE, view.findViewById(R.id.ll_widget_battery_connected).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.ll_widget_battery_unconnected).getVisibility());
        assertEquals("85%", ((TextView) view.findViewById(R.id.tv_battery_left_value)).getText().toString());
        assertEquals(View.VISIBLE, view.findViewById(R.id.ll_battery_right).getVisibility());
        // a case with no charge reported is hidden
        assertEquals(View.GONE, view.findViewById(R.id.ll_battery_box).getVisibility());

        repository.connectEarbudsChip.setValue(-1);
        DhfApp.mBaseFunction.updateBatteryAppWidgetStatus(RuntimeEnvironment.getApplication());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, widgets.getViewFor(id).findViewById(R.id.ll_widget_battery_unconnected).getVisibility());
        repository.connectEarbudsChip.setValue(null);
        repository.connectEarbudsBatteryInfo.setValue(null);
    }
}
