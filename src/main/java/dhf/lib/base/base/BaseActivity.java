/*
 * onCreate builds the page in a fixed order: initParam, then the content view, binding and
 * ViewModel, then observers for the ViewModel's UI events, then initData and initViewObservable.
 * The ViewModel comes from initViewModel, or when that returns null, from AppViewModelFactory by
 * the generic type. It is stored in this Activity's ViewModelStore, so it survives recreation.
 */
package dhf.lib.base.base;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import dhf.lib.base.activity.ContainerActivity;

/**
 * 数据绑定 MVVM 的 Activity 基类。子类给出布局 (initContentView) 与 ViewModel 的变量 id (initVariableId)，
 * 在 initParam / initData / initViewObservable 里做各自的事。
 */
public abstract class BaseActivity<V extends ViewDataBinding, VM extends MyBaseViewModel> extends RxAppCompatActivity {
    protected V binding;
    protected VM viewModel;
    private int viewModelId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the layout exists, so it must not touch binding or viewModel.
        initParam();
        initViewDataBinding(savedInstanceState);
        registerUIChangeLiveDataCallBack();
        initData();
        initViewObservable();
    }

    @SuppressWarnings("unchecked")
    private void initViewDataBinding(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, initContentView(savedInstanceState));
        viewModelId = initVariableId();
        viewModel = initViewModel();
        if (viewModel == null) {
            // Resolved from the subclass's generic arguments. It is MyBaseViewModel itself when no
            // argument qualifies.
            Class<?> modelClass = AppViewModelFactory.viewModelClassOf(getClass());
            viewModel = (VM) new ViewModelProvider(this, AppViewModelFactory.getInstance(getApplication()))
                    .get((Class<MyBaseViewModel>) modelClass);
        }
        if (binding != null) { // 不是数据绑定的布局（如 ContainerActivity 的）没有 binding
            if (viewModelId != 0) {
                binding.setVariable(viewModelId, viewModel);
            }
            // Lets LiveData used in the layout update only while this Activity is active.
            binding.setLifecycleOwner(this);
        }
        // Runs even without a binding, so the ViewModel can tie its Rx work to this Activity's
        // lifecycle.
        viewModel.injectLifecycleProvider(this);
    }

    private void registerUIChangeLiveDataCallBack() {
        MyBaseViewModel.UIChangeLiveData uc = viewModel.getUC();
        // The event value is an array: element 0 is the Fragment class name and element 1 is its
        // Bundle.
        uc.startContainerActivityEvent.observe(this, p -> startContainerActivity((String) p[0], (Bundle) p[1]));
        uc.finishEvent.observe(this, b -> finish());
        uc.onBackPressedEvent.observe(this, b -> onBackPressed());
    }

    /** 在 ContainerActivity 里打开名为 canonicalName 的 Fragment */
    public void startContainerActivity(String canonicalName, Bundle bundle) {
        // Only the ContainerActivity keys are written, so this Intent suits ContainerActivity, not
        // ContentActivity.
        Intent intent = new Intent(this, ContainerActivity.class);
        intent.putExtra(ContainerActivity.FRAGMENT, canonicalName);
        if (bundle != null) {
            intent.putExtra(ContainerActivity.BUNDLE, bundle);
        }
        startActivity(intent);
    }

    public void initParam() {
    }

    /** @return 布局 id */
    public abstract int initContentView(Bundle savedInstanceState);

    /** @return 布局里 ViewModel 变量的 BR id，0 表示不绑定 */
    public abstract int initVariableId();

    /** 返回 null 时按泛型参数由 AppViewModelFactory 创建 */
    public VM initViewModel() {
        return null;
    }

    public void initData() {
    }

    public void initViewObservable() {
    }
}
