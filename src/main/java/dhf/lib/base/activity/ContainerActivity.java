package dhf.lib.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import dhf.lib.base.R;
import dhf.lib.base.base.MyBaseFragment;

/**
 * 盛放 Fragment 的页面：打开 intent 里 "fragment"（类名）所指的 Fragment，参数为 "bundle"
 */
public class ContainerActivity extends RxAppCompatActivity {
    public static final String FRAGMENT = "fragment";
    public static final String BUNDLE = "bundle";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.fl_container_base);
        setContentView(container);
        if (savedInstanceState != null) {
            return; // 重建时 FragmentManager 自己恢复
        }
        String name = getFragmentName(getIntent());
        if (name == null) {
            finish();
            return;
        }
        Fragment fragment = getSupportFragmentManager().getFragmentFactory().instantiate(getClassLoader(), name);
        fragment.setArguments(getFragmentArgs(getIntent()));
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
        if (fragment instanceof MyBaseFragment && ((MyBaseFragment<?, ?>) fragment).isBackPressed()) {
            return;
        }
        super.onBackPressed();
    }
}
