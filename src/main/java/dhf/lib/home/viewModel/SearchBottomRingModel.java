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
 * 查找设备底部响铃面板的 ViewModel：设备状态和响铃都在 SearchDeviceViewModel。
 */
public class SearchBottomRingModel extends MyBaseViewModel<MyRepository> {

    public SearchBottomRingModel(@NonNull Application application, MyRepository model) {
        super(application, model);
    }
}
