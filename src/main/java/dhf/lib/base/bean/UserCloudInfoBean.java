/*
 * Wraps a single int flag for the user's cloud storage setting, with a getter and a setter and no
 * other logic.
 */
package dhf.lib.base.bean;

/**
 * 用户云存储设置：cloudStorageSwitch 1 为开启。
 */
public class UserCloudInfoBean {
    private int cloudStorageSwitch;

    public int getCloudStorageSwitch() {
        return cloudStorageSwitch;
    }

    public void setCloudStorageSwitch(int cloudStorageSwitch) {
        this.cloudStorageSwitch = cloudStorageSwitch;
    }
}
