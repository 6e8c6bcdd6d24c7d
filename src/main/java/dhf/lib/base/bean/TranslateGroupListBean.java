/*
 * Holds one recording group as a row in a pick list: its id, its name, how many files it holds,
 * and whether the row is currently ticked.
 */
package dhf.lib.base.bean;

/**
 * 录音分组：id（-1 为全部）、名称、文件数；select 为选择列表中的选中状态。
 */
public class TranslateGroupListBean {
    /**
     * A boxed Integer, so an id that was never set reads as null rather than 0.
     */
    private Integer id;
    private String title;
    private int fileNum;
    private boolean select;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getFileNum() {
        return fileNum;
    }

    public void setFileNum(int fileNum) {
        this.fileNum = fileNum;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
