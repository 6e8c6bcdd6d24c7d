/*
 * Adds creating, editing and deleting record groups to EarphoneRecordViewModel, and each posts the
 * server's reply to this class's stringMutableLiveData. That field hides the inherited one of the
 * same name. Group replies therefore land here, while the inherited deleteRecorde and
 * deleteRecords still post to the parent's field. Code holding this object through an
 * EarphoneRecordViewModel reference sees the parent's field.
 */
package dhf.lib.trans.viewModel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import dhf.lib.base.base.MyDisposableObserver;
import dhf.lib.base.base.MyRepository;
import dhf.lib.base.bean.TranslateGroupListBean;
import dhf.lib.base.utils.KLog;

public class RecordGroupListViewModel extends EarphoneRecordViewModel {

    public final MutableLiveData<String> stringMutableLiveData = new MutableLiveData<>();

    public RecordGroupListViewModel(Application application, MyRepository myRepository) {
        super(application, myRepository);
    }

    public void newGroup(String groupName) {

        model.addGroup(groupName).subscribe(new MyDisposableObserver<String>() {

            @Override
            public void onNext(String s) {
                super.onNext(s);
                KLog.e("addGroup", "onNext: " + s);
                stringMutableLiveData.postValue(s);

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // An empty string marks a failed add, unlike the inherited deletes, which post
                // null.
                stringMutableLiveData.postValue("");
            }
        });
    }

    public void editGroup(TranslateGroupListBean recordGroupListBean) {
        model.editGroup(recordGroupListBean).subscribe(new MyDisposableObserver<String>() {
            @Override
            public void onNext(String s) {
                super.onNext(s);
                KLog.e("editGroup", "onNext: " + s);
                stringMutableLiveData.postValue(s);
            }

            // On an edit error nothing is posted, so observers get no signal of the failure.
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    public void deleteGroup(int groupId) {
        model.deleteGroup(groupId).subscribe(new MyDisposableObserver<String>() {
            @Override
            public void onNext(String s) {
                super.onNext(s);
                KLog.e("deleteGroup", "onNext: " + s);
                stringMutableLiveData.postValue(s);
            }

            // As with editGroup, a failed delete posts nothing.
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }
}
