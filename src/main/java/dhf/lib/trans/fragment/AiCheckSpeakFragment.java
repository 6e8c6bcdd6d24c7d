/*
 * Shows AI speaker voices as one flat list of group header rows, each followed by that group's
 * voices, filtered to the TTS provider currently in use, and stores the voice the user picks.
 * initData sets up the top bar, creates the row list and adapter in initui, then asks the view
 * model for speakers. The aiSpeakersMLD observer rebuilds the rows from each result. Tapping a row
 * caches the pick as JSON and plays a sample on the active engine. Bus messages reload the
 * animated image or close the host activity.
 */
package dhf.lib.trans.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.gson.Gson;

import dhf.lib.base.base.AppViewModelFactory;
import dhf.lib.base.base.MyBaseFragment;
import dhf.lib.base.bean.AiSpeakerBean;
import dhf.lib.base.ui.SpaceItemDecoration;
import dhf.lib.base.utils.CacheUtil;
import dhf.lib.base.utils.GlideUtils;
import dhf.lib.base.utils.LiveDataBus;
import dhf.lib.trans.R;
import dhf.lib.trans.adapter.AiCheckSpeakAdapter;
import dhf.lib.trans.databinding.FragmentAiCheckSpeakBinding;
import dhf.lib.trans.douBao.TtsAi;
import dhf.lib.trans.help.TranslateHelp;
import dhf.lib.trans.viewModel.AiCheckSpeakViewModel;

import java.util.ArrayList;
import java.util.List;

