/*
 * Drives the device-selection dialog from two variables: devicesType picks which of three device
 * rows is visible, and isSelectDevice picks highlight colours for the rows and their labels.
 * Setters record a value, set a dirty bit and request a rebind. executeBindings later snapshots
 * and clears the bits under the lock, computes only the values whose inputs changed, and writes
 * them to the views. Bit 0x1 stands for devicesType, 0x2 for isSelectDevice and 0x4 for
 * invalidateAll, so mask 0x5 selects visibility work and mask 0x6 selects colour work.
 */
package dhf.lib.trans.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;

import dhf.lib.trans.BR;
import dhf.lib.trans.R;

public class DialogTransSelectSpeakingBindingImpl extends DialogTransSelectSpeakingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final LinearLayout boundRoot;
    @NonNull
    private final TextView textView2;
    @NonNull
    private final TextView textView4;
    @NonNull
    private final TextView textView6;
    @NonNull
    private final TextView textView8;

    public DialogTransSelectSpeakingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: slot 0 is the root and slots 1 to 8 hold the four rows and four labels cast
        // below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private DialogTransSelectSpeakingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Rows are taken out of slot order: relDeviceType0 is slot 7, while relDeviceType2, 5 and
        // 6 are slots 1, 3 and 5; the labels in slots 2, 4, 6 and 8 stay private to this class.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[7]
            , (LinearLayout) bindings[1]
            , (LinearLayout) bindings[3]
            , (LinearLayout) bindings[5]
            );
        this.boundRoot = (LinearLayout) bindings[0];
        this.boundRoot.setTag(null);
        this.textView2 = (TextView) bindings[2];
        this.textView2.setTag(null);
        this.textView4 = (TextView) bindings[4];
        this.textView4.setTag(null);
        this.textView6 = (TextView) bindings[6];
        this.textView6.setTag(null);
        this.textView8 = (TextView) bindings[8];
        this.textView8.setTag(null);
        this.relDeviceType0.setTag(null);
        this.relDeviceType2.setTag(null);
        this.relDeviceType5.setTag(null);
        this.relDeviceType6.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 falls inside both masks 0x5 and 0x6, so the first executeBindings applies
                // visibility and colours even if no variable is ever set.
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
        // An unknown id leaves this false so the caller knows it was not handled; a value of the
        // wrong type makes the cast throw ClassCastException.
        boolean variableSet = true;
        if (BR.devicesType == variableId) {
            setDevicesType((Integer) variable);
        }
        else if (BR.isSelectDevice == variableId) {
            setIsSelectDevice((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDevicesType(@Nullable Integer DevicesType) {
        // Only the dirty bit is guarded by the lock; requestRebind schedules executeBindings
        // rather than running it here, so several sets can be applied in one pass.
        this.mDevicesType = DevicesType;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.devicesType);
        super.requestRebind();
    }
    @Override
    public void setIsSelectDevice(@Nullable Boolean IsSelectDevice) {
        // Sets bit 0x2, which only mask 0x6 matches, so this setter alone never changes row
        // visibility.
        this.mIsSelectDevice = IsSelectDevice;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.isSelectDevice);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Neither variable is an observable field, so changes arrive only through the setters.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock means a setter that runs during this pass sets
            // its bit in the fresh flags and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer devicesType = mDevicesType;
        java.lang.Boolean isSelectDevice = mIsSelectDevice;
        int relDeviceType2Visibility = 0;
        int relDeviceType5Visibility = 0;
        int relDeviceType6Visibility = 0;

        if ((dirtyFlags & 0x5L) != 0) {
                // safeUnbox maps null to 0, which matches none of 2, 5 or 6.
                int devicesTypeValue = ViewDataBinding.safeUnbox(devicesType);
                boolean devicesType6 = devicesTypeValue == 6;
                boolean devicesType2 = devicesTypeValue == 2;
                boolean devicesType5 = devicesTypeValue == 5;
            if((dirtyFlags & 0x5L) != 0) {
                if(devicesType6) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(devicesType2) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(devicesType5) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }

                // At most one of the three rows can be visible, and relDeviceType0 is never hidden
                // here; for devicesType 5 these give GONE for row 6, GONE for row 2 and VISIBLE
                // for row 5.
                relDeviceType6Visibility = devicesType6 ? View.VISIBLE : View.GONE;
                relDeviceType2Visibility = devicesType2 ? View.VISIBLE : View.GONE;
                relDeviceType5Visibility = devicesType5 ? View.VISIBLE : View.GONE;
        }

        int textView2Color = 0;
        int textView4Color = 0;
        int textView6Color = 0;
        int textView8Color = 0;
        int relDeviceType0Background = 0;
        int relDeviceType2Background = 0;
        int relDeviceType5Background = 0;
        int relDeviceType6Background = 0;

        if ((dirtyFlags & 0x6L) != 0) {
                // A null isSelectDevice unboxes to false, so the dialog then looks as if no device
                // is selected.
                boolean isSelectDeviceValue = ViewDataBinding.safeUnbox(isSelectDevice);
            if((dirtyFlags & 0x6L) != 0) {
                if(isSelectDeviceValue) {
                        dirtyFlags |= 0x10L | 0x40L | 0x1000L | 0x40000L | 0x400000L | 0x1000000L;
                }
                else {
                        dirtyFlags |= 0x8L | 0x20L | 0x800L | 0x20000L | 0x200000L | 0x800000L;
                }
            }
                boolean notSelectDevice = !isSelectDeviceValue;

                // With isSelectDevice true the three device rows get color_app_main_pressed
                // backgrounds and their labels color_app_main; with false they fall back to white
                // and color_text_title.
                relDeviceType6Background = getColorFromResource(relDeviceType6, isSelectDeviceValue ? R.color.color_app_main_pressed : R.color.white);
                relDeviceType5Background = getColorFromResource(relDeviceType5, isSelectDeviceValue ? R.color.color_app_main_pressed : R.color.white);
                textView2Color = getColorFromResource(textView2, isSelectDeviceValue ? R.color.color_app_main : R.color.color_text_title);
                textView4Color = getColorFromResource(textView4, isSelectDeviceValue ? R.color.color_app_main : R.color.color_text_title);
                textView6Color = getColorFromResource(textView6, isSelectDeviceValue ? R.color.color_app_main : R.color.color_text_title);
                relDeviceType2Background = getColorFromResource(relDeviceType2, isSelectDeviceValue ? R.color.color_app_main_pressed : R.color.white);
            if((dirtyFlags & 0x6L) != 0) {
                if(notSelectDevice) {
                        dirtyFlags |= 0x4000L | 0x100000L;
                }
                else {
                        dirtyFlags |= 0x2000L | 0x80000L;
                }
            }
                // the "not a selectable device" entry is highlighted when no device is selected
                textView8Color = getColorFromResource(textView8, notSelectDevice ? R.color.color_app_main : R.color.color_text_title);
                // relDeviceType0 and textView8 always take the opposite state to the other rows,
                // so exactly one side of the dialog is highlighted.
                relDeviceType0Background = getColorFromResource(relDeviceType0, notSelectDevice ? R.color.color_app_main_pressed : R.color.white);
        }

        if ((dirtyFlags & 0x6L) != 0) {
            // Colours are written only under mask 0x6, so a devicesType change alone leaves them
            // as they were.
            this.textView2.setTextColor(textView2Color);
            this.textView4.setTextColor(textView4Color);
            this.textView6.setTextColor(textView6Color);
            this.textView8.setTextColor(textView8Color);
            // convertColorToDrawable wraps each colour int in a drawable, because setBackground
            // takes a Drawable rather than a colour.
            ViewBindingAdapter.setBackground(this.relDeviceType0, Converters.convertColorToDrawable(relDeviceType0Background));
            ViewBindingAdapter.setBackground(this.relDeviceType2, Converters.convertColorToDrawable(relDeviceType2Background));
            ViewBindingAdapter.setBackground(this.relDeviceType5, Converters.convertColorToDrawable(relDeviceType5Background));
            ViewBindingAdapter.setBackground(this.relDeviceType6, Converters.convertColorToDrawable(relDeviceType6Background));
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Example: devicesType goes from 2 to 6 with isSelectDevice unchanged; only bit 0x1 is
            // dirty, so relDeviceType2 becomes GONE and relDeviceType6 VISIBLE while no colour is
            // touched.
            this.relDeviceType2.setVisibility(relDeviceType2Visibility);
            this.relDeviceType5.setVisibility(relDeviceType5Visibility);
            this.relDeviceType6.setVisibility(relDeviceType6Visibility);
        }
    }
    /**
     * Starts with every bit set so a pending rebind is reported from construction; invalidateAll
     * in the constructor then narrows it to 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
