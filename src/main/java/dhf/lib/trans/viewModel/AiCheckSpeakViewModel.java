/*
 * Loads the AI speaker list from the repository and publishes it through aiSpeakersMLD.
 * getAiSpeakers posts the list on success and null on failure.
 */
package dhf.lib.trans.viewModel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import dhf.lib.base.base.MyBaseViewModel;
import dhf.lib.base.base.MyDisposableObserver;
import dhf.lib.base.base.MyRepository;
import dhf.lib.base.bean.AiSpeakerBean;
import dhf.lib.base.utils.RxUtils;

import java.util.ArrayList;

public class AiCheckSpeakViewModel extends MyBaseViewModel<MyRepository> {

    /**
     * Starts as null and is set back to null on error, so observers cannot tell a failed load from
     * one not yet done. A successful empty list stays non-null.
     */
    public MutableLiveData<ArrayList<AiSpeakerBean>> aiSpeakersMLD = new MutableLiveData<>(null);

    public AiCheckSpeakViewModel(@NonNull Application application, MyRepository myRepository) {
        super(application, myRepository);
    }

    /** 获取ai发音人列表，失败时发送null */
    public void getAiSpeakers() {
        model.getAiSpeakers()
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                .subscribe(new MyDisposableObserver<ArrayList<AiSpeakerBean>>() {
                    @Override
                    public void onNext(ArrayList<AiSpeakerBean> aiSpeakerBeans) {
                        aiSpeakersMLD.postValue(aiSpeakerBeans);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        aiSpeakersMLD.postValue(null);
                    }
                });
    }
}
