package dhf.lib.common.fragment;

import androidx.fragment.app.Fragment;

/**
 * 首页“广场”标签页
 */
public class PopupWindowFragment extends Fragment {

    public static PopupWindowFragment newInstance() {
        return new PopupWindowFragment();
    }
}
