/*
 * Lists record groups and lets the user create, rename and delete them through dialogs. initData
 * first sets up the top bar and creates the RecyclerView adapter. It then attaches the long-press
 * menu and finally requests the list from the view model. Each list on listMutableLiveData
 * replaces the adapter data. Each value on stringMutableLiveData triggers a fresh getListGroup, so
 * any such emission reloads the whole list.
 */
package dhf.lib.trans.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;

import dhf.lib.base.base.MyBaseFragment;
import dhf.lib.base.bean.TranslateGroupListBean;
import dhf.lib.base.dialog.EditTextDialog;
import dhf.lib.base.utils.DialogHelp;
import dhf.lib.base.utils.ToastUtils;
import dhf.lib.trans.BR;
import dhf.lib.trans.R;
import dhf.lib.trans.adapter.GroupRecordListAdapter;
import dhf.lib.trans.databinding.FragmentRecordGroupListBinding;
import dhf.lib.trans.viewModel.RecordGroupListViewModel;

import java.util.List;

/**
 * 分组管理
 */
public class RecordGroupListFragment extends MyBaseFragment<FragmentRecordGroupListBinding, RecordGroupListViewModel> {
    public static final int  CODE =1000001;
    GroupRecordListAdapter adapter;
    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_record_group_list;
    }

    @Override
    public int initVariableId() {
        return BR.recordResultViewModel;
    }


    @Override
    public void initData() {
        super.initData();
        binding.tvTopbarTitle.setText(R.string.manage_grouping);
        binding.tvTopbarRight.setVisibility(View.VISIBLE);
        binding.tvTopbarRight.setText(R.string.new_built);
        binding.tvTopbarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requireActivity().finish();
            }
        });

        binding.tvTopbarRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a text input dialog with an empty starting text and the new-group title. A
                // null or empty name shows a toast instead of creating a group.
                DialogHelp.getInstance().showDialogEdit(getChildFragmentManager(), "", getString(R.string.new_group), 20, new EditTextDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(String text) {
                        if (text != null && !text.isEmpty()) {
                            viewModel.newGroup(text);
                        } else {
                            ToastUtils.showShort(getResources().getString(R.string.group_name_notnull));
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
            }
        });
        binding.groupRecordRecyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter has to exist before setListener registers the long-press handler on it.
        adapter = new GroupRecordListAdapter();
        binding.groupRecordRecyclerview.setAdapter(adapter);
        setListener();
        viewModel.getListGroup();
    }

    /**
     * 设置菜单功能
     */
    private void setListener() {

        adapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int i) {

                TranslateGroupListBean bean = (TranslateGroupListBean) adapter.getData().get(i);
                // The group with id 1 cannot be renamed or deleted. A toast is shown, and
                // returning true consumes the long press.
                if (bean.getId() == 1){
                    ToastUtils.showShort(getResources().getString(R.string.group_does_not));
                    return true;
                }
                // 获取View的X和Y坐标
                int[] location = new int[2];
                // The pressed row's screen coordinates are passed to the menu dialog together with
                // the rename and delete actions.
                view.getLocationOnScreen(location);

                DialogHelp.getInstance().showDialogDelte(getChildFragmentManager(),getContext(), getString(R.string.rename_group), getString(R.string.text_delete), location,0, R.drawable.translate_icon_group_change_name, () -> {

                        // Rename starts from the current title. A non-empty result is written into
                        // the adapter's own bean before editGroup is called, so the item changes
                        // in place.
                        DialogHelp.getInstance().showDialogEdit(getChildFragmentManager(),bean.getTitle(), getString(R.string.edit_name), 20, new EditTextDialog.OnConfirmListener() {
                            @Override
                            public void onConfirm(String text) {
                                if (text != null && !text.isEmpty()) {
                                    bean.setTitle(text);
                                    viewModel.editGroup(bean);
                                } else {
                                    ToastUtils.showShort(getResources().getString(R.string.group_name_notnull));
                                }
                            }

                            @Override
                            public void onCancel() {

                            }
                        });

                }, () -> {

                        String title = bean.getTitle();

                        // Delete first asks for confirmation, with the group title in the message.
                        // deleteGroup runs with the id only after the user confirms.
                        DialogHelp.getInstance().showDialoginde(getChildFragmentManager(),getActivity(),  getString(R.string.text_delete_record), getString(R.string.delete_group_cure,title), () -> viewModel.deleteGroup(bean.getId()));
                });

                // Returning false leaves this long press unconsumed, unlike the id-1 branch above.
                return false;
            }
        });


    }


    @Override
    public void initViewObservable() {
        super.initViewObservable();

        viewModel.listMutableLiveData.observe(getViewLifecycleOwner(), new Observer<List<TranslateGroupListBean>>() {
            @Override
            public void onChanged(List<TranslateGroupListBean> eventChildren) {

                // setNewInstance swaps in the emitted list as the adapter data.
                adapter.setNewInstance(eventChildren);

            }
        });


        viewModel.stringMutableLiveData.observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String s) {

                // The emitted string is ignored; any value reloads the group list.
                viewModel.getListGroup();



            }
        });


    }

    @Override
    public void onDestroy() {

        super.onDestroy();
    }
}
