/*
 * Concrete binding for fragment_login_by_password. mapBindings fills ten view slots, and the
 * constructor hands them to the superclass and schedules a first pass. A long of dirty bits
 * records what changed: setPhoneNumber sets 0x1 and invalidateAll sets 0x4. executeBindings copies
 * and clears these bits under the lock, then writes the phone number into etPhoneNumber when
 * either bit is set. That text binding is the only one. The view model is stored but feeds no
 * view.
 */
package dhf.lib.common.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import dhf.lib.common.BR;
import dhf.lib.common.R;
import dhf.lib.common.ui.UserAgreementView;
import dhf.lib.common.viewModule.LoginViewModel;

public class FragmentLoginByPasswordBindingImpl extends FragmentLoginByPasswordBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 2 to 9 are found by view id, and slot 0 is the root. Slot 1, etPhoneNumber, is not
        // listed here; its tag is cleared once it has been mapped.
        sViewsWithIds.put(R.id.iv_phone_number_toggle, 2);
        sViewsWithIds.put(R.id.et_password, 3);
        sViewsWithIds.put(R.id.iv_pwd_toggle, 4);
        sViewsWithIds.put(R.id.tv_forgot_password, 5);
        sViewsWithIds.put(R.id.tv_account_register, 6);
        sViewsWithIds.put(R.id.btn_login, 7);
        sViewsWithIds.put(R.id.btn_login_one_key, 8);
        sViewsWithIds.put(R.id.user_agreement_view, 9);
    }
    @NonNull
    private final LinearLayout mboundView0;

    private long mDirtyFlags = -1L;

    public FragmentLoginByPasswordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the slot count: the root plus nine views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentLoginByPasswordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[1] is etPhoneNumber and bindings[3] is etPassword, so slot numbers do not
        // follow parameter order. These indexes must match sViewsWithIds.
        super(bindingComponent, root, 0
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (EditText) bindings[3]
            , (EditText) bindings[1]
            , (ImageView) bindings[2]
            , (ImageView) bindings[4]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            , (UserAgreementView) bindings[9]
            );
        // Clears the phone field's tag once that view has been placed in its slot.
        this.etPhoneNumber.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies inside the 0x5 mask, so the first pass writes mPhoneNumber even if no
                // setter ran, and that value is null at that point.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // An id matching neither variable returns false, telling the caller that this binding has
        // no such variable.
        if (BR.phoneNumber == variableId) {
            setPhoneNumber((String) variable);
        }
        else if (BR.loginViewModel == variableId) {
            setLoginViewModel((LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPhoneNumber(@Nullable String PhoneNumber) {
        this.mPhoneNumber = PhoneNumber;
        synchronized(this) {
            // The bit is set under the same lock that executeBindings uses, so a change made
            // during a pass is kept for the next one.
            mDirtyFlags |= 0x1L;
        }
        // Listeners registered on this binding hear about the change first; requestRebind then
        // schedules executeBindings.
        notifyPropertyChanged(BR.phoneNumber);
        super.requestRebind();
    }
    public void setLoginViewModel(@Nullable LoginViewModel LoginViewModel) {
        // Only stores the reference. It sets no dirty bit and requests no rebind, so this setter
        // alone does not start a pass.
        this.mLoginViewModel = LoginViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and then zeroing inside the lock means that a setter running after this
            // point writes into a fresh mDirtyFlags and is bound on the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String phoneNumber = mPhoneNumber;
        // 0x5 is 0x1 | 0x4. Example: after setPhoneNumber("138"), the flags are 0x1, the test is
        // true and the field shows "138"; with flags at 0, the field is left unchanged.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.etPhoneNumber, phoneNumber);
        }
    }
}
