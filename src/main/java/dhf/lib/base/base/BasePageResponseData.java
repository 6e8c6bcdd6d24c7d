/*
 * A plain holder with getters and setters; only getItems adds logic.
 */
package dhf.lib.base.base;

import java.util.ArrayList;

/**
 * 分页数据：当前页（从 1 起）、每页条数、本页条目
 */
public class BasePageResponseData<T> {
    private int currentPage;
    private int pageSize;
    private ArrayList<T> items;

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /** 后台没给条目时为空列表 */
    public ArrayList<T> getItems() {
        // The new list is stored, so items added to the returned list are kept. After
        // setItems(null), the next call starts a fresh empty list.
        if (items == null) {
            items = new ArrayList<>();
        }
        return items;
    }

    public void setItems(ArrayList<T> items) {
        this.items = items;
    }
}
