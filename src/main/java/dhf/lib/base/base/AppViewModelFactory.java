/*
 * One shared factory builds ViewModels by reflection over their public constructors, and a static
 * helper reads a page's ViewModel class from its generic superclass. BaseActivity and
 * MyBaseFragment use both: the helper picks the class, and the factory builds it with the
 * Application and, where the constructor asks for one, the shared repository.
 */
package dhf.lib.base.base;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.lang.reflect.Constructor;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 创建 ViewModel：有 (Application, 仓库) 构造的传入 Injection 提供的仓库，否则用 (Application)
 */
public class AppViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    private static volatile AppViewModelFactory INSTANCE;
    private final Application mApplication;

    /**
     * Double-checked locking on the volatile field. The first caller's Application is kept, and
     * later arguments are ignored.
     */
    public static AppViewModelFactory getInstance(Application application) {
        if (INSTANCE == null) {
            synchronized (AppViewModelFactory.class) {
                if (INSTANCE == null) {
                    INSTANCE = new AppViewModelFactory(application);
                }
            }
        }
        return INSTANCE;
    }

    private AppViewModelFactory(Application application) {
        this.mApplication = application;
    }

    /** 页面类在泛型参数里给出的 ViewModel 类（可在上层父类上），没有时为 MyBaseViewModel */
    static Class<?> viewModelClassOf(Class<?> page) {
        // Walks up from the page class. For example, for HomeFragment extends
        // MyBaseFragment<HomeBinding, HomeVM>, the binding argument is skipped and HomeVM is
        // returned as the first argument that is a MyBaseViewModel.
        for (Class<?> c = page; c != null; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                for (Type arg : ((ParameterizedType) type).getActualTypeArguments()) {
                    if (arg instanceof Class && MyBaseViewModel.class.isAssignableFrom((Class<?>) arg)) {
                        return (Class<?>) arg;
                    }
                }
            }
        }
        return MyBaseViewModel.class;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        try {
            // All public constructors are searched for the (Application, repository) form first,
            // so that form wins over an (Application) one in the same class.
            for (Constructor<?> c : modelClass.getConstructors()) {
                Class<?>[] types = c.getParameterTypes();
                // isAssignableFrom accepts supertypes as parameters, so a (Context, repository)
                // constructor also matches.
                if (types.length == 2 && types[0].isAssignableFrom(Application.class)
                        && types[1].isAssignableFrom(MyRepository.class)) {
                    return modelClass.cast(c.newInstance(mApplication, Injection.provideMyRepository()));
                }
            }
            for (Constructor<?> c : modelClass.getConstructors()) {
                Class<?>[] types = c.getParameterTypes();
                if (types.length == 1 && types[0].isAssignableFrom(Application.class)) {
                    return modelClass.cast(c.newInstance(mApplication));
                }
            }
        } catch (ReflectiveOperationException e) {
            // Also reached when a constructor itself throws; its exception arrives wrapped as the
            // cause.
            throw new RuntimeException("Cannot create an instance of " + modelClass, e);
        }
        // When no constructor matched, the base factory calls the no-argument constructor.
        return super.create(modelClass);
    }
}
