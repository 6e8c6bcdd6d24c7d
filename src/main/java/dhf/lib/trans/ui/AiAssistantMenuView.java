/*
 * A sidebar menu view that shows the chosen speaker, an auto-play toggle and a list of recent AI
 * chats, and reports user actions to one listener. Both constructors run init, which inflates the
 * layout by data binding, wires the clicks and restores the cached speaker, so the binding and
 * adapter exist before any public setter is called. Taps do nothing until setListener supplies a
 * listener. AiAssistantMenuViewListenerImpl gives empty bodies so callers override only the
 * callbacks they need.
 */
package dhf.lib.trans.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import dhf.lib.base.bean.AiHistoryMessageBean;
import dhf.lib.base.bean.AiSpeakerBean;
import dhf.lib.base.ui.CustomGridDividerItemDecoration;
import dhf.lib.base.utils.CacheUtil;
import dhf.lib.base.utils.ConvertUtils;
import dhf.lib.base.utils.HandlerHelper;
import dhf.lib.trans.R;
import dhf.lib.trans.adapter.AiChatLastMessageAdapter;
import dhf.lib.trans.databinding.ViewAiAssistantMenuBinding;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class AiAssistantMenuView extends ConstraintLayout {

    private ViewAiAssistantMenuBinding mBinding;
    private AiChatLastMessageAdapter mAdapter;
    private AiAssistantMenuViewListener mListener;

    public AiAssistantMenuView(Context context) {
        super(context);
        init(context, null);
    }

    public AiAssistantMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public void setListener(AiAssistantMenuViewListener listener) {
        mListener = listener;
    }

    /**
     * A null or empty name is ignored and the current label stays.
     */
    public void setSpeaker(String speakName) {
        if (TextUtils.isEmpty(speakName)) return;
        if (mBinding != null) {
            mBinding.layoutAiSpeaker.setSpeaker(speakName);
        }
    }

    public void setAutoPlayReply(boolean autoPlayReply) {
        if (mBinding != null) {
            mBinding.layoutAiSpeaker.sbStatus.setChecked(autoPlayReply);
        }
    }


    /**
     * A null list is ignored and the current items stay.
     */
    public void setList(ArrayList<AiHistoryMessageBean> list) {
        if (list == null) return;
        if (mAdapter != null) {
            mAdapter.setList(list);
        }
    }

    /**
     * The Boult app speaks with one fixed voice and no roles, so its menu has neither choice.
     */
    public void hideBoultView() {
        // Hides both the voice row and the role row, leaving the toggle and the chat list.
        if (mBinding != null) {
            mBinding.layoutAiSpeaker.voiceRel.setVisibility(GONE);
            mBinding.layoutAiSpeaker.roleRel.setVisibility(GONE);
        }
    }

    /**
     * Refreshes only the row the adapter matches to this message, not the whole list.
     */
    public void notifyItemChanged(AiHistoryMessageBean msg) {
        if (msg == null) return;
        if (mAdapter != null) {
            mAdapter.notifyItemChangedById(msg);
        }
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater factory = LayoutInflater.from(context);
        mBinding = DataBindingUtil.inflate(factory, R.layout.view_ai_assistant_menu,
                AiAssistantMenuView.this, true);
        // The speaker callback runs first and the sidebar closes 500 ms later. The role row closes
        // the sidebar at once and then calls onClickRole.
        mBinding.layoutAiSpeaker.voiceRel.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onClickSpeaker();
                HandlerHelper.postDelayed(() -> mListener.onCloseSidebar(), 500);//延迟关闭侧边栏
            }
        });
        mBinding.layoutAiSpeaker.roleRel.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onCloseSidebar();
                mListener.onClickRole();
            }
        });
        // Restores the last chosen speaker from the cached "SET_AI_SPEAK" JSON. If it is missing,
        // empty or parses to null, the layout keeps its default label.
        String memoryGsonStr = CacheUtil.getJsonFormatEntityByKey("SET_AI_SPEAK");
        if (memoryGsonStr != null && !memoryGsonStr.isEmpty()) {
            Gson gson = new Gson();
            Type type1 = new TypeToken<AiSpeakerBean.ItemsBean>() {}.getType();
            AiSpeakerBean.ItemsBean bean = gson.fromJson(memoryGsonStr, type1);
            if (bean != null){
                mBinding.layoutAiSpeaker.setSpeaker(bean.getSpeakerName());
            }
        }

        mBinding.layoutAiSpeaker.sbStatus.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (mListener != null) mListener.onEnableStatus(isChecked);
        });

        mAdapter = new AiChatLastMessageAdapter();
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Checks the position against the adapter's current count before reading the item, so
            // a click that arrives after the list shrank is ignored.
            if (mAdapter.getItemCount() > position) {
                AiHistoryMessageBean bean = mAdapter.getItem(position);
                if (view.getId() == R.id.btn_delete) {//删除
                    if (mListener != null) mListener.onDeleteChat(bean);
                } else if (view.getId() == R.id.cl_parent_container) {
                    if (mListener != null) mListener.onClickAiChat(mAdapter.getItem(position));
                }
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(
                mBinding.rvItems.getContext(),
                RecyclerView.VERTICAL,
                false);
        mBinding.rvItems.setLayoutManager(manager);
        mBinding.rvItems.addItemDecoration(new CustomGridDividerItemDecoration(0, ConvertUtils.dp2px(15)));
        mBinding.rvItems.setAdapter(mAdapter);

    }

    /**
     * Callbacks fired by the menu's clicks and by the toggle; each is called only when a listener
     * is set.
     */
    public interface AiAssistantMenuViewListener {
        void onClickSpeaker();

        void onClickRole();

        void onEnableStatus(boolean enableStatus);

        void onDeleteChat(AiHistoryMessageBean item);

        void onClickAiChat(AiHistoryMessageBean item);

        void onCloseSidebar();
    }

    /**
     * Empty implementation of every callback, so subclasses override only the events they handle.
     */
    public static class AiAssistantMenuViewListenerImpl implements AiAssistantMenuViewListener {


        @Override
        public void onClickSpeaker() {

        }

        @Override
        public void onClickRole() {

        }

        @Override
        public void onEnableStatus(boolean enableStatus) {

        }

        @Override
        public void onDeleteChat(AiHistoryMessageBean item) {

        }

        @Override
        public void onClickAiChat(AiHistoryMessageBean item) {

        }

        @Override
        public void onCloseSidebar() {

        }
    }
}
