/*
 * A permission settings screen built in code. onCreateView gets a shared PermissionViewModel and
 * the argument list, and builds a scrolling column with a title. onResume and each request result
 * rebuild the rows below the title, asking the view model for each item's state. Tapping an
 * ungranted row either opens the matching system settings page or starts a runtime request. A
 * preferences flag per item records that the request dialog has been shown, so a later permanent
 * denial can be told apart from a first request.
 */
package dhf.lib.base.fragment;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import java.util.ArrayList;

import dhf.lib.base.R;
import dhf.lib.base.base.AppViewModelFactory;
import dhf.lib.base.bean.PermissionInfoBean;
import dhf.lib.base.viewModel.PermissionViewModel;

/**
 * 权限管理页：列出参数 "PERMISSION_INFO_LIST" 里的各项权限和是否已开，点“允许”去申请或打开对应的系统设置
 */
public class PermissionFragment extends Fragment {
    public static final String PERMISSION_INFO_LIST = "PERMISSION_INFO_LIST";
    /**
     * Checked in onRequestPermissionsResult so that results of other requests are ignored.
     */
    private static final int REQUEST_CODE = 0x5101;
    /** 记录哪些项已弹过系统申请框 */
    private static final String ASKED = "permission_asked";
    private PermissionViewModel viewModel;
    private ArrayList<PermissionInfoBean> permissions = new ArrayList<>();
    private LinearLayout listView;
    /** 正在申请的那一项 */
    private PermissionInfoBean pending;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Scoped to the activity, so fragments of the same activity share this view model
        // instance.
        viewModel = new ViewModelProvider(requireActivity(), AppViewModelFactory.getInstance(requireActivity().getApplication()))
                .get(PermissionViewModel.class);
        // Without this argument the list stays empty and only the title is shown.
        if (getArguments() != null && getArguments().getParcelableArrayList(PERMISSION_INFO_LIST) != null) {
            permissions = getArguments().getParcelableArrayList(PERMISSION_INFO_LIST);
        }
        // 16dp converted to pixels, e.g. density 2.75 gives 44.
        int padding = Math.round(16 * getResources().getDisplayMetrics().density);
        listView = new LinearLayout(requireContext());
        listView.setOrientation(LinearLayout.VERTICAL);
        listView.setPadding(padding, padding, padding, padding);
        TextView title = new TextView(requireContext());
        title.setText(R.string.permission_title_base);
        title.setTextSize(18);
        listView.addView(title);
        ScrollView scrollView = new ScrollView(requireContext());
        scrollView.addView(listView);
        return scrollView;
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    /** 按现在的授权状态重画列表 */
    private void refresh() {
        // Keeps child 0, the title, and drops the old rows; with only the title the count is 0 and
        // nothing is removed.
        listView.removeViews(1, listView.getChildCount() - 1);
        for (PermissionInfoBean bean : permissions) {
            // The view model's boolean answer decides the button label and whether the button can
            // be tapped.
            boolean granted = viewModel.refreshPermissionStatus(requireContext(), bean);
            LinearLayout row = new LinearLayout(requireContext());
            row.setOrientation(LinearLayout.HORIZONTAL);
            TextView name = new TextView(requireContext());
            name.setText(bean.getName());
            row.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            Button button = new Button(requireContext());
            button.setText(granted ? R.string.permission_granted_base : R.string.permission_to_grant_base);
            button.setEnabled(!granted);
            // Granted rows are disabled, so grant() is only reached for ungranted items.
            button.setOnClickListener(v -> grant(bean));
            row.addView(button);
            listView.addView(row);
        }
    }

    private void grant(PermissionInfoBean bean) {
        String packageName = requireContext().getPackageName();
        String permission = bean.getPermission();
        // Overlay and battery-optimization permissions cannot be requested at runtime, so each
        // opens its own settings screen.
        if (Manifest.permission.SYSTEM_ALERT_WINDOW.equals(permission)) {
            startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + packageName)));
        } else if (Manifest.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS.equals(permission)) {
            startActivity(new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, Uri.parse("package:" + packageName)));
        } else if (Manifest.permission.RECEIVE_BOOT_COMPLETED.equals(permission) || !canAsk(bean)) {
            // 自启动，或已被拒绝且不再询问：只能到应用详情里开
            startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null)));
        } else {
            pending = bean;
            // All permissions of the item are requested together under one request code, and
            // pending remembers the item until the result arrives.
            requestPermissions(bean.getPermissions(), REQUEST_CODE);
        }
    }

    /** 没问过，或被拒绝过但系统还允许再弹申请框 */
    private boolean canAsk(PermissionInfoBean bean) {
        // A rationale for any member permission means the system will still show the request
        // dialog.
        for (String p : bean.getPermissions()) {
            if (shouldShowRequestPermissionRationale(p)) {
                return true;
            }
        }
        // Keys in the "permission_asked" preferences are getPermission() values. With no
        // rationale, never asked means we may ask, and asked before means it was denied for good.
        // E.g. the first tap asks; after "don't ask again" the flag is true and the rationale
        // false, so the settings page opens.
        return !requireActivity().getSharedPreferences(ASKED, 0).getBoolean(bean.getPermission(), false);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE && pending != null) {
            // The flag is set whatever the grant results are, then the list is redrawn.
            requireActivity().getSharedPreferences(ASKED, 0).edit().putBoolean(pending.getPermission(), true).apply();
            pending = null;
            refresh();
        }
    }
}
