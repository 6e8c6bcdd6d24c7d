/*
 * Lists the user's generated songs: in-progress tasks first, then finished songs loaded page by
 * page. getUncompletedList updates aiMusicCreateMineLoadingMLD; its observer keeps a copy of the
 * tasks in tempList, resets authBean to page 1 and calls getMyMusicList, whose result in
 * aiMusicCreateMineMLD rebuilds the list as tempList plus page 1, or appends a later page. A
 * Handler runnable first runs 10 s after initData and repeats that refresh every 5 s while any
 * task is loading or any song has getIsDownloadSuccess() equal to 0. Rows can be swiped to delete,
 * tapped to reopen a task's prompt dialog, or tapped to open the player.
 */
package dhf.lib.trans.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import dhf.lib.base.base.AppViewModelFactory;
import dhf.lib.base.bean.AiMusicBean;
import dhf.lib.base.ui.SpaceItemDecoration;
import dhf.lib.base.utils.HandlerHelper;
import dhf.lib.base.utils.NoDoubleClickListener;
import dhf.lib.base.utils.StatusBarUtil;
import dhf.lib.trans.BR;
import dhf.lib.trans.R;
import dhf.lib.trans.adapter.AiMusicMineAdapter;
import dhf.lib.trans.databinding.FragmentAiMusicMineBinding;
import dhf.lib.trans.utils.MyAnimationUtils;
import dhf.lib.trans.viewModel.AiMusicViewModel;

import java.util.ArrayList;
import java.util.List;

public class AiMusicMineFragment extends AiMusicPayFragment<FragmentAiMusicMineBinding> {

    private AiMusicMineAdapter mineAdapter;
    /**
     * Running total that gates load-more: reset to 10 on pull-to-refresh and on each poll, then
     * raised by each page's size. With pageSize 10, page 1 returning 10 rows gives 20, so 10 × 1 ≤
     * 20 allows page 2; if page 2 returns 3 the total is 23, page 3 (20 ≤ 23) is still requested,
     * and after it returns nothing, 30 > 23 stops paging.
     */
    private int count = 10;
    /**
     * Last in-progress task list, reinserted at the top of the adapter every time page 1 is
     * reloaded.
     */
    private final List<AiMusicBean> tempList = new ArrayList<>();

    private final Handler mHandler = new Handler();
    // 有生成中或未下载完成的歌曲时，每 5 秒轮询一次
    private final Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            // Polling continues if either the loading list is non-empty or a listed song still has
            // getIsDownloadSuccess() equal to 0.
            boolean hasLoading = viewModel.aiMusicCreateMineLoadingMLD.getValue() != null && viewModel.aiMusicCreateMineLoadingMLD.getValue().size() > 0;
            boolean isOk = false;

            if (viewModel.aiMusicCreateMineMLD.getValue() != null) {
                for (AiMusicBean aiMusicBean : viewModel.aiMusicCreateMineMLD.getValue()) {
                    if (aiMusicBean.getIsDownloadSuccess() == 0) {
                        isOk = true;
                        break;
                    }
                }
            }

