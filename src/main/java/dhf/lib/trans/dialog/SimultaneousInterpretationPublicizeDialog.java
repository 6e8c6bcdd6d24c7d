/*
 * Shows an introduction dialog whose window is reshaped when its view is made: full screen width,
 * content height, the screen behind dimmed, and placed at the chosen gravity with a matching
 * animation. Builder gathers cancelable, gravity and listener and copies them into a new instance.
 * That must happen before the fragment is shown, because gravity is only read in onCreateView.
 * Both buttons call the listener before dismissing, so onDismiss comes after onUsing or onClose.
 */
package dhf.lib.trans.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import dhf.lib.base.fragment.BaseDialogFragment;
import dhf.lib.trans.R;
import dhf.lib.trans.databinding.DialogSimultaneousInterpretationPublicizeBinding;

/**
 * Introduction to simultaneous interpretation, shown once on the first visit. "Use it" and the
 * close icon each tell the listener and close the dialog; onDismiss follows every way of closing.
 */
public class SimultaneousInterpretationPublicizeDialog extends BaseDialogFragment {
    private int gravity = Gravity.CENTER;
    private PublicizeListener listener;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // getDialog() is null when the fragment is shown as a plain embedded fragment; in that
        // case only the layout is inflated.
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            Window window = getDialog().getWindow();
            if (window != null) {
                // Zero decor padding together with MATCH_PARENT width lets the layout reach both
                // screen edges; the transparent background set below hides the default dialog
                // frame.
                window.getDecorView().setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams params = window.getAttributes();
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                params.gravity = gravity;
                params.dimAmount = 0.4f;
                // This is an equality test: Gravity.BOTTOM gets the slide-up animation, but BOTTOM
                // | CENTER_HORIZONTAL or CENTER gets the fade.
                params.windowAnimations = gravity == Gravity.BOTTOM ? R.style.BottomToTopAnim : R.style.FadeInFadeOutAnim;
                window.setAttributes(params);
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
        // attachToRoot is false because the dialog fragment puts the returned root into its window
        // itself.
        DialogSimultaneousInterpretationPublicizeBinding binding = DialogSimultaneousInterpretationPublicizeBinding.inflate(inflater, container, false);
        binding.tvUsing.setOnClickListener(v -> {
            if (listener != null) {
                listener.onUsing();
            }
            dismiss();
        });
        binding.ivClose.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClose();
            }
            dismiss();
        });
        return binding.getRoot();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // This also runs on back press or an outside touch while the dialog is cancelable, so the
        // listener hears of those closes too.
        super.onDismiss(dialog);
        if (listener != null) {
            listener.onDismiss();
        }
    }

    public interface PublicizeListener {
        void onUsing();

        void onDismiss();

        void onClose();
    }

    public static class Builder {
        private boolean cancelable = true;
        private int gravity = Gravity.CENTER;
        private PublicizeListener listener;

        public Builder isCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder setListener(PublicizeListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Each call makes a fresh dialog with the current values; a null listener simply means no
         * callbacks.
         */
        public SimultaneousInterpretationPublicizeDialog builder() {
            SimultaneousInterpretationPublicizeDialog dialog = new SimultaneousInterpretationPublicizeDialog();
            dialog.setCancelable(cancelable);
            dialog.gravity = gravity;
            dialog.listener = listener;
            return dialog;
        }
    }
}
