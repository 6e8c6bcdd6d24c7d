package dhf.lib.common.fragment;

import androidx.fragment.app.Fragment;

/**
 * 消息通知页（按类名打开）
 */
public class NotificationFragment extends Fragment {
}
