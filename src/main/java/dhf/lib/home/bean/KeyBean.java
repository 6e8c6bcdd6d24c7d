/*
 * One row of a sectioned key-settings list. The constructor used decides whether isHeader returns
 * true, which lets the list adapter choose the header layout or the item layout.
 */
package dhf.lib.home.bean;

import com.chad.library.adapter.base.entity.JSectionEntity;

/**
 * 按键设置列表的一行：分组标题为操作（action），其余行为按键（key，如“左”）、功能与图标。
 */
public class KeyBean extends JSectionEntity {
    private final boolean header;
    private String action;
    private String key;
    private String function;
    private int resId;

    /** 分组标题 */
    public KeyBean(String action) {
        this.header = true;
        this.action = action;
    }

    /**
     * Item row: action stays null here, while a header row leaves key and function null and resId
     * at 0.
     */
    public KeyBean(String key, String function, int resId) {
        this.header = false;
        this.key = key;
        this.function = function;
        this.resId = resId;
    }

    @Override
    public boolean isHeader() {
        return header;
    }

    public String getAction() {
        return action;
    }

    public String getKey() {
        return key;
    }

    public String getFunction() {
        return function;
    }

    public int getResId() {
        return resId;
    }
}
