/*
 * Concrete binding for dialog_music_make_one_words. mapBindings fills ten slots: the root, four
 * tagged image views that depend on isRecording, and five views found by id. setIsRecording stores
 * the value, sets bit 0x1 and requests a rebind. executeBindings takes the flags and, when 0x1 or
 * the rebind-all bit 0x2 is set, turns the flag into two opposite visibilities. ivExit, ivKeyboard
 * and ivRecording get one visibility and recordIcon gets the other, so after each pass exactly one
 * group is shown.
 */
package dhf.lib.trans.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import dhf.lib.trans.BR;
import dhf.lib.trans.R;

public class DialogMusicMakeOneWordsBindingImpl extends DialogMusicMakeOneWordsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 4 follow isRecording and are found by their binding tags, slots 5 to 9 by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.music_delete, 5);
        sViewsWithIds.put(R.id.name_content_edit, 6);
        sViewsWithIds.put(R.id.voice_male, 7);
        sViewsWithIds.put(R.id.voice_female, 8);
        sViewsWithIds.put(R.id.custom_confirm, 9);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public DialogMusicMakeOneWordsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private DialogMusicMakeOneWordsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1 to 4 are the tagged views: 1 recordIcon, 2 ivRecording, 3 ivExit, 4 ivKeyboard;
        // the remaining slots come from the id table.
        super(bindingComponent, root, 0
            , (TextView) bindings[9]
            , (ImageView) bindings[3]
            , (ImageView) bindings[4]
            , (ImageView) bindings[2]
            , (ImageView) bindings[5]
            , (EditText) bindings[6]
            , (ImageView) bindings[1]
            , (TextView) bindings[8]
            , (TextView) bindings[7]
            );
        // Clears the binding tags of the four tagged views once mapping has found them.
        this.ivExit.setTag(null);
        this.ivKeyboard.setTag(null);
        this.ivRecording.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recordIcon.setTag(null);
        setRootTag(root);
        // The first pass applies the visibilities for the initial null value, hiding the recording
        // controls.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns only the rebind-all bit, which the checks in executeBindings include.
                mDirtyFlags = 0x2L;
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
        if (BR.isRecording == variableId) {
            // Casts to Boolean; an id other than isRecording returns false.
            setIsRecording((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsRecording(@Nullable java.lang.Boolean IsRecording) {
        this.mIsRecording = IsRecording;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers hear of the change now; the views change only when the pending pass runs.
        notifyPropertyChanged(BR.isRecording);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isRecording = mIsRecording;
        // Both start as 0 (VISIBLE) but are applied only under the same flag test that computes
        // them.
        int recordingVisibility = 0;
        int idleVisibility = 0;
        if ((dirtyFlags & 0x3L) != 0) {
            // read isRecording; null counts as false
            boolean isRecordingValue = ViewDataBinding.safeUnbox(isRecording);
            // e.g. null or false gives the recording controls GONE and recordIcon VISIBLE; true
            // gives the reverse.
            recordingVisibility = isRecordingValue ? View.VISIBLE : View.GONE;
            idleVisibility = isRecordingValue ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.ivExit.setVisibility(recordingVisibility);
            this.ivKeyboard.setVisibility(recordingVisibility);
            this.ivRecording.setVisibility(recordingVisibility);
            this.recordIcon.setVisibility(idleVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isRecording
        flag 1 (0x2L): rebind all
    flag mapping end*/
}
