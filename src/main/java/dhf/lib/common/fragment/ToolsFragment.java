package dhf.lib.common.fragment;

import androidx.fragment.app.Fragment;

/**
 * 工具页（按类名打开）
 */
public class ToolsFragment extends Fragment {
}
