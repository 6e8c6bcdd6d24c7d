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

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.Gson;
import com.ixnevo.earbuds.AppHost;
import com.ixnevo.earbuds.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import dhf.lib.base.DhfApp;
import dhf.lib.base.activity.ContentActivity;
import dhf.lib.base.base.BackendTestSupport;
import dhf.lib.base.base.Injection;
import dhf.lib.base.bean.UserInfo;
import dhf.lib.base.dialog.OneClickDialog;
import dhf.lib.base.utils.CacheUtil;
import dhf.lib.base.utils.LiveDataBus;
import dhf.lib.home.bean.QrResultBean;
import dhf.lib.home.fragment.AddDeviceFragment;
import dhf.lib.home.fragment.AiDeviceFragment;

/** The home module's pages opened through mHomeFunction, and the connected-earbuds dialog after a case's QR code is scanned. */
@RunWith(RobolectricTestRunner.class)
public class EarbudsPagesTest {
    private BackendTestSupport support;

    @Before
    public void setUp() throws Exception {
        support = new BackendTestSupport();
        AppHost.installProviders();
    }

    @After
    public void tearDown() {
        LiveDataBus.get("RECEIVE_VIP_RESULT").post(null);
        CacheUtil.clearCacheUserInfoToSpFromSp();
        Injection.provideMyRepository().userInfoLiveData.setValue(null);
        support.stop();
    }

    private static Fragment opened(Intent intent) {
        return Robolectric.buildActivity(ContentActivity.class, intent).setup().get().getSupportFragmentManager().getFragments().get(0);
    }

    @Test
    public void addDeviceAndAiDevicePagesOpenWithTheirExtras() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Bundle type = new Bundle();
        type.putInt("dev_type", 2);
        DhfApp.mHomeFunction.skipAddDevice(host, type);
        Fragment add = opened(shadowOf(host).getNextStartedActivity());
        assertTrue(add instanceof AddDeviceFragment);
        assertEquals(2, add.requireArguments().getInt("dev_type"));
        DhfApp.mHomeFunction.skipAiDeviceConnect(host, null);
        assertTrue(opened(shadowOf(host).getNextStartedActivity()) instanceof AiDeviceFragment);
    }

    @Test
    public void scanningACaseShowsTheConnectedEarbudsOnTheRecordTab() {
        UserInfo user = new Gson().fromJson("{\"displayName\":\"A\",\"memberInfo\":{\"navType\":2,\"ewmId\":\"\"}}", UserInfo.class);
        Injection.provideMyRepository().cacheUserInfoToSp(user);
        Injection.provideMyRepository().userInfoLiveData.setValue(user);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        LiveDataBus.get("RECEIVE_VIP_RESULT").post(new Gson().fromJson("{\"type\":-2,\"imageUrl\":\"http://127.0.0.1/case.png\"}", QrResultBean.class));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.tab_record, ((BottomNavigationView) main.findViewById(R.id.navigationView)).getSelectedItemId());
        OneClickDialog shown = (OneClickDialog) main.getSupportFragmentManager().findFragmentByTag("ConnectedEarbuds");
        // no earbuds are connected: it says so, and it only closes through its button
        assertEquals(main.getString(R.string.device_status_unconnected),
                ((TextView) shown.requireView().findViewById(dhf.lib.base.R.id.tv_title_base)).getText().toString());
        assertFalse(shown.isCancelable());
        shown.requireView().findViewById(dhf.lib.base.R.id.btn_right_base).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(shown.isAdded());
    }
}
