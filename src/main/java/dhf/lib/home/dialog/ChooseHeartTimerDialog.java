/*
 * Shows a centred, untitled dialog at 90% of the screen width, containing a number picker for the
 * measurement interval. The picker starts on the given interval, limited to 1 to 60. The OK
 * handler reads the picker's current value at click time.
 */
package dhf.lib.home.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import dhf.lib.base.fragment.BaseDialogFragment;
import dhf.lib.home.R;

/**
 * 选择定时测量的间隔（分钟）对话框。确定时把选中的值交给监听，是否关闭由调用方决定。
 */
public class ChooseHeartTimerDialog extends BaseDialogFragment {
    /** 可选的最小、最大间隔（分钟） */
    private static final int MIN_MINUTE = 1;
    /**
     * The picker offers every whole minute from MIN_MINUTE to MAX_MINUTE inclusive, 60 values in
     * total.
     */
    private static final int MAX_MINUTE = 60;

    private final int timerMinute;
    private final OnChooseListener mListener;

    public interface OnChooseListener {
        /**
         * @param type  0：定时测量
         * @param value 选中的间隔（分钟）
         * @param extra 无附加数据时为 null
         */
        void onChoose(int type, int value, Object extra);
    }

    /**
     * A fragment recreated by the system is built through this constructor. It then starts at 1
     * minute with no listener, so OK only dismisses the dialog.
     */
    public ChooseHeartTimerDialog() {
        this(MIN_MINUTE, null, false);
    }

    /**
     * @param timerMinute 当前的间隔，超出范围时取最近的边界
     * @param cancelable  能否点外面或返回键关闭
     */
    public ChooseHeartTimerDialog(int timerMinute, OnChooseListener listener, boolean cancelable) {
        this.timerMinute = timerMinute;
        this.mListener = listener;
        setCancelable(cancelable);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            Window window = getDialog().getWindow();
            if (window != null) {
                WindowManager.LayoutParams params = window.getAttributes();
                // The width is rounded from 90% of getScreenWidth(). For example, 1080 gives
                // Math.round(972.0) = 972. The transparent window background below leaves only the
                // inflated layout's own background visible.
                params.width = Math.round(getScreenWidth() * 0.9f);
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                params.gravity = Gravity.CENTER;
                window.setAttributes(params);
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
        View view = inflater.inflate(R.layout.dialog_choose_heart_timer, container, false);
        NumberPicker picker = view.findViewById(R.id.np_heart_timer);
        picker.setMinValue(MIN_MINUTE);
        picker.setMaxValue(MAX_MINUTE);
        // The initial value is limited to the picker's range so setValue always receives a value
        // within it. For example, 90 becomes min(60, 90) = 60, and 0 becomes max(1, 0) = 1.
        picker.setValue(Math.max(MIN_MINUTE, Math.min(MAX_MINUTE, timerMinute)));
        // With a listener, the dialog stays open after onChoose, and closing it is up to the
        // caller. Without one, the dialog is dismissed and no value is reported.
        view.findViewById(R.id.tv_heart_timer_ok).setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onChoose(0, picker.getValue(), null);
            } else {
                dismiss();
            }
        });
        return view;
    }
}
