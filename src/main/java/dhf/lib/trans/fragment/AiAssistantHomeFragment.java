/*
 * Hosts the AI assistant screen: a two-page ViewPager2, with the dialogue page at index 0 and the
 * discover page at index 1, inside a drawer whose end-side sidebar shows chat history, speaker and
 * auto-play settings. The activity-scoped AiAssistantViewModel feeds history, delete results,
 * model-init errors and user info through observers registered in initViewObservable. Starting and
 * ending a live AI chat goes through the LiveDataBus keys "open_ai_assistant" and
 * "close_ai_assistant", so the call button and any other poster of those keys share one path that
 * toggles isOpenAiChat. initPage must run before toSkipCall, because the pager adapter's
 * constructor is what assigns aiAssistant.
 */
package dhf.lib.trans.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import dhf.lib.base.BaseApplication;
import dhf.lib.base.DhfApp;
import dhf.lib.base.base.AppViewModelFactory;
import dhf.lib.base.base.MyBaseFragment;
import dhf.lib.base.bean.AiHistoryMessageBean;
import dhf.lib.base.bean.AiModelBean;
import dhf.lib.base.bean.AiSpeakerBean;
import dhf.lib.base.ui.ElasticScrollView;
import dhf.lib.base.utils.CacheUtil;
import dhf.lib.base.utils.KLog;
import dhf.lib.base.utils.LiveDataBus;
import dhf.lib.base.utils.StatusBarUtil;
import dhf.lib.base.utils.ToastUtils;
import dhf.lib.trans.BR;
import dhf.lib.trans.R;
import dhf.lib.trans.databinding.FragmentAiAssistantBinding;
import dhf.lib.trans.databinding.SidebarAiAssistantBinding;
import dhf.lib.trans.help.CustomCmdHelper;
import dhf.lib.trans.help.TranslateHelp;
import dhf.lib.trans.ui.AiAssistantMenuView;
import dhf.lib.trans.viewModel.AiAssistantViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * AI助手的主页面
 */
public class AiAssistantHomeFragment extends MyBaseFragment<FragmentAiAssistantBinding, AiAssistantViewModel> {

    private static final String TAG = "AiAssistantHomeFragment";

