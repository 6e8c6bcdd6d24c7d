/*
 * Immutable row for a health data list. All five values are fixed at construction, so a changed
 * reading needs a new instance.
 */
package dhf.lib.base.bean;

/**
 * 健康数据列表的一行：图标、设备名、数值、时间与日期。
 */
public class HeartDescribeNewEntity {
    /**
     * Android resource id of the row icon.
     */
    private final int iconRes;
    private final String name;
    /**
     * value, time and date arrive already formatted as strings; this class neither parses nor
     * formats them.
     */
    private final String value;
    private final String time;
    private final String date;

    public HeartDescribeNewEntity(int iconRes, String name, String value, String time, String date) {
        this.iconRes = iconRes;
        this.name = name;
        this.value = value;
        this.time = time;
        this.date = date;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public String getTime() {
        return time;
    }

    public String getDate() {
        return date;
    }
}
