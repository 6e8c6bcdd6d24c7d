/*
 * Adds no state or behaviour to the base view model and passes the application and repository
 * straight to it.
 */
package dhf.lib.home.viewModel;

import android.app.Application;

import androidx.annotation.NonNull;

import dhf.lib.base.base.MyBaseViewModel;
import dhf.lib.base.base.MyRepository;

/**
 * 耳机其他设置页的 ViewModel（布局变量 deviceSettingViewModel）。
 */
public class DeviceSettingViewModel extends MyBaseViewModel<MyRepository> {

    public DeviceSettingViewModel(@NonNull Application application, MyRepository model) {
        super(application, model);
    }
}
