/*
 * Rx helpers: one ties a stream to a lifecycle provider, the other puts the work on the io
 * scheduler and the results on the main thread.
 */
package dhf.lib.base.utils;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public final class RxUtils {
    private RxUtils() {
    }

    /** 界面销毁时结束请求；未绑定界面（provider 为 null）时不截断 */
    public static <T> LifecycleTransformer<T> bindToLifecycle(LifecycleProvider provider) {
        if (provider == null) {
            // Observable.never() emits nothing, so this transformer never ends the stream.
            return RxLifecycle.bind(Observable.never());
        }
        return provider.bindToLifecycle();
    }

    /** io 线程执行，主线程回调 */
    public static <T> ObservableTransformer<T, T> schedulersTransformer() {
        // subscribeOn picks where the upstream work runs; observeOn moves delivery to the main
        // thread.
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
