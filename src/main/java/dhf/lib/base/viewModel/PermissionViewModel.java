/*
 * Tells whether each listed permission is granted so the permission screen can show its state.
 */
package dhf.lib.base.viewModel;

import android.Manifest;
import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

import dhf.lib.base.base.MyBaseViewModel;
import dhf.lib.base.base.MyRepository;
import dhf.lib.base.bean.PermissionInfoBean;
import dhf.lib.base.utils.PermissionUtil;

/**
 * 权限管理：查询每一项权限现在是否已开
 */
public class PermissionViewModel extends MyBaseViewModel<MyRepository> {

    public PermissionViewModel(@NonNull Application application) {
        super(application);
    }

    /** 悬浮窗看系统设置里的开关，其余看系统权限是否都已授予 */
    public boolean refreshPermissionStatus(Context context, PermissionInfoBean bean) {
        // The overlay permission is not a runtime grant, so it is checked through the system's
        // draw-overlays setting.
        if (Manifest.permission.SYSTEM_ALERT_WINDOW.equals(bean.getPermission())) {
            return PermissionUtil.isCanDrawOverlays();
        }
        // All of the bean's permissions must be granted for true.
        return PermissionUtil.isHasPermission(context, bean.getPermissions());
    }
}
