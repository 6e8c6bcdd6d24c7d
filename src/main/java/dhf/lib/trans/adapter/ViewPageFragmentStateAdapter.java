/*
 * Serves a ViewPager2 from a list of Fragment instances supplied by the caller, returning the
 * stored instance for each position.
 */
package dhf.lib.trans.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

public class ViewPageFragmentStateAdapter extends FragmentStateAdapter {
    private List<Fragment> fragmentList = null;

    public ViewPageFragmentStateAdapter(FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    public List<Fragment> getFragmentList() {
        return fragmentList;
    }

    /**
     * Does not notify the pager; the list is read when the pager next asks for its count or a
     * fragment.
     */
    public void setFragmentList(List<Fragment> fragmentList) {
        this.fragmentList = fragmentList;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getItemCount() {
        // With no list set, the pager has no pages.
        if (fragmentList == null) {
            return 0;
        }
        return fragmentList.size();
    }
}
