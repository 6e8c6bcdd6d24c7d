package dhf.lib.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.jieli.bluetooth.impl.SdkReset;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Locale;

import dhf.lib.base.BaseApplication;
import dhf.lib.base.activity.ContentActivity;
import dhf.lib.base.db.DbHelper;
import dhf.lib.bluetooth.DhfEarphoneSDKInit;
import dhf.lib.home.R;

/**
 * The find-my-earbuds screen: the map follows the app's language (Google outside Chinese, AMap in
 * Chinese), and a stored device that is not in reach shows its shortened name as not connected.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class FindEarbudsScreenTest {
    private static final String ADDRESS = "12:34:56:78:9A:DE";
    private final Locale locale = Locale.getDefault();

    @Before
    public void setUp() throws Exception {
        SdkReset.reset();
        MMKV.initialize(RuntimeEnvironment.getApplication());
        DhfEarphoneSDKInit.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() throws Exception {
        Locale.setDefault(locale);
        SdkReset.reset();
    }

    private static SearchDeviceFragment open() {
        Bundle args = new Bundle();
        args.putString("key_search_device_addr", ADDRESS);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContentActivity.class)
                .putExtra("fragment_tag", SearchDeviceFragment.class.getCanonicalName()).putExtra("fragment_data", args);
        return (SearchDeviceFragment) Robolectric.buildActivity(ContentActivity.class, intent).setup().get()
                .getSupportFragmentManager().getFragments().get(0);
    }

    private static Fragment map(SearchDeviceFragment fragment) {
        return fragment.getChildFragmentManager().findFragmentById(R.id.fl_fragment_map);
    }

    @Test
    public void mapFollowsTheLanguageAndAnAbsentDeviceShowsUnconnected() {
        DbHelper.getInstance().getWritableDatabase().execSQL("INSERT INTO common_device (address, json) VALUES (?, ?)",
                new Object[]{ADDRESS, "{\"address\":\"" + ADDRESS + "\",\"name\":\"My long earbuds name\",\"devType\":6}"});
        Locale.setDefault(Locale.ENGLISH);
        SearchDeviceFragment english = open();
        assertTrue(map(english) instanceof GoogleMapFragment);
        View root = english.requireView();
        assertEquals("My long earb...", ((TextView) root.findViewById(R.id.tv_device_name)).getText().toString());
        assertEquals(english.getString(R.string.device_status_unconnected), ((TextView) root.findViewById(R.id.tv_connect_status)).getText().toString());

        Locale.setDefault(Locale.CHINA);
        assertTrue(map(open()) instanceof AMapFragment);
    }
}
