/*
 * Mutable latitude and longitude pair. The constructor sets both, and the setters let one
 * coordinate change without replacing the object.
 */
package dhf.lib.base.bean;

/**
 * 经纬度。
 */
public class Latlon {
    private double latitude;
    private double longitude;

    public Latlon(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
