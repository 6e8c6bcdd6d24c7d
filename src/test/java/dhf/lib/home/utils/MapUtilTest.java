/*
 * Checks MapUtil in a single Robolectric test: the coordinate transform, the package-manager check
 * for installed map apps, and the route intent built for AMap. The install check only turns true
 * once the shadow package manager has registered the package, so the asserts must keep their
 * order.
 */
package dhf.lib.home.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import dhf.lib.base.BaseApplication;
import dhf.lib.base.bean.Latlon;

/**
 * Navigating to the earbuds: GPS positions in China are shifted for the Chinese maps (a few hundred
 * metres), others are left as they are; a map app counts only once installed; and the AMap route
 * leaves out the start when its latitude is 0.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class MapUtilTest {

    @Test
    public void positionsAppsAndRoutes() {
        // transform takes longitude first and latitude second. Paris lies outside the shifted
        // region, so both values must come back unchanged, hence a delta of 0.
        Latlon paris = MapUtil.transform(2.3522, 48.8566);
        assertEquals(48.8566, paris.getLatitude(), 0);
        assertEquals(2.3522, paris.getLongitude(), 0);
        // The bounds pin the direction and size of the shift without pinning exact values:
        // latitude must fall 0.001 to 0.01 below the input, and longitude 0.001 to 0.01 above it.
        Latlon hangzhou = MapUtil.transform(120.162979, 30.276701);
        double dLat = hangzhou.getLatitude() - 30.276701;
        double dLon = hangzhou.getLongitude() - 120.162979;
        assertTrue("lat shift " + dLat, dLat < -0.001 && dLat > -0.01);
        assertTrue("lon shift " + dLon, dLon > 0.001 && dLon < 0.01);

        Application app = RuntimeEnvironment.getApplication();
        // isGdMapInstalled takes no context, so it reads the application's package manager, which
        // the shadow changes two lines below.
        assertFalse(MapUtil.isGdMapInstalled());
        PackageInfo info = new PackageInfo();
        info.packageName = MapUtil.PN_GAODE_MAP;
        shadowOf(app.getPackageManager()).installPackage(info);
        assertTrue(MapUtil.isGdMapInstalled());
        assertFalse(MapUtil.isTencentMapInstalled());

        // A start latitude of 0 leaves sname, slat and slon out of the route, so the expected URI
        // carries only the destination, dev and t.
        MapUtil.openGaoDeNavi(app, 0, 0, "me", 30.28, 120.16, "earbuds");
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(MapUtil.PN_GAODE_MAP, intent.getPackage());
        assertEquals("amapuri://route/plan?sourceApplication=maxuslife&dlat=30.28&dlon=120.16&dname=earbuds&dev=0&t=0",
                intent.getDataString());
        // With a non-zero start, the same call adds the start's name and coordinates after the
        // source application.
        MapUtil.openGaoDeNavi(app, 30.1, 120.1, "me", 30.28, 120.16, "earbuds");
        assertTrue(shadowOf(app).getNextStartedActivity().getDataString().contains("&sname=me&slat=30.1&slon=120.1"));
    }
}
