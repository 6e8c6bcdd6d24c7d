package dhf.lib.home.fragment.oxy;

import androidx.fragment.app.Fragment;

/**
 * 血氧按日页。
 */
public class BloodOxygenDayFragment extends Fragment {

    public static BloodOxygenDayFragment newInstance() {
        return new BloodOxygenDayFragment();
    }
}
