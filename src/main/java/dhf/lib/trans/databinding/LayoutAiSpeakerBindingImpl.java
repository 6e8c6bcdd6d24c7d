/*
 * Concrete binding for layout_ai_speaker. It maps the inflated view tree into an array of views,
 * passes them to the abstract parent, and keeps the speaker text in tvContent up to date. Changes
 * are tracked with a dirty-flag word guarded by synchronizing on the binding: setSpeaker and
 * invalidateAll set bits and request a rebind. executeBindings later reads and clears those bits,
 * and sets the text when a relevant bit was set. There are no observable fields, so field-change
 * callbacks never trigger work.
 */
package dhf.lib.trans.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import dhf.lib.base.ui.SwitchButton;
import dhf.lib.trans.BR;
import dhf.lib.trans.R;

public class LayoutAiSpeakerBindingImpl extends LayoutAiSpeakerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view ID to its slot in the bindings array. Slots 0 and 1, the root and
        // tvContent, are absent because they are found without an ID lookup.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.voice_rel, 2);
        sViewsWithIds.put(R.id.iv_title, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.sb_status, 5);
        sViewsWithIds.put(R.id.role_rel, 6);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public LayoutAiSpeakerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a seven-slot array: slot 0 is the root, slot 1 is tvContent, and slots
        // 2 to 6 follow sViewsWithIds. The array then goes to the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private LayoutAiSpeakerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means no observable fields are registered. Each argument is cast
        // from its numbered slot.
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            , (LinearLayout) bindings[6]
            , (SwitchButton) bindings[5]
            , (TextView) bindings[1]
            , (TextView) bindings[4]
            , (LinearLayout) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root and tvContent have their tags cleared once they are mapped.
        this.mboundView0.setTag(null);
        this.tvContent.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first binding pass writes the initial speaker value, even
        // if it is null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a full invalidation replaces any pending bits with
                // just the invalidate-all bit.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means a binding pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.speaker is accepted. Any other ID returns false so the caller knows this binding
        // has no such variable.
        if (BR.speaker == variableId) {
            setSpeaker((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSpeaker(@Nullable String Speaker) {
        this.mSpeaker = Speaker;
        synchronized(this) {
            // The speaker bit is ORed in, so it adds to a pending invalidate-all bit rather than
            // replacing it.
            mDirtyFlags |= 0x1L;
        }
        // Notifies property listeners before the rebind, so observers of speaker hear the change
        // right away.
        notifyPropertyChanged(BR.speaker);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and reset inside the lock, so a change made during this pass sets
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String speaker = mSpeaker;
        // The mask 0x3 covers both the speaker bit and the invalidate-all bit. After setSpeaker
        // the flags are 0x1, and 0x1 & 0x3 is 1. After invalidateAll they are 0x2, and 0x2 & 0x3
        // is 2. Either way the text is written.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.tvContent, speaker);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observable fields, so no field change ever requires a rebind.
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): speaker
        flag 1 (0x2L): null
    flag mapping end*/
}
