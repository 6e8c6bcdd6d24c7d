/*
 * Dialog fragment with a title, content text and left/right buttons, configured through chained
 * setters. Each setter stores its value and calls refresh, which writes to the views only when
 * root exists. Setters called before show are therefore applied in onCreateView, and those called
 * while the dialog is visible take effect at once. A button click dismisses the dialog and then
 * calls its listener; onDismiss forwards to the optional dismiss listener; onDestroyView drops
 * root so later setters only store values.
 */
package dhf.lib.base.base;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import dhf.lib.base.R;
import dhf.lib.base.fragment.BaseDialogFragment;

/**
 * 标题 + 内容 + 左右两个按钮的弹窗；点按钮先关闭再回调。设置项在显示前后都可改。
 */
public class TitleContentTwoButtonDialog extends BaseDialogFragment {
    private String titleText;
    private String contentText;
    private String leftText;
    private String rightText;
    /**
     * 0 keeps the size from the layout; refresh applies only positive values, in sp.
     */
    private float titleTextSize;
    /**
     * Used only when the content text is non-empty; empty content is always hidden.
     */
    private int contentVisible = View.VISIBLE;
    /** 只留右边一个按钮 */
    protected boolean singleButton;
    private OnLeftButtonClickListener onLeftButtonClickListener;
    private OnRightButtonClickListener onRightButtonClickListener;
    private OnDismissListener onDismissListener;
    protected View root;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getDialog() != null && getDialog().getWindow() != null) {
            // A transparent window background lets the layout's own background show instead of the
            // default dialog frame.
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        root = inflater.inflate(R.layout.dialog_title_content_two_button_base, container, false);
        root.findViewById(R.id.btn_left_base).setOnClickListener(v -> onLeftClick());
        root.findViewById(R.id.btn_right_base).setOnClickListener(v -> onRightClick());
        refresh();
        return root;
    }

    protected void onLeftClick() {
        // Dismissing first means the listener cannot keep this dialog open. With no listener, the
        // click just closes it.
        dismiss();
        if (onLeftButtonClickListener != null) {
            onLeftButtonClickListener.onLeftButtonClick();
        }
    }

    protected void onRightClick() {
        dismiss();
        if (onRightButtonClickListener != null) {
            onRightButtonClickListener.onRightButtonClick();
        }
    }

    /** 把当前设置显示到界面上 */
    protected void refresh() {
        // Before onCreateView and after onDestroyView there are no views; the stored values are
        // applied when the views are next created.
        if (root == null) {
            return;
        }
        TextView title = root.findViewById(R.id.tv_title_base);
        title.setText(titleText);
        // A null or empty title hides the title view entirely; for example, setTitleText("")
        // collapses it.
        title.setVisibility(titleText == null || titleText.isEmpty() ? View.GONE : View.VISIBLE);
        if (titleTextSize > 0) {
            title.setTextSize(titleTextSize);
        }
        TextView content = root.findViewById(R.id.tv_content_base);
        content.setText(contentText);
        // Non-empty content follows contentVisible, so setContentButtonVisible(View.GONE) hides
        // even non-empty text.
        content.setVisibility(contentText == null || contentText.isEmpty() ? View.GONE : contentVisible);
        Button left = root.findViewById(R.id.btn_left_base);
        left.setVisibility(singleButton ? View.GONE : View.VISIBLE);
        // A null text keeps the button label from the layout; the same applies to the right button
        // below.
        if (leftText != null) {
            left.setText(leftText);
        }
        Button right = root.findViewById(R.id.btn_right_base);
        if (rightText != null) {
            right.setText(rightText);
        }
    }

    public TitleContentTwoButtonDialog setTitleText(String titleText) {
        this.titleText = titleText;
        refresh();
        return this;
    }

    public TitleContentTwoButtonDialog setTitleTextSize(float sp) {
        this.titleTextSize = sp;
        refresh();
        return this;
    }

    public TitleContentTwoButtonDialog setContentText(String contentText) {
        this.contentText = contentText;
        refresh();
        return this;
    }

    /** 内容文字的显示状态（View.VISIBLE / GONE） */
    public TitleContentTwoButtonDialog setContentButtonVisible(int visibility) {
        this.contentVisible = visibility;
        refresh();
        return this;
    }

    public TitleContentTwoButtonDialog setLeftText(String leftText) {
        this.leftText = leftText;
        refresh();
        return this;
    }

    public TitleContentTwoButtonDialog setRightText(String rightText) {
        this.rightText = rightText;
        refresh();
        return this;
    }

    /**
     * The listener setters skip refresh because listeners are read only at click or dismiss time.
     */
    public TitleContentTwoButtonDialog setOnLeftButtonClickListener(OnLeftButtonClickListener listener) {
        this.onLeftButtonClickListener = listener;
        return this;
    }

    public TitleContentTwoButtonDialog setOnRightButtonClickListener(OnRightButtonClickListener listener) {
        this.onRightButtonClickListener = listener;
        return this;
    }

    public TitleContentTwoButtonDialog setOnDismissListener(OnDismissListener listener) {
        this.onDismissListener = listener;
        return this;
    }

    @Override
    public void onDismiss(@NonNull android.content.DialogInterface dialog) {
        super.onDismiss(dialog);
        if (onDismissListener != null) {
            onDismissListener.onDismiss();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing root stops refresh from touching views that belong to a destroyed view
        // hierarchy.
        root = null;
    }

    public interface OnLeftButtonClickListener {
        void onLeftButtonClick();
    }

    public interface OnRightButtonClickListener {
        void onRightButtonClick();
    }

    public interface OnDismissListener {
        void onDismiss();
    }
}
