/*
 * Shows an AI chat as user bubbles, assistant bubbles and a trailing blank item whose role is
 * EMPTY_VIEW. addFirstItem and addLastItem keep that blank item at the bottom, so the "last item"
 * helpers read the second-to-last position. addFirstItem prepends history, and addLastItem appends
 * a new message before a fresh blank item. refreshLastAiData appends streamed assistant text to
 * the last real message through notifyDiffResult. playingMessagesBean marks the bean shown as
 * playing, and tryFlipPlaying and refreshLastAiData switch the previous bean's flag off when
 * another bean takes over.
 */
package dhf.lib.trans.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Priority;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import dhf.lib.base.bean.AiHistoryMessageByRoleBean;
import dhf.lib.base.utils.CommonUtils;
import dhf.lib.base.utils.GlideUtils;
import dhf.lib.trans.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AiChatMessageAdapter extends BaseQuickAdapter<AiHistoryMessageByRoleBean.MessagesBean, BaseViewHolder> {
    private static final String TAG = "AI聊天-adapter";
    /**
     * Compared by reference in isCurrentPlay and tryFlipPlaying, so it must be the instance held
     * in the data list.
     */
    private AiHistoryMessageByRoleBean.MessagesBean playingMessagesBean;
    private static final String ROLE_EMPTY = "EMPTY_VIEW";
    private AiChatMessageListener mListener;
    private final RecyclerView recyclerView;

    public void setListener(AiChatMessageListener mListener) {
        this.mListener = mListener;
    }

    /**
     * 是否当前播放语音
     */
    public boolean isCurrentPlay(AiHistoryMessageByRoleBean.MessagesBean bean) {
        return playingMessagesBean != null && bean != null && playingMessagesBean == bean;
    }

    /**
     * 停止播放
     */
    public void stopPlay() {
        // Only clears the flag and rebinds. The bean stays remembered, so a later tryFlipPlaying
        // on it toggles it back on.
        if (playingMessagesBean != null) {
            if (playingMessagesBean.isPlaying()) {
                playingMessagesBean.setPlaying(false);

                notifyItemChanged(getItemPosition(playingMessagesBean));

            }
        }
    }

    /**
     * For the same bean the flag is toggled. For another bean the old one is switched off and
     * rebound first, then the new one is toggled. Example: A plays and B is clicked, so A becomes
     * false and B becomes true.
     */
    public synchronized void tryFlipPlaying(AiHistoryMessageByRoleBean.MessagesBean messagesBean) {
        if (playingMessagesBean != null) {
            if (playingMessagesBean == messagesBean) {
                messagesBean.setPlaying(!messagesBean.isPlaying());

                notifyItemChanged(getItemPosition(messagesBean));
            } else {
                // Uses the list's element at the position found for the argument rather than the
                // argument itself.
                AiHistoryMessageByRoleBean.MessagesBean newPlayingMessagesBean = getItem(getItemPosition(messagesBean));

                AiHistoryMessageByRoleBean.MessagesBean oldPlayingMessagesBean = playingMessagesBean;
                playingMessagesBean = newPlayingMessagesBean;

                //老状态先刷新状态，再新状态刷新状态
                oldPlayingMessagesBean.setPlaying(false);
                notifyItemChanged(getItemPosition(oldPlayingMessagesBean));

                playingMessagesBean.setPlaying(!playingMessagesBean.isPlaying());
                notifyItemChanged(getItemPosition(playingMessagesBean));
            }
        } else {
            // The first bean ever played is toggled and remembered.
            messagesBean.setPlaying(!messagesBean.isPlaying());
            playingMessagesBean = messagesBean;
            notifyItemChanged(getItemPosition(playingMessagesBean));
        }
    }

    public AiChatMessageAdapter(RecyclerView recyclerView) {
        super(R.layout.item_ai_chat_massage);
        this.recyclerView = recyclerView;
    }

    @Override
    protected void convert(BaseViewHolder holder, AiHistoryMessageByRoleBean.MessagesBean item) {
        if (item == null) {
            return;
        }

        // Roles are matched case-insensitively. Any role other than "user" or EMPTY_VIEW is drawn
        // as an AI bubble.
        boolean isUserItem = "user".equalsIgnoreCase(item.getRole());
        boolean isEmptyItem = ROLE_EMPTY.equalsIgnoreCase(item.getRole());

        ConstraintLayout clUser = holder.findView(R.id.cl_user_container);
        ConstraintLayout clEmpty = holder.findView(R.id.cl_empty_container);
        ConstraintLayout clAi = holder.findView(R.id.cl_ai_container);

        int itemPosition = getItemPosition(item);

        if (isUserItem) {
            clEmpty.setVisibility(View.GONE);
            clAi.setVisibility(View.GONE);
            clUser.setVisibility(View.VISIBLE);

            ConstraintLayout cl_fail_container = holder.findView(R.id.cl_fail_container);
            loadAsBitmap(holder.findView(R.id.iv_fail), R.drawable.ai_icon_resend);


            // Both branches set visibility, so a recycled holder never keeps a stale failure
            // marker.
            if (item.isSendFailed()) {
                cl_fail_container.setVisibility(View.VISIBLE);
            } else {
                cl_fail_container.setVisibility(View.GONE);
            }

            holder.<TextView>findView(R.id.tv_user_content).setText(item.getContent());
        } else {
            if (isEmptyItem) {
                clUser.setVisibility(View.GONE);
                clAi.setVisibility(View.GONE);
                clEmpty.setVisibility(View.VISIBLE);
            } else {
                clEmpty.setVisibility(View.GONE);
                clUser.setVisibility(View.GONE);
                clAi.setVisibility(View.VISIBLE);

                ConstraintLayout cl_ai_content_container = holder.findView(R.id.cl_ai_content_container);
                ConstraintLayout cl_ai_thinking_container = holder.findView(R.id.cl_ai_thinking_container);
                loadAsGif(holder.findView(R.id.iv_thinking), R.drawable.gif_16_ai_ponder);

                // While thinking, only the animated thinking view shows; the text area appears
                // once the flag is cleared.
                if (item.isThinking()) {
                    cl_ai_content_container.setVisibility(View.GONE);
                    cl_ai_thinking_container.setVisibility(View.VISIBLE);
                } else {
                    cl_ai_thinking_container.setVisibility(View.GONE);
                    cl_ai_content_container.setVisibility(View.VISIBLE);
                }

                ConstraintLayout cl_play_container = holder.findView(R.id.cl_play_container);
                cl_play_container.setVisibility(View.VISIBLE);

                ImageView ivPlay = holder.findView(R.id.iv_ai_play);
                loadAsBitmap(ivPlay, R.drawable.gif_13_ai_settings);
                ImageView ivPlaying = holder.findView(R.id.iv_ai_playing);
                loadAsGif(ivPlaying, R.drawable.gif_15_ai_the_input);


                ImageView ivPlayStatus = holder.findView(R.id.iv_ai_play_status);

                // The listener is set again on every bind because holders are recycled; it
                // captures this bind's item. Taps on empty content are ignored.
                ivPlayStatus.setOnClickListener(view -> {
                    if (TextUtils.isEmpty(item.getContent())) {
                        return;
                    }
                    if (mListener != null) {
                        mListener.onPlayClick(item.isEnd(), item);
                    }
                });

                // Playing shows the animated gif in place of the static icon; the status icon
                // drawables swap accordingly.
                if (item.isPlaying()) {
                    ivPlayStatus.setImageDrawable(ContextCompat.getDrawable(ivPlayStatus.getContext(), R.drawable.ai_icon_discover_play_back));
                    ivPlaying.setVisibility(View.VISIBLE);
                    ivPlay.setVisibility(View.GONE);
                } else {
                    ivPlayStatus.setImageDrawable(ContextCompat.getDrawable(ivPlayStatus.getContext(), R.drawable.ai_icon_discover_pause));
                    ivPlay.setVisibility(View.VISIBLE);
                    ivPlaying.setVisibility(View.GONE);
                }

                TextView tvAiContent = holder.findView(R.id.tv_ai_content);
                View ivAiCopy = holder.findView(R.id.iv_ai_copy);

                tvAiContent.setText(item.getContent());
                // A long press on the text and a tap on the copy icon both copy the full content.
                tvAiContent.setOnLongClickListener(view -> {
                    CommonUtils.copyToClipboard(getContext(), item.getContent());
                    return true;
                });
                ivAiCopy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CommonUtils.copyToClipboard(getContext(), item.getContent());
                    }
                });
            }
        }
    }

    private void loadAsGif(ImageView imageView, int gifResId) {
        GlideUtils.loadPriorityAsGif(gifResId, imageView, Priority.IMMEDIATE);
    }

    private void loadAsBitmap(ImageView imageView, int gifResId) {
        GlideUtils.loadPriorityAsBitmap(gifResId, imageView, Priority.IMMEDIATE);
    }

    public void setUserSendFailed() {
        // At least three items are needed: the user question, the reply and the blank item.
        // Example: with [user, assistant, EMPTY], count 3 makes the check read index 0. If that is
        // a user item it is flagged failed and the assistant at position 1 is removed, leaving
        // [user, EMPTY].
        if (getItemCount() <= 2) {
            return;
        }
        //判断是否是用户提问失败的
        AiHistoryMessageByRoleBean.MessagesBean userBean = getData().get(getItemCount() - 3);
        if ("user".equalsIgnoreCase(userBean.getRole())) {
            userBean.setSendFailed(true);
            getData().remove(getLastItemPosition());
            notifyDataSetChanged();
        }
    }

    public void addFirstItem(AiHistoryMessageByRoleBean messageByRoleBean) {
        if (getItemCount() == 0) {
            // The blank item is added only when the list is empty, so it stays at the bottom while
            // history is inserted above it.
            getData().add(new AiHistoryMessageByRoleBean.MessagesBean(ROLE_EMPTY, ""));
        }

        if (messageByRoleBean.getMessages() != null && messageByRoleBean.getMessages().size() > 0) {
            List<AiHistoryMessageByRoleBean.MessagesBean> messages = messageByRoleBean.getMessages();
            // Reverses the caller's list in place and then inserts each bean at 0, which restores
            // the original order. Example: [m1,m2,m3] becomes [m3,m2,m1], and inserting each at 0
            // gives [m1,m2,m3,EMPTY]. History beans are marked ended.
            Collections.reverse(messages);
            for (AiHistoryMessageByRoleBean.MessagesBean bean : messages) {
                bean.setEnd(true);
                getData().add(0, bean);
            }
        }
        notifyDataSetChanged();
    }

    public void addLastItem(AiHistoryMessageByRoleBean.MessagesBean messagesBean) {
        if (getItemCount() > 0) {
            // Drops the old blank item, appends the message and adds a new blank item, so the
            // placeholder stays last. The items are refreshed with notifyItemChanged, not insert
            // notifications.
            getData().remove(getItemCount() - 1);
        }
        getData().add(messagesBean);
        getData().add(new AiHistoryMessageByRoleBean.MessagesBean(ROLE_EMPTY, ""));

        notifyItemChanged(getLastItemPosition());
        notifyItemChanged(getLastItemPositionBottom());

        recyclerView.smoothScrollToPosition(getLastItemPositionBottom());
    }

    public AiHistoryMessageByRoleBean.MessagesBean getLastItem() {
        // Skips the blank item at the bottom. Returns null when the list holds fewer than two
        // items.
        return getItemCount() > 1 ? getData().get(getItemCount() - 2) : null;
    }

    public int getLastItemPosition() {
        // Returns 0 when the list holds one item or none.
        return getItemCount() > 1 ? getItemCount() - 2 : 0;
    }

    public int getLastItemPositionBottom() {
        return getItemCount() > 0 ? getItemCount() - 1 : 0;
    }

    public void refreshLastAiData(AiHistoryMessageByRoleBean.MessagesBean messagesBean) {
        // Only assistant chunks are merged; chunks from any other role are dropped.
        if (!"assistant".equalsIgnoreCase(messagesBean.getRole())) {
            return;
        }

        AiHistoryMessageByRoleBean.MessagesBean itemLast = getLastItem();

        if (itemLast == null) {
            return;
        }

        //修改最后一条数据
        AiHistoryMessageByRoleBean.MessagesBean newItem = new AiHistoryMessageByRoleBean.MessagesBean(itemLast.getRole(), itemLast.getContent() + messagesBean.getContent());
        newItem.setThinking(false);
        newItem.setPlaying(messagesBean.isPlaying());
        newItem.setEnd(messagesBean.isEnd());

        //DiffUtil更新局部ui,仅更新流式输出的最后一条
        notifyDiffResult(newItem);

        // If the merged last message is playing and a different bean was marked playing, that bean
        // is switched off and rebound. The last message then becomes the current one.
        if (getLastItem().isPlaying()) {
            if (playingMessagesBean != null && !isCurrentPlay(getLastItem())) {
                if (playingMessagesBean.isPlaying()) {
                    playingMessagesBean.setPlaying(false);
                }
                notifyItemChanged(getItemPosition(playingMessagesBean));
            }

            playingMessagesBean = getLastItem();
        }

        //滑动到底部
        recyclerView.smoothScrollToPosition(getLastItemPositionBottom());

    }

    public void notifyDiffResult(AiHistoryMessageByRoleBean.MessagesBean newItem) {
        // The copy differs from the live list only in the last real item, so the diff can touch
        // just that row.
        List<AiHistoryMessageByRoleBean.MessagesBean> newDatas = new ArrayList<>(getItemCount());
        newDatas.addAll(getData());
        //替换最后一条消息
        newDatas.remove(getLastItemPosition());
        newDatas.add(getLastItemPosition(), newItem);

        // The diff is computed before the in-place update below, while the live list still holds
        // the old values.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new ContentDiffUtilCallback(getData(), newDatas));

        // The existing instance is updated rather than replaced, so references held elsewhere,
        // such as playingMessagesBean, stay valid.
        getLastItem().setContent(newItem.getContent());
        getLastItem().setThinking(newItem.isThinking());
        getLastItem().setPlaying(newItem.isPlaying());
        getLastItem().setEnd(newItem.isEnd());

        diffResult.dispatchUpdatesTo(this);

        // Forces a rebind of the last real item whatever the diff reported.
        notifyItemChanged(getLastItemPosition());
    }


    private static class ContentDiffUtilCallback extends DiffUtil.Callback {

        private final List<AiHistoryMessageByRoleBean.MessagesBean> oldBean;

        private final List<AiHistoryMessageByRoleBean.MessagesBean> newBean;


        public ContentDiffUtilCallback(List<AiHistoryMessageByRoleBean.MessagesBean> oldData, List<AiHistoryMessageByRoleBean.MessagesBean> newData) {
            this.oldBean = oldData;
            this.newBean = newData;
        }


        @Override
        public int getOldListSize() {
            return oldBean.size();
        }


        @Override
        public int getNewListSize() {
            return newBean.size();
        }


        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            // Identity and contents use the same equals check.
            return oldBean.get(oldItemPosition).equals(newBean.get(newItemPosition));
        }


        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            return oldBean.get(oldItemPosition).equals(newBean.get(newItemPosition));
        }
    }

    public void notifyLastItemChanged() {
        // Gives the same position as getLastItemPosition when the list holds at least two items.
        notifyItemChanged(getItemCount() - 2);
    }

    /**
     * Receives the tapped bean and whether its streaming has ended.
     */
    public interface AiChatMessageListener {
        /**
         * 播放
         */
        void onPlayClick(boolean isEnd, AiHistoryMessageByRoleBean.MessagesBean messagesBean);
    }
}
