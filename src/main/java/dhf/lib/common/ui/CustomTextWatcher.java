/*
 * Implements all three TextWatcher callbacks as no-ops, so a subclass overrides only the one it
 * needs.
 */
package dhf.lib.common.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 只关心输入结束的 TextWatcher，子类只需重写 afterTextChanged
 */
public class CustomTextWatcher implements TextWatcher {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
