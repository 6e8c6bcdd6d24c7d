/*
 * Paging body for a role's message history; currentPage and pageSize stay 0 unless their setters
 * are called.
 */
package dhf.lib.base.request;

/**
 * 分页取与一个 AI 角色的历史消息。
 */
public class HistoryMessageLogRequest {
    private String roleId;
    private int currentPage;
    private int pageSize;

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
