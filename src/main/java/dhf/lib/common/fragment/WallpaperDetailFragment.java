package dhf.lib.common.fragment;

import androidx.fragment.app.Fragment;

/**
 * 壁纸详情页（按类名打开，结果带回请求码 26214）
 */
public class WallpaperDetailFragment extends Fragment {
}
