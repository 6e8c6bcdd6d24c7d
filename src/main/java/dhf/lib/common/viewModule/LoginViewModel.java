/*
 * Runs the login screen. It checks whether an account is registered and signs in with an account
 * and password, reporting each step through LiveData. validateAccount stores the server's answer
 * in accountValidity and posts it to validateAccountMLD, and setAccountValidity lets the page
 * overwrite that flag. loginByAccount sets state 1 before the request starts, then posts state 2
 * on success or state 3 with the error text on failure. Both requests pass through
 * RxUtils.bindToLifecycle with this model's lifecycle provider.
 */
package dhf.lib.common.viewModule;

import android.app.Application;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import dhf.lib.base.base.MyBaseViewModel;
import dhf.lib.base.base.MyDisposableObserver;
import dhf.lib.base.base.MyRepository;
import dhf.lib.base.bean.UserInfo;
import dhf.lib.base.utils.CacheUtil;
import dhf.lib.base.utils.RxUtils;
import dhf.lib.base.utils.ToastUtils;
import dhf.lib.common.R;

/**
 * 登录页的 ViewModel：校验账号、账号密码登录，登录过程通过 loginMsgMutableLiveData 告诉页面
 */
public class LoginViewModel extends MyBaseViewModel<MyRepository> {
    /** 1 明文显示密码，2 隐藏密码 */
    public MutableLiveData<Integer> pwdVisibleMLD = new MutableLiveData<>(2);
    /** 0 空闲，1 登录中，2 登录成功，3 登录失败 */
    public MutableLiveData<LoginMsg> loginMsgMutableLiveData = new MutableLiveData<>();
    /** 账号是否已注册 */
    public MutableLiveData<Boolean> validateAccountMLD = new MutableLiveData<>();
    /**
     * Last known registration result. Both validateAccount's response and setAccountValidity write
     * it, so whichever runs last wins.
     */
    private boolean accountValidity;

    public LoginViewModel(@NonNull Application application, MyRepository model) {
        super(application, model);
    }

    public void setAccountHint(EditText editText) {
        editText.setHint(R.string.phone_tips_hint);
    }

    /**
     * Prefills the account box with the mobile number that CacheUtil has stored.
     */
    public String getCacheInputNumber() {
        return CacheUtil.getCacheMobile();
    }

    public void setAccountValidity(boolean validity) {
        accountValidity = validity;
    }

    public boolean isAccountValidity() {
        return accountValidity;
    }

    public void validateAccount(String account) {
        model.validateAccount(account).compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                .subscribe(new MyDisposableObserver<Boolean>() {
                    @Override
                    public void onNext(@NonNull Boolean valid) {
                        accountValidity = valid;
                        validateAccountMLD.postValue(valid);
                    }
                });
    }

    public void loginByAccount(String account, String pwd) {
        // setValue delivers the "logging in" state to observers at once, before the request is
        // made. LiveData only allows setValue on the main thread.
        loginMsgMutableLiveData.setValue(new LoginMsg(1, null));
        model.loginByAccount(account, pwd).compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                .subscribe(new MyDisposableObserver<UserInfo>() {
                    @Override
                    public void onNext(@NonNull UserInfo userInfo) {
                        // postValue works from whatever thread the response arrives on. If two
                        // values are posted before the main thread runs, only the later one is
                        // delivered.
                        loginMsgMutableLiveData.postValue(new LoginMsg(2, null));
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // The same error text is also carried in the state-3 message below.
                        ToastUtils.showShort(e.getMessage());
                        loginMsgMutableLiveData.postValue(new LoginMsg(3, e.getMessage()));
                    }
                });
    }

    /**
     * Fixed login event. state uses the codes set in loginByAccount: 1 in progress, 2 success, 3
     * failure. msg holds the error text for state 3 and is null for the other states.
     */
    public static class LoginMsg {
        private final int state;
        private final String msg;

        public LoginMsg(int state, String msg) {
            this.state = state;
            this.msg = msg;
        }

        public int getState() {
            return state;
        }

        public String getMsg() {
            return msg;
        }
    }
}
