/*
 * Body naming the AI role whose conversations should all be deleted.
 */
package dhf.lib.base.request;

/**
 * 删除与一个 AI 角色的全部会话。
 */
public class DeleteConversationRequest {
    private String roleId;

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }
}
