/*
 * Holds earphone battery percentages, and which fields matter depends on type. Only type and the
 * left and right levels have setters, so the headset and box levels come only from
 * deserialization.
 */
package dhf.lib.base.bean;

/**
 * 耳机电量（百分比）。type 1 头戴式 2 左右耳 3 左右耳加充电盒。
 */
public class DeviceBatteryInfo {
    /**
     * Example: type 2 uses leftBattery and rightBattery, and type 3 adds boxBattery.
     */
    private int type;
    private int headsetBattery;
    private int leftBattery;
    private int rightBattery;
    private int boxBattery;

    public int getType() {
        return type;
    }

    public int getHeadsetBattery() {
        return headsetBattery;
    }

    public int getLeftBattery() {
        return leftBattery;
    }

    public int getRightBattery() {
        return rightBattery;
    }

    public int getBoxBattery() {
        return boxBattery;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setLeftBattery(int leftBattery) {
        this.leftBattery = leftBattery;
    }

    public void setRightBattery(int rightBattery) {
        this.rightBattery = rightBattery;
    }
}
