/*
 * Reuses ContainerActivity with its own extra keys and adds static helpers that start it, with or
 * without a result. The helpers always write the class name as a String. getFragmentName also
 * accepts a Class object, or failing both, the name stored inside the argument Bundle.
 */
package dhf.lib.base.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * 按类名打开 Fragment 的页面：类名在 "fragment_tag"，参数在 "fragment_data"。
 * 只带 "fragment_data" 的（如首页转来的链接）类名取自该 Bundle 里的 "fragment_tag"。
 */
public class ContentActivity extends ContainerActivity {
    public static final String FRAGMENT_TAG = "fragment_tag";
    public static final String FRAGMENT_DATA = "fragment_data";

    @Override
    protected String getFragmentName(Intent intent) {
        // Read as a Serializable so that both a String extra and a Class extra work. For example,
        // a Class extra of HomeFragment.class becomes its fully qualified name below.
        Object tag = intent.getSerializableExtra(FRAGMENT_TAG);
        Bundle data = getFragmentArgs(intent);
        // Used only when there is no top-level tag. For example, a Bundle holding fragment_tag
        // "a.b.CFragment" yields that name.
        if (tag == null && data != null) {
            tag = data.getString(FRAGMENT_TAG);
        }
        if (tag instanceof Class) {
            return ((Class<?>) tag).getName();
        }
        // If neither source gives a name the result is null, and ContainerActivity then finishes.
        // A Serializable of any other type fails this cast.
        return (String) tag;
    }

    @Override
    protected Bundle getFragmentArgs(Intent intent) {
        // Arguments come from fragment_data, so the parent's "bundle" extra is not read here.
        return intent.getBundleExtra(FRAGMENT_DATA);
    }

    private static Intent newIntent(Context context, String canonicalName, Bundle bundle) {
        Intent intent = new Intent(context, ContentActivity.class);
        intent.putExtra(FRAGMENT_TAG, canonicalName);
        // A null bundle leaves the extra absent, and the Fragment then receives null arguments.
        if (bundle != null) {
            intent.putExtra(FRAGMENT_DATA, bundle);
        }
        return intent;
    }

    public static void startContentActivity(Context context, String canonicalName) {
        startContentActivity(context, canonicalName, null);
    }

    public static void startContentActivity(Context context, String canonicalName, Bundle bundle) {
        Intent intent = newIntent(context, canonicalName, bundle);
        // Starting an Activity from a Context that is not an Activity, such as the Application,
        // requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void startContentActivityForResult(Activity activity, String canonicalName, Bundle bundle, int requestCode) {
        activity.startActivityForResult(newIntent(activity, canonicalName, bundle), requestCode);
    }

    public static void startContentActivityForResult(Fragment fragment, String canonicalName, int requestCode) {
        startContentActivityForResult(fragment, canonicalName, null, requestCode);
    }

    public static void startContentActivityForResult(Fragment fragment, String canonicalName, Bundle bundle, int requestCode) {
        // requireContext throws if the Fragment is not attached. The result is delivered to this
        // Fragment's onActivityResult.
        fragment.startActivityForResult(newIntent(fragment.requireContext(), canonicalName, bundle), requestCode);
    }
}
