/*
 * Shows AI roles in a two-column grid and opens a dialogue screen for the tapped role. initData
 * builds the grid and asks the ViewModel for the role list. The observer registered in
 * initViewObservable refills the adapter whenever a non-empty list arrives. The ViewModel is
 * obtained through the host activity, so this fragment shares one AiAssistantViewModel instance
 * with any other fragment of that activity that does the same.
 */
package dhf.lib.trans.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import dhf.lib.base.activity.ContentActivity;
import dhf.lib.base.base.AppViewModelFactory;
import dhf.lib.base.base.MyBaseFragment;
import dhf.lib.base.bean.AiRoleBean;
import dhf.lib.base.ui.CustomGridDividerItemDecoration;
import dhf.lib.base.utils.ConvertUtils;
import dhf.lib.base.utils.KLog;
import dhf.lib.trans.BR;
import dhf.lib.trans.R;
import dhf.lib.trans.adapter.AiRoleAdapter;
import dhf.lib.trans.databinding.FragmentAiDiscoverBinding;
import dhf.lib.trans.viewModel.AiAssistantViewModel;

import java.util.Arrays;

/**
 * AI角色 - 发现
 */
public class AiDiscoverFragment extends MyBaseFragment<FragmentAiDiscoverBinding, AiAssistantViewModel> {

    private final static String TAG = "AI角色";

    private AiRoleAdapter aiRoleAdapter;

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_ai_discover;
    }

    @Override
    public int initVariableId() {
        return BR.aiAssistantViewModel;
    }

    @Override
    public AiAssistantViewModel initViewModel() {
        // Scoping the provider to requireActivity() rather than to this fragment is what makes the
        // instance shared with sibling fragments and keeps it alive when this fragment is
        // destroyed.
        return new ViewModelProvider(requireActivity(),
                AppViewModelFactory.getInstance(requireActivity().getApplication()))
                .get(AiAssistantViewModel.class);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();

        // Observing with the view lifecycle owner stops delivery once the view is destroyed. Null
        // or empty lists are ignored, so the grid keeps its previous contents. A non-empty
        // emission only acts as a trigger: the adapter is filled from getAiRolesDiscover(), not
        // from the emitted list.
        viewModel.aiRolesMLD.observe(getViewLifecycleOwner(), aiRoleBeans -> {
            if (aiRoleBeans != null && aiRoleBeans.size() > 0) {
                KLog.d("AI角色", "----------------------------------------------------------------");
                KLog.d("AI角色", Arrays.toString(aiRoleBeans.toArray()));
                KLog.d("AI角色", "----------------------------------------------------------------");
                aiRoleAdapter.setList(viewModel.getAiRolesDiscover());
            }
        });
    }

    @Override
    public void initData() {
        super.initData();

        initRv();

        // The adapter is created before the list is requested, so it exists when the results come
        // back.
        viewModel.getAiRoleList();
    }

    private void initRv() {
        aiRoleAdapter = new AiRoleAdapter();
        aiRoleAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Taps at a position past the end of the current list, or on a null item, do
                // nothing.
                if (aiRoleAdapter.getItemCount() > position) {
                    AiRoleBean item = aiRoleAdapter.getItem(position);
                    if (item == null) {
                        return;
                    }
                    // The role travels as a Parcelable with a flag asking for the top bar. The
                    // dialogue fragment is named by its canonical class name and started for
                    // result from this fragment with request code 10415.
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("AI_DIALOGUE_PAGE_AI_ROLE", item);
                    bundle.putBoolean("AI_DIALOGUE_PAGE_SHOW_TOP_BAR", true);
                    ContentActivity.startContentActivityForResult(AiDiscoverFragment.this,
                            AiDialogueFragment.class.getCanonicalName(), bundle, 10415);
                }
            }
        });
        binding.rvItem.setAdapter(aiRoleAdapter);
        // Two columns, with 15dp values converted to pixels for the custom grid divider.
        GridLayoutManager layoutManager = new GridLayoutManager(requireActivity(), 2);
        binding.rvItem.setLayoutManager(layoutManager);
        binding.rvItem.addItemDecoration(new CustomGridDividerItemDecoration(ConvertUtils.dp2px(15), ConvertUtils.dp2px(15)));
    }
}
