package dhf.lib.trans.fragment;

import static dhf.lib.base.base.BackendTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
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
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import com.ixnevo.earbuds.AppHost;
import com.ixnevo.earbuds.MainActivity;

import dhf.lib.base.base.BackendTestSupport;
import dhf.lib.base.base.Injection;
import dhf.lib.base.base.MyDisposableObserver;
import dhf.lib.base.bean.UserInfo;
import dhf.lib.base.dialog.TouristLoginDialog;
import dhf.lib.base.utils.CacheUtil;
import dhf.lib.trans.R;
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
        CacheUtil.putTransLanguagesBean(true, "");
        AtomicReference<UserInfo> user = new AtomicReference<>();
        Injection.provideMyRepository().loginByAccount("13500000002", "pw").subscribe(new MyDisposableObserver<UserInfo>() {
            @Override
            public void onNext(UserInfo userInfo) {
                user.set(userInfo);
            }
        });
        waitUntil(() -> user.get() != null);
    }

    @After
    public void tearDown() {
        CacheUtil.setTouristModel(false);
        Injection.provideMyRepository().connectEarbudsChip.setValue(null);
        support.stop();
    }

    @Test
    public void modesOpenThroughTheGate() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);
        Fragment tab = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            tab = fragment instanceof TabAiTransFragment ? fragment : tab;
        }
        View page = tab.requireView();
        // the grid is filled on the server menu or an earbuds event (no earbuds: RcspEventHandleTask's CHIP_NONE)
        Injection.provideMyRepository().connectEarbudsChip.setValue(-1);
        RecyclerView grid = page.findViewById(R.id.transRecycler);
        List<Integer> types = new ArrayList<>();
        for (TabTransBean bean : ((TabTransAdapter) grid.getAdapter()).getData()) {
            types.add(bean.getTransType());
        }
        assertEquals(List.of(4, 2, 3, 6, 5, 7), types);

        // the user's languages are fetched and cached; a tap then opens the mode
        waitUntil(() -> !TextUtils.isEmpty(CacheUtil.getTransLanguagesBean(true)));
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 2000);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
        assertEquals(SimultaneousInterpretationActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(4, started.intent.getBundleExtra("fragment_data").getInt("KEY_RECORD_TYPE"));
        shadow.getNextStartedActivity();

        page.findViewById(R.id.transRel).performClick();
        Intent records = shadow.getNextStartedActivity();
        assertEquals(EarphoneRecordFragment.class.getCanonicalName(), records.getStringExtra("fragment_tag"));

        // a tourist gets the login dialog instead
        CacheUtil.setTouristModel(true);
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(tab.getChildFragmentManager().findFragmentByTag(TouristLoginDialog.class.getSimpleName()));
        assertNull(shadow.getNextStartedActivity());
    }
}
