package dhf.lib.home.fragment.oxy;

import androidx.fragment.app.Fragment;

/**
 * 血氧按年页。
 */
public class BloodOxygenYearFragment extends Fragment {

    public static BloodOxygenYearFragment newInstance() {
        return new BloodOxygenYearFragment();
    }
}