    private SidebarAiAssistantBinding headerBinding;
    /**
     * Dialogue page instance, assigned in the adapter constructor (reusing a restored child
     * fragment when one exists) and used to start, exit and release chats.
     */
    private AiDialogueFragment aiAssistant;
    /**
     * Index of the selected pager page, written only by mOnPageChangeCallback; 0 is the dialogue
     * page, 1 the page opened from the sidebar role entry.
     */
    private int currentItemPage;
    private boolean isConnectedEar; // 耳机是否处于连接状态
    /**
     * Set in toSkipCall and cleared in closeAiObserver; openAiObserver reads it to decide between
     * opening and closing a chat.
     */
    private boolean isOpenAiChat; // 是否打开AI聊天状态
    private boolean unfoldPop;
    /**
     * Read from the "music_assistant" argument in initData; when true, the chat is started right
     * after the first layout pass.
     */
    private boolean isToSpeak;

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_ai_assistant;
    }

    @Override
    public int initVariableId() {
        return BR.aiAssistantViewModel;
    }

    @Override
    public AiAssistantViewModel initViewModel() {
        // 与Activity共享ViewModel
        return new ViewModelProvider(this.requireActivity(), AppViewModelFactory.getInstance(requireActivity().getApplication())).get(AiAssistantViewModel.class);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();

        // One observer per page: the LiveData is the repository's, and a second open page must not
        // hand it the same observer.
        viewModel.getAiModelBeanMLD().observe(getViewLifecycleOwner(), new Observer<AiModelBean>() {
            @Override
            public void onChanged(AiModelBean aiModelBean) {
            // Toasts only when a model bean exists, reports not initialized, and carries a
            // non-empty error text; a successful init shows nothing.
            if (null != aiModelBean && !aiModelBean.isInit() && !TextUtils.isEmpty(aiModelBean.getInitError())) {
                ToastUtils.showShort(aiModelBean.getInitError());
            }
        }});

        viewModel.aiHistoryMessagesMLD.observe(getViewLifecycleOwner(), list -> {
            if (null == list) {
                return;
            }
            // Null lists are ignored, so the sidebar keeps the history it last showed.
            binding.menuView.setList(list);
        });

        viewModel.deleteConversationMLD.observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean o) {
                // On a successful delete, reload the history list and reset the dialogue page to a
                // new conversation.
                if (o) {
                    viewModel.getHistoryMessageList();
                    if (aiAssistant != null) {
                        aiAssistant.releaseNewDialogue();
                    }
                }
            }
        });

        viewModel.aiHistoryMessagesMLD.observe(getViewLifecycleOwner(), aiHistoryMessageBean -> {

        });

        viewModel.getUserInfoMLD().observe(getViewLifecycleOwner(),userInfo -> {
            if (userInfo == null) {
                return;
            }
            // The default avatar is shown while loading and on load failure;
            // DiskCacheStrategy.DATA caches the fetched source data rather than transformed
            // results.
            Glide.with(requireContext())
                    .load(userInfo.getAvatarUrl())
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .placeholder(R.drawable.mine_icon_avatar_default)
                    .priority(Priority.IMMEDIATE)
                    .error(R.drawable.mine_icon_avatar_default)
                    .into(headerBinding.ivAppLogo);
            headerBinding.tvAppName.setText(userInfo.getDisplayName());
        });

        // 点击AI触发（与耳机交互）
        LiveDataBus.get("open_ai_assistant").observeForever(openAiObserver);

        // 关闭AI触发
        LiveDataBus.get("close_ai_assistant").observeForever(closeAiObserver);
    }

    /**
     * Toggles the live chat: if one is open it posts to the close key, which closeAiObserver
     * handles; otherwise it starts one through toSkipCall. It is registered with observeForever,
     * so it runs regardless of lifecycle until onDestroy removes it.
     */
    private final Observer<Object> openAiObserver = value -> {
        KLog.d(TAG, "isOpenAiChat = " + isOpenAiChat);
        if (isOpenAiChat) {
            // Ai触发中，需要关闭AI状态
            LiveDataBus.get("close_ai_assistant").post("close_ai");
        } else {
            // 跳转到Ai触发页面
            toSkipCall();
        }
    };

    private final Observer<Object> closeAiObserver = value -> {
        // Because the observer is registered forever, it can fire while the fragment's view is
        // gone; this check stops binding access then.
        if (!isFragmentValid()) {
            return;
        }
        // 关闭AI触发
        setMarginTop(binding.vp2Container, getResources().getDimension(R.dimen.dp_45), true);
        binding.relTitle.setVisibility(View.VISIBLE);
        isOpenAiChat = false;
        if (aiAssistant != null && isFragmentValid()) {
            aiAssistant.exitChat();
        }
    };

    /**
     * 侧边栏 menuView 的回调
     */
    private final AiAssistantMenuView.AiAssistantMenuViewListener menuViewListener = new AiAssistantMenuView.AiAssistantMenuViewListener() {
        @Override
        public void onClickSpeaker() {
            KLog.d(TAG, "跳转到发音人选择页面");
            startContainerActivity(AiCheckSpeakFragment.class.getCanonicalName());
        }

        @Override
        public void onClickRole() {
            KLog.d(TAG, "跳转到发音人选择页面");
            // Already on page 1, so there is nothing to switch.
            if (currentItemPage == 1) {
                return;
            }
            // Switches without animation; the call and sidebar buttons hidden here are brought
            // back by the back button when returning to page 0.
            binding.vp2Container.setCurrentItem(1, false);
            binding.tvTitle.setText(getString(R.string.ios_string_559));
            binding.ivCallAi.setVisibility(View.GONE);
            binding.ivSideslip.setVisibility(View.GONE);
        }

        @Override
        public void onEnableStatus(boolean enable) {
            KLog.d(TAG, "回复自动播报 : " + enable);
            viewModel.setAutoPlayReply(enable);
        }

        @Override
        public void onDeleteChat(AiHistoryMessageBean data) {
            if (data != null) {
                KLog.d(TAG, "删除指定聊天记录 : " + data.toString());
                // Deletes through the view model, whose deleteConversationMLD result drives the
                // refresh, and also broadcasts the role id on the bus key "deleteConversationMLD"
                // for other listeners.
                viewModel.deleteConversation(data.getRoleId());
                LiveDataBus.get("deleteConversationMLD").post(data.getRoleId());
            }
        }

        @Override
        public void onCloseSidebar() {
            KLog.d(TAG, "当触发该回调时希望外部主动关闭侧边栏");
            controlSidebar(false);
        }

        @Override
        public void onClickAiChat(AiHistoryMessageBean data) {

        }
    };

    @Override
    public void initData() {
        super.initData();
        // Marks AI chat as active in the cache; onDestroy sets it back to false.
        CacheUtil.setToAiChat(true);
        StatusBarUtil.darkMode(requireActivity());
        viewModel.initModel(requireActivity());
        if(getArguments() != null){
            isToSpeak = getArguments().getBoolean("music_assistant",false);
        }

        binding.back.setOnClickListener(view -> {
            // On page 1, back returns to the dialogue page and restores its title and buttons,
            // showing the call button only if earbuds were reported connected; on page 0 it
            // releases the dialogue and finishes the activity.
            if (currentItemPage == 1) {
                binding.vp2Container.setCurrentItem(0, false);
                binding.tvTitle.setText(getString(R.string.dialogue));
                if (isConnectedEar) {
                    binding.ivCallAi.setVisibility(View.VISIBLE);
                }
                binding.ivSideslip.setVisibility(View.VISIBLE);
            } else {
                if (aiAssistant != null) aiAssistant.release();
                requireActivity().finish();
            }
        });
        // Locking closed at the end edge disables swipe-open, so the sidebar opens only through
        // ivSideslip calling openDrawer.
        binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, GravityCompat.END);
        binding.ivSideslip.setOnClickListener(view -> controlSidebar(true));

        // initPage must precede anything that calls toSkipCall, since it creates the adapter that
        // assigns aiAssistant; initSidebar assigns headerBinding.
        initPage();
        initSidebar();


        // Posted so it runs after the view is attached: history is fetched, the language file is
        // requested only if TranslateHelp holds none yet, and a chat is started when the
        // music_assistant argument asked for it.
        binding.getRoot().post(() -> {
            viewModel.getHistoryMessageList();
            if (TranslateHelp.transLanguagesLandMLD.getValue() == null) {
                viewModel.getLanguageFile();
            }
            if(isToSpeak) {
                toSkipCall();
            }
            // In the Boult variant, the VIP crown is hidden and hideBoultView is called on the
            // menu.
            if (BaseApplication.getBaseInstance().getDhfSwitch().isBoultApp()){
                headerBinding.ivVipCrown.setVisibility(View.GONE);
                binding.menuView.hideBoultView();
            }
        });
        if (BaseApplication.getBaseInstance().getDhfSwitch().isBoultApp()){
            headerBinding.ivVipCrown.setVisibility(View.GONE);
            binding.menuView.hideBoultView();
        }

    }

    @Override
    public boolean isBackPressed() {
        // Returns true when the press is consumed: page 1 reuses the back button's logic to go to
        // page 0, and an open sidebar is closed; false lets the caller handle the press.
        if (currentItemPage == 1) {
            binding.back.performClick();
            return true;
        } else if (binding.drawerLayout.isDrawerOpen(binding.nvSidebar)) {
            binding.drawerLayout.closeDrawer(binding.nvSidebar);
            return true;
        }

        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        CacheUtil.setToAiChat(false);
        // Stops the view model's service, then removes the two forever observers, which would
        // otherwise keep this fragment reachable from the bus.
        viewModel.stopService(requireActivity());

        LiveDataBus.get("open_ai_assistant").removeObserver(openAiObserver);
        LiveDataBus.get("close_ai_assistant").removeObserver(closeAiObserver);
    }

    /**
     * 切换到对话页面并开启AI聊天
     */
    private void toSkipCall() {
        // Leaving page 1 first restores the dialogue page's title and buttons, the same way the
        // back button does.
        if (currentItemPage != 0) {
            binding.vp2Container.setCurrentItem(0, false);
            binding.tvTitle.setText(getString(R.string.dialogue));
            if (isConnectedEar) {
                binding.ivCallAi.setVisibility(View.VISIBLE);
            }
            binding.ivSideslip.setVisibility(View.VISIBLE);
        }

        // The start command goes to the earbuds only when a home function is available; the
        // dialogue page is switched into call mode either way.
        if (DhfApp.mHomeFunction != null) {
            DhfApp.mHomeFunction.sendCustomCmdToEarbuds(CustomCmdHelper.startAiChat());
        }
        aiAssistant.toSkipCall();
        isOpenAiChat = true;
        // Call mode removes the pager's top margin and hides the title bar; closeAiObserver
        // reverses both.
        setMarginTop(binding.vp2Container, 0, false);
        binding.relTitle.setVisibility(View.GONE);
    }

    /**
     * 设置ViewPager2
     */
    private void initPage() {
        // Swiping is disabled, so pages change only through code.
        binding.vp2Container.setUserInputEnabled(false);
        binding.vp2Container.setAdapter(new CustomFragmentStateAdapter(this));
        if (binding.vp2Container.getAdapter() != null) {
            // The offscreen limit equals the item count (2), so both pages stay created and
            // aiAssistant keeps its state while page 1 is shown.
            binding.vp2Container.setOffscreenPageLimit(binding.vp2Container.getAdapter().getItemCount());
        }
        binding.vp2Container.registerOnPageChangeCallback(mOnPageChangeCallback);

        binding.ivCallAi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button does not start the chat directly; it posts to the bus, so
                // openAiObserver decides between open and close.
                LiveDataBus.get("open_ai_assistant").post("open_ai");
            }
        });
    }


    private final ViewPager2.OnPageChangeCallback mOnPageChangeCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }

        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            // Only source of currentItemPage, which back handling, onClickRole, toSkipCall and
            // setEarConnectStatus read.
            currentItemPage = position;
        }
    };

    /**
     * 设置侧边栏设置
     */
    private void initSidebar() {
        //初始化滚动事件
        binding.setScrollFinish(true);

        //初始化侧边栏
        headerBinding = binding.sidebarAiAssistant;
        binding.menuView.setListener(menuViewListener);

        // Drives the binding's scrollFinish flag: false while the elastic scroll is moving, true
        // once it has snapped back.
        binding.esvScroll.setListener(new ElasticScrollView.ElasticScrollViewListener() {
            @Override
            public void onStart() {
                KLog.i(TAG, "ElasticScrollView 滚动");
                binding.setScrollFinish(false);
            }

            @Override
            public void onFinish() {
                KLog.w(TAG, "ElasticScrollView 复原");
                binding.setScrollFinish(true);
            }
        });

        binding.drawerLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                // Each opening refreshes the history list.
                viewModel.getHistoryMessageList();

                // The speaker label is refreshed from the cached "SET_AI_SPEAK" JSON on both open
                // and close, so a choice made on the speaker page shows up; a null or empty cache
                // leaves the label unchanged.
                String aiSpeakJson = CacheUtil.getJsonFormatEntityByKey("SET_AI_SPEAK");
                if(aiSpeakJson != null && !aiSpeakJson.isEmpty()) {
                    AiSpeakerBean.ItemsBean bean = new Gson().fromJson(aiSpeakJson,new TypeToken<AiSpeakerBean.ItemsBean>(){}.getType());
                    if(bean != null) {
                        binding.menuView.setSpeaker(bean.getSpeakerName());
                    }
                }

            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);

                String aiSpeakJson = CacheUtil.getJsonFormatEntityByKey("SET_AI_SPEAK");
                if(aiSpeakJson != null && !aiSpeakJson.isEmpty()) {
                    AiSpeakerBean.ItemsBean bean = new Gson().fromJson(aiSpeakJson,new TypeToken<AiSpeakerBean.ItemsBean>(){}.getType());
                    if(bean != null) {
                        binding.menuView.setSpeaker(bean.getSpeakerName());
                    }
                }
            }
        });

        // Seeds the sidebar switch from the stored auto-play setting; later changes flow back
        // through onEnableStatus.
        binding.menuView.setAutoPlayReply(viewModel.isAutoPlayReply());
    }

    /**
     * 控制侧边栏
     *
     * @param isControl 是否展开侧边栏
     */
    private void controlSidebar(boolean isControl) {
        if (isControl) {
            binding.drawerLayout.openDrawer(binding.nvSidebar);
        } else {
            binding.drawerLayout.closeDrawer(binding.nvSidebar);
        }
    }

    /**
     * 设置耳机连接状态
     *
     * @param isConnected 是否是连接状态
     */
    public void setEarConnectStatus(boolean isConnected) {
        isConnectedEar = isConnected;
        // The call button is shown only on page 0 with earbuds connected. For example, connecting
        // while on page 1 hides it, and the stored flag lets the back button restore it on page 0.
        if (currentItemPage == 0 && isConnected) {
            binding.ivCallAi.setVisibility(View.VISIBLE);
        } else {
            binding.ivCallAi.setVisibility(View.GONE);
        }
    }

    public void setMarginTop(View view, float marginTop, boolean isAni) {
    }

    private class CustomFragmentStateAdapter extends FragmentStateAdapter {

        private final List<Fragment> fragmentList = new ArrayList<>();

        public CustomFragmentStateAdapter(@NonNull Fragment fragment) {
            super(fragment);

            // A fresh dialogue fragment is replaced by one the child fragment manager already
            // holds, for example after recreation, so aiAssistant points at the instance actually
            // shown.
            aiAssistant = new AiDialogueFragment();
            for (Fragment restored : fragment.getChildFragmentManager().getFragments()) {
                if (restored instanceof AiDialogueFragment) {
                    aiAssistant = (AiDialogueFragment) restored;
                }
            }
            fragmentList.add(aiAssistant);
            fragmentList.add(new AiDiscoverFragment());
        }

        @Override
        public Fragment createFragment(int position) {
            // Returns the prebuilt instances, so each position maps to one fixed fragment: 0 is
            // dialogue, 1 is discover.
            return fragmentList.get(position);
        }

        @Override
        public int getItemCount() {
            return fragmentList.size();
        }
    }
}
