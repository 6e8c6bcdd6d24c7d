/*
 * Shows AI-generated music in two switchable grids, hot and today, each paged through a
 * pull-to-refresh layout, and links to the user's own music, a creation screen and a playback
 * screen. initData requests the SDK authorization and wires the tab and navigation buttons;
 * initRecycle installs the refresh and load-more listener and both adapters. The authorization
 * bean held in aiMusicAuthMLD is reused as the request object for every page fetch, with its page
 * number overwritten before each call. The binding's isHot flag selects which tab each refresh,
 * load-more and empty-view update applies to.
 */
package dhf.lib.trans.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import dhf.lib.base.base.AppViewModelFactory;
import dhf.lib.base.base.MyBaseFragment;
import dhf.lib.base.bean.AiMusicAuthBean;
import dhf.lib.base.bean.AiMusicBean;
import dhf.lib.base.ui.CustomGridDividerItemDecoration;
import dhf.lib.base.utils.ConvertUtils;
import dhf.lib.trans.BR;
import dhf.lib.trans.R;
import dhf.lib.trans.adapter.AiMusicAdapter;
import dhf.lib.trans.databinding.FragmentAiMusicBinding;
import dhf.lib.trans.viewModel.AiMusicViewModel;

/**
 * AI音乐首页
 */
public class AiMusicFragment extends MyBaseFragment<FragmentAiMusicBinding, AiMusicViewModel> {

