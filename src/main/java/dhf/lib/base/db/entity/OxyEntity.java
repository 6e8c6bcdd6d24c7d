/*
 * A mutable holder for one blood-oxygen reading. The oxy DAO saves it whole as JSON and copies
 * uid, mac, type and time into their own columns. Readings are fetched by user and device, or by
 * device and time range. Fields that have setters only still travel inside the stored JSON.
 */
package dhf.lib.base.db.entity;

import java.util.Arrays;

/**
 * 耳机上报的一条血氧数据。data 为自定义指令原始字节（data[3] 为数值），
 * oxyType 为上报方式，uid 与 mac 标明用户与设备，sync 为是否已同步。
 */
public class OxyEntity {
    private String uid;
    private String mac;
    private String name;
    /**
     * Never copied on set or get, so the array is shared with whoever supplied or read it.
     */
    private byte[] data;
    private byte space;
    private boolean sync;
    private byte type;
    private int oxyType;
    /**
     * Milliseconds; the DAO orders the readings by them and also filters them by time range.
     */
    private long time;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public void setSpace(byte space) {
        this.space = space;
    }

    public void setSync(boolean sync) {
        this.sync = sync;
    }

    public byte getType() {
        return type;
    }

    public void setType(byte type) {
        this.type = type;
    }

    public void setOxyType(int oxyType) {
        this.oxyType = oxyType;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    @Override
    public String toString() {
        // The printed text leaves out space, sync and type; data is printed byte by byte.
        return "OxyEntity{uid=" + uid + ", mac=" + mac + ", name=" + name + ", data=" + Arrays.toString(data)
                + ", oxyType=" + oxyType + ", time=" + time + "}";
    }
}
