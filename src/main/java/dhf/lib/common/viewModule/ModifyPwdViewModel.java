/*
 * Reuses the whole SMS code flow of SmsCodeViewModel, changing only the code purpose to
 * TYPE_RESET_PASSWORD and the request that is submitted.
 */
package dhf.lib.common.viewModule;

import android.app.Application;

import androidx.annotation.NonNull;

import dhf.lib.base.base.MyRepository;
import io.reactivex.Observable;

/**
 * 找回密码页的 ViewModel：给已注册的账号发验证码，凭验证码设新密码，成功时 doneMLD 为 true
 */
public class ModifyPwdViewModel extends SmsCodeViewModel {

    public ModifyPwdViewModel(@NonNull Application application, MyRepository model) {
        super(application, model);
    }

    @Override
    protected int getCodeType() {
        return TYPE_RESET_PASSWORD;
    }

    @Override
    protected Observable<Object> request(String account, String code, String pwd) {
        // The repository takes the password before the code, the reverse of this method's
        // parameter order.
        return model.modifyPwd(account, pwd, code);
    }
}
