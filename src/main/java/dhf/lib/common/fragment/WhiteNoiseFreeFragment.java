package dhf.lib.common.fragment;

import androidx.fragment.app.Fragment;

/**
 * 免费白噪音页（按类名打开）
 */
public class WhiteNoiseFreeFragment extends Fragment {
}
