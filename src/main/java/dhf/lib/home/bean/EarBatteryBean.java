/*
 * Keeps the last battery level reported for each earbud. A caller tests the side byte with isLeft
 * or isRight, then stores the level through the matching setter, so the other side keeps its
 * earlier value.
 */
package dhf.lib.home.bean;

/**
 * 耳机电量（0x90）：[3] 为哪一边（1 左 2 右），[4] 为电量。
 */
public class EarBatteryBean extends CommonBean {
    /**
     * Any side byte other than these two makes both isLeft and isRight return false.
     */
    public static final byte SIDE_LEFT = 0x01;
    public static final byte SIDE_RIGHT = 0x02;

    private int leftBattery;
    private int rightBattery;

    public boolean isLeft(byte side) {
        return side == SIDE_LEFT;
    }

    public boolean isRight(byte side) {
        return side == SIDE_RIGHT;
    }

    public void setLeftBattery(int leftBattery) {
        this.leftBattery = leftBattery;
    }

    public void setRightBattery(int rightBattery) {
        this.rightBattery = rightBattery;
    }

    public int getLeftBattery() {
        return leftBattery;
    }

    public int getRightBattery() {
        return rightBattery;
    }
}
