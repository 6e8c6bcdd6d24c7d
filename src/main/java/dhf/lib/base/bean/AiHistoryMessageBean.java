/*
 * Carries a summary of one conversation with an AI role, read through getters and overwritten as a
 * whole by copyData.
 */
package dhf.lib.base.bean;

/**
 * 与一个 AI 角色的会话：角色信息与最后一条消息。
 */
public class AiHistoryMessageBean {
    private String roleId;
    private String name;
    private String imgUrl;
    private String lastMessage;

    /**
     * Overwrites all four fields from other, so an existing instance can be refreshed in place;
     * other must not be null.
     */
    public void copyData(AiHistoryMessageBean other) {
        roleId = other.roleId;
        name = other.name;
        imgUrl = other.imgUrl;
        lastMessage = other.lastMessage;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getName() {
        return name;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getLastMessage() {
        return lastMessage;
    }

    @Override
    public String toString() {
        // imgUrl is left out of the log string.
        return "AiHistoryMessageBean{roleId=" + roleId + ", name=" + name + ", lastMessage=" + lastMessage + "}";
    }
}
