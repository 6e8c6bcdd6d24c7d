/*
 * Connects a single-line edit dialog to a group-list view model. Text confirmed in the dialog
 * becomes a new group through the view model. The view model's string LiveData is observed for the
 * owner's lifetime until release detaches the observer.
 */
package dhf.lib.trans.callback;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import dhf.lib.base.utils.KLog;
import dhf.lib.trans.dialog.EditSingleLineContentDialog;
import dhf.lib.trans.viewModel.RecordGroupListViewModel;

public class RecordGroupCallback implements EditSingleLineContentDialog.EditSingleLineContentListener,
		RecordGroupEventListener{
	private static final String TAG = "RecordGroupCallback";

	private final RecordGroupListViewModel viewModel;

	/**
	 * This is a field so that release can remove the same instance the constructor registered.
	 */
	private final Observer<String> addGroupObserver = this::onAddGroup;
	
	public RecordGroupCallback(LifecycleOwner lifecycleOwner, RecordGroupListViewModel viewModel){
		this.viewModel = viewModel;
		this.viewModel.stringMutableLiveData.observe(lifecycleOwner, addGroupObserver);
	}

	public void release() {
		viewModel.stringMutableLiveData.postValue(null);
		viewModel.stringMutableLiveData.removeObserver(addGroupObserver);
	}

	@Override
	public void afterTextChanged(String s) {

	}

	@Override
	public void onAddGroup(String s) {

	}

	@Override
	public void onConfirm(String finalText) {
		// The entered text is logged before the view model is asked to create the group.
		KLog.d(TAG, "onConfirm -- finalText : " + finalText);
		if (viewModel != null)
		{
			viewModel.newGroup(finalText);
		}
	}

	@Override
	public void onCancel() {
		KLog.w(TAG, "onCancel");
	}

	@Override
	public void onDismiss() {

	}

}
