/*
 * Loads the user's messages and marks single messages as read. The list field is the repository's
 * own LiveData object, so whatever the repository publishes after getMyMsgNotification appears
 * here without any onNext handling; only errors are toasted. readMessage skips messages whose
 * status is not 0. On success it sets the bean's status to 1 in place and publishes the bean's id
 * on readMLD, so observers learn which message changed.
 */
package dhf.lib.common.viewModule;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import java.util.List;

import dhf.lib.base.base.MyBaseViewModel;
import dhf.lib.base.base.MyDisposableObserver;
import dhf.lib.base.base.MyRepository;
import dhf.lib.base.bean.NotificationBean;
import dhf.lib.base.utils.RxUtils;
import dhf.lib.base.utils.ToastUtils;

/**
 * 消息页的 ViewModel：消息列表来自仓库的 notificationBeanLiveData；标为已读后 readMLD 为该消息的 id
 */
public class NotificationViewModel extends MyBaseViewModel<MyRepository> {
    /**
     * Field initialisers run after super(...) returns, so this reads whatever model the base
     * constructor stored. The field shares the repository's LiveData object rather than copying
     * it.
     */
    public MutableLiveData<List<NotificationBean>> notificationBeanLiveData = model.notificationBeanLiveData;
    public MutableLiveData<Integer> readMLD = new MutableLiveData<>();

    public NotificationViewModel(@NonNull Application application, MyRepository model) {
        super(application, model);
    }

    public void getMyMsgNotification() {
        model.getMyMsgNotification().compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                .subscribe(new MyDisposableObserver<List<NotificationBean>>() {
                    @Override
                    public void onError(@NonNull Throwable e) {
                        ToastUtils.showShort(e.getMessage());
                    }
                });
    }

    /** 已读的不再上报 */
    public void readMessage(NotificationBean bean) {
        // Status 0 means unread. Any other value returns before a request is made, so a second
        // call with the same object after a successful read sends nothing.
        if (bean.getMessageStatus() != 0) {
            return;
        }
        model.readMyMsgNotification(bean.getId()).compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                .subscribe(new MyDisposableObserver<Object>() {
                    @Override
                    public void onNext(@NonNull Object o) {
                        // The passed-in object is changed directly, so later calls with it take
                        // the early return above.
                        bean.setMessageStatus(1);
                        readMLD.setValue(bean.getId());
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        ToastUtils.showShort(e.getMessage());
                    }
                });
    }
}
