/*
 * Holds one scrolling comment's text and its int show flag, both read-only after deserialization.
 */
package dhf.lib.base.bean;

/**
 * D40 弹幕：内容与是否显示（1 显示）。
 */
public class BarrageBean {
    private String content;
    private int isShow;

    public String getContent() {
        return content;
    }

    public int getIsShow() {
        return isShow;
    }
}
