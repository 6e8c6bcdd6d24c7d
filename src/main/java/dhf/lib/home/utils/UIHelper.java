/*
 * Keeps a per-device history of where the phone was when a device disconnected and reads it back
 * for display, plus small display helpers. saveDisconnectLocation takes the freshest last known
 * fix across enabled providers. It puts that fix at the front of the address's JSON array in a
 * private preferences file and trims the array to MAX_LOCATION_COUNT.
 * getLocationInfosByHistoryDevice parses the same array with Gson, so LocationInfo's fields must
 * match the keys latitude, longitude and updateTime.
 */
package dhf.lib.home.utils;

import android.Manifest;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.text.TextUtils;
import android.text.format.DateUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.jieli.bluetooth.bean.history.HistoryBluetoothDevice;

import java.util.ArrayList;
import java.util.List;

import dhf.lib.base.BaseApplication;
import dhf.lib.base.bean.LocationInfo;

/**
 * 设备页的显示工具：设备断开时记下的手机位置（按设备地址，新的在前），“多久以前”的说法，以及设备显示的名称
 */
public class UIHelper {
    private static final String SP_DEVICE_LOCATION = "device_location";
    /** 每个设备最多记几条位置 */
    private static final int MAX_LOCATION_COUNT = 10;

    /**
     * 相对现在的时间说法，如“5 分钟前”（跟随系统语言）
     */
    public static String descriptiveData(Context context, long time) {
        // The smallest unit shown is a minute, measured against the current clock.
        return DateUtils.getRelativeTimeSpanString(time, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS).toString();
    }

    /**
     * 蓝牙设备的名称，没有名称（或无权读取）时为地址
     */
    public static String getDeviceName(BluetoothDevice device) {
        String name;
        try {
            // getName can throw SecurityException without the Bluetooth connect permission; that
            // case is treated like having no name.
            name = device.getName();
        } catch (SecurityException e) {
            name = null;
        }
        return TextUtils.isEmpty(name) ? device.getAddress() : name;
    }

    /**
     * 设备断开时记下的位置，新的在前；没有时为空表
     */
    public static List<LocationInfo> getLocationInfosByHistoryDevice(HistoryBluetoothDevice device) {
        if (device == null || TextUtils.isEmpty(device.getAddress())) return new ArrayList<>();
        String json = getSp().getString(device.getAddress(), null);
        if (TextUtils.isEmpty(json)) return new ArrayList<>();
        // Gson builds the list from the stored array, using the JSON keys written by
        // saveDisconnectLocation.
        List<LocationInfo> list = new Gson().fromJson(json, new TypeToken<List<LocationInfo>>() {
        }.getType());
        return list == null ? new ArrayList<>() : list;
    }

    /**
     * 记下设备断开时手机最后已知的位置；没有定位权限或没有位置时不记
     */
    public static void saveDisconnectLocation(Context context, String address) {
        if (TextUtils.isEmpty(address)) return;
        Location location = getLastKnownLocation(context);
        if (location == null) return;
        JsonObject info = new JsonObject();
        info.addProperty("latitude", location.getLatitude());
        info.addProperty("longitude", location.getLongitude());
        info.addProperty("updateTime", System.currentTimeMillis());
        JsonArray array = new JsonArray();
        // The new fix goes first, then older entries are copied until the array holds 10; with 10
        // already stored, the oldest is dropped.
        array.add(info);
        String old = getSp().getString(address, null);
        if (!TextUtils.isEmpty(old)) {
            JsonArray oldArray = new Gson().fromJson(old, JsonArray.class);
            for (int i = 0; i < oldArray.size() && array.size() < MAX_LOCATION_COUNT; i++) {
                array.add(oldArray.get(i));
            }
        }
        // apply writes to disk asynchronously, so a read right after this sees the new array from
        // memory.
        getSp().edit().putString(address, array.toString()).apply();
    }

    private static Location getLastKnownLocation(Context context) {
        // Either fine or coarse location permission is enough.
        if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) return null;
        Location best = null;
        // Among enabled providers, the fix with the latest timestamp wins; the result is null if
        // no provider has a fix.
        for (String provider : manager.getProviders(true)) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null && (best == null || location.getTime() > best.getTime())) {
                best = location;
            }
        }
        return best;
    }

    private static SharedPreferences getSp() {
        return BaseApplication.getInstance().getSharedPreferences(SP_DEVICE_LOCATION, Context.MODE_PRIVATE);
    }
}
