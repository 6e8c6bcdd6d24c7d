package dhf.lib.home.fragment;

import static dhf.lib.home.DeviceTestSupport.earbudsInReach;
import static dhf.lib.home.DeviceTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.ixnevo.earbuds.AppStartTest;
import com.jieli.bluetooth.impl.JL_BluetoothManager;
import com.jieli.bluetooth.impl.RcspAuth;
import com.jieli.bluetooth.impl.SdkReset;
import com.jieli.bluetooth.impl.ShadowEarbudsDevice;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import dhf.lib.base.BaseApplication;
import dhf.lib.base.activity.ContainerActivity;
import dhf.lib.base.activity.ContentActivity;
import dhf.lib.base.base.Injection;
import dhf.lib.base.bean.UserInfo;
import dhf.lib.base.db.DbHelper;
import dhf.lib.base.utils.CacheUtil;
import dhf.lib.bluetooth.DhfEarphoneSDKInit;
import dhf.lib.home.R;
import dhf.lib.home.fragment.oxy.BloodOxygenFragment;
import dhf.lib.home.taskDevice.RcspEventHandleTask;
import standin.earbuds.EarbudsStandIn;

/**
 * Heart-rate and blood-oxygen reports from the earbuds are stored for the saved device and shown: the
 * health summary has the latest of each, the heart-rate and blood-oxygen pages chart and list them on
 * each of the day/week/month/year tabs, and the light-leakage page shows the test result the earbuds send.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class, shadows = {ShadowEarbudsDevice.class})
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HealthReportsTest {
    private static final String EDR = "12:34:56:78:9A:C0";

    @Before
    public void setUp() throws Exception {
        SdkReset.reset();
    }

    @After
    public void tearDown() throws Exception {
        SdkReset.reset();
        // Clears the user id, device address and profile set by the test; these live in app-wide
        // caches and would otherwise leak into other tests.
        CacheUtil.putJsonFormatEntityByKey("SP_UID", "");
        CacheUtil.putJsonFormatEntityByKey("SP_DEVICE_ADDRESS", "");
        Injection.provideMyRepository().userInfoLiveData.setValue(null);
    }

    // Takes the intent that the given page last started and builds a ContainerActivity from it.
    // Idling afterwards lets its fragments attach before the caller reads them.
    private static Activity started(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        Activity page = Robolectric.buildActivity(ContainerActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The shown page of the detail's pager: its summary and how many readings it lists. */
    private static void assertPage(Fragment detail, int tab, String summary, int rows) {
        TabLayout tabs = detail.requireView().findViewById(R.id.tab_calendar);
        tabs.selectTab(tabs.getTabAt(tab));
        shadowOf(Looper.getMainLooper()).idle();
        // ViewPager2 resumes only the page on screen, so the resumed child fragment is the page
        // that goes with the selected tab; get() throws if none is resumed.
        Fragment page = detail.getChildFragmentManager().getFragments().stream().filter(Fragment::isResumed).findFirst().get();
        assertEquals(summary, text(page.requireView(), R.id.tv_health_summary));
        // The row count is the number of readings listed on that page.
        assertEquals(rows, ((RecyclerView) page.requireView().findViewById(R.id.rv_health_list)).getAdapter().getItemCount());
    }

    @Test
    public void reportsAreStoredAndShownOnTheSummaryAndEachPeriod() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        EarbudsStandIn earbuds = new EarbudsStandIn(EDR, "12:34:56:78:9A:C1", "Earbuds", RcspAuth.DEFAULT_LINK_KEY);
        earbudsInReach(app, earbuds);
        MMKV.initialize(app);
        // The stored readings are keyed by this user id and the device address, as the later DAO
        // lookups show.
        CacheUtil.putJsonFormatEntityByKey("SP_UID", "u13");
        Injection.provideMyRepository().userInfoLiveData.setValue(
                new Gson().fromJson("{\"displayName\":\"A\",\"weight\":60,\"height\":170,\"gender\":2,\"birthday\":\"1990-01-01\"}", UserInfo.class));
        // the connected earbuds as the app keeps them: their row and the saved address
        DbHelper.getInstance().getWritableDatabase().execSQL("INSERT INTO common_device (address, json) VALUES (?, ?)",
                new Object[]{EDR, "{\"address\":\"" + EDR + "\",\"name\":\"Earbuds\",\"devType\":2}"});
        CacheUtil.putJsonFormatEntityByKey("SP_DEVICE_ADDRESS", EDR);
        DhfEarphoneSDKInit.init(app);
        // Registers the app's RCSP event handler with the controller; the waits for stored rows
        // below rely on pushed reports reaching it.
        RCSPController.getInstance().addBTRcspEventCallback(RcspEventHandleTask.getInstance());
        JL_BluetoothManager.getInstance(app).connect(app.getSystemService(android.bluetooth.BluetoothManager.class).getAdapter().getRemoteDevice(EDR));
        // Comparing from the constant side keeps this false, instead of throwing, while the
        // LiveData has no value yet.
        waitUntil(() -> Integer.valueOf(0).equals(Injection.provideMyRepository().connectEarbudsChip.getValue()));

        // continuous heart-rate (C5) and blood-oxygen (CA) reports
        earbuds.pushCustomData(new byte[]{(byte) 0xAA, (byte) 0xF1, (byte) 0xC5, 72, (byte) 0xC6, 0x55});
        earbuds.pushCustomData(new byte[]{(byte) 0xAA, (byte) 0xF1, (byte) 0xCA, 97, (byte) 0xCB, 0x55});
        earbuds.pushCustomData(new byte[]{(byte) 0xAA, (byte) 0xF1, (byte) 0xC5, 60, (byte) 0xC6, 0x55});
        earbuds.pushCustomData(new byte[]{(byte) 0xAA, (byte) 0xF1, (byte) 0xCA, 95, (byte) 0xCB, 0x55});
        // Two reports of each kind were pushed, so two rows of each are expected for user u13 and
        // this address.
        waitUntil(() -> DbHelper.getInstance().getHealthDao().findHealthByIdAndMac("u13", EDR).size() == 2
                && DbHelper.getInstance().getOxyDao().findOxyByIdAndMac("u13", EDR).size() == 2);

        Bundle args = new Bundle();
        args.putInt("key_show_oxy", 1);
        ContentActivity summaryPage = Robolectric.buildActivity(ContentActivity.class,
                new Intent(app, ContentActivity.class).putExtra("fragment_tag", HealthDataFragment.class.getCanonicalName())
                        .putExtra("fragment_data", args)).setup().get();
        View summary = summaryPage.getSupportFragmentManager().getFragments().get(0).requireView();
        // The summary shows the later report of each pair: heart 60 after 72, oxygen 95 after 97.
        assertEquals("60", text(summary, R.id.tv_health_heart));
        assertEquals("95", text(summary, R.id.tv_oxy_count));
        AppStartTest.show("health-data", summaryPage);

        summary.findViewById(R.id.cl_heart_rate).performClick();
        Activity heartPage = started(summaryPage);
        Fragment heart = ((ContainerActivity) heartPage).getSupportFragmentManager().getFragments().get(0);
        // From the heart readings 72 and 60: average (72 + 60) / 2 = 66, lowest 60, highest 72.
        String heartSummary = "Average 66 bpm · Lowest 60 bpm · Highest 72 bpm";
        // Both readings were stored just now, so every tab (day, week, month and year) holds the
        // same two rows and summary.
        assertPage(heart, 0, heartSummary, 2);
        AppStartTest.show("health-heart-rate-day", heartPage);
        assertPage(heart, 1, heartSummary, 2);
        assertPage(heart, 2, heartSummary, 2);
        assertPage(heart, 3, heartSummary, 2);
        AppStartTest.show("health-heart-rate-year", heartPage);

        summary.findViewById(R.id.cl_oxy).performClick();
        Activity oxyPage = started(summaryPage);
        Fragment oxy = ((ContainerActivity) oxyPage).getSupportFragmentManager().getFragments().get(0);
        assertEquals(BloodOxygenFragment.class, oxy.getClass());
        // From the oxygen readings 97 and 95: average 96, lowest 95, highest 97.
        String oxySummary = "Average 96% · Lowest 95% · Highest 97%";
        assertPage(oxy, 0, oxySummary, 2);
        assertPage(oxy, 1, oxySummary, 2);
        assertPage(oxy, 2, oxySummary, 2);
        AppStartTest.show("health-blood-oxygen-month", oxyPage);
        assertPage(oxy, 3, oxySummary, 2);

        // the hidden light-leakage test: six quick taps, then the earbuds' result (CF)
        for (int i = 0; i < 6; i++) summary.findViewById(R.id.tv_click).performClick();
        Activity leakagePage = started(summaryPage);
        earbuds.pushCustomData(new byte[]{(byte) 0xAA, (byte) 0xF1, (byte) 0xCF, 0x12, 0x34, (byte) 0xD0, 0x55});
        waitUntil(() -> text(leakagePage.getWindow().getDecorView(), R.id.tv_leakage_result).equals("Result: 18, 52"));
        AppStartTest.show("health-light-leakage", leakagePage);
    }
}
