/*
 * Shows the home grid of translation modes plus entry points for AI chat, AI music and adding a
 * device. initData builds the grid and its click handling, reads cached menu routes into hasAi and
 * hasMusic, and asks the view model for switch settings and a key. The menuBeanMDL and
 * connectEarbudsChip observers recompute those flags and rebuild the grid through setCallVisible.
 * A grid tap is checked in order for tourist login, cached translation languages and, for the call
 * mode only, the phone-state permission through TabAiTransFragmentPermissionsDispatcher. The beans
 * list is shared by the adapter, the span lookup and the click listener, so it is always refilled
 * in place.
 */
package dhf.lib.trans.fragment;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Priority;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import dhf.lib.base.BaseApplication;
import dhf.lib.base.DhfApp;
import dhf.lib.base.activity.ContentActivity;
import dhf.lib.base.base.BaseActivity;
import dhf.lib.base.base.Injection;
import dhf.lib.base.base.MyBaseFragment;
import dhf.lib.base.base.TitleContentTwoButtonDialog;
import dhf.lib.base.bean.MenuBean;
import dhf.lib.base.fragment.PermissionFragment;
import dhf.lib.base.utils.AreaUtils;
import dhf.lib.base.utils.CacheUtil;
import dhf.lib.base.utils.DialogHelp;
import dhf.lib.base.utils.GlideUtils;
import dhf.lib.base.utils.KLog;
import dhf.lib.base.utils.PermissionUtil;
import dhf.lib.trans.AiTranslateContentProvider;
import dhf.lib.trans.BR;
import dhf.lib.trans.R;
import dhf.lib.trans.adapter.TabTransAdapter;
import dhf.lib.trans.bean.TabTransBean;
import dhf.lib.trans.databinding.FragmentTabAiTransBinding;
import dhf.lib.trans.douBao.TransDouBaoHelp;
import dhf.lib.trans.help.AudioTrackHelp;
import dhf.lib.trans.viewModel.EarphoneRecordViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class TabAiTransFragment extends MyBaseFragment<FragmentTabAiTransBinding, EarphoneRecordViewModel> {

    public static final String KEY_RECORD_BEAN = "key_record_Translate_BEAN";
    public static final String KEY_RECORD_TO = "key_record_Translate_TO";
    public static final String KEY_RECORD_TITLE = "key_record_type_title";
    public static final String KEY_RECORD_DATA = "key_record_DATA";
    public static final String KEY_RECORD_CONTENT = "key_record_content";
    public static final String KEY_RECORD_TIME = "key_record_time";
    public static final String KEY_RECORD_GROUP_ID = "key_record_group_id";

    public static final String KEY_RECORD_ID = "key_record_id";

    private TabTransAdapter tabTransAdapter;

    /**
     * Backing list for the grid, read by the span-size lookup and the click listener by position.
     * setCallVisible clears and refills this same instance, so a clicked position always indexes
     * the entry the adapter is showing.
     */
    private final List<TabTransBean> beans = new ArrayList<>();

    public static TabAiTransFragment newInstance() {
        return new TabAiTransFragment();
    }

    private TitleContentTwoButtonDialog areaDialog;
    /**
     * Both flags start true, so the AI chat item and AI music entry are allowed until a menu list
     * is parsed or observed. Other checks in getRecordList and setCallVisible still apply.
     */
    private boolean hasAi = true;
    private boolean hasMusic = true;

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_tab_ai_trans;
    }

    @Override
    public int initVariableId() { return BR.earphoneRecordViewModel; }

    @Override
    public void initData() {
        super.initData();
        TransDouBaoHelp.getInstance().prepareEnvironment();
        initRecordList();
        listener();
        viewModel.getAppSwitchSettingMLD();
        // Objects.equals also copes with a null channel, which leaves the check hidden.
        if(Objects.equals(DhfApp.channel,"huawei")){
            binding.setShowCheck(true);
        }

        // Cached menu JSON. An empty value skips parsing and keeps the current flags. Any parse
        // error, including a menu entry with a null route, is swallowed and also keeps them.
        String menuBean = CacheUtil.getMenuBeanList();
        if(!TextUtils.isEmpty(menuBean)){
            try {
                List<MenuBean> menuBeans = JSON.parseArray(menuBean,MenuBean.class);
                if(menuBeans!=null){
                    boolean isAi = false;
                    boolean isMusic = false;
                    for (MenuBean bean: menuBeans) {
                        // Routes are lowercased with Locale.ROOT, so "AI" or "AiMusic" match
                        // regardless of the device locale.
                        if(Objects.equals(bean.getRoute().toLowerCase(Locale.ROOT),"ai")){
                            isAi = true;
                        }
                        if(Objects.equals(bean.getRoute().toLowerCase(Locale.ROOT),"aimusic")){
                            isMusic = true;
                        }
                    }
                    // Both flags are overwritten together. A parsed list without an "ai" route
                    // therefore turns AI off even though it defaulted on.
                    this.hasAi = isAi;
                    this.hasMusic = isMusic;
                }
            } catch (Exception ignored) {
            }
        }

        viewModel.getAiDoubaoKey();
    }

    private void listener() {
        binding.addDeviceRel.setOnClickListener(v-> showdilog());
        binding.clAreaContainer.setOnClickListener(v -> {
            if (viewModel.isTourist()) {
                showTouristLoginDialog();
                return;
            }
            // canChange is a nullable Boolean, so the null check avoids an unboxing exception. The
            // userInfo observer sets it false for logged-in users, which keeps the area dialog
            // closed.
            if (binding.getCanChange() != null && binding.getCanChange()) {
                showAreaDialog();
            }
        });
        binding.clPermissionTips.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("PERMISSION_INFO_LIST", viewModel.getPermissions(requireActivity()));
            startContainerActivity(PermissionFragment.class.getCanonicalName(), bundle);
        });

        binding.transRel.setOnClickListener(v->{
            if(viewModel.isTourist()){
                showTouristLoginDialog();
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putBoolean("RECORD_PAGE_SHOW_BACK", true);
            ContentActivity.startContentActivity(requireActivity(), EarphoneRecordFragment.class.getCanonicalName(), bundle);
        });

        binding.aiRel.setOnClickListener(v-> startContainerActivity(AiAssistantHomeFragment.class.getCanonicalName()));

        GlideUtils.loadPriorityAsGif(R.drawable.ic_19_translation_ai, binding.aiRel, Priority.IMMEDIATE);
    }

    /**
     * With location permission already held it goes straight to adding a device. Otherwise an
     * explanation dialog comes first, and only its right button continues to the dispatcher, which
     * requests ACCESS_FINE_LOCATION and calls toAddDeviceFragment if it is granted.
     */
    private void showdilog(){
            if(PermissionUtil.isHasLocationPermission(requireContext())){
                toAddDeviceFragment();
                return;
            }
            DialogHelp.getInstance().showPermissionsTipsDialog(getChildFragmentManager(), getActivity(),
                    String.format(Locale.getDefault(), "%s%s", getString(R.string.request_location_permissions),
                            getString(R.string.request_connect_permissions_tips)),
                    new TitleContentTwoButtonDialog.OnRightButtonClickListener() {
                        @Override
                        public void onRightButtonClick() {
                            TabAiTransFragmentPermissionsDispatcher.toAddDeviceFragmentWithPermissionCheck(getThis());
                        }
                    });
        }
    /**
     * Needed because inside the anonymous listener `this` is the listener, while the dispatcher
     * needs the fragment.
     */
    private TabAiTransFragment getThis(){
        return this;
    }

    /**
     * Returns false whenever READ_PHONE_STATE is missing and starts the request. On grant the
     * dispatcher calls toCallActivity, which has an empty body, so the tapped call item opens only
     * on a later tap that passes this check.
     */
    private boolean hasPhoneStatePermission() {
        if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.READ_PHONE_STATE) !=
                PackageManager.PERMISSION_GRANTED) {
            TabAiTransFragmentPermissionsDispatcher.toCallActivityWithPermissionCheck(getThis());
            return false;
        }
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the page. It releases audio playback, reinitialises the model
        // and refreshes the area flag and the all-permissions tip, since permissions may have
        // changed while the user was away.
        AudioTrackHelp.getInstance().release();
        viewModel.initModel(requireActivity());
        if (binding != null) {
            binding.setIsInternation(AreaUtils.isInternationalByCode());
            binding.setHadAllPermission(viewModel.hadAllPermission(requireActivity()));
        }
    }

    /**
     * Does nothing when DhfApp.mHomeFunction is null. It is public so the dispatcher can call it
     * after a grant.
     */
    public void toAddDeviceFragment(){
        if(DhfApp.mHomeFunction != null ){
            DhfApp.mHomeFunction.skipAddDevice(requireActivity(),null);
        }
    }

    public void toCallActivity(){
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Same route scan as in initData but without a try block. A null list keeps the previous
        // flags, and the grid is rebuilt in either case.
        viewModel.menuBeanMDL.observe(getViewLifecycleOwner(),it->{
            if(it!=null){
                boolean isAi = false;
                boolean isMusic = false;
                for (MenuBean bean: it) {
                    if(Objects.equals(bean.getRoute().toLowerCase(Locale.ROOT),"ai")){
                        isAi = true;
                    }
                    if(Objects.equals(bean.getRoute().toLowerCase(Locale.ROOT),"aimusic")){
                        isMusic = true;
                    }
                }
                this.hasAi = isAi;
                this.hasMusic = isMusic;
            }

            KLog.d("setCallVisible  hasAi = "+hasAi + " , hasMusic = "+hasMusic);
            setCallVisible();
        });

        viewModel.userInfoLiveData.observe(getViewLifecycleOwner(), it -> {
            // Tourists are ignored here. Their taps are sent to the login dialog instead.
            if (viewModel.isTourist()) {
                return;
            }
            if (it != null) {
                viewModel.getTransLanguagesList();
                boolean isInternation = false;
                if (it.getMemberInfo() != null) {
                    // A member transferType of "1" marks the account as international. A missing
                    // memberInfo leaves it false.
                    isInternation = Objects.equals(it.getMemberInfo().getTransferType(), "1");
                }
                binding.setIsInternation(isInternation);
                binding.setCanChange(false);
            }
        });

        // Rebuilds the grid whenever the earbuds chip changes, so the call entry follows the
        // current earbuds type.
        viewModel.connectEarbudsChip.observe(getViewLifecycleOwner(), chip -> {
            KLog.d("setCallVisible  hasAi = "+hasAi + " , hasMusic = "+hasMusic);
            setCallVisible();
        });

    }

    /**
     * Builds entries in a fixed order with type ids call 1, dialogue 4, audio/video 2, scene 3,
     * simultaneous 6, voice note 5 and AI chat 7. Example: with showCall true, a non-ShenHe
     * account and hasAi true there are 7 entries, so the span lookup gives the call item a full
     * row and the other six fill three rows of two.
     */
    private List<TabTransBean> getRecordList(boolean showCall) {
        List<TabTransBean> list = new ArrayList<>();
        if (showCall) {
            list.add(new TabTransBean(1, R.drawable.translate_icon_phone_4, R.string.call_record_title,
                    R.string.call_record_hint));
        }
        list.add(new TabTransBean(4, R.drawable.translate_icon_dialogue_4, R.string.dialogue_translation,
                R.string.dialogue_translation_hint));
        list.add(new TabTransBean(2, R.drawable.translate_icon_audio_video_4, R.string.ios_string_469,
                R.string.video_record_hint));
        list.add(new TabTransBean(3, R.drawable.translate_icon_scene_4, R.string.ios_string_470,
                R.string.live_record_hint));
        list.add(new TabTransBean(6, R.drawable.translate_icon_simultaneous_interpreting_4,
                R.string.simultaneous_interpreting, R.string.simultaneous_interpreting_hint));
        list.add(new TabTransBean(5, R.drawable.translate_icon_voice_note_4, R.string.voice_note,
                R.string.keep_track_of_your_life));
        // It also toggles aiRel visibility as a side effect, keeping the top AI entry in step with
        // whether the AI chat item is listed.
        if(!Injection.provideMyRepository().isShenHeAccount()
            && hasAi){
            list.add(new TabTransBean(7,R.drawable.translate_icon_aichat_4, R.string.ios_string_405
                    , R.string.ios_string_407));
            binding.aiRel.setVisibility(View.VISIBLE);
        }else{
            binding.aiRel.setVisibility(View.GONE);
        }
        return list;
    }

    private void initRecordList() {
        // Two columns. The span lookup below widens only the first item when the count is 7.
        GridLayoutManager linearLayoutManager = new GridLayoutManager(requireContext(), 2);
        binding.transRecycler.setLayoutManager(linearLayoutManager);
        tabTransAdapter = new TabTransAdapter();
        binding.transRecycler.setAdapter(tabTransAdapter);
        // Disabling nested scrolling lets the grid scroll with its parent instead of on its own.
        binding.transRecycler.setNestedScrollingEnabled(false);
        linearLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // With seven entries the first one takes the full row
                return beans.size() == 7 && position == 0 ? 2 : 1;
            }
        });

        tabTransAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The tap is stopped in order: tourists get the login dialog, and a missing cached
                // language list triggers a fetch and drops the tap. The call type (1) without
                // phone-state permission requests it. Only then is the record activity started
                // with the entry's type id.
                if(viewModel.isTourist()){
                    showTouristLoginDialog();
                    return;
                }
                if(TextUtils.isEmpty(CacheUtil.getTransLanguagesBean(true))){
                    viewModel.getTransLanguagesList();
                   return;
                }
                if (beans.get(position).getTransType() == 1 && !hasPhoneStatePermission()) {
                    return;
                }
                // The cast requires the host activity to be a BaseActivity.
                AiTranslateContentProvider.startRecordActivity((BaseActivity) requireActivity(), beans.get(position).getTransType());
            }
        });

        // AI music starts the record activity with type 8 directly, without the tourist or
        // language checks used by the grid.
        binding.aiMusicRel.setOnClickListener(v->
                        AiTranslateContentProvider.startRecordActivity((BaseActivity)requireActivity(),8));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The dispatcher matches the request code and runs the guarded action only if the result
        // shows the permission granted.
        TabAiTransFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * showCall is true only when mHomeFunction exists and reports earbuds type 2. Once
     * mHomeFunction exists the add-device entry is hidden. The AI music entry needs both the app
     * switch and hasMusic.
     */
    private void setCallVisible(){
        boolean showCall = false;
        if(DhfApp.mHomeFunction != null){
            showCall = DhfApp.mHomeFunction.getEarbudsType() == 2;
            binding.addDeviceRel.setVisibility(View.GONE);
        }
        beans.clear();
        beans.addAll(getRecordList(showCall));
        tabTransAdapter.setList(beans);
        if(BaseApplication.getBaseInstance().getDhfSwitch().hasAiMusic()
                && hasMusic){
            binding.aiMusicRel.setVisibility(View.VISIBLE);
        }else{
            binding.aiMusicRel.setVisibility(View.GONE);
        }
    }

    private boolean isUsing(){
        return false;
    }

    private void showAreaDialog() {
        // Despite its name, this holds whether the area is currently mainland. In that case the
        // title offers the international version, otherwise the mainland one.
        boolean isInternation = AreaUtils.isChineseMainlandByCode();
        String title = String.format(getString(R.string.format_switch), getString(R.string.mainland_version));
        if (isInternation) {
            title = String.format(getString(R.string.format_switch), getString(R.string.international_version));
        }
        // The dialog is built once and reused. Later calls only update its title.
        if (areaDialog == null) {
            areaDialog = new TitleContentTwoButtonDialog()
                    .setTitleText(title)
                    .setTitleTextSize(18)
                    .setContentButtonVisible(View.GONE)
                    .setLeftText(getString(R.string.cancel))
                    .setRightText(getString(R.string.confirm))
                    .setOnLeftButtonClickListener(() -> {
                    })
                    .setOnRightButtonClickListener(() -> {
                        // The area is read again at click time. Mainland maps to code 1, which is
                        // switched to and marked international, and anything else maps to 0. The
                        // language list is then reloaded for the new area.
                        boolean internation = AreaUtils.isChineseMainlandByCode();
                        int mainlandByCode = internation ? 1 : 0;
                        AreaUtils.switchToAreaByCode(mainlandByCode);
                        binding.setIsInternation(mainlandByCode == 1);
                        viewModel.getTransLanguagesList();
                        showWaitingFDialog(false);
                    });
        } else {
            areaDialog.setTitleText(title);
        }
        // Not cancelable, so back presses and outside touches do not close it and only its buttons
        // do.
        areaDialog.setCancelable(false);
        areaDialog.show(getChildFragmentManager(), TitleContentTwoButtonDialog.class.getCanonicalName());
    }
}
