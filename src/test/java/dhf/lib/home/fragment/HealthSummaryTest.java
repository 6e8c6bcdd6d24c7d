/*
 * Checks the health summary screen from stored rows only, with no earbuds connected. It stores two
 * heart-rate rows and one blood-oxygen row for user u14 and sets a profile. It then checks the
 * values shown, and that tapping the profile opens the profile page, or, in tourist mode, shows
 * the login dialog. Last, it checks that the sixth quick tap on the hidden view opens the
 * light-leakage test.
 */
package dhf.lib.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ixnevo.earbuds.AppHost;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import dhf.lib.base.BaseApplication;
import dhf.lib.base.activity.ContainerActivity;
import dhf.lib.base.activity.ContentActivity;
import dhf.lib.base.base.Injection;
import dhf.lib.base.bean.UserInfo;
import dhf.lib.base.db.DbHelper;
import dhf.lib.base.db.entity.HealthEntity;
import dhf.lib.base.db.entity.OxyEntity;
import dhf.lib.base.dialog.TouristLoginDialog;
import dhf.lib.base.utils.CacheUtil;
import dhf.lib.common.fragment.UserInfoFragment;
import dhf.lib.home.R;

/**
 * The health summary: the user's profile and the latest stored heart rate and blood oxygen of this
 * user, the profile page (a tourist is asked to log in), and the light-leakage test after 6 quick taps.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class HealthSummaryTest {

    @After
    public void tearDown() {
        // Tourist mode, user id and profile are app-wide, so they are reset for the tests that
        // follow.
        CacheUtil.setTouristModel(false);
        CacheUtil.putJsonFormatEntityByKey("SP_UID", "");
        Injection.provideMyRepository().userInfoLiveData.setValue(null);
    }

    @Test
    public void showsTheLatestValuesAndOpensProfileAndLeakageTest() throws Exception {
        MMKV.initialize(RuntimeEnvironment.getApplication());
        AppHost.installProviders();
        CacheUtil.putJsonFormatEntityByKey("SP_UID", "u14");
        for (int bpm : new int[]{60, 72}) {
            HealthEntity heart = new HealthEntity();
            heart.setUid("u14");
            // The mac is whatever device address the cache holds, the same value the screen reads,
            // so the rows match its lookup.
            heart.setMac(CacheUtil.getDeviceAddress());
            heart.setData(new byte[]{(byte) 0xAA, (byte) 0xF1, (byte) 0xC5, (byte) bpm, (byte) 0xC6, 0x55});
            // The time is set to the bpm value, so 72 is both the later row inserted and the later
            // timestamp; the expected 72 holds either way.
            heart.setTime(bpm);
            DbHelper.getInstance().getHealthDao().insert(heart);
        }
        OxyEntity oxy = new OxyEntity();
        oxy.setUid("u14");
        oxy.setMac(CacheUtil.getDeviceAddress());
        oxy.setData(new byte[]{(byte) 0xAA, (byte) 0xF1, (byte) 0xCA, 97, (byte) 0xCB, 0x55});
        DbHelper.getInstance().getOxyDao().insert(oxy);
        // The profile has weight 60 and gender 2; the checks below expect "60" and the woman
        // label.
        Injection.provideMyRepository().userInfoLiveData.setValue(
                new Gson().fromJson("{\"displayName\":\"A\",\"weight\":60,\"height\":170,\"gender\":2}", UserInfo.class));

        Bundle args = new Bundle();
        // The flag set to 1 makes the blood-oxygen card visible, as the check on cl_oxy shows.
        args.putInt("key_show_oxy", 1);
        ContentActivity page = Robolectric.buildActivity(ContentActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ContentActivity.class)
                        .putExtra("fragment_tag", HealthDataFragment.class.getCanonicalName()).putExtra("fragment_data", args)).setup().get();
        HealthDataFragment fragment = (HealthDataFragment) page.getSupportFragmentManager().getFragments().get(0);
        View root = fragment.requireView();
        assertEquals("60", ((TextView) root.findViewById(R.id.tv_weight)).getText().toString());
        assertEquals(page.getString(R.string.woman), ((TextView) root.findViewById(R.id.tv_sex)).getText().toString());
        assertEquals("72", ((TextView) root.findViewById(R.id.tv_health_heart)).getText().toString());
        assertEquals("97", ((TextView) root.findViewById(R.id.tv_oxy_count)).getText().toString());
        assertEquals(View.VISIBLE, root.findViewById(R.id.cl_oxy).getVisibility());

        root.findViewById(R.id.rl_user_info).performClick();
        Intent profile = shadowOf(page).getNextStartedActivity();
        // The profile page is launched through ContentActivity under its FRAGMENT_TAG extra.
        assertEquals(UserInfoFragment.class.getCanonicalName(), profile.getStringExtra(ContentActivity.FRAGMENT_TAG));
        CacheUtil.setTouristModel(true);
        root.findViewById(R.id.rl_user_info).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // In tourist mode the tap starts no activity and shows the login dialog, tagged with the
        // dialog's simple class name.
        assertNull(shadowOf(page).getNextStartedActivity());
        assertNotNull(fragment.getChildFragmentManager().findFragmentByTag(TouristLoginDialog.class.getSimpleName()));

        for (int i = 0; i < 5; i++) root.findViewById(R.id.tv_click).performClick();
        // Five taps are not enough to open the test page.
        assertNull(shadowOf(page).getNextStartedActivity());
        root.findViewById(R.id.tv_click).performClick();
        Intent leakage = shadowOf(page).getNextStartedActivity();
        // The leakage page goes through ContainerActivity and uses its FRAGMENT extra, not
        // ContentActivity's tag.
        assertEquals(LightLeakageTestFragment.class.getCanonicalName(), leakage.getStringExtra(ContainerActivity.FRAGMENT));
    }
}
