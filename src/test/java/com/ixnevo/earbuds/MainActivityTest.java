/*
 * Checks two MainActivity behaviours against a cached user. mainWith caches a UserInfo built from
 * the given memberInfo JSON and then builds a fresh MainActivity, and visibleTabs turns the bottom
 * bar into a five-letter code. The first test runs navType, QR id, review-flag and tourist cases
 * through that code. The second posts QR results on "RECEIVE_VIP_RESULT" and checks the selected
 * tab and which dialog was added.
 */
package com.ixnevo.earbuds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Menu;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import dhf.lib.base.base.BackendTestSupport;
import dhf.lib.base.base.Injection;
import dhf.lib.base.bean.UserInfo;
import dhf.lib.base.dialog.ReceiveVipDialog;
import dhf.lib.base.dialog.TouristLoginDialog;
import dhf.lib.base.utils.CacheUtil;
import dhf.lib.base.utils.LiveDataBus;
import dhf.lib.home.bean.QrResultBean;

/** The main screen: which tabs the member's navType shows, and what a QR-scan result opens. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private BackendTestSupport support;

    @Before
    public void setUp() throws Exception {
        support = new BackendTestSupport();
        AppHost.installProviders();
    }

    @After
    public void tearDown() {
        // Posts null over the QR result the second test leaves on this key, so the last result is
        // replaced before the next test builds an activity.
        LiveDataBus.get("RECEIVE_VIP_RESULT").post(null);
        support.stop();
    }

    /**
     * The user is cached before the activity is built, so its setup already sees this member info;
     * idle then runs the work setup posted.
     */
    private MainActivity mainWith(String memberJson) {
        Injection.provideMyRepository().cacheUserInfoToSp(
                new Gson().fromJson("{\"displayName\":\"A\",\"memberInfo\":" + memberJson + "}", UserInfo.class));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /**
     * One letter per visible tab in H, S, R, N, M order and '-' for each hidden one; hidden home
     * and square give "--RNM".
     */
    private static String visibleTabs(MainActivity main) {
        Menu menu = ((BottomNavigationView) main.findViewById(R.id.navigationView)).getMenu();
        StringBuilder tabs = new StringBuilder();
        int[] ids = {R.id.tab_home, R.id.tab_square, R.id.tab_record, R.id.tab_noise, R.id.tab_mine};
        for (int i = 0; i < ids.length; i++) {
            tabs.append(menu.findItem(ids[i]).isVisible() ? "HSRNM".charAt(i) : '-');
        }
        return tabs.toString();
    }

    @Test
    public void tabsFollowTheMembersNavType() {
        // navType 2 with an empty QR id shows all five tabs; a QR id hides home and square and
        // selects the record tab.
        assertEquals("HSRNM", visibleTabs(mainWith("{\"navType\":2,\"ewmId\":\"\"}")));
        MainActivity withQrId = mainWith("{\"navType\":2,\"ewmId\":\"E1\"}");
        assertEquals("--RNM", visibleTabs(withQrId));
        assertEquals(R.id.tab_record, ((BottomNavigationView) withQrId.findViewById(R.id.navigationView)).getSelectedItemId());
        // navType 1 hides square and record; with a QR id it gives the same "--RNM" as navType 2.
        assertEquals("H--NM", visibleTabs(mainWith("{\"navType\":1,\"ewmId\":\"\"}")));
        assertEquals("--RNM", visibleTabs(mainWith("{\"navType\":1,\"ewmId\":\"E2\"}")));
        // a review account (the login's shenHe, set here by test code) sees no square or translate tab
        CacheUtil.putJsonFormatEntityByKey("SP_SHEN_HE", "true");
        // With the review flag set, navType 2 shows the same tabs as navType 1.
        assertEquals("H--NM", visibleTabs(mainWith("{\"navType\":2,\"ewmId\":\"\"}")));
        // The flag is reset so the tourist case below is not also a review case.
        CacheUtil.putJsonFormatEntityByKey("SP_SHEN_HE", "false");
        // a tourist has no user
        CacheUtil.clearCacheUserInfoToSpFromSp();
        // Both the cached user and the repository's live value are cleared, so the activity finds
        // no user from either source.
        Injection.provideMyRepository().userInfoLiveData.setValue(null);
        CacheUtil.setTouristModel(true);
        // Built directly rather than through mainWith, which would cache a user again.
        MainActivity tourist = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("H--NM", visibleTabs(tourist));
    }

    @Test
    public void qrScanResultsOpenTheGiftVipOrTouristDialog() {
        MainActivity main = mainWith("{\"navType\":2,\"ewmId\":\"\"}");
        // A result of type 0 switches the bar to the record tab and adds ReceiveVipDialog, which
        // is found by its class's simple name as tag.
        LiveDataBus.get("RECEIVE_VIP_RESULT").post(new Gson().fromJson("{\"type\":0}", QrResultBean.class));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.tab_record, ((BottomNavigationView) main.findViewById(R.id.navigationView)).getSelectedItemId());
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag(ReceiveVipDialog.class.getSimpleName()));

        // A fresh activity, so the dialog added for the first result cannot answer for the second.
        MainActivity other = mainWith("{\"navType\":2,\"ewmId\":\"\"}");
        LiveDataBus.get("RECEIVE_VIP_RESULT").post(new Gson().fromJson("{\"tourist\":true}", QrResultBean.class));
        shadowOf(Looper.getMainLooper()).idle();
        // A missing dialog makes the cast result null and fails the test with NullPointerException
        // rather than an assertion.
        assertTrue(((TouristLoginDialog) other.getSupportFragmentManager()
                .findFragmentByTag(TouristLoginDialog.class.getSimpleName())).isShow());
        // The tourist result must leave the main screen open behind its dialog.
        assertFalse(other.isFinishing());
    }
}
