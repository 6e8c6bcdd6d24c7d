package dhf.lib.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ixnevo.earbuds.AppHost;
import com.ixnevo.earbuds.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.concurrent.atomic.AtomicBoolean;

import dhf.lib.base.BaseApplication;
import dhf.lib.base.DhfApp;
import dhf.lib.base.activity.ContainerActivity;
import dhf.lib.base.activity.ContentActivity;
import dhf.lib.base.base.BackendTestSupport;
import dhf.lib.base.base.Injection;
import dhf.lib.base.base.MyDisposableObserver;
import dhf.lib.base.bean.UserInfo;
import dhf.lib.base.utils.CacheUtil;
import dhf.lib.base.dialog.CustomDialog;
import dhf.lib.common.activity.LoginActivity;
import dhf.lib.common.fragment.NotificationFragment;
import dhf.lib.common.fragment.PopupWindowFragment;
import dhf.lib.common.fragment.TabMineFragment;
import dhf.lib.common.fragment.ToolsFragment;
import dhf.lib.common.fragment.UserInfoFragment;
import dhf.lib.common.fragment.WallpaperDetailFragment;
import dhf.lib.common.fragment.WhiteNoiseFragment;
import dhf.lib.common.fragment.WhiteNoiseFreeFragment;
import dhf.lib.common.viewModule.EarphoneMineViewModel;

/** The other common pages opened through mCommonFunction, and the "Mine" tab against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class MineTabAndCommonPagesTest {
    private BackendTestSupport support;

    @Before
    public void setUp() throws Exception {
        support = new BackendTestSupport();
        AppHost.installProviders();
    }

    @After
    public void tearDown() throws Exception {
        support.stop();
        // the other tabs' own fetches still under way land here, not in the next test
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        CacheUtil.setToken("");
        CacheUtil.clearCacheUserInfoToSpFromSp();
        CacheUtil.putJsonFormatEntityByKey("SP_UID", "");
        Injection.provideMyRepository().userInfoLiveData.setValue(null);
    }

    /** The page the started intent opens, with the arguments it gets. */
    private static Fragment opened(Intent intent) {
        Class<? extends FragmentActivity> page = ContainerActivity.class.getName().equals(intent.getComponent().getClassName())
                ? ContainerActivity.class : ContentActivity.class;
        return Robolectric.buildActivity(page, intent).setup().get().getSupportFragmentManager().getFragments().get(0);
    }

    @Test
    public void commonFunctionsOpenTheirPagesWithTheirExtras() {
        LoginActivity host = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(host);
        Bundle noise = new Bundle();
        noise.putInt("position", 2);

        DhfApp.mCommonFunction.skipToPop(host);
        Fragment pop = opened(shadow.getNextStartedActivity());
        assertTrue(pop instanceof PopupWindowFragment);
        assertTrue(pop.requireArguments().getBoolean("RECORD_PAGE_SHOW_BACK"));

        DhfApp.mCommonFunction.skipToTools(host, true);
        Fragment tools = opened(shadow.getNextStartedActivity());
        assertTrue(tools instanceof ToolsFragment);
        assertTrue(tools.requireArguments().getBoolean("RECORD_PAGE_SHOW_BACK"));
        assertTrue(tools.requireArguments().getBoolean("RECORD_PAGE_SHOW_WATER"));

        DhfApp.mCommonFunction.skipToWhiteNoise(host, noise);
        Fragment white = opened(shadow.getNextStartedActivity());
        assertTrue(white instanceof WhiteNoiseFragment);
        assertEquals(2, white.requireArguments().getInt("position"));
        DhfApp.mCommonFunction.skipToWhiteNoiseFree(host, noise);
        assertTrue(opened(shadow.getNextStartedActivity()) instanceof WhiteNoiseFreeFragment);
        DhfApp.mCommonFunction.skipUserInfo(host);
        assertTrue(opened(shadow.getNextStartedActivity()) instanceof UserInfoFragment);
        DhfApp.mCommonFunction.skipNotificationFragment(host);
        assertTrue(opened(shadow.getNextStartedActivity()) instanceof NotificationFragment);

        Bundle wallpaper = new Bundle();
        wallpaper.putString("imageUrl", "w1.png");
        DhfApp.mCommonFunction.skipWallpaperDetailFragment(host, wallpaper);
        ShadowActivity.IntentForResult forResult = shadow.getNextStartedActivityForResult();
        assertEquals(26214, forResult.requestCode);
        Fragment detail = opened(forResult.intent);
        assertTrue(detail instanceof WallpaperDetailFragment);
        assertEquals("w1.png", detail.requireArguments().getString("imageUrl"));
    }

    @Test
    public void mineTabShowsTheUserUnreadMessagesVipEntryStorageAndChecksTheVersion() throws Exception {
        AtomicBoolean in = new AtomicBoolean();
        Injection.provideMyRepository().loginByAccount("13800000010", "123456").subscribe(new MyDisposableObserver<UserInfo>() {
            @Override
            public void onNext(UserInfo userInfo) {
                in.set(true);
            }
        });
        BackendTestSupport.waitUntil(in::get);
        support.backend().notify("13800000010", "Welcome", "Hello");
        CacheUtil.clearCacheUserInfoToSpFromSp();   // the name then shows only once the tab has fetched the user

        // the backend has a newer version than this one: opening the tab offers its download
        int own = DhfApp.versionCode;
        DhfApp.versionCode = own - 1;
        MainActivity main;
        try {
            main = Robolectric.buildActivity(MainActivity.class).setup().get();
            BackendTestSupport.waitUntil(() -> main.getSupportFragmentManager().findFragmentByTag(CustomDialog.class.getSimpleName()) != null);
        } finally {
            DhfApp.versionCode = own;
        }
        ((BottomNavigationView) main.findViewById(R.id.navigationView)).setSelectedItemId(R.id.tab_mine);
        TabMineFragment mine = (TabMineFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof TabMineFragment).findFirst().get();
        View root = mine.requireView();
        BackendTestSupport.waitUntil(() -> root.findViewById(R.id.iv_message_dot).getVisibility() == View.VISIBLE
                && root.findViewById(R.id.tv_vip_entrance).getVisibility() == View.VISIBLE
                && ((TextView) root.findViewById(R.id.tv_cloud_storage)).length() > 0
                && ((TextView) root.findViewById(R.id.tv_user_name)).length() > 0);
        assertEquals("13800000010", ((TextView) root.findViewById(R.id.tv_user_name)).getText().toString());
        assertEquals(main.getString(R.string.member_state_normal), ((TextView) root.findViewById(R.id.tv_member_state)).getText().toString());
        assertEquals(main.getString(R.string.logout), ((TextView) root.findViewById(R.id.tv_logout)).getText().toString());

        // the cloud-storage switch is kept by the backend
        EarphoneMineViewModel vm = new ViewModelProvider(mine).get(EarphoneMineViewModel.class);
        vm.setUserConfig(1);
        BackendTestSupport.waitUntil(() -> {
            vm.UserCloudInfoBeanMLD.setValue(null);
            vm.getUserConfig();
            BackendTestSupport.waitUntil(() -> vm.UserCloudInfoBeanMLD.getValue() != null);
            return vm.UserCloudInfoBeanMLD.getValue().getCloudStorageSwitch() == 1;
        });

        CustomDialog update = (CustomDialog) main.getSupportFragmentManager().findFragmentByTag(CustomDialog.class.getSimpleName());
        update.requireView().findViewById(dhf.lib.base.R.id.btn_right_base).performClick();
        Intent download = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertTrue(download.getDataString().endsWith("app/download"));
    }
}
