/*
 * Declares the typed binding for the fragment_record_simnew layout: public final fields holding
 * its views, plus three nullable Boolean variables that drive view visibility. The static inflate
 * and bind helpers all pass this layout id to ViewDataBinding, which returns the concrete
 * subclass, such as FragmentRecordSimnewBindingImpl. That subclass fills the fields from its slot
 * array and implements the abstract setters. The getters return the stored Boolean as it is, so
 * they yield null until a setter has run.
 */
package dhf.lib.trans.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import dhf.lib.trans.R;

public abstract class FragmentRecordSimnewBinding extends ViewDataBinding {
    @NonNull
    public final dhf.lib.kt.waveview.AudioWaveView audioWaveView;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clBottom;
    @NonNull
    public final android.widget.ImageView ivRecordControl;
    @NonNull
    public final android.widget.ImageView ivRecordPause;
    @NonNull
    public final android.widget.ImageView ivRecordStop;
    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat llRecordTrans;
    @NonNull
    public final androidx.core.widget.NestedScrollView scrollable;
    @NonNull
    public final android.widget.TextView tvCopy;
    @NonNull
    public final android.widget.TextView tvCopyDec;
    @NonNull
    public final android.widget.TextView tvRecordLine;
    @NonNull
    public final android.widget.TextView tvRecordResult;
    @NonNull
    public final android.widget.TextView tvRecordTime;
    @NonNull
    public final android.widget.ImageView tvSave;
    @NonNull
    public final android.widget.ImageView tvTopbarHeader;
    @NonNull
    public final android.widget.TextView tvTopbarLeft;
    @NonNull
    public final android.widget.ImageView tvTopbarNarrow;
    @NonNull
    public final android.widget.TextView tvTopbarRight;
    @NonNull
    public final android.widget.TextView tvTopbarTitle;
    @NonNull
    public final android.widget.TextView tvTranslate;
    @NonNull
    public final android.widget.TextView tvTranslateDec;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout viewTopbar;
    /**
     * Read in the subclass's executeBindings. True makes mboundView2 visible and ivRecordControl
     * invisible. False or null does the opposite, with mboundView2 set to GONE.
     */
    @Bindable
    protected Boolean mShowDouble;
    /**
     * Switches mboundView4, tvTranslate and tvTranslateDec together between VISIBLE and GONE; null
     * counts as false.
     */
    @Bindable
    protected Boolean mShowTrans;
    /**
     * Switches only tvCopyDec between VISIBLE and GONE; null counts as false.
     */
    @Bindable
    protected Boolean mShowArea;

    /**
     * _localFieldCount is the number of observable fields the base class tracks;
     * FragmentRecordSimnewBindingImpl passes 0. The order of the view parameters decides which
     * slot of the subclass's array lands in which field.
     */
    protected FragmentRecordSimnewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , dhf.lib.kt.waveview.AudioWaveView audioWaveView
        , androidx.constraintlayout.widget.ConstraintLayout clBottom
        , android.widget.ImageView ivRecordControl
        , android.widget.ImageView ivRecordPause
        , android.widget.ImageView ivRecordStop
        , androidx.appcompat.widget.LinearLayoutCompat llRecordTrans
        , androidx.core.widget.NestedScrollView scrollable
        , android.widget.TextView tvCopy
        , android.widget.TextView tvCopyDec
        , android.widget.TextView tvRecordLine
        , android.widget.TextView tvRecordResult
        , android.widget.TextView tvRecordTime
        , android.widget.ImageView tvSave
        , android.widget.ImageView tvTopbarHeader
        , android.widget.TextView tvTopbarLeft
        , android.widget.ImageView tvTopbarNarrow
        , android.widget.TextView tvTopbarRight
        , android.widget.TextView tvTopbarTitle
        , android.widget.TextView tvTranslate
        , android.widget.TextView tvTranslateDec
        , androidx.constraintlayout.widget.ConstraintLayout viewTopbar
    ) {
        // The base constructor must run before the fields are assigned; each field is set exactly
        // once here.
        super(_bindingComponent, _root, _localFieldCount);
        this.audioWaveView = audioWaveView;
        this.clBottom = clBottom;
        this.ivRecordControl = ivRecordControl;
        this.ivRecordPause = ivRecordPause;
        this.ivRecordStop = ivRecordStop;
        this.llRecordTrans = llRecordTrans;
        this.scrollable = scrollable;
        this.tvCopy = tvCopy;
        this.tvCopyDec = tvCopyDec;
        this.tvRecordLine = tvRecordLine;
        this.tvRecordResult = tvRecordResult;
        this.tvRecordTime = tvRecordTime;
        this.tvSave = tvSave;
        this.tvTopbarHeader = tvTopbarHeader;
        this.tvTopbarLeft = tvTopbarLeft;
        this.tvTopbarNarrow = tvTopbarNarrow;
        this.tvTopbarRight = tvTopbarRight;
        this.tvTopbarTitle = tvTopbarTitle;
        this.tvTranslate = tvTranslate;
        this.tvTranslateDec = tvTranslateDec;
        this.viewTopbar = viewTopbar;
    }
    /**
     * The subclass stores the value, sets its dirty bit and schedules a rebind, so a call here
     * updates the views on the next pass.
     */
    public abstract void setShowDouble(@Nullable Boolean showDouble);
    @Nullable
    public Boolean getShowDouble() {
        // Returns the last value passed to setShowDouble, or null if none has been set.
        return mShowDouble;
    }
    public abstract void setShowTrans(@Nullable Boolean showTrans);
    @Nullable
    public Boolean getShowTrans() {
        return mShowTrans;
    }
    public abstract void setShowArea(@Nullable Boolean showArea);
    @Nullable
    public Boolean getShowArea() {
        return mShowArea;
    }

    /**
     * Uses the default DataBindingComponent from DataBindingUtil. With attachToRoot false, root
     * only supplies layout parameters and the caller attaches the view.
     */
    @NonNull
    public static FragmentRecordSimnewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Passes the layout id to inflateInternal, which inflates the tree and returns its binding
     * cast to this type.
     */
    @NonNull
    @Deprecated
    public static FragmentRecordSimnewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentRecordSimnewBinding>inflateInternal(inflater, R.layout.fragment_record_simnew, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent and without attaching, so the returned root has no layout parameters
     * from a container.
     */
    @NonNull
    public static FragmentRecordSimnewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Same as the overload above but with a caller-given component; root is fixed to null and
     * attach to false.
     */
    @NonNull
    @Deprecated
    public static FragmentRecordSimnewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentRecordSimnewBinding>inflateInternal(inflater, R.layout.fragment_record_simnew, null, false, component);
    }
    /**
     * Wraps a view that is already inflated. The view must come from fragment_record_simnew,
     * because the lookup below is keyed to that layout id.
     */
    public static FragmentRecordSimnewBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentRecordSimnewBinding bind(@NonNull View view, @Nullable Object component) {
        // The result of the base bind is cast to this type; a view from another layout makes the
        // lookup fail.
        return (FragmentRecordSimnewBinding)bind(component, view, dhf.lib.trans.R.layout.fragment_record_simnew);
    }
}
