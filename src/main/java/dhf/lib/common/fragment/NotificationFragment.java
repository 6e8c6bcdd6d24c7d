/*
 * Lists the user's messages from NotificationViewModel in a RecyclerView. Tapping a row records it
 * in the adapter as the opened one and asks the view model to mark it read. The list LiveData
 * fills the adapter and switches the empty text. Each readMLD emission redraws the rows, so read
 * state shows up without reloading the list.
 */
package dhf.lib.common.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import dhf.lib.base.base.MyBaseFragment;
import dhf.lib.base.bean.NotificationBean;
import dhf.lib.common.BR;
import dhf.lib.common.R;
import dhf.lib.common.adapter.NotificationAdapter;
import dhf.lib.common.databinding.FragmentNotificationBinding;
import dhf.lib.common.viewModule.NotificationViewModel;

/**
 * 消息页（“我的”页点未读红点时打开）：列出消息，点开一条显示正文并标为已读
 */
public class NotificationFragment extends MyBaseFragment<FragmentNotificationBinding, NotificationViewModel> {
    /**
     * Held as a field so the click listener and both observers work on the same adapter.
     */
    private final NotificationAdapter adapter = new NotificationAdapter();

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_notification;
    }

    @Override
    public int initVariableId() {
        return BR.notificationViewModel;
    }

    @Override
    public void initData() {
        super.initData();
        binding.setTitle(getString(R.string.notification_title));
        binding.setShowBack(true);
        binding.tvBack.setOnClickListener(v -> requireActivity().finish());
        binding.rvMessages.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.rvMessages.setAdapter(adapter);
        adapter.setOnItemClickListener((a, view, position) -> {
            NotificationBean bean = adapter.getItem(position);
            // The opened id is set before the read request, so the tapped row can show its body
            // straight away whether or not the read call succeeds.
            adapter.setOpenedId(bean.getId());
            viewModel.readMessage(bean);
        });
        viewModel.getMyMsgNotification();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.notificationBeanLiveData.observe(getViewLifecycleOwner(), list -> {
            adapter.setList(list);
            // A null or empty list shows the empty text; the adapter is handed the list as it is,
            // null included.
            binding.tvEmpty.setVisibility(list == null || list.isEmpty() ? View.VISIBLE : View.GONE);
        });
        // The emitted id is not used: any read redraws every row.
        viewModel.readMLD.observe(getViewLifecycleOwner(), id -> adapter.notifyDataSetChanged());
    }
}
