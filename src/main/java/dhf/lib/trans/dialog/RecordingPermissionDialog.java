/*
 * Shows a centered dialog that explains the recording permission. The middle part of a three-part
 * hint is tinted in the app's main color. The dialog window is styled inside onCreateView before
 * the layout is inflated, and one caller-supplied click listener is attached to both the confirm
 * and cancel buttons.
 */
package dhf.lib.trans.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;

import dhf.lib.base.BaseApplication;
import dhf.lib.base.DhfApp;
import dhf.lib.base.fragment.BaseDialogFragment;
import dhf.lib.trans.R;

public class RecordingPermissionDialog extends BaseDialogFragment {
    public View.OnClickListener getOnClickListener() {
        return onClickListener;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * This is read only when the view is created, so it must be set before the dialog is shown; a
     * listener set afterwards is not attached. Both buttons share it, so it has to tell them apart
     * by view id.
     */
    View.OnClickListener onClickListener;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getDialog() != null) {
            // 去除标题栏
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            Window window = getDialog().getWindow();
            if (window != null) {
                //去掉四周白边
                window.getDecorView().setPadding(0, 0, 0, 0);
                //属性设置
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                // The width is 90% of the reported screen width, rounded to whole pixels; for
                // example, a 1080 px wide screen gives 972 px.
                layoutParams.width = Math.round(getScreenWidth() * 0.9f);
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;

                layoutParams.gravity = Gravity.CENTER;
                //背景暗点
                layoutParams.dimAmount = 0.4f;
                window.setAttributes(layoutParams);
                // Replaces the default window background with a transparent one, so only the
                // inflated layout is drawn inside the dimmed area.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
        View view = inflater.inflate(R.layout.dialog_recording_live_permission, container, false);
        TextView tv_hint = view.findViewById(R.id.edittext);
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        // A fixed product name in the first string resource is replaced by DhfApp.appName. The
        // span offsets below use this replaced string's length, so they stay aligned with the text
        // actually appended.
        String hintOne = getString(R.string.permission_recording_hint_one).replace("Heylink Audio", DhfApp.appName);
        ssb.append(hintOne);
        ssb.append(getString(R.string.permission_recording_hint_two));
        ssb.append(getString(R.string.permission_recording_hint_three));
        // The span runs from the end of part one to the end of part two, so only part two is
        // colored. For example, if part one is 40 characters and part two is 12, characters 40 to
        // 51 are tinted.
        ssb.setSpan(new ForegroundColorSpan(BaseApplication.getBaseInstance().getResources().getColor(R.color.color_app_main)), hintOne.length(), hintOne.length() + getString(R.string.permission_recording_hint_two).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_hint.setText(ssb);
        if (onClickListener != null) {
            view.findViewById(R.id.tv_confirm).setOnClickListener(onClickListener);
            view.findViewById(R.id.tv_cancel).setOnClickListener(onClickListener);
        }
        return view;
    }
}