//ai语言选择
public class AiCheckSpeakFragment extends MyBaseFragment<FragmentAiCheckSpeakBinding, AiCheckSpeakViewModel> {
    /**
     * Created in initui; afterwards it is always handed the same list instance that the observer
     * refills.
     */
    AiCheckSpeakAdapter aiCheckSpeakAdapter;
    /**
     * Flat rows of header items and voice items; created in initData, and the observer clears and
     * refills this list, so it must exist before a speaker result arrives.
     */
    List<AiSpeakerBean.ItemsBean> list;
    private final static String TAG = "AiCheckSpeakFragment";

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_ai_check_speak;
    }

    @Override
    public int initVariableId() {
        return 0;
    }

    @Override
    public AiCheckSpeakViewModel initViewModel() {
        // Scoped to the activity, so this view model and its aiSpeakersMLD are kept across this
        // fragment's view recreation and can be shared by other fragments of the same activity.
        return new ViewModelProvider(requireActivity(), AppViewModelFactory.getInstance(requireActivity().getApplication())).get(AiCheckSpeakViewModel.class);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.aiSpeakersMLD.observe(getViewLifecycleOwner(), aiSpeakerBeans -> {
            // A null or empty result leaves the rows shown before unchanged.
            if (aiSpeakerBeans != null && !aiSpeakerBeans.isEmpty()) {
                list.clear();
                // Read once per result, so every voice in this pass is filtered against the same
                // provider mode.
                boolean douBaoTts = TranslateHelp.getInstance().isDouBaoTts();
                for (int i = 0; i < aiSpeakerBeans.size(); i++) {
                    AiSpeakerBean aiSpeakerBean = aiSpeakerBeans.get(i);
                    AiSpeakerBean.ItemsBean itemsBean = new AiSpeakerBean.ItemsBean();
                    itemsBean.setSpeakerText(aiSpeakerBean.getName());
                    // Type 0 marks a header row carrying the group name; the header is added even
                    // when none of the group's voices pass the filter. For example, group A with
                    // voices [d, n] and group B with [n2], where only d is a DouBao voice and
                    // DouBao mode is on, give rows [A, d, B].
                    itemsBean.setType(0);
                    list.add(itemsBean);
                    for (AiSpeakerBean.ItemsBean item : aiSpeakerBean.getItems()) {
                        if (douBaoTts) {//豆包发音人
                            if (item.isDouBaoService()) {//服务商是豆包
                                list.add(item);
                            }
                        } else {
                            if (!item.isDouBaoService()) {//服务商不是豆包
                                list.add(item);
                            }
                        }
                    }
                }
                // Passes the same list object each time, after it has been cleared and rebuilt
                // above.
                aiCheckSpeakAdapter.setList(list);
            }

        });
        // Any message on "WebTtsWs" reloads the image, whatever its text; this observer uses the
        // binding's lifecycle owner rather than the view lifecycle owner.
        LiveDataBus.get("WebTtsWs", String.class).observe(binding.getLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String s) {
                    updateImage(false);
            }
        });
        // Bound to the view lifecycle; the validity check still guards requireActivity, which
        // throws when the fragment is detached.
        LiveDataBus.get("open_ai_assistant").observe(getViewLifecycleOwner(), o -> {
            if (isFragmentValid()) {//收到消息关闭自身
                requireActivity().finish();
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        binding.layoutTopbar.tvTopbarLeft.setOnClickListener(view -> requireActivity().finish());

        binding.layoutTopbar.tvTopbarTitle.setText("");
        binding.layoutTopbar.tvTopbarRight.setText(getString(R.string.finish));
        binding.layoutTopbar.tvTopbarRight.setVisibility(View.VISIBLE);
        binding.layoutTopbar.tvTopbarRight.setTextSize(18f);
        binding.layoutTopbar.tvTopbarRight.setTextColor(getContext().getColor(R.color.color_text_title));
        binding.layoutTopbar.tvTopbarRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requireActivity().finish();
            }
        });
        // Keeps an existing list if initData runs again, so the adapter's reference to it stays
        // valid.
        if (list == null) {
            list = new ArrayList<>();
        }
        initui();
        // The result arrives asynchronously through aiSpeakersMLD, observed in initViewObservable.
        viewModel.getAiSpeakers();
    }

    /**
     * Loads the AI settings animation into imageAi; called with false at setup and on WebTtsWs
     * messages, and with true after a voice is picked.
     */
    public void updateImage(boolean stopImage){
        if (stopImage){
            GlideUtils.loadNoneOverride(getContext(), R.drawable.gif_13_ai_settings, binding.imageAi);
        }else {
            GlideUtils.loadNoneOverride(getContext(), R.drawable.gif_13_ai_settings, binding.imageAi);
        }
    }
    public void initui() {
        updateImage(false);
        aiCheckSpeakAdapter = new AiCheckSpeakAdapter();
        binding.aiCheckListview.setAdapter(aiCheckSpeakAdapter);
        binding.aiCheckListview.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.aiCheckListview.addItemDecoration(new SpaceItemDecoration(getContext(), 10));
        aiCheckSpeakAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // position indexes the adapter's data, which is the flat list including header
                // rows.
                AiSpeakerBean.ItemsBean datum = (AiSpeakerBean.ItemsBean) adapter.getData().get(position);
                // Two cache entries: the key with the language appended keeps one pick per
                // language, and the plain key holds the latest pick overall; a voice whose
                // language is "en" writes both SET_AI_SPEAKen and SET_AI_SPEAK.
                CacheUtil.putJsonFormatEntityByKey("SET_AI_SPEAK" + datum.getLanguage(), new Gson().toJson(datum));
                CacheUtil.putJsonFormatEntityByKey("SET_AI_SPEAK", new Gson().toJson(datum));
                // Redraws every row so the list reflects the newly stored pick.
                aiCheckSpeakAdapter.notifyDataSetChanged();
                // Uses the same provider flag as the filter, so a voice listed in DouBao mode is
                // played by TtsAi with its voiceType, otherwise through TranslateHelp with text
                // and code only.
                if (TranslateHelp.getInstance().isDouBaoTts()) {
                    TtsAi.getInstance().startTtsAi(datum.getSpeakerText(), datum.getSpeakerCode(), datum.getVoiceType());
                } else {
                    TranslateHelp.getInstance().startVoiceTextAi(datum.getSpeakerText(), datum.getSpeakerCode());
                }
                updateImage(true);
            }
        });
    }
}
