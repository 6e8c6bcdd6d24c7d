/*
 * Pairs a previously connected earphone's name with its address for the history list; only the
 * constructor sets them.
 */
package dhf.lib.base.bean;

/**
 * 连接过的耳机（历史设备列表的一项）：名称与蓝牙地址。
 */
public class HistoryDevice {
    private String name;
    private String address;

    public HistoryDevice(String name, String address) {
        this.name = name;
        this.address = address;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }
}
