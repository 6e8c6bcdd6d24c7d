/*
 * Holds the resource ids that TabTransAdapter binds into one row: an icon drawable, a title string
 * and a description string. It also holds an int transType, which that adapter does not read.
 */
package dhf.lib.trans.bean;

public class TabTransBean {
    private int transType;
    private int iconResId;
    private int titleStrId;
    private int describeStrId;

    public TabTransBean() {
    }

    /**
     * Leaves transType and describeStrId at 0, so a row built this way passes 0 as its description
     * resource id.
     */
    public TabTransBean(int iconResId, int titleStrId) {
        this.iconResId = iconResId;
        this.titleStrId = titleStrId;
    }

    public TabTransBean(int transType, int iconResId, int titleStrId, int describeStrId) {
        this.transType = transType;
        this.iconResId = iconResId;
        this.titleStrId = titleStrId;
        this.describeStrId = describeStrId;
    }

    public int getTransType() {
        return transType;
    }

    public void setTransType(int transType) {
        this.transType = transType;
    }

    public int getIconResId() {
        return iconResId;
    }

    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }

    public int getTitleStrId() {
        return titleStrId;
    }

    public void setTitleStrId(int titleStrId) {
        this.titleStrId = titleStrId;
    }

    public int getDescribeStrId() {
        return describeStrId;
    }

    public void setDescribeStrId(int describeStrId) {
        this.describeStrId = describeStrId;
    }
}
