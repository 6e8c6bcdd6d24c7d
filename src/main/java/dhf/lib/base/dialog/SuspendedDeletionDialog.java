/*
 * A two-option popup placed next to a long-pressed view. onStart moves the window to the stored
 * screen coordinates and sets the optional left icon. The overridden setters return this type so
 * calls can be chained, and the class's own listener interfaces are adapted to the base class
 * listeners.
 */
package dhf.lib.base.dialog;

import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import dhf.lib.base.R;
import dhf.lib.base.base.TitleContentTwoButtonDialog;

/**
 * 长按列表项时在该项旁边浮出的两项菜单（如 重命名 / 删除）
 */
public class SuspendedDeletionDialog extends TitleContentTwoButtonDialog {
    /**
     * Defaults to {0, 0}, so a dialog made with the no-arg constructor sits at the top-left
     * corner.
     */
    private int[] location = new int[2];
    private int translationY;
    private int draw;

    public SuspendedDeletionDialog() {
    }

    /**
     * @param location     被长按的控件在屏幕上的坐标
     * @param translationY 纵向再偏移的像素
     */
    public SuspendedDeletionDialog(int[] location, int translationY) {
        this.location = location;
        this.translationY = translationY;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            // With TOP|START gravity, x and y are offsets from the top-left; location {120, 800}
            // with translationY -50 gives x 120 and y 750.
            lp.gravity = Gravity.TOP | Gravity.START;
            lp.x = location[0];
            lp.y = location[1] + translationY;
            window.setAttributes(lp);
        }
        // draw 0 means no icon; root is null when no view has been created.
        if (root != null && draw != 0) {
            Button left = root.findViewById(R.id.btn_left_base);
            left.setCompoundDrawablesWithIntrinsicBounds(draw, 0, 0, 0);
        }
    }

    @Override
    public SuspendedDeletionDialog setLeftText(String leftText) {
        super.setLeftText(leftText);
        return this;
    }

    @Override
    public SuspendedDeletionDialog setRightText(String rightText) {
        super.setRightText(rightText);
        return this;
    }

    /** 左边一项的图标 */
    public SuspendedDeletionDialog setDraw(int drawableRes) {
        this.draw = drawableRes;
        return this;
    }

    public SuspendedDeletionDialog setOnLeftButtonClickListener(OnLeftButtonClickListener listener) {
        // A null listener clears the base listener instead of wrapping null.
        super.setOnLeftButtonClickListener(listener == null ? null : listener::onLeftButtonClick);
        return this;
    }

    public SuspendedDeletionDialog setOnRightButtonClickListener(OnRightButtonClickListener listener) {
        super.setOnRightButtonClickListener(listener == null ? null : listener::onRightButtonClick);
        return this;
    }

    public interface OnLeftButtonClickListener {
        void onLeftButtonClick();
    }

    public interface OnRightButtonClickListener {
        void onRightButtonClick();
    }
}