    private AiMusicBean musicBean;
    private AiMusicAdapter hotAdapter;
    private AiMusicAdapter todayAdapter;
    /**
     * Running total that gates load-more for the hot tab. It is reset to 10 when a first page
     * arrives and grows by the size of every non-empty page.
     */
    private int hotMaxCount = 10;
    private int todayMaxCount = 10;
    /**
     * Last page number requested for the hot tab. While it is 1, the next result replaces the list
     * instead of appending.
     */
    private int hotPagNum = 1;
    /**
     * The today counters above play the same roles for the today tab.
     */
    private int todayPagNum = 1;

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return R.layout.fragment_ai_music;
    }

    @Override
    public int initVariableId() {
        return BR.aiMusicViewModel;
    }

    @Override
    public AiMusicViewModel initViewModel() {
        return new ViewModelProvider(requireActivity(),
                AppViewModelFactory.getInstance(requireActivity().getApplication())).get(AiMusicViewModel.class);
    }

    @Override
    public void initData() {
        super.initData();

        // The bean this places in aiMusicAuthMLD is read by every later page fetch and handed to
        // the mine and make screens.
        viewModel.getAiMusicSDKAuth();

        binding.setIsHot(true);

        binding.musicMine.setOnClickListener(view -> {

        });
        // Tapping the tab that is already selected returns early. Otherwise the empty view is set
        // from the target tab's current data, any running refresh or load-more animation is
        // finished, the bold face moves to the new tab, and autoRefresh reloads page 1 of the new
        // tab through onRefresh.
        binding.musicHotTv.setOnClickListener(view -> {
            if (binding.getIsHot()) {
                return;
            }
            binding.musicEmpty.setVisibility(hotAdapter.getData().size() > 0 ? View.GONE : View.VISIBLE);
            hideFreshLoading();
            binding.setIsHot(true);
            binding.musicHotTv.setTypeface(Typeface.DEFAULT_BOLD);
            binding.musicTodayTv.setTypeface(Typeface.DEFAULT);
            binding.swipeRefresh.autoRefresh();
        });
        binding.musicTodayTv.setOnClickListener(view -> {
            if (!binding.getIsHot()) {
                return;
            }
            binding.musicEmpty.setVisibility(todayAdapter.getData().size() > 0 ? View.GONE : View.VISIBLE);
            hideFreshLoading();
            binding.setIsHot(false);
            binding.musicHotTv.setTypeface(Typeface.DEFAULT);
            binding.musicTodayTv.setTypeface(Typeface.DEFAULT_BOLD);
            binding.swipeRefresh.autoRefresh();
        });
        binding.musicMine.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            bundle.putSerializable("music_assistant", viewModel.aiMusicAuthMLD.getValue());
            viewModel.startContainerActivity(AiMusicMineFragment.class.getCanonicalName(), bundle);
        });
        binding.musicStart.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            bundle.putSerializable("music_assistant", viewModel.aiMusicAuthMLD.getValue());
            viewModel.startContainerActivity(AiMusicMakeFragment.class.getCanonicalName(), bundle);
        });
        binding.musicPlayer.setManager(getChildFragmentManager());
        binding.musicPlayer.setSelectType(1);
        initRecycle();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();

        viewModel.aiMusicAuthMLD.observe(getViewLifecycleOwner(), aiMusicAuthBean -> {

        });
        // Loading indicators are finished first, even for null or empty results. When hotPagNum is
        // 1 the list is cleared and the total reset before adding, so a refresh replaces rather
        // than appends. The empty view is touched only while the hot tab is shown, so a late hot
        // result cannot change what the today tab displays.
        viewModel.aiMusicHotMLD.observe(getViewLifecycleOwner(), aiMusicBeans -> {
            hideFreshLoading();
            if (aiMusicBeans != null && aiMusicBeans.size() > 0) {
                if (hotPagNum == 1) {
                    hotAdapter.getData().clear();
                    hotAdapter.notifyDataSetChanged();
                    hotMaxCount = 10;
                }
                hotMaxCount += aiMusicBeans.size();
                hotAdapter.addData(aiMusicBeans);
            }
            if (binding.getIsHot()) {
                binding.musicEmpty.setVisibility(hotAdapter.getData().size() > 0 ? View.GONE : View.VISIBLE);
            }
        });
        // Same flow as the hot observer, touching the empty view only while the today tab is
        // selected.
        viewModel.aiMusicTodayMLD.observe(getViewLifecycleOwner(), aiMusicBeans -> {
            hideFreshLoading();
            if (aiMusicBeans != null && aiMusicBeans.size() > 0) {
                if (todayPagNum == 1) {
                    todayAdapter.getData().clear();
                    todayAdapter.notifyDataSetChanged();
                    todayMaxCount = 10;
                }
                todayMaxCount += aiMusicBeans.size();
                todayAdapter.addData(aiMusicBeans);
            }
            if (!binding.getIsHot()) {
                binding.musicEmpty.setVisibility(todayAdapter.getData().size() > 0 ? View.GONE : View.VISIBLE);
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        // The null check keeps this from touching views once the binding is gone.
        if (binding != null) {
            hideFreshLoading();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (binding != null) {
            binding.musicPlayer.onResume();
            // An empty hot list triggers a refresh on each resume. Only the hot adapter is
            // checked, and onRefresh loads whichever tab isHot selects.
            if (hotAdapter.getData().isEmpty()) {
                binding.swipeRefresh.autoRefresh();
            }
        }
    }

    private void hideFreshLoading() {
        binding.swipeRefresh.finishRefresh();
        binding.swipeRefresh.finishLoadMore();
    }

    private void initRecycle() {
        binding.swipeRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resets the selected tab's counter to 1 and sets page 1 on the shared bean, so
                // that tab's observer clears the list when the results arrive.
                AiMusicAuthBean value = viewModel.aiMusicAuthMLD.getValue();
                value.setPageNumber(1);
                if (binding.getIsHot()) {
                    hotPagNum = 1;
                    viewModel.getHotMusicList(value);
                } else {
                    todayPagNum = 1;
                    viewModel.getTodayMusicList(value);
                }
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Loading stops once page number times page size exceeds the running total. With a
                // page size of 10, a first page of 10 items gives a total of 20; 1×10 is not above
                // 20, so page 2 is requested. If page 2 returns 4 items the total becomes 24, and
                // 2×10 is not above it, so page 3 is requested. If page 3 returns nothing the
                // total stays 24, and 3×10 ends loading.
                AiMusicAuthBean value = viewModel.aiMusicAuthMLD.getValue();
                if (binding.getIsHot()) {
                    if (hotPagNum * value.getPageSize() > hotMaxCount) {
                        binding.swipeRefresh.finishLoadMore();
                        return;
                    }
                    hotPagNum++;
                    value.setPageNumber(hotPagNum);
                    viewModel.getHotMusicList(value);
                } else {
                    if (todayPagNum * value.getPageSize() > todayMaxCount) {
                        binding.swipeRefresh.finishLoadMore();
                        return;
                    }
                    todayPagNum++;
                    value.setPageNumber(todayPagNum);
                    viewModel.getTodayMusicList(value);
                }
            }
        });

        hotAdapter = new AiMusicAdapter();
        // A child click opens the player screen, passing the tapped song as a Serializable under
        // the same "music_assistant" key the other screens use for the auth bean.
        hotAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            AiMusicBean aiMusicBean = hotAdapter.getItem(position);
            Bundle bundle = new Bundle();
            bundle.putSerializable("music_assistant", aiMusicBean);
            viewModel.startContainerActivity(AiMusicPlayFragment.class.getCanonicalName(), bundle);
        });
        binding.recyclerHot.setAdapter(hotAdapter);
        // Each RecyclerView gets its own GridLayoutManager, because a layout manager can be
        // attached to only one RecyclerView.
        GridLayoutManager layoutManager = new GridLayoutManager(requireActivity(), 2);
        binding.recyclerHot.setLayoutManager(layoutManager);
        binding.recyclerHot.addItemDecoration(new CustomGridDividerItemDecoration(ConvertUtils.dp2px(15), ConvertUtils.dp2px(15)));

        todayAdapter = new AiMusicAdapter();
        todayAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            AiMusicBean aiMusicBean = todayAdapter.getItem(position);
            Bundle bundle = new Bundle();
            bundle.putSerializable("music_assistant", aiMusicBean);
            viewModel.startContainerActivity(AiMusicPlayFragment.class.getCanonicalName(), bundle);
        });
        binding.recyclerToday.setAdapter(todayAdapter);
        GridLayoutManager layoutManager1 = new GridLayoutManager(requireActivity(), 2);
        binding.recyclerToday.setLayoutManager(layoutManager1);
        binding.recyclerToday.addItemDecoration(new CustomGridDividerItemDecoration(ConvertUtils.dp2px(15), ConvertUtils.dp2px(15)));
    }
}
