/*
 * Builds each activity through its full start-up using one of the intent shapes the app uses, then
 * checks which fragment lands in the shared container. ContentActivity accepts the fragment as a
 * canonical class name, as a Class extra, or named inside its data bundle, and passes that bundle
 * on as arguments. ContainerActivity does the same with its own extra keys. An intent that names
 * no fragment must leave the activity finishing.
 */
package dhf.lib.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import dhf.lib.base.R;

/** Pages opened by fragment class name: ContentActivity ("fragment_tag"/"fragment_data") and ContainerActivity ("fragment"/"bundle"). */
@RunWith(RobolectricTestRunner.class)
public class ContentActivityTest {

    /**
     * ContentActivity is passed here too, so it is a ContainerActivity and places its fragment in
     * the same container.
     */
    private static Fragment shownFragment(ContainerActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fl_container_base);
    }

    @Test
    public void opensTheNamedFragmentWithItsArguments() {
        Bundle data = new Bundle();
        data.putInt("KEY_RECORD_TYPE", 3);

        // as ContentActivity.startContentActivity builds it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContentActivity.class);
        intent.putExtra("fragment_tag", ContentPageFragment.class.getCanonicalName());
        intent.putExtra("fragment_data", data);
        // setup() runs create through resume, so the fragment transaction has been applied by the
        // time the container is read.
        Fragment fragment = shownFragment(Robolectric.buildActivity(ContentActivity.class, intent).setup().get());
        assertTrue(fragment instanceof ContentPageFragment);
        assertEquals(3, fragment.requireArguments().getInt("KEY_RECORD_TYPE"));

        // the deep link MainActivity hands on: only "fragment_data", which names the page itself
        Bundle link = new Bundle();
        link.putString("fragment_tag", ContentPageFragment.class.getCanonicalName());
        Intent deepLink = new Intent(RuntimeEnvironment.getApplication(), ContentActivity.class);
        deepLink.putExtra("fragment_data", link);
        assertTrue(shownFragment(Robolectric.buildActivity(ContentActivity.class, deepLink).setup().get()) instanceof ContentPageFragment);

        // the recording service's notification passes the class itself
        Intent byClass = new Intent(RuntimeEnvironment.getApplication(), ContentActivity.class);
        // A Class object is Serializable, so it travels in the extra as the class itself rather
        // than its name.
        byClass.putExtra("fragment_tag", ContentPageFragment.class);
        assertTrue(shownFragment(Robolectric.buildActivity(ContentActivity.class, byClass).setup().get()) instanceof ContentPageFragment);

        // ContainerActivity, as startContainerActivity builds it
        Intent container = new Intent(RuntimeEnvironment.getApplication(), ContainerActivity.class);
        container.putExtra("fragment", ContentPageFragment.class.getCanonicalName());
        container.putExtra("bundle", data);
        fragment = shownFragment(Robolectric.buildActivity(ContainerActivity.class, container).setup().get());
        assertEquals(3, fragment.requireArguments().getInt("KEY_RECORD_TYPE"));

        // nothing named: the page closes
        Intent none = new Intent(RuntimeEnvironment.getApplication(), ContentActivity.class);
        // With no extras at all the activity still starts, but it is already finishing after
        // setup.
        assertTrue(Robolectric.buildActivity(ContentActivity.class, none).setup().get().isFinishing());
    }
}
