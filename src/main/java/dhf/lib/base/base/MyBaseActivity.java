/*
 * Adds only Fragment swapping inside the Activity's own layout to BaseActivity.
 */
package dhf.lib.base.base;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

/**
 * 应用里各页面的 Activity 基类，增加在布局容器里切换 Fragment
 */
public abstract class MyBaseActivity<V extends ViewDataBinding, VM extends MyBaseViewModel> extends BaseActivity<V, VM> {

    /** 用名为 canonicalName 的 Fragment 替换容器 containerId 里的内容，可返回上一个 */
    public void replaceFragment(int containerId, String canonicalName) {
        Fragment fragment = getSupportFragmentManager().getFragmentFactory()
                .instantiate(getClassLoader(), canonicalName);
        // addToBackStack lets back return to the previous content. commitAllowingStateLoss does
        // not throw after state has been saved, but a change committed then can be lost if the
        // Activity is recreated.
        getSupportFragmentManager().beginTransaction()
                .replace(containerId, fragment, canonicalName)
                .addToBackStack(canonicalName)
                .commitAllowingStateLoss();
    }
}
