/*
 * A Fragment base that inflates a data-bound layout, attaches a ViewModel and relays the
 * ViewModel's UI events, like BaseActivity but with the binding work done in onViewCreated. It is
 * also an RxLifecycle provider: each lifecycle callback pushes a FragmentEvent into one
 * BehaviorSubject, which bindUntilEvent and bindToLifecycle read. Helpers show a reusable waiting
 * dialog and a tourist login prompt, open pages in ContainerActivity, or swap child Fragments.
 */
package dhf.lib.base.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.trello.rxlifecycle2.android.RxLifecycleAndroid;

import dhf.lib.base.activity.ContainerActivity;
import dhf.lib.base.R;
import dhf.lib.base.dialog.TouristLoginDialog;
import dhf.lib.base.dialog.WaitingDialog;
import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

/**
 * 数据绑定 MVVM 的 Fragment 基类，用法同 BaseActivity；同时是 Rx 的生命周期提供者
 */
public abstract class MyBaseFragment<V extends ViewDataBinding, VM extends MyBaseViewModel> extends Fragment
        implements LifecycleProvider<FragmentEvent> {
    protected V binding;
    protected VM viewModel;
    private int viewModelId;
    /**
     * One instance is reused across shows, and showDialog and showWaitingFDialog share it.
     */
    private WaitingDialog waitingDialog;
    /** replaceFragmentReload 当前放在容器里的 Fragment 类名 */
    private String currentFragmentName;
    private TouristLoginDialog touristLoginDialog;
    /**
     * Keeps the latest event, so a new subscriber learns the current state at once. No ATTACH or
     * DETACH events are emitted.
     */
    private final BehaviorSubject<FragmentEvent> lifecycleSubject = BehaviorSubject.create();
    /** 日志标签 */
    protected String tag = getClass().getSimpleName();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Emitted after super, so subscribers hear CREATE once the Fragment is created. initParam
        // then runs before any view exists.
        lifecycleSubject.onNext(FragmentEvent.CREATE);
        initParam();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout id comes from the subclass. attachToParent is false because the
        // FragmentManager adds the returned root itself.
        binding = DataBindingUtil.inflate(inflater, initContentView(inflater, container, savedInstanceState), container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        lifecycleSubject.onNext(FragmentEvent.CREATE_VIEW);
        // Done here rather than in onCreate because binding is set in onCreateView, and the
        // observers use getViewLifecycleOwner, which is available only once onCreateView has
        // returned a view.
        initViewDataBinding();
        registerUIChangeLiveDataCallBack();
        initData();
        initViewObservable();
    }

    @SuppressWarnings("unchecked")
    private void initViewDataBinding() {
        viewModelId = initVariableId();
        viewModel = initViewModel();
        if (viewModel == null) {
            Class<?> modelClass = AppViewModelFactory.viewModelClassOf(getClass());
            // Scoped to this Fragment, not to its Activity, so two Fragments using the same
            // ViewModel class get separate instances. The Application comes from requireActivity,
            // so the Fragment must be attached.
            viewModel = (VM) new ViewModelProvider(this, AppViewModelFactory.getInstance(requireActivity().getApplication()))
                    .get((Class<MyBaseViewModel>) modelClass);
        }
        if (viewModelId != 0) {
            binding.setVariable(viewModelId, viewModel);
        }
        // Uses the view's lifecycle, not the Fragment's, so layout LiveData stops updating when
        // the view is destroyed even while the Fragment stays.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        viewModel.injectLifecycleProvider(this);
    }

    private void registerUIChangeLiveDataCallBack() {
        MyBaseViewModel.UIChangeLiveData uc = viewModel.getUC();
        // Tied to the view lifecycle, so these observers end with the view. The next onViewCreated
        // registers them again without duplicates piling up.
        uc.startContainerActivityEvent.observe(getViewLifecycleOwner(), p -> startContainerActivity((String) p[0], (Bundle) p[1]));
        // finish and back are forwarded to the host Activity, so a ViewModel event acts on the
        // whole page.
        uc.finishEvent.observe(getViewLifecycleOwner(), b -> requireActivity().finish());
        uc.onBackPressedEvent.observe(getViewLifecycleOwner(), b -> requireActivity().onBackPressed());
    }

    public void showDialog(String title) {
        if (waitingDialog == null) {
            waitingDialog = new WaitingDialog();
        }
        // The isShow guard stops a second call from showing the same dialog twice. Unlike
        // showWaitingFDialog, no validity check runs first.
        if (!waitingDialog.isShow()) {
            waitingDialog.show(getChildFragmentManager(), WaitingDialog.class.getSimpleName());
        }
    }

    public void dismissDialog() {
        if (waitingDialog != null && waitingDialog.isShow()) {
            waitingDialog.dismiss();
        }
    }

    public void showWaitingFDialog() {
        showWaitingFDialog(true);
    }

    /** 等待弹窗，cancelable 为能否按返回键关掉 */
    public void showWaitingFDialog(boolean cancelable) {
        if (waitingDialog == null) {
            waitingDialog = new WaitingDialog();
        }
        // Set on every call, so the latest argument applies even to a dialog that is already
        // showing.
        waitingDialog.setCancelable(cancelable);
        // Skips showing once the Fragment is detached or being removed, has no Activity, or has no
        // binding yet.
        if (!waitingDialog.isShow() && isFragmentValid()) {
            waitingDialog.show(getChildFragmentManager(), WaitingDialog.class.getSimpleName());
        }
    }

    public void dismissWaitingFDialog() {
        dismissDialog();
    }

    /** 游客用到要登录的功能时提示去登录 */
    public void showTouristLoginDialog() {
        if (touristLoginDialog == null) {
            // Built once with cancelling turned off and then kept. The login button passes the
            // action to the ViewModel.
            touristLoginDialog = new TouristLoginDialog.Builder()
                    .isCancelable(false)
                    .setContent(getString(R.string.tourist_login_content_base))
                    .setClickListener(new TouristLoginDialog.TouristLoginKListenerImpl() {
                        @Override
                        public void onLogin() {
                            viewModel.touristLoginActivity();
                        }
                    })
                    .builder();
        }
        if (!touristLoginDialog.isShow()) {
            touristLoginDialog.show(getChildFragmentManager(), TouristLoginDialog.class.getSimpleName());
        }
    }

    /** 还挂在界面上、视图还在 */
    public boolean isFragmentValid() {
        // binding is non-null only after onCreateView has run, so this is false before the view is
        // first created.
        return isAdded() && !isDetached() && !isRemoving() && getActivity() != null && binding != null;
    }

    public void startActivity(Class<?> clz) {
        startActivity(new Intent(requireContext(), clz));
    }

    public void startContainerActivity(String canonicalName) {
        startContainerActivity(canonicalName, null);
    }

    /** 在 ContainerActivity 里打开名为 canonicalName 的 Fragment */
    public void startContainerActivity(String canonicalName, Bundle bundle) {
        Intent intent = new Intent(requireContext(), ContainerActivity.class);
        intent.putExtra(ContainerActivity.FRAGMENT, canonicalName);
        if (bundle != null) {
            intent.putExtra(ContainerActivity.BUNDLE, bundle);
        }
        startActivity(intent);
    }

    /** 用名为 canonicalName 的新实例替换本页容器 containerId 里的内容；已是它时不动（先 setCurrentFragmentName("") 可强制重建） */
    public void replaceFragmentReload(int containerId, String canonicalName, Bundle args) {
        // The name is checked before it is stored. For example, A followed by A again does
        // nothing, while A followed by B replaces the child. A null name throws here.
        if (canonicalName.equals(currentFragmentName)) {
            return;
        }
        currentFragmentName = canonicalName;
        Fragment fragment = getChildFragmentManager().getFragmentFactory()
                .instantiate(requireContext().getClassLoader(), canonicalName);
        fragment.setArguments(args);
        // No back stack entry is added, so back does not return to the previous child.
        // commitAllowingStateLoss may lose the change if state was already saved.
        getChildFragmentManager().beginTransaction()
                .replace(containerId, fragment, canonicalName)
                .commitAllowingStateLoss();
    }

    public void setCurrentFragmentName(String name) {
        this.currentFragmentName = name;
    }

    public void initParam() {
    }

    /** @return 布局 id */
    public abstract int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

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

    /** @return true 表示本页已处理返回键 */
    public boolean isBackPressed() {
        return false;
    }

    @Override
    public void onStart() {
        super.onStart();
        // START and RESUME are emitted after super, while PAUSE, STOP, DESTROY_VIEW and DESTROY
        // are emitted before it. Rx work bound to the closing events therefore ends before the
        // Fragment begins tearing down.
        lifecycleSubject.onNext(FragmentEvent.START);
    }

    @Override
    public void onResume() {
        super.onResume();
        lifecycleSubject.onNext(FragmentEvent.RESUME);
    }

    @Override
    public void onPause() {
        lifecycleSubject.onNext(FragmentEvent.PAUSE);
        super.onPause();
    }

    @Override
    public void onStop() {
        lifecycleSubject.onNext(FragmentEvent.STOP);
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY_VIEW);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY);
        super.onDestroy();
    }

    @NonNull
    @Override
    public Observable<FragmentEvent> lifecycle() {
        // hide keeps subscribers from casting back to the subject and emitting events.
        return lifecycleSubject.hide();
    }

    @NonNull
    @Override
    public <T> LifecycleTransformer<T> bindUntilEvent(@NonNull FragmentEvent event) {
        // Bound streams complete when the given event is emitted.
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }

    @NonNull
    @Override
    public <T> LifecycleTransformer<T> bindToLifecycle() {
        // The ending event is chosen from the latest one: CREATE ends at DESTROY, CREATE_VIEW at
        // DESTROY_VIEW, START at STOP, and RESUME at PAUSE.
        return RxLifecycleAndroid.bindFragment(lifecycleSubject);
    }
}
