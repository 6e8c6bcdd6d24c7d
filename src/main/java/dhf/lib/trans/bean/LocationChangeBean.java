package dhf.lib.trans.bean;

import android.location.Location;

/**
 * A new position of the phone, posted while a recording runs so that its address can be looked
 * up and saved with the record.
 */
public class LocationChangeBean {
    private final Location location;

    public LocationChangeBean(Location location) {
        this.location = location;
    }

    public Location getLocation() {
        return location;
    }
}
