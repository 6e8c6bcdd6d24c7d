package dhf.lib.trans.dialog;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import dhf.lib.base.fragment.BaseDialogFragment;
import dhf.lib.trans.R;

/**
 * Asks the user to turn on location before a recording starts: the phone's location service
 * (setLocationService(true)) or the app's location permission. Confirm opens the matching system
 * settings page, then tells the listener, if one was given.
 */
public class RequireGPSDialog extends BaseDialogFragment {
    /**
     * Asked from the device and recording pages, where the place of a recording is saved.
     */
    public static final int VIEW_TYPE_DEVICE = 1;

    private final View.OnClickListener onConfirmListener;
    private boolean locationService;

    /**
     * Used when the system recreates the dialog; no listener is kept, locationService is restored
     * from the saved state.
     */
    public RequireGPSDialog() {
        this.onConfirmListener = null;
    }

    /**
     * @param viewType the page that asks (VIEW_TYPE_DEVICE)
     */
    public RequireGPSDialog(int viewType, View.OnClickListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
    }

    /**
     * true: the location service is off; false: the location permission is missing.
     */
    public void setLocationService(boolean locationService) {
        this.locationService = locationService;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            Window window = getDialog().getWindow();
            if (window != null) {
                window.getDecorView().setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                layoutParams.width = Math.round(getScreenWidth() * 0.9f);
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutParams.gravity = Gravity.CENTER;
                layoutParams.dimAmount = 0.4f;
                window.setAttributes(layoutParams);
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
        if (savedInstanceState != null) {
            locationService = savedInstanceState.getBoolean("locationService");
        }
        View view = inflater.inflate(R.layout.dialog_require_gps, container, false);
        ((TextView) view.findViewById(R.id.tv_content)).setText(locationService
                ? R.string.require_gps_location_service : R.string.request_location_permissions);
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            dismiss();
            Intent intent = locationService
                    ? new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                    : new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + requireContext().getPackageName()));
            startActivity(intent);
            if (onConfirmListener != null) {
                onConfirmListener.onClick(v);
            }
        });
        return view;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("locationService", locationService);
    }
}
