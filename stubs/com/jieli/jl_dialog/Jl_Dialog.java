package com.jieli.jl_dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

// Stand-in for Jl_Dialog of Jieli's dialog library (no registry serves it): written from the app's calls.
// A tips dialog with a title, a text and up to two buttons, built through builder().
public class Jl_Dialog extends DialogFragment {
    public interface OnViewClickListener {
        void onClick(View v, DialogFragment dialog);
    }

    private Builder builder = new Builder();

    public static Builder builder() { return new Builder(); }

    public boolean isShow() {
        return getDialog() != null && getDialog().isShowing();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder b = new AlertDialog.Builder(requireContext()).setTitle(builder.title).setMessage(builder.content);
        if (builder.left != null) b.setNegativeButton(builder.left, null);
        if (builder.right != null) b.setPositiveButton(builder.right, null);
        AlertDialog dialog = b.create();
        // The buttons exist once the dialog shows; their colours and listeners are set then.
        dialog.setOnShowListener(d -> {
            bind(dialog.getButton(AlertDialog.BUTTON_NEGATIVE), builder.leftColor, builder.leftClickListener);
            bind(dialog.getButton(AlertDialog.BUTTON_POSITIVE), builder.rightColor, builder.rightClickListener);
        });
        return dialog;
    }

    private void bind(Button button, Integer color, OnViewClickListener listener) {
        if (button == null) return;
        if (color != null) button.setTextColor(color);
        button.setOnClickListener(v -> {
            if (listener != null) listener.onClick(v, this);
            else dismiss();
        });
    }

    public static class Builder {
        private String title;
        private String content;
        private String left;
        private String right;
        private Integer leftColor;
        private Integer rightColor;
        private OnViewClickListener leftClickListener;
        private OnViewClickListener rightClickListener;

        public Builder title(String title) { this.title = title; return this; }
        public Builder content(String content) { this.content = content; return this; }
        public Builder left(String left) { this.left = left; return this; }
        public Builder leftColor(int color) { this.leftColor = color; return this; }
        public Builder leftClickListener(OnViewClickListener listener) { this.leftClickListener = listener; return this; }
        public Builder right(String right) { this.right = right; return this; }
        public Builder rightColor(int color) { this.rightColor = color; return this; }
        public Builder rightClickListener(OnViewClickListener listener) { this.rightClickListener = listener; return this; }

        public Jl_Dialog build() {
            Jl_Dialog dialog = new Jl_Dialog();
            dialog.builder = this;
            return dialog;
        }
    }
}
