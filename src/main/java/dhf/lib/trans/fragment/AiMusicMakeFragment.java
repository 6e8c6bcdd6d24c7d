/*
 * Shows a list of example prompts and lets the user start a music generation from one of them,
 * from an empty one-sentence dialog, or from a blank custom dialog (the dialogs come from
 * AiMusicPayFragment). initData asks the view model for the examples and wires the list and
 * buttons. initViewObservable fills the list when the examples arrive and, after each creation
 * result, refreshes the user's quota and opens AiMusicMineFragment. A pay-order observer is
 * registered on the shared DhfApp.mCommonFunction while the view lives and is cleared again in
 * onDestroy.
 */
package dhf.lib.trans.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import dhf.lib.base.DhfApp;
import dhf.lib.base.ui.SpaceItemDecoration;
import dhf.lib.base.utils.NoDoubleClickListener;
import dhf.lib.trans.R;
import dhf.lib.trans.adapter.AiMusicMakeAdapter;
import dhf.lib.trans.databinding.FragmentAiMusicMakeBinding;

public class AiMusicMakeFragment extends AiMusicPayFragment<FragmentAiMusicMakeBinding> {

    private AiMusicMakeAdapter adapter;

    /**
     * Time in milliseconds of the last accepted example tap; starting at 0 means the first tap
     * always passes the 500 ms check.
     */
    private long lastClick = 0;

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_ai_music_make;
    }

    @Override
    public void initData() {
        super.initData();

        binding.layoutTopbar.tvTopbarTitle.setText(getString(R.string.music_02));
        binding.layoutTopbar.tvTopbarLeft.setOnClickListener(v -> requireActivity().finish());

        // The examples arrive later through aiMusicExampleBeanMLD, which initViewObservable
        // observes.
        viewModel.getAiMusicExample();
        adapter = new AiMusicMakeAdapter();
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            long DELAY = 500;
            // Taps within 500 ms of the last accepted one are dropped; for example, a tap 300 ms
            // after the previous one returns here without opening a dialog.
            if ((System.currentTimeMillis() - lastClick) < DELAY) {
                return;
            }
            lastClick = System.currentTimeMillis();
            // 用示例文本打开一句话生成对话框
            showOneWordsDialog(adapter.getItem(position).getExample());
        });
        binding.recycler.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireActivity());
        binding.recycler.setLayoutManager(layoutManager);
        binding.recycler.addItemDecoration(new SpaceItemDecoration(requireActivity(), 10));

        binding.musicCustom.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void performClick(View v) {
                // 自定义生成
                showCustomDialog(null, null, null);
            }
        });

        binding.musicWord.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void performClick(View v) {
                // 一句话生成
                showOneWordsDialog("");
            }
        });

    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();

        if (DhfApp.mCommonFunction != null) {
            DhfApp.mCommonFunction.setOnPayOrderObserver(getViewLifecycleOwner(), payCallback);
        }

        viewModel.aiMusicExampleBeanMLD.observe(getViewLifecycleOwner(), aiMusicExampleBeans -> {

            // A null or empty result leaves whatever examples are already shown.
            if (aiMusicExampleBeans != null && aiMusicExampleBeans.size() > 0) {
                // The old rows are removed and the adapter notified before the new list is
                // appended, so a repeated load replaces the rows instead of doubling them.
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
                adapter.addData(aiMusicExampleBeans);

            }

        });

        viewModel.aiMusicCreateResultMLD.observe(getViewLifecycleOwner(), aiMusicCreateResultBean -> {
            // 每一次生成之后需要判断用户是否需要充值
            viewModel.getUserCallQuota();
            if( aiMusicCreateResultBean != null){
                Bundle bundle = new Bundle();
                // The current authBean goes under "music_assistant", the same key
                // AiMusicMineFragment's callers use.
                bundle.putSerializable("music_assistant", authBean);
                viewModel.startContainerActivity(AiMusicMineFragment.class.getCanonicalName(), bundle);
            }

        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (DhfApp.mCommonFunction != null) {
            // A null owner and callback unregister this fragment's payment listener from the
            // shared object.
            DhfApp.mCommonFunction.setOnPayOrderObserver(null, null);
        }

    }

}
