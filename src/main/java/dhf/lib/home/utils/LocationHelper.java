/*
 * Tracks the phone's location for device finding and turns coordinates into address text.
 * startLocation records the device and registers one system listener on the GPS and network
 * providers. Each fix then goes to every registered OnLocationListener together with the latest
 * device. unEnableLocationListener stops tracking and allows a fresh start. Each lookup runs on
 * its own new thread, stores the first address's text under its key and posts a copy of the whole
 * map to deviceLocationMsgMLD.
 */
package dhf.lib.home.utils;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

import dhf.lib.base.BaseApplication;
import dhf.lib.base.utils.KLog;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 查找设备用的定位：跟踪手机位置并交给监听（带上正在定位的设备），按需把坐标查成地址，
 * 地址按设备地址放进 deviceLocationMsgMLD。
 */
public class LocationHelper {
    private static final String TAG = "LocationHelper";
    private static volatile LocationHelper instance;

    /**
     * 设备地址 -> 位置文字；每次变化发出整张表。
     */
    public final MutableLiveData<HashMap<String, String>> deviceLocationMsgMLD = new MutableLiveData<>();
    /**
     * Guarded by its own lock because lookups write to it from separate threads; only copies are
     * handed out through the LiveData.
     */
    private final HashMap<String, String> addresses = new HashMap<>();
    /**
     * Copy-on-write lets listeners register or unregister while a fix is being dispatched.
     */
    private final CopyOnWriteArrayList<OnLocationListener> listeners = new CopyOnWriteArrayList<>();

    /**
     * Replaced on every startLocation call, even while already tracking, so later fixes carry the
     * newest device.
     */
    private BluetoothDevice mDevice;
    /**
     * Set once any provider has been registered; while it is true, startLocation only swaps the
     * device.
     */
    private boolean isStartLocation;

    public interface OnLocationListener {
        void onLocation(BluetoothDevice device, Location location);
    }

    private final LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            for (OnLocationListener listener : listeners) {
                listener.onLocation(mDevice, location);
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    private LocationHelper() {
    }

    public static LocationHelper getInstance() {
        if (instance == null) {
            synchronized (LocationHelper.class) {
                if (instance == null) {
                    instance = new LocationHelper();
                }
            }
        }
        return instance;
    }

    public void registerOnLocationListener(OnLocationListener listener) {
        // Null and duplicate listeners are ignored, so registering twice still gives one callback
        // per fix.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregisterOnLocationListener(OnLocationListener listener) {
        listeners.remove(listener);
    }

    /**
     * 开始为 device 跟踪手机位置（GPS 和网络），已有的最后位置立刻交给监听。没有定位权限时什么也不做。
     */
    @SuppressLint("MissingPermission")
    public void startLocation(BluetoothDevice device) {
        mDevice = device;
        if (isStartLocation) {
            return;
        }
        LocationManager manager = (LocationManager) BaseApplication.getBaseInstance().getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return;
        }
        try {
            // Each enabled provider is registered for updates every 5 s or 10 m, and its last
            // known fix is sent at once, so listeners may receive two fixes straight away.
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                if (manager.isProviderEnabled(provider)) {
                    manager.requestLocationUpdates(provider, 5000, 10, locationListener, Looper.getMainLooper());
                    // If neither provider is enabled the flag stays false, and a later call tries
                    // again.
                    isStartLocation = true;
                    Location last = manager.getLastKnownLocation(provider);
                    if (last != null) {
                        locationListener.onLocationChanged(last);
                    }
                }
            }
        } catch (SecurityException e) {
            KLog.e(TAG, "startLocation " + e);
        }
    }

    /**
     * 停止跟踪位置
     */
    public void unEnableLocationListener() {
        LocationManager manager = (LocationManager) BaseApplication.getBaseInstance().getSystemService(Context.LOCATION_SERVICE);
        if (manager != null) {
            manager.removeUpdates(locationListener);
        }
        // Reset even when the location service is missing, so the next startLocation registers
        // again.
        isStartLocation = false;
    }

    /**
     * 用手机的地理编码把坐标查成地址，放到 key 下。
     */
    public void getLocationMsg(Context context, String key, double latitude, double longitude) {
        if (key == null || context == null) {
            return;
        }
        // The application context keeps the caller's Activity from being held by the background
        // thread.
        lookUp(context.getApplicationContext(), key, latitude, longitude);
    }

    /**
     * 国内地图时用的查询：应用的后台没有地址查询接口，同样由手机的地理编码来查。
     */
    public void getLocationMsgFromServer(String key, double latitude, double longitude) {
        if (key == null) {
            return;
        }
        lookUp(BaseApplication.getBaseInstance(), key, latitude, longitude);
    }

    /**
     * 在子线程查询，查不到时表不变
     */
    private void lookUp(Context context, String key, double latitude, double longitude) {
        new Thread(() -> {
            try {
                // Only the first result is used; Geocoder can throw on network or service errors,
                // and the catch below logs them.
                List<Address> list = new Geocoder(context, Locale.getDefault()).getFromLocation(latitude, longitude, 1);
                if (list == null || list.isEmpty()) {
                    return;
                }
                Address address = list.get(0);
                StringBuilder text = new StringBuilder();
                // Address lines are joined with no separator. getMaxAddressLineIndex is -1 when
                // there are no lines, so the loop is skipped and the locality is used instead.
                for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
                    text.append(address.getAddressLine(i));
                }
                if (text.length() == 0 && address.getLocality() != null) {
                    text.append(address.getLocality());
                }
                if (text.length() == 0) {
                    return;
                }
                // Put and post happen under one lock so each posted copy holds every earlier
                // write; postValue may merge rapid posts, but the last copy is complete.
                synchronized (addresses) {
                    addresses.put(key, text.toString());
                    deviceLocationMsgMLD.postValue(new HashMap<>(addresses));
                }
            } catch (Exception e) {
                KLog.e(TAG, "lookUp " + e);
            }
        }, TAG).start();
    }
}