            if (hasLoading == false && isOk == false) {
                // The runnable is not posted again on this branch, so polling ends; the shown code
                // only starts it again from initData.
                mHandler.removeCallbacks(this);
            } else {
                // 重置 10条拉取
                count = 10;
                // Any load-more spinner is stopped because the refresh below reloads from page 1.
                binding.swipeRefresh.finishLoadMore();
                // 刷新接口
                viewModel.getUncompletedList();
                // Re-posts itself for another check in 5000 ms.
                mHandler.postDelayed(this, 5 * 1000);
            }
        }
    };

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_ai_music_mine;
    }

    @Override
    public int initVariableId() {
        return BR.aiMusicViewModel;
    }

    @Override
    public AiMusicViewModel initViewModel() {
        AppViewModelFactory factory = AppViewModelFactory.getInstance(requireActivity().getApplication());
        // Scoped to the activity, so other fragments in the same activity get the same
        // AiMusicViewModel instance.
        return new ViewModelProvider(requireActivity(), factory).get(AiMusicViewModel.class);
    }

    @Override
    public void initData() {
        super.initData();
        StatusBarUtil.darkMode(requireActivity());
        binding.layoutTopbar.tvTopbarTitle.setText(getString(R.string.music_06));
        binding.layoutTopbar.tvTopbarLeft.setOnClickListener(v -> requireActivity().finish());

        // The waiting dialog is shown after 80 ms and dismissed by the list or delete observers
        // once results arrive.
        HandlerHelper.postDelayed(AiMusicMineFragment.this::showWaitingFDialog, 80);

        viewModel.getUncompletedList();

        mineAdapter = new AiMusicMineAdapter();
        mineAdapter.setAnimation(MyAnimationUtils.bulidRotateAnimation(requireContext()));
        binding.recycler.setAdapter(mineAdapter);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false);
        binding.recycler.setLayoutManager(linearLayoutManager);
        binding.recycler.addItemDecoration(new SpaceItemDecoration(requireContext(), 15));

        mineAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.delete_view) {
                AiMusicBean item = mineAdapter.getItem(position);
                // The row's swipe menu is closed first; the view can be null when that row is not
                // currently bound, hence the check.
                SwipeMenuLayout layout = (SwipeMenuLayout) mineAdapter.getViewByPosition(position, R.id.delete_swipe);
                if (layout != null) {
                    layout.quickClose();
                }
                showWaitingFDialog();
                // The outcome comes back through aiMusicDeleteTaskIdMLD, which removes the row and
                // dismisses the dialog.
                viewModel.deleteFailedSong(item.getSongId());
            } else if (view.getId() == R.id.container) {
                AiMusicBean item = mineAdapter.getItem(position);
                // A non-empty request data marks an unfinished task; tapping it reopens the dialog
                // it was created with (custom or one-sentence) using the stored prompt, instead of
                // playing.
                if (!TextUtils.isEmpty(item.getRequestData())) {
                    AiMusicBean loadingBean = mineAdapter.getLoadingBean(item.getRequestData());
                    if (loadingBean.isCustom()) {
                        // String.valueOf turns a null tags value into the text "null".
                        showCustomDialog(loadingBean.getPrompt(), String.valueOf(item.getTags()), item.getSongName());
                    } else {
                        showOneWordsDialog(loadingBean.getPrompt());
                    }
                    return;
                }
                // Songs whose getIsDownloadSuccess() is 0 cannot be opened yet.
                if (item.getIsDownloadSuccess() == 0) {
                    return;
                }
                // 点击进行跳转，并传递歌曲信息
                Bundle bundle = new Bundle();
                bundle.putSerializable("music_assistant", item);
                viewModel.startContainerActivity(AiMusicPlayFragment.class.getCanonicalName(), bundle);
            }
        });

        binding.swipeRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // 重置 10条拉取
                count = 10;
                viewModel.getUncompletedList();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                int page = authBean.getPageNumber();
                // Rows that should exist if every page so far was full; once this exceeds count,
                // no further page is requested.
                int size = authBean.getPageSize() * page;
                if (size > count) {
                    binding.swipeRefresh.finishLoadMore();
                    return;
                }
                authBean.setPageNumber(page + 1);
                viewModel.getMyMusicList(authBean);
            }
        });

        binding.musicWord.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void performClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("music_assistant", authBean);
                viewModel.startContainerActivity(AiMusicMakeFragment.class.getCanonicalName(), bundle);
                // The make screen replaces this one rather than stacking on top of it.
                requireActivity().finish();
            }
        });

        // First poll after 10 s.
        mHandler.postDelayed(mRunnable, 10000L);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();


        viewModel.aiMusicCreateMineLoadingMLD.observe(getViewLifecycleOwner(), new Observer<ArrayList<AiMusicBean>>() {
            @Override
            public void onChanged(ArrayList<AiMusicBean> list) {
                // Nothing is reloaded while authBean is null or the list is null.
                if (authBean != null) {
                    if (list != null) {
                        authBean.setPageNumber(1);
                        viewModel.getMyMusicList(authBean);
                        // 备份loading任务
                        tempList.clear();
                        tempList.addAll(list);
                    }
                }
            }
        });

        //getMyMusicList 执行完之后通知刷新
        viewModel.aiMusicCreateMineMLD.observe(getViewLifecycleOwner(), list -> {
            binding.swipeRefresh.finishRefresh();
            binding.swipeRefresh.finishLoadMore();
            dismissWaitingFDialog();
            if (list != null) {
                // 累计已拉取条数，用于判断能否继续分页
                count += list.size();

                // Page 1 means a full reload, so existing rows are cleared first and the backed-up
                // tasks go above the songs.
                if (authBean.getPageNumber() == 1) {
                    //防止刷新分页出现多数据
                    mineAdapter.getData().clear();
                    mineAdapter.notifyDataSetChanged();
                    //添加 loading 任务
                    mineAdapter.addData(tempList);
                }

                mineAdapter.addData(list);

            }
            // The empty view appears only when neither tasks nor songs are listed, including after
            // a null result.
            binding.layoutEmpty.setVisibility(mineAdapter.getData().size() == 0 ? View.VISIBLE : View.GONE);
        });


        //创建音乐成功
        viewModel.aiMusicCreateResultMLD.observe(getViewLifecycleOwner(), aiMusicCreateResultBean -> {
            // 每一次生成之后需要判断用户是否需要充值
            viewModel.getUserCallQuota();
            // A successful creation reloads the task list, which in turn reloads page 1 through
            // the loading observer.
            if (aiMusicCreateResultBean != null) {
                // 刷新接口
                viewModel.getUncompletedList();
                showWaitingFDialog();
            }

        });

        // 删除任务 taskId 回调
        viewModel.aiMusicDeleteTaskIdMLD.observe(getViewLifecycleOwner(), taskId -> {
            // 响应删除 没有响应不发起刷新
            if (!TextUtils.isEmpty(taskId)) {
                // Only the first row whose task id matches is removed, and the loop stops right
                // after removing it so it never keeps iterating the list it just changed.
                for (AiMusicBean aiMusicBean : mineAdapter.getData()) {
                    if (!aiMusicBean.getTaskId().isEmpty() && aiMusicBean.getTaskId().equals(taskId)) {
                        mineAdapter.getData().remove(aiMusicBean);
                        mineAdapter.notifyDataSetChanged();
                        break;
                    }
                }
                // The dialog is dismissed on both branches, whether or not a task id came back.
                dismissWaitingFDialog();
            } else {
                dismissWaitingFDialog();
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any pending poll so the runnable does not touch the view after destruction.
        mHandler.removeCallbacks(mRunnable);
    }
}
