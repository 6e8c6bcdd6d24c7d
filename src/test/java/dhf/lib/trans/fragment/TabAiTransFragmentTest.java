/*
 * Tests the AI Translate tab both inside MainActivity and inside ContentActivity, after setUp
 * empties the cached translation languages and logs a user in. Each test reads the tab's grid of
 * TabTransBean modes and waits until the user's languages have been fetched into CacheUtil. It
 * lays the grid out by hand so its view holders exist, then clicks a cell and reads the started
 * intent from the ShadowActivity. Tourist mode is switched on partway through one test and
 * switched off again in tearDown.
 */
package dhf.lib.trans.fragment;

import static dhf.lib.base.base.BackendTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import android.os.Looper;
import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

import com.ixnevo.earbuds.AppHost;
import com.ixnevo.earbuds.MainActivity;

import dhf.lib.base.activity.ContentActivity;
import dhf.lib.base.base.BackendTestSupport;
import dhf.lib.base.dialog.TouristLoginDialog;
import dhf.lib.base.utils.CacheUtil;
import dhf.lib.trans.R;
import dhf.lib.trans.activity.RecordLiveActivity;
import dhf.lib.trans.activity.SimultaneousInterpretationActivity;
import dhf.lib.trans.adapter.TabTransAdapter;
import dhf.lib.trans.bean.TabTransBean;

/** The AI Translate tab: the grid of modes, a tap going through the gate to the mode, the records button. */
@RunWith(RobolectricTestRunner.class)
public class TabAiTransFragmentTest {
    private BackendTestSupport support;

    @Before
    public void setUp() throws Exception {
        support = new BackendTestSupport();
        AppHost.installProviders();
        // Emptying the cached language list lets the waits below tell when the tab's fetch has
        // refilled it.
        CacheUtil.putTransLanguagesBean(true, "");
        BackendTestSupport.login("13500000002", "pw");
    }

    @After
    public void tearDown() {
        // Tourist mode is cached state, so it is reset after every test even though only one test
        // sets it.
        CacheUtil.setTouristModel(false);
        support.stop();
    }

    @Test
    public void modesOpenThroughTheGate() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);
        Fragment tab = null;
        // Scans all of MainActivity's fragments and keeps the TabAiTransFragment among them.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            tab = fragment instanceof TabAiTransFragment ? fragment : tab;
        }
        View page = tab.requireView();
        // no earbuds: the grid shows the modes that need none
        RecyclerView grid = page.findViewById(R.id.transRecycler);
        List<Integer> types = new ArrayList<>();
        for (TabTransBean bean : ((TabTransAdapter) grid.getAdapter()).getData()) {
            types.add(bean.getTransType());
        }
        // Order matters for the taps below: position 0 holds type 4, position 1 type 2 and
        // position 2 type 3.
        assertEquals(List.of(4, 2, 3, 6, 5, 7), types);

        // the user's languages are fetched and cached; a tap then opens the mode
        waitUntil(() -> !TextUtils.isEmpty(CacheUtil.getTransLanguagesBean(true)));
        // Measuring and laying the grid out at 1000 by 2000 pixels creates the view holders that
        // findViewHolderForAdapterPosition needs.
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 2000);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        // A mode is started for a result; type 4 goes to SimultaneousInterpretationActivity with
        // KEY_RECORD_TYPE 4 inside fragment_data.
        ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
        assertEquals(SimultaneousInterpretationActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(4, started.intent.getBundleExtra("fragment_data").getInt("KEY_RECORD_TYPE"));
        // Discards the next plain started activity, if any, so the records button's intent is the
        // next one read.
        shadow.getNextStartedActivity();

        page.findViewById(R.id.transRel).performClick();
        Intent records = shadow.getNextStartedActivity();
        // The records button goes through ContentActivity, naming EarphoneRecordFragment by its
        // canonical name.
        assertEquals(EarphoneRecordFragment.class.getCanonicalName(), records.getStringExtra("fragment_tag"));

        // a tourist gets the login dialog instead
        CacheUtil.setTouristModel(true);
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(tab.getChildFragmentManager().findFragmentByTag(TouristLoginDialog.class.getSimpleName()));
        // A null here shows the tourist's tap started no activity at all.
        assertNull(shadow.getNextStartedActivity());
    }

    /** The tab opened by MainActivity's fragment_data link sits in ContentActivity; a mode opens from there too (Chinese phone). */
    @Test
    @Config(qualifiers = "zh-rCN")
    public void aModeOpensFromTheTabInContentActivity() throws Exception {
        Bundle data = new Bundle();
        // The tab is named with getName while the other tests use getCanonicalName; for a
        // top-level class both give the same string.
        data.putString(ContentActivity.FRAGMENT_TAG, TabAiTransFragment.class.getName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra(ContentActivity.FRAGMENT_DATA, data)).setup().get();
        // MainActivity, given FRAGMENT_DATA, starts ContentActivity, and that queued intent is
        // built into a real activity here.
        ContentActivity content = Robolectric.buildActivity(ContentActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView grid = content.getSupportFragmentManager().findFragmentById(dhf.lib.base.R.id.fl_container_base)
                .requireView().findViewById(R.id.transRecycler);
        waitUntil(() -> !TextUtils.isEmpty(CacheUtil.getTransLanguagesBean(true)));
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 2000);
        // Position 2 is type 3 in the grid, which opens RecordLiveActivity for a result with
        // KEY_RECORD_TYPE 3.
        grid.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent started = shadowOf(content).getNextStartedActivityForResult().intent;
        assertEquals(RecordLiveActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(3, started.getBundleExtra("fragment_data").getInt("KEY_RECORD_TYPE"));
    }
}
