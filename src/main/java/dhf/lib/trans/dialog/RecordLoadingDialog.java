package dhf.lib.trans.dialog;

import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

import dhf.lib.trans.R;
import dhf.lib.trans.activity.RecordBaseActivity;
import dhf.lib.trans.utils.MyAnimationUtils;

/**
 * Spinning loading icon over a recording page while the recording connects.
 */
public class RecordLoadingDialog {
    private final RecordBaseActivity<?, ?> activity;

    public RecordLoadingDialog(RecordBaseActivity<?, ?> activity) {
        this.activity = activity;
    }

    /**
     * Builds and shows the dialog; the caller dismisses it. It cannot be cancelled by the user.
     */
    public AlertDialog getLoadingDialog() {
        ImageView icon = new ImageView(activity);
        icon.setImageResource(R.drawable.icon_loading);
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setView(icon)
                .setCancelable(false)
                .create();
        dialog.show();
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setLayout(activity.getResources().getDimensionPixelSize(R.dimen.dp_45) * 2,
                    activity.getResources().getDimensionPixelSize(R.dimen.dp_45) * 2);
        }
        icon.startAnimation(MyAnimationUtils.bulidRotateAnimation(activity));
        return dialog;
    }
}
