/*
 * Binds NotificationBean rows into item_notification: the title, a read-state text with its
 * colour, and a content line shown only for the row whose id equals openedId.
 */
package dhf.lib.common.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import dhf.lib.base.bean.NotificationBean;
import dhf.lib.common.R;

/**
 * 消息列表：标题和已读/未读；打开的那条显示正文
 */
public class NotificationAdapter extends BaseQuickAdapter<NotificationBean, BaseViewHolder> {
    /** 打开的消息 id，-1 为没有 */
    private int openedId = -1;

    public NotificationAdapter() {
        super(R.layout.item_notification);
    }

    public void setOpenedId(int openedId) {
        this.openedId = openedId;
        // Both the previously opened row and the new one change visibility, so the whole list is
        // rebound.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, NotificationBean bean) {
        // Only status 0 counts as unread; any other value is shown as read.
        boolean unread = bean.getMessageStatus() == 0;
        holder.setText(R.id.tv_message_title, bean.getTitle());
        holder.setText(R.id.tv_message_state, unread ? R.string.message_state_unread : R.string.message_state_read);
        holder.setTextColor(R.id.tv_message_state, unread ? 0xFFE53935 : 0xFF9E9E9E);
        holder.setText(R.id.tv_message_content, bean.getContent());
        // setGone hides the view when passed true. With openedId at -1, every content line is
        // hidden unless some bean has id -1.
        holder.setGone(R.id.tv_message_content, bean.getId() != openedId);
    }
}
