/*
 * Concrete binding for fragment_ai_speak_voice. mapBindings walks the root once and fills an array
 * in which slot 0 is the root ConstraintLayout and slots 1 to 8 hold the views whose ids are
 * listed in the static table. The constructor hands these slots to the superclass. The layout has
 * no variables or observed fields, so a binding pass only clears the dirty flags and writes
 * nothing to the views.
 */
package dhf.lib.trans.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import dhf.lib.trans.R;

public class FragmentAiSpeakVoiceBindingImpl extends FragmentAiSpeakVoiceBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The slot numbers here are the indices of the bindings array read in the constructor.
        // Slot 0 is not listed because it is always the root.
        sViewsWithIds.put(R.id.speak_image, 1);
        sViewsWithIds.put(R.id.speak_image_hint, 2);
        sViewsWithIds.put(R.id.text_ai_hint, 3);
        sViewsWithIds.put(R.id.speak_scrollable, 4);
        sViewsWithIds.put(R.id.tv_speak_result, 5);
        sViewsWithIds.put(R.id.speak_play_button, 6);
        sViewsWithIds.put(R.id.speak_close, 7);
        sViewsWithIds.put(R.id.speak_text_bt, 8);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public FragmentAiSpeakVoiceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the array size: the root in slot 0 plus eight ids, so the highest index, 8, fits.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentAiSpeakVoiceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass parameter order, not the slot order. For example,
        // speakClose comes first but reads bindings[7], because R.id.speak_close was mapped to 7.
        super(bindingComponent, root, 0
            , (ImageView) bindings[7]
            , (ImageView) bindings[1]
            , (ImageView) bindings[2]
            , (ImageView) bindings[6]
            , (NestedScrollView) bindings[4]
            , (ImageView) bindings[8]
            , (TextView) bindings[3]
            , (TextView) bindings[5]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // The root's own tag is cleared before setRootTag stores this binding on the root, which
        // lets a later bind on the same view find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first pass is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Nothing in this layout is bound to an expression: 0x1 only marks the pass.
                mDirtyFlags = 0x1L;
        }
        // Called outside the lock, so the lock is held only while the flag changes.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from invalidateAll until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero observed fields there is nothing to report, so no change ever triggers a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting to 0 is the whole pass, and it ends hasPendingBindings.
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with all bits set, so hasPendingBindings is true even before the constructor's
     * invalidateAll replaces the value with 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
