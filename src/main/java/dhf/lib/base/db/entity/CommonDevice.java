/*
 * An immutable record of a device the app has connected to. All three fields are set once in the
 * constructor and only read afterwards, and the device DAO stores the object whole under its
 * address.
 */
package dhf.lib.base.db.entity;

/**
 * 连接过的设备：地址、名称与设备类型（6 为蓝讯耳机）。
 */
public class CommonDevice {
    private String address;
    private String name;
    private int devType;

    public CommonDevice(String address, String name, int devType) {
        this.address = address;
        this.name = name;
        this.devType = devType;
    }

    public String getAddress() {
        return address;
    }

    public String getName() {
        return name;
    }

    public int getDevType() {
        return devType;
    }
}
