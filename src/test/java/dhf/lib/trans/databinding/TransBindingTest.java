/*
 * Inflates the fragment_tab_ai_trans layout through DataBindingUtil under the app theme and checks
 * three things: the generated binding implementation is returned, the binding's view fields are
 * filled, and the root view leads back to that same binding.
 */
package dhf.lib.trans.databinding;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import dhf.lib.trans.R;

/** A trans screen's layout inflates through DataBindingUtil to its generated binding, with its views. */
@RunWith(RobolectricTestRunner.class)
public class TransBindingTest {

    @Test
    public void tabLayoutInflatesToItsBinding() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The app style is set on the activity before inflation, so the layout's theme attributes
        // resolve against it and not the activity's default theme.
        activity.setTheme(com.ixnevo.earbuds.R.style.AppTheme);
        // With a null parent and attachToParent false, the binding's root is returned unattached.
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.fragment_tab_ai_trans, null, false);
        assertTrue(binding instanceof FragmentTabAiTransBindingImpl);
        FragmentTabAiTransBinding tab = (FragmentTabAiTransBinding) binding;
        assertNotNull(tab.transRecycler);
        assertNotNull(tab.clPermissionTips);
        // getBinding on the root returning the same instance shows the binding was tagged onto its
        // root view when inflated.
        assertSame(binding, DataBindingUtil.getBinding(tab.getRoot()));
    }
}
