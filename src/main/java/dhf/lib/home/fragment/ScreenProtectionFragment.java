/*
 * Screen-saver page whose action here is taking a photo with the system camera, gated on camera
 * permission through ScreenProtectionFragmentPermissionsDispatcher. takePhoto fires the
 * image-capture intent. showRelationForCamera explains the need in a two-button dialog and
 * continues the request from its right button. Denial or never-ask-again shows a toast. Permission
 * results are forwarded to the dispatcher.
 */
package dhf.lib.home.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import dhf.lib.base.base.MyBaseFragment;
import dhf.lib.base.base.MyBaseViewModel;
import dhf.lib.base.base.TitleContentTwoButtonDialog;
import dhf.lib.base.utils.DialogHelp;
import dhf.lib.base.utils.ToastUtils;
import dhf.lib.home.R;
import dhf.lib.home.databinding.FragmentScreenProtectionBinding;

import permissions.dispatcher.PermissionRequest;

/**
 * 屏保页：拍照需要相机权限。
 */
public class ScreenProtectionFragment extends MyBaseFragment<FragmentScreenProtectionBinding, MyBaseViewModel> {

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_screen_protection;
    }

    @Override
    public int initVariableId() {
        return 0;
    }

    /**
     * 打开相机拍照（已有相机权限时由权限分发调用）
     */
    void takePhoto() {
        // If no app handles ACTION_IMAGE_CAPTURE, the catch shows the camera toast instead of
        // letting the exception escape.
        try {
            startActivity(new Intent(MediaStore.ACTION_IMAGE_CAPTURE));
        } catch (ActivityNotFoundException e) {
            ToastUtils.showShort(getString(R.string.request_camera_permissions_home));
        }
    }

    /**
     * 先说明为什么要相机权限，用户同意后再申请
     */
    void showRelationForCamera(PermissionRequest request) {
        DialogHelp.getInstance().showPermissionsTipsDialog(getChildFragmentManager(), requireContext(),
                getString(R.string.request_camera_permissions_home),
                new TitleContentTwoButtonDialog.OnRightButtonClickListener() {
                    @Override
                    public void onRightButtonClick() {
                        // proceed continues the pending permission request; no other button of the
                        // dialog does.
                        request.proceed();
                    }
                });
    }

    /**
     * Denial and never-ask-again reuse the text of the rationale dialog.
     */
    void onCameraDenied() {
        ToastUtils.showShort(getString(R.string.request_camera_permissions_home));
    }

    void onCameraNeverAskAgain() {
        ToastUtils.showShort(getString(R.string.request_camera_permissions_home));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding after super lets the dispatcher act on results of requests it started.
        ScreenProtectionFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }
}
