package dhf.lib.trans.help;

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
import dhf.lib.trans.listener.OnLocationInfoListener;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Follows the phone's position while a recording runs, so the record can be saved with the place
 * it was made at. Positions go to the registered listeners while the listener is enabled;
 * addresses looked up for them are posted on deviceLocationMsgMLD under the key they were asked
 * for.
 */
public class LocationHelper {
    private static final String TAG = "LocationHelper";
    private static volatile LocationHelper instance;

    /**
     * Addresses by the key given to getLocationMsgRecord; the whole map is posted on every change.
     */
    public final MutableLiveData<HashMap<String, String>> deviceLocationMsgMLD = new MutableLiveData<>();
    private final HashMap<String, String> addresses = new HashMap<>();
    private final CopyOnWriteArrayList<OnLocationInfoListener> listeners = new CopyOnWriteArrayList<>();

    private boolean isStartLocation;
    private boolean isEnableListener;
    private boolean isOnce;

    private final LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (isEnableListener) {
                for (OnLocationInfoListener listener : listeners) {
                    listener.onLocationInfoChange(location);
                }
            }
            if (isOnce) {
                stopLocation();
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

    /**
     * Starts following the position from GPS and the network (the caller holds the location
     * permission). With isOnce the updates stop after the first fix.
     */
    @SuppressLint("MissingPermission")
    public void startLocation(BluetoothDevice device, boolean isOnce) {
        if (isStartLocation) {
            return;
        }
        this.isOnce = isOnce;
        LocationManager manager = (LocationManager) BaseApplication.getBaseInstance().getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return;
        }
        try {
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                if (manager.isProviderEnabled(provider)) {
                    manager.requestLocationUpdates(provider, 5000, 10, locationListener, Looper.getMainLooper());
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
        KLog.d(TAG, "startLocation device = " + (device == null ? "null" : device.getAddress()) + " , started = " + isStartLocation);
    }

    public boolean isStartLocation() {
        return isStartLocation;
    }

    /**
     * Positions are handed to the listeners from now on.
     */
    public void enableLocationListener() {
        isEnableListener = true;
    }

    /**
     * Stops handing on positions and stops following the position.
     */
    public void unEnableLocationListener() {
        isEnableListener = false;
        stopLocation();
    }

    private void stopLocation() {
        LocationManager manager = (LocationManager) BaseApplication.getBaseInstance().getSystemService(Context.LOCATION_SERVICE);
        if (manager != null) {
            manager.removeUpdates(locationListener);
        }
        isStartLocation = false;
    }

    public void registerOnLocationInfoListener(OnLocationInfoListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregisterOnLocationInfoListener(OnLocationInfoListener listener) {
        listeners.remove(listener);
    }

    /**
     * Looks up the address of a position off the main thread and posts it under key. Without a
     * result the map is left as it was.
     */
    public void getLocationMsgRecord(Context context, String key, double latitude, double longitude) {
        Context appContext = context.getApplicationContext();
        new Thread(() -> {
            try {
                List<Address> list = new Geocoder(appContext, Locale.getDefault()).getFromLocation(latitude, longitude, 1);
                if (list == null || list.isEmpty()) {
                    return;
                }
                Address address = list.get(0);
                StringBuilder text = new StringBuilder();
                for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
                    text.append(address.getAddressLine(i));
                }
                if (text.length() == 0 && address.getLocality() != null) {
                    text.append(address.getLocality());
                }
                if (text.length() == 0) {
                    return;
                }
                synchronized (addresses) {
                    addresses.put(key, text.toString());
                    deviceLocationMsgMLD.postValue(new HashMap<>(addresses));
                }
            } catch (Exception e) {
                KLog.e(TAG, "getLocationMsgRecord " + e);
            }
        }, TAG).start();
    }
}
