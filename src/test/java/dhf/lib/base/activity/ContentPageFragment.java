package dhf.lib.base.activity;

import androidx.fragment.app.Fragment;

/** A page that ContentActivityTest opens by class name. */
public class ContentPageFragment extends Fragment {
}
