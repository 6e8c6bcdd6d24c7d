package dhf.lib.common.fragment;

import androidx.fragment.app.Fragment;

/**
 * 注册页（按类名在 ContainerActivity 打开）
 */
public class RegisterFragment extends Fragment {
}
