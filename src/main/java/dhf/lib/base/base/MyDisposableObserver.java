/*
 * Default RxJava observer that ignores values and completion. It sends an ApiException flagged as
 * null data to onNullData and logs every other error, so subclasses override only the hooks they
 * need.
 */
package dhf.lib.base.base;

import dhf.lib.base.http.ApiException;
import dhf.lib.base.utils.KLog;
import io.reactivex.observers.DisposableObserver;

/**
 * 接口回调：onNext 收数据；后台成功但没有数据时走 onNullData；其他失败走 onError
 */
public class MyDisposableObserver<T> extends DisposableObserver<T> {

    @Override
    public void onNext(T t) {
    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof ApiException && ((ApiException) e).isNullData()) {
            onNullData();
            return;
        }
        KLog.e("MyDisposableObserver", e.toString());
    }

    @Override
    public void onComplete() {
    }

    public void onNullData() {
    }
}
