/*
 * Read-only holder for a connected device's two picture strings; any field never filled reads back
 * as null.
 */
package dhf.lib.home.bean;

/**
 * 已连接设备的图片：large 用在地图标记上，info 用在查找页头部。
 */
public class DevicePicBean {
    private String large;
    private String info;

    public String getLarge() {
        return large;
    }

    public String getInfo() {
        return info;
    }
}
