package dhf.lib.trans.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import dhf.lib.base.bean.AiHistoryMessageBean;
import dhf.lib.base.ui.CircleImageView;
import dhf.lib.base.utils.GlideUtils;
import dhf.lib.trans.R;

import java.util.HashMap;

/**
 * Conversation list. cacheMap keeps the latest bean bound for each roleId, so later updates are
 * copied into that same instance.
 */
public class AiChatLastMessageAdapter extends BaseQuickAdapter<AiHistoryMessageBean, BaseViewHolder> {
    private HashMap<String, AiHistoryMessageBean> cacheMap = new HashMap<>(10);

    public AiChatLastMessageAdapter() {
        super(R.layout.item_ai_chat_last_massage);
    }

    @Override
    protected void convert(BaseViewHolder holder, AiHistoryMessageBean item) {
        // Items without a roleId are neither cached nor bound.
        if (item == null || TextUtils.isEmpty(item.getRoleId())) {
            return;
        }

        cacheAiHistoryMessageBean(item.getRoleId(), item);
        SwipeMenuLayout smlView = holder.findView(R.id.sml_view);
        smlView.setIos(false).setLeftSwipe(true);

        loadImg(holder.findView(R.id.iv_avatar), item.getImgUrl());

        holder.<TextView>findView(R.id.tv_title).setText(item.getName());
        holder.<TextView>findView(R.id.tv_content).setText(item.getLastMessage());

        addChildClickViewIds(R.id.cl_parent_container);
        addChildClickViewIds(R.id.btn_delete);

        bindViewClickListener(holder, R.id.cl_parent_container);
        bindViewClickListener(holder, R.id.btn_delete);
    }

    /**
     * 更新缓存内的bean并通知刷新
     */
    public synchronized void notifyItemChangedById(AiHistoryMessageBean item) {
        if (TextUtils.isEmpty(item.getRoleId())) {
            return;
        }
        String key = item.getRoleId();

        // A roleId that was never bound is ignored. The bean must have been bound once to be
        // refreshed in place.
        if (cacheMap.containsKey(key)) {
            AiHistoryMessageBean oldItem = cacheMap.get(key);
            oldItem.copyData(item);
            int position = getItemPosition(oldItem);
            notifyItemChanged(position);
        }
    }

    private void cacheAiHistoryMessageBean(String key, AiHistoryMessageBean item) {
        // The latest bean for a key wins. Later beans with the same roleId replace the stored
        // one, so updates go to the bean currently in the list.
        cacheMap.put(key, item);
    }

    private void loadImg(CircleImageView ivAvatar, String url) {
        // An empty url clears the image and puts back the layout's placeholder.
        if (!TextUtils.isEmpty(url)) {
            GlideUtils.loadPriority(ivAvatar.getContext(), url, ivAvatar, Priority.IMMEDIATE);
        } else {
            Glide.with(ivAvatar.getContext()).clear(ivAvatar);
            ivAvatar.setImageResource(R.drawable.trans_placeholder_icon);
        }
    }
}
