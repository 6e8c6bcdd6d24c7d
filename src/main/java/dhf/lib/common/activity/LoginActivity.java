/*
 * Hosts the login screen. The first time data is initialised, it puts a LoginByPasswordFragment
 * into launcher_container. It also keeps a user-agreement flag that is set and read through its
 * accessors. It can ask for READ_PHONE_STATE under request code 1 and answers that request with a
 * toast.
 */
package dhf.lib.common.activity;

import android.Manifest;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import dhf.lib.base.DhfApp;
import dhf.lib.base.base.MyBaseActivity;
import dhf.lib.base.base.MyBaseViewModel;
import dhf.lib.base.utils.ToastUtils;
import dhf.lib.common.R;
import dhf.lib.common.databinding.ActivityLoginBinding;
import dhf.lib.common.fragment.LoginByPasswordFragment;

/**
 * 登录页：在 launcher_container 里放登录方式的 Fragment，保存“已同意用户协议”的状态
 */
public class LoginActivity extends MyBaseActivity<ActivityLoginBinding, MyBaseViewModel> {
    /**
     * Request code shared by requestPermission and onRequestPermissionsResult; the two must stay
     * equal for the result to be recognised.
     */
    private static final int REQUEST_ONE_KEY = 1;
    private boolean userServiceChecked;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_login;
    }

    @Override
    public int initVariableId() {
        return 0;
    }

    @Override
    public void initData() {
        super.initData();
        // When the activity is recreated, the fragment manager already holds the restored
        // fragment, so this check stops a second one from replacing it. commitNow makes the new
        // fragment findable at once.
        if (getSupportFragmentManager().findFragmentById(R.id.launcher_container) == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.launcher_container, new LoginByPasswordFragment())
                    .commitNow();
        }
    }

    public void setUserServiceChecked(boolean checked) {
        userServiceChecked = checked;
    }

    public boolean isUserServiceChecked() {
        return userServiceChecked;
    }

    /** Google 渠道没有运营商一键登录 */
    public boolean isGoogle() {
        // The literal is on the left, so a null channel gives false instead of a
        // NullPointerException.
        return "google".equals(DhfApp.channel);
    }

    /** 一键登录先要读取手机状态的权限 */
    public void requestPermission() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, REQUEST_ONE_KEY);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // grantResults is not read, so the same toast appears whether the permission was granted
        // or denied.
        if (requestCode == REQUEST_ONE_KEY) {
            // 运营商一键登录服务不在本应用里，只能改用账号密码登录
            ToastUtils.showShort(getString(R.string.one_key_login_unavailable));
        }
    }
}
