package dhf.lib.base.db.entity;

/**
 * 连接过的设备：地址、名称与设备类型（6 为蓝讯耳机）。
 */
public class CommonDevice {
    private String address;
    private String name;
    private int devType;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getDevType() {
        return devType;
    }

    public void setDevType(int devType) {
        this.devType = devType;
    }
}
