/*
 * Base for screens that verify a phone number by SMS code and then submit a form. By default it
 * registers an account; subclasses override getCodeType and request to change that. sendSmsCode
 * refuses while countdownMLD is above 0. Once the server accepts a send, it starts a 60-second
 * countdown that lowers countdownMLD to 0 on the main thread. submit checks the inputs locally
 * before calling request and sets doneMLD to true on success. The countdown subscription is kept
 * in a field so that a restart or onDestroy can dispose of it.
 */
package dhf.lib.common.viewModule;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import java.util.concurrent.TimeUnit;

import dhf.lib.base.base.MyBaseViewModel;
import dhf.lib.base.base.MyDisposableObserver;
import dhf.lib.base.base.MyRepository;
import dhf.lib.base.utils.RxUtils;
import dhf.lib.base.utils.ToastUtils;
import dhf.lib.common.R;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * 注册页的 ViewModel：发短信验证码（发出后 60 秒内不能再发，countdownMLD 为剩余秒数），
 * 凭验证码注册账号，成功时 doneMLD 为 true
 */
public class SmsCodeViewModel extends MyBaseViewModel<MyRepository> {
    /** 验证码用途：1 注册，2 找回密码 */
    public static final int TYPE_REGISTER = 1;
    public static final int TYPE_RESET_PASSWORD = 2;
    /**
     * Length of the resend lock in seconds. The countdown emits exactly this many ticks.
     */
    private static final int RESEND_SECONDS = 60;

    /** 还要等几秒才能再发验证码，0 为可以发 */
    public MutableLiveData<Integer> countdownMLD = new MutableLiveData<>(0);
    /** 注册（或设新密码）成功 */
    public MutableLiveData<Boolean> doneMLD = new MutableLiveData<>();
    /**
     * Holds the running countdown. The countdown does not pass through bindToLifecycle, so
     * onDestroy disposes of it here.
     */
    private Disposable countdown;

    public SmsCodeViewModel(@NonNull Application application, MyRepository model) {
        super(application, model);
    }

    /**
     * Sent with the send request as the code's purpose. ModifyPwdViewModel returns
     * TYPE_RESET_PASSWORD instead.
     */
    protected int getCodeType() {
        return TYPE_REGISTER;
    }

    public void sendSmsCode(String account) {
        // A null value counts as "may send", the same as 0.
        Integer remaining = countdownMLD.getValue();
        if (remaining != null && remaining > 0) {
            return;
        }
        if (TextUtils.isEmpty(account)) {
            ToastUtils.showShort(getApplication().getString(R.string.phone_tips_empty));
            return;
        }
        model.sendSmsCode(account, getCodeType()).compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                .subscribe(new MyDisposableObserver<Object>() {
                    @Override
                    public void onNext(@NonNull Object o) {
                        ToastUtils.showShort(getApplication().getString(R.string.sms_code_sent));
                        startCountdown();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        ToastUtils.showShort(e.getMessage());
                    }
                });
    }

    private void startCountdown() {
        // Disposing of any earlier countdown stops two timers from writing to countdownMLD at the
        // same time.
        if (countdown != null) {
            countdown.dispose();
        }
        // Setting 60 at once applies the lock before the first tick, which comes one second later.
        countdownMLD.setValue(RESEND_SECONDS);
        // tick counts 0, 1, 2 and so on, once per second, so the values written run 59, 58, down
        // to 0. After 60 seconds the last tick writes 0, take ends the stream, and sendSmsCode
        // accepts sends again.
        countdown = Observable.interval(1, TimeUnit.SECONDS).take(RESEND_SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> countdownMLD.setValue((int) (RESEND_SECONDS - 1 - tick)));
    }

    /**
     * 账号、验证码、密码依次检查，第一个不合格的提示后返回 false。密码规则与登录页相同：6 到 12 位。
     */
    private boolean checkInput(String account, String code, String pwd) {
        // 0 means "no error" because Android resource ids are never 0.
        int error = 0;
        if (TextUtils.isEmpty(account)) {
            error = R.string.phone_tips_empty;
        } else if (TextUtils.isEmpty(code)) {
            error = R.string.sms_code_empty;
        } else if (TextUtils.isEmpty(pwd)) {
            error = R.string.password_tips_empty;
        } else if (pwd.length() < 6 || pwd.length() > 12) {
            error = R.string.password_tips_format_err;
        }
        if (error != 0) {
            ToastUtils.showShort(getApplication().getString(error));
        }
        return error == 0;
    }

    /** 凭验证码提交的请求：注册 */
    protected Observable<Object> request(String account, String code, String pwd) {
        return model.register(account, pwd, code);
    }

    /** 输入合格时提交，成功时 doneMLD 为 true，失败时提示后台的原因 */
    public void submit(String account, String code, String pwd) {
        if (!checkInput(account, code, pwd)) {
            return;
        }
        request(account, code, pwd).compose(RxUtils.bindToLifecycle(getLifecycleProvider())).subscribe(new MyDisposableObserver<Object>() {
            @Override
            public void onNext(@NonNull Object o) {
                doneMLD.postValue(true);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                ToastUtils.showShort(e.getMessage());
            }
        });
    }

    @Override
    public void onDestroy() {
        if (countdown != null) {
            countdown.dispose();
        }
    }
}
