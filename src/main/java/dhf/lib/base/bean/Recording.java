/*
 * Paging query; groupId is a boxed Integer, so it stays null, not 0, until setGroupId runs.
 */
package dhf.lib.base.bean;

/**
 * 录音列表分页查询：第 current 页，每页 size 条，groupId 为分组（不设为全部）。
 */
public class Recording {
    private int current;
    private int size;
    private Integer groupId;

    public void setCurrent(int current) {
        this.current = current;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }
}
