/*
 * Checks whether given map apps are installed, converts GPS coordinates into the offset system
 * used by domestic maps, and opens navigation in a chosen map app. transform shifts points only
 * inside a fixed longitude/latitude box and returns a Latlon built latitude first. Each open
 * method builds an app-specific URI and adds an origin only when the start latitude is non-zero.
 * It then fires an ACTION_VIEW intent restricted to that app's package.
 */
package dhf.lib.home.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import dhf.lib.base.bean.Latlon;
import dhf.lib.base.utils.Utils;

/**
 * 外部地图 App：是否安装、坐标转换和打开导航。
 */
public class MapUtil {
    /**
     * Each package name serves both the install check and the setPackage target in open.
     */
    public static final String PN_BAIDU_MAP = "com.baidu.BaiduMap";
    public static final String PN_GAODE_MAP = "com.autonavi.minimap";
    public static final String PN_TENCENT_MAP = "com.tencent.map";
    public static final String PN_GOOGLE_MAP = "com.google.android.apps.maps";

    private static final double PI = 3.1415926535897932384626;
    /** 克拉索夫斯基椭球长半轴与偏心率平方 */
    private static final double A = 6378245.0;
    private static final double EE = 0.00669342162296594323;

    public static boolean isBaiduMapInstalled() {
        return isInstalled(PN_BAIDU_MAP);
    }

    public static boolean isGdMapInstalled() {
        return isInstalled(PN_GAODE_MAP);
    }

    public static boolean isTencentMapInstalled() {
        return isInstalled(PN_TENCENT_MAP);
    }

    public static boolean isGoogleMapInstalled() {
        return isInstalled(PN_GOOGLE_MAP);
    }

    /**
     * Looks the package up with flags 0; a NameNotFoundException means it is treated as not
     * installed.
     */
    private static boolean isInstalled(String packageName) {
        try {
            Utils.getContext().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * GPS 坐标（WGS-84）转国内地图用的 GCJ-02；国外的坐标原样返回。先经度后纬度。
     */
    public static Latlon transform(double lon, double lat) {
        // Outside the box the input comes back unchanged, but in Latlon's (lat, lon) order, which
        // is the reverse of the parameters.
        if (outOfChina(lon, lat)) {
            return new Latlon(lat, lon);
        }
        // Both series are evaluated on the position relative to (105, 35); their results are then
        // divided by the ellipsoid's meridian and parallel radii at this latitude, which turns
        // them into degree offsets.
        double dLat = transformLat(lon - 105.0, lat - 35.0);
        double dLon = transformLon(lon - 105.0, lat - 35.0);
        double radLat = lat / 180.0 * PI;
        double magic = Math.sin(radLat);
        // magic = 1 - e² sin²(lat), and magic * sqrtMagic is its 1.5 power, as the meridian radius
        // needs.
        magic = 1 - EE * magic * magic;
        double sqrtMagic = Math.sqrt(magic);
        dLat = (dLat * 180.0) / ((A * (1 - EE)) / (magic * sqrtMagic) * PI);
        dLon = (dLon * 180.0) / (A / sqrtMagic * Math.cos(radLat) * PI);
        return new Latlon(lat + dLat, lon + dLon);
    }

    private static boolean outOfChina(double lon, double lat) {
        // A plain rectangle test: any point inside the box is shifted, whatever country it lies
        // in.
        return lon < 72.004 || lon > 137.8347 || lat < 0.8293 || lat > 55.8271;
    }

    private static double transformLat(double x, double y) {
        double ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * PI) + 20.0 * Math.sin(2.0 * x * PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(y * PI) + 40.0 * Math.sin(y / 3.0 * PI)) * 2.0 / 3.0;
        ret += (160.0 * Math.sin(y / 12.0 * PI) + 320 * Math.sin(y * PI / 30.0)) * 2.0 / 3.0;
        return ret;
    }

    private static double transformLon(double x, double y) {
        double ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * PI) + 20.0 * Math.sin(2.0 * x * PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(x * PI) + 40.0 * Math.sin(x / 3.0 * PI)) * 2.0 / 3.0;
        ret += (150.0 * Math.sin(x / 12.0 * PI) + 300.0 * Math.sin(x / 30.0 * PI)) * 2.0 / 3.0;
        return ret;
    }

    /**
     * 百度地图导航到终点；起点纬度为 0 时从当前位置出发
     */
    public static void openBaiDuNavi(Context context, double slat, double slon, String sname, double dlat, double dlon, String dname) {
        StringBuilder builder = new StringBuilder("baidumap://map/direction?mode=driving&coord_type=gcj02");
        // A start latitude of exactly 0 means no origin, so a real start on the equator is also
        // treated as the current location.
        if (slat != 0) {
            // Names are URI-encoded, while coordinates are appended as Java's default double text.
            builder.append("&origin=latlng:").append(slat).append(",").append(slon).append("|name:").append(Uri.encode(sname));
        }
        builder.append("&destination=latlng:").append(dlat).append(",").append(dlon).append("|name:").append(Uri.encode(dname));
        open(context, PN_BAIDU_MAP, builder.toString());
    }

    /**
     * 高德地图路线规划；起点纬度为 0 时从当前位置出发
     */
    public static void openGaoDeNavi(Context context, double slat, double slon, String sname, double dlat, double dlon, String dname) {
        StringBuilder builder = new StringBuilder("amapuri://route/plan?sourceApplication=maxuslife");
        if (slat != 0) {
            builder.append("&sname=").append(Uri.encode(sname)).append("&slat=").append(slat).append("&slon=").append(slon);
        }
        builder.append("&dlat=").append(dlat).append("&dlon=").append(dlon).append("&dname=").append(Uri.encode(dname)).append("&dev=0&t=0");
        open(context, PN_GAODE_MAP, builder.toString());
    }

    /**
     * 腾讯地图路线规划；起点纬度为 0 时从当前位置出发
     */
    public static void openTencentMap(Context context, double slat, double slon, String sname, double dlat, double dlon, String dname) {
        StringBuilder builder = new StringBuilder("qqmap://map/routeplan?type=drive&referer=earbuds");
        if (slat != 0) {
            builder.append("&from=").append(Uri.encode(sname)).append("&fromcoord=").append(slat).append(",").append(slon);
        }
        builder.append("&to=").append(Uri.encode(dname)).append("&tocoord=").append(dlat).append(",").append(dlon);
        open(context, PN_TENCENT_MAP, builder.toString());
    }

    /**
     * 谷歌地图导航到终点（谷歌从当前位置出发）
     */
    public static void openGoogleNavi(Context context, double slat, double slon, String sname, double dlat, double dlon, String dname) {
        // The start arguments and destination name are ignored; only the destination coordinates
        // go into the URI.
        open(context, PN_GOOGLE_MAP, "google.navigation:q=" + dlat + "," + dlon);
    }

    private static void open(Context context, String packageName, String uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        intent.setPackage(packageName);
        // NEW_TASK lets a non-Activity context start the map app.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Nothing here catches ActivityNotFoundException, so if no app can handle the URI the
        // exception reaches the caller.
        context.startActivity(intent);
    }
}
