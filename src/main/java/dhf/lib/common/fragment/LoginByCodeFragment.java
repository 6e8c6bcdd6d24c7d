package dhf.lib.common.fragment;

import androidx.fragment.app.Fragment;

/**
 * 验证码登录页（由登录页按类名打开）
 */
public class LoginByCodeFragment extends Fragment {
}
