/*
 * Adds no state or behaviour of its own and passes the application and repository straight to the
 * base view model.
 */
package dhf.lib.home.viewModel;

import android.app.Application;

import androidx.annotation.NonNull;

import dhf.lib.base.base.MyBaseViewModel;
import dhf.lib.base.base.MyRepository;

/**
 * 健康数据页的 ViewModel：页面只用到基类的游客判断。
 */
public class HealthDataViewModel extends MyBaseViewModel<MyRepository> {

    public HealthDataViewModel(@NonNull Application application, MyRepository model) {
        super(application, model);
    }
}
