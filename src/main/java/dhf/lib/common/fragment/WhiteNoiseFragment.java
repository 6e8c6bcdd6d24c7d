package dhf.lib.common.fragment;

import androidx.fragment.app.Fragment;

/**
 * 白噪音标签页
 */
public class WhiteNoiseFragment extends Fragment {

    public static WhiteNoiseFragment newInstance() {
        return new WhiteNoiseFragment();
    }
}
