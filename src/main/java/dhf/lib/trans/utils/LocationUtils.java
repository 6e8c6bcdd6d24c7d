/*
 * Static helpers that read the device's location context from the application instance.
 * getCityName needs both location permissions and takes the last known fix from the best enabled
 * provider, then reverse-geocodes it into a city name. getCountry reads the country from the first
 * configured locale and falls back to the mobile network's country code.
 */
package dhf.lib.trans.utils;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;

import com.alibaba.fastjson.JSON;

import dhf.lib.base.BaseApplication;
import dhf.lib.base.utils.KLog;

import java.util.List;
import java.util.Locale;

public class LocationUtils {
    /**
     * Created on the first permitted getCityName call with the locale current at that moment, then
     * reused.
     */
    public static Geocoder gcd;

    public static String getCityName() {
        // Both fine and coarse permissions must be granted; otherwise null is returned without
        // touching any service.
        if (ActivityCompat.checkSelfPermission(BaseApplication.getInstance(), android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(BaseApplication.getInstance(), android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

            if (gcd == null) {
                gcd = new Geocoder(BaseApplication.getInstance(), Locale.getDefault());
            }
            LocationManager locationManager = (LocationManager) BaseApplication.getInstance().getSystemService(Context.LOCATION_SERVICE);
            if (locationManager != null) {
                List<String> providers = locationManager.getProviders(true);
                // getProviders(true) lists only enabled providers; none enabled means no location
                // at all.
                if (providers.isEmpty()) return null;

                // Preference order is network, then GPS, then passive; if none of the three is
                // enabled, the method returns null.
                String provider = LocationManager.PASSIVE_PROVIDER;
                if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
                    provider = LocationManager.NETWORK_PROVIDER;
                } else if (providers.contains(LocationManager.GPS_PROVIDER)) {
                    provider = LocationManager.GPS_PROVIDER;
                } else if (!providers.contains(LocationManager.PASSIVE_PROVIDER)) {
                    return null;
                }

                // Uses only the cached fix, so no new location request is made; a device with no
                // cached fix yields null.
                Location lastLocation = locationManager.getLastKnownLocation(provider);
                if (lastLocation != null) {
                    double latitude = lastLocation.getLatitude();
                    double longitude = lastLocation.getLongitude();
                    try {
                        // Asks for up to 15 addresses but uses only the first. An empty list, a
                        // geocoder I/O failure or any other exception ends in the catch and
                        // returns null.
                        List<Address> list = gcd.getFromLocation(latitude, longitude, 15);
                        Address address = list.get(0);
                        KLog.i("countryAbbr 1: " + JSON.toJSONString(list));
                        String city = address.getLocality();
                        if (!TextUtils.isEmpty(city)) {
                            return city;
                        }
                        // Falls back to the administrative area (province or state) when the
                        // locality is empty.
                        return address.getAdminArea();
                    } catch (Exception e) {
                        return null;
                    }
                }
            }
        }
        return null;
    }

    public static String getCountry() {
        Application context = BaseApplication.getInstance();
        // Uses only the first locale in the configuration's list.
        String countryAbbr = context.getResources().getConfiguration().getLocales().get(0).getCountry();
        if (TextUtils.isEmpty(countryAbbr)) {
            try {
                // Runs only when the locale has no country. The network ISO code is upper-cased to
                // match the locale format; if this throws, the empty locale value is returned.
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                // 获取当前网络的国家代码
                countryAbbr = telephonyManager.getNetworkCountryIso().toUpperCase();
            } catch (Exception e) {

            }
        }

        KLog.i("countryAbbr 1: " + countryAbbr);
        return countryAbbr;
    }
}
