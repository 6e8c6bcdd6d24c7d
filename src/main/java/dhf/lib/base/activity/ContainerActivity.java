/*
 * Hosts a single Fragment whose class is named in the launch Intent, and lets that Fragment handle
 * back presses first. On a fresh start it reads the name and the arguments through two overridable
 * hooks, builds the Fragment and commits it at once. On recreation it leaves restoring to the
 * FragmentManager.
 */
package dhf.lib.base.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import dhf.lib.base.R;
import dhf.lib.base.base.BaseActivity;
import dhf.lib.base.base.MyBaseFragment;
import dhf.lib.base.base.MyBaseViewModel;

/**
 * 盛放 Fragment 的页面：打开 intent 里 "fragment"（类名）所指的 Fragment，参数为 "bundle"。
 * 是 BaseActivity，页面里把宿主当 BaseActivity 用（打开各翻译模式、工具页）。
 */
public class ContainerActivity extends BaseActivity<ViewDataBinding, MyBaseViewModel> {
    public static final String FRAGMENT = "fragment";
    public static final String BUNDLE = "bundle";

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_container;
    }

    @Override
    public int initVariableId() {
        // Returning 0 makes BaseActivity skip setting a ViewModel variable, since this container
        // layout binds none.
        return 0;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return; // 重建时 FragmentManager 自己恢复
        }
        String name = getFragmentName(getIntent());
        // Without a class name there is nothing to host, so the page closes itself.
        if (name == null) {
            finish();
            return;
        }
        // Built through the FragmentFactory, so a name that is not a loadable Fragment class fails
        // here with an exception.
        Fragment fragment = getSupportFragmentManager().getFragmentFactory().instantiate(getClassLoader(), name);
        fragment.setArguments(getFragmentArgs(getIntent()));
        // commitNow attaches the Fragment before onCreate returns, so findFragmentById in
        // onBackPressed can find it right away.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_container_base, fragment, name)
                .commitNow();
    }

    protected String getFragmentName(Intent intent) {
        return intent.getStringExtra(FRAGMENT);
    }

    protected Bundle getFragmentArgs(Intent intent) {
        return intent.getBundleExtra(BUNDLE);
    }

    @Override
    public void onBackPressed() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fl_container_base);
        // The hosted Fragment gets the first chance. The default back handling runs only when it
        // is not a MyBaseFragment or its isBackPressed returns false.
        if (fragment instanceof MyBaseFragment && ((MyBaseFragment<?, ?>) fragment).isBackPressed()) {
            return;
        }
        super.onBackPressed();
    }
}
