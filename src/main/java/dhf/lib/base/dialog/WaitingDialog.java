/*
 * A loading dialog fragment that only inflates its layout over a transparent window background.
 */
package dhf.lib.base.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import dhf.lib.base.R;
import dhf.lib.base.fragment.BaseDialogFragment;

/**
 * 等待（加载中）弹窗
 */
public class WaitingDialog extends BaseDialogFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The dialog already exists by onCreateView, so its window background can be cleared here;
        // the null checks cover a fragment shown without a dialog.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return inflater.inflate(R.layout.dialog_waiting_base, container, false);
    }
}
