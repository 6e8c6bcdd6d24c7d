/*
 * Runs a one-shot delay or a repeating interval with RxJava and delivers ticks on the Android main
 * thread. Both share one mDisposable, so cancel() stops whichever subscription was stored last.
 * interval() will not start while that stored subscription is still live, while timer() always
 * starts and replaces it.
 */
package dhf.lib.trans.utils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

/**
 * 定时
 */
public class RxTimer {
    /**
     * Holds the latest subscription from timer() or interval(); cancel() acts only on this one.
     */
    private Disposable mDisposable;

    /**
     *延时
     */
    public void timer(long milliseconds, final RxAction rxAction) {
        // A running subscription is not checked here, so a new timer overwrites mDisposable and
        // the older one can no longer be stopped through cancel().
        Observable.timer(milliseconds, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    // Records this subscription, so onComplete cancels only if no newer timer or
                    // interval has replaced it.
                    private Disposable mSelf;

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        mSelf = disposable;
                        mDisposable = disposable;
                    }

                    @Override
                    public void onNext(Long number) {
                        // Observable.timer emits a single 0, so the action receives number 0.
                        if (rxAction != null) rxAction.action(number);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        cancel();
                    }

                    @Override
                    public void onComplete() {
                        if (mDisposable == mSelf) cancel();
                    }
                });
    }

    /**
     *定时
     */
    public void interval(long delay, long milliseconds, final RxAction rxAction) {
        // A live stored subscription, interval or pending timer, makes this call return without
        // starting anything.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            return;
        }
        Observable.interval(delay, milliseconds, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        mDisposable = disposable;
                    }

                    @Override
                    public void onNext(Long number) {
                        // Ticks count up from 0, so the action gets 0, 1, 2 and so on at each
                        // period after the first delay.
                        if (rxAction != null) rxAction.action(number);
                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public interface RxAction {
        void action(long number);
    }

    /**
     * 取消订阅
     */
    public void cancel() {
        // Calling this more than once, or before any start, does nothing extra.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }
}
