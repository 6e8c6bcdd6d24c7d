package dhf.lib.common.fragment;

import androidx.fragment.app.Fragment;

/**
 * 个人资料页（按类名打开）
 */
public class UserInfoFragment extends Fragment {
}
