package dhf.lib.base.bean;

/**
 * 消息通知，messageStatus 0 为未读。
 */
public class NotificationBean {
    private int messageStatus;

    public int getMessageStatus() {
        return messageStatus;
    }
}
