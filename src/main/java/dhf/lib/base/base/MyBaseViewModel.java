/*
 * Base ViewModel that holds a data repository, a weakly held lifecycle provider and a lazily
 * created set of one-shot LiveData events. The screen observes those events to open a container
 * activity, finish itself or go back. The posting helpers use postValue, so they can be called
 * from any thread. When the ViewModel is cleared, onCleared forwards to onDestroy, which
 * subclasses override to release resources.
 */
package dhf.lib.base.base;

import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.trello.rxlifecycle2.LifecycleProvider;

import java.lang.ref.WeakReference;

import dhf.lib.base.utils.CacheUtil;

/**
 * ViewModel 基类：持有数据仓库 model，并通过 UIChangeLiveData 让界面跳转、返回、关闭
 */
public class MyBaseViewModel<M extends MyRepository> extends AndroidViewModel {
    protected M model;
    private UIChangeLiveData uc;
    /**
     * Held weakly because a ViewModel survives configuration changes, so a strong reference would
     * keep a destroyed Activity or Fragment alive.
     */
    private WeakReference<LifecycleProvider> lifecycle;

    @SuppressWarnings("unchecked")
    public MyBaseViewModel(@NonNull Application application) {
        // The cast is unchecked, so a subclass's M must match the type that
        // Injection.provideMyRepository returns, or the mismatch only shows up when model is used.
        this(application, (M) Injection.provideMyRepository());
    }

    public MyBaseViewModel(@NonNull Application application, M model) {
        super(application);
        this.model = model;
    }

    /** 界面（Activity / Fragment）创建时注入，用于 RxUtils.bindToLifecycle */
    public void injectLifecycleProvider(LifecycleProvider lifecycle) {
        this.lifecycle = new WeakReference<>(lifecycle);
    }

    public LifecycleProvider getLifecycleProvider() {
        // Null until injectLifecycleProvider has been called, and also once the provider has been
        // garbage-collected; callers must handle both cases.
        return lifecycle == null ? null : lifecycle.get();
    }

    public UIChangeLiveData getUC() {
        if (uc == null) {
            uc = new UIChangeLiveData();
        }
        return uc;
    }

    public boolean isTourist() {
        return CacheUtil.getTouristModel();
    }

    public void intentLoginActivity() {
        Injection.provideMyRepository().intentLoginActivity();
    }

    public void touristLoginActivity() {
        Injection.provideMyRepository().touristLoginActivity();
    }

    public void startContainerActivity(String canonicalName, Bundle bundle) {
        // Observers read the payload by position: index 0 is the canonical name and index 1 is the
        // bundle, which may be null.
        getUC().startContainerActivityEvent.postValue(new Object[]{canonicalName, bundle});
    }

    /** 页面销毁、ViewModel 被清除时调用，子类在这里释放资源 */
    public void onDestroy() {
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        onDestroy();
    }

    public void finish() {
        getUC().finishEvent.postValue(true);
    }

    public void onBackPressed() {
        getUC().onBackPressedEvent.postValue(true);
    }

    /** 界面观察的事件 */
    public static final class UIChangeLiveData {
        /** {fragment canonicalName, Bundle} */
        public final MutableLiveData<Object[]> startContainerActivityEvent = new SingleLiveEvent<>();
        public final MutableLiveData<Boolean> finishEvent = new SingleLiveEvent<>();
        public final MutableLiveData<Boolean> onBackPressedEvent = new SingleLiveEvent<>();
    }

    /** 事件只送达一次：界面重建后重新观察，不会再收到上一个事件 */
    static final class SingleLiveEvent<T> extends MutableLiveData<T> {
        @Override
        public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
            // The wrapper resets the value to null before it delivers, so a re-subscribing
            // observer only sees null and skips it. With several observers, only the first wrapper
            // to run receives a value; the rest see null.
            super.observe(owner, value -> {
                if (value != null) {
                    setValue(null);
                    observer.onChanged(value);
                }
            });
        }
    }
}
