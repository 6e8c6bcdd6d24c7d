/*
 * A notification whose read state can be changed locally through setMessageStatus, e.g. marked
 * read by setting 1, while id, title and content stay as received.
 */
package dhf.lib.base.bean;

/**
 * 消息通知，messageStatus 0 为未读、1 为已读。
 */
public class NotificationBean {
    private int id;
    private String title;
    private String content;
    private int messageStatus;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public int getMessageStatus() {
        return messageStatus;
    }

    public void setMessageStatus(int messageStatus) {
        this.messageStatus = messageStatus;
    }
}
