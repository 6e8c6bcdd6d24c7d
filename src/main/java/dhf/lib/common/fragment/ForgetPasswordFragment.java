package dhf.lib.common.fragment;

import androidx.fragment.app.Fragment;

/**
 * 找回密码页（按类名在 ContainerActivity 打开）
 */
public class ForgetPasswordFragment extends Fragment {
}
