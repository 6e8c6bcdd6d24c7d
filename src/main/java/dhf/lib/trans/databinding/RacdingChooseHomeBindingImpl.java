/*
 * Wires a home-screen layout's views into a binding object that has no variables to bind. A static
 * table maps each view id to a slot in the array that mapBindings fills while walking the inflated
 * tree. The private constructor casts those slots to the typed view fields of the parent class, in
 * the order the parent constructor expects. Dirty-flag state is guarded by the object's own
 * monitor: invalidateAll sets a flag and requests a rebind, and executeBindings only clears it,
 * since no expression writes to any view.
 */
package dhf.lib.trans.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import dhf.lib.trans.R;

public class RacdingChooseHomeBindingImpl extends RacdingChooseHomeBinding {

    /**
     * No included layouts, so mapBindings has nothing to splice into the slot array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers start at 1 because slot 0 holds the root layout. The 31 ids plus the root give
     * the count of 32 passed to mapBindings.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.call_recording_view, 1);
        sViewsWithIds.put(R.id.call_recording_view_image, 2);
        sViewsWithIds.put(R.id.call_recording_view_image_title, 3);
        sViewsWithIds.put(R.id.tv_call_recording_icon, 4);
        sViewsWithIds.put(R.id.tv_connect_translate_earbuds, 5);
        sViewsWithIds.put(R.id.tv_movement_record_duration, 6);
        sViewsWithIds.put(R.id.call_recording_icon, 7);
        sViewsWithIds.put(R.id.call_recording_view_line, 8);
        sViewsWithIds.put(R.id.dialogue_translation_view, 9);
        sViewsWithIds.put(R.id.dialogue_translation_view_image, 10);
        sViewsWithIds.put(R.id.dialogue_translation_view_image_title, 11);
        sViewsWithIds.put(R.id.dialogue_translation_view_value, 12);
        sViewsWithIds.put(R.id.dialogue_translation_view_icon, 13);
        sViewsWithIds.put(R.id.video_recording_view, 14);
        sViewsWithIds.put(R.id.video_recording_view_image, 15);
        sViewsWithIds.put(R.id.video_recording_view_image_title, 16);
        sViewsWithIds.put(R.id.video_recording_view_image_value, 17);
        sViewsWithIds.put(R.id.video_recording_icon, 18);
        sViewsWithIds.put(R.id.live_recording_view, 19);
        sViewsWithIds.put(R.id.live_recording_view_image, 20);
        sViewsWithIds.put(R.id.live_recording_view_image_title, 21);
        sViewsWithIds.put(R.id.live_recording_view_image_value, 22);
        sViewsWithIds.put(R.id.live_right_icon, 23);
        sViewsWithIds.put(R.id.simultaneous_interpretation_recording_view, 24);
        sViewsWithIds.put(R.id.simultaneous_recording_view_image, 25);
        sViewsWithIds.put(R.id.simultaneous_recording_view_image_title, 26);
        sViewsWithIds.put(R.id.simultaneous_right_icon, 27);
        sViewsWithIds.put(R.id.cl_voice_notes, 28);
        sViewsWithIds.put(R.id.iv_voice_notes, 29);
        sViewsWithIds.put(R.id.tv_voice_notes_title, 30);
        sViewsWithIds.put(R.id.tv_voice_notes_icon, 31);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public RacdingChooseHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 32 must exceed the highest slot index, 31. Adding a view id to the table means
        // raising this count, or the array is too short for the new slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    private RacdingChooseHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, as nothing observable is bound. The arguments follow the parent
        // constructor's parameter order, not slot order: the first view passed is slot 7,
        // call_recording_icon, and the second is slot 1.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[28]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.ImageView) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[29]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.ImageView) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.TextView) bindings[30]
            , (android.widget.ImageView) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            );
        // Slot 0 is the root ConstraintLayout; its tag is reset to null once the view has been
        // mapped.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root view, so a later bind call on the same view can find
        // it.
        setRootTag(root);
        // Marks the binding dirty so a first executeBindings pass is scheduled, even though that
        // pass writes nothing.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag, mapped to null in the table at the end of the class. Any
                // nonzero value makes hasPendingBindings report true.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock the writers use, so a value set from another thread is
            // seen.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Always reports true although this layout declares no variable; both the id and the value
        // are ignored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change is ever reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole rebind; no view is written.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
