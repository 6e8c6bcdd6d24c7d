/*
 * Read-only record of a position plus a long updateTime, all filled by deserialization.
 */
package dhf.lib.base.bean;

/**
 * 设备断开时记下的位置与时间。
 */
public class LocationInfo {
    private double latitude;
    private double longitude;
    private long updateTime;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public long getUpdateTime() {
        return updateTime;
    }
}
