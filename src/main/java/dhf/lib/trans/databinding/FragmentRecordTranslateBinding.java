/*
 * Declares the typed binding for the fragment_record_translate layout. It holds final fields for
 * the record title, date, location and result views, a divider view, and the top bar as its own
 * nested binding. One bindable variable holds a RecordResultViewModel, and the concrete subclass
 * implements its setter. The static helpers inflate or bind the layout through ViewDataBinding,
 * using either the default component or one the caller gives.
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

public abstract class FragmentRecordTranslateBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView ivRecordDate;
    @NonNull
    public final android.widget.ImageView ivRecordLocation;
    @NonNull
    public final android.widget.TextView tvRecordDate;
    @NonNull
    public final android.widget.TextView tvRecordLocation;
    @NonNull
    public final android.widget.TextView tvRecordResult;
    @NonNull
    public final android.widget.TextView tvRecordTitle;
    @NonNull
    public final android.view.View viewLine;
    /**
     * This field is a ViewTransTopBarBinding, so the top bar's views are reached through that
     * binding. The subclass passes null here when the top bar's root view is absent.
     */
    @NonNull
    public final dhf.lib.trans.databinding.ViewTransTopBarBinding viewTopbar;
    /**
     * Set through setRecordResultViewModel. The subclass's executeBindings never reads it, so
     * setting it changes no view.
     */
    @Bindable
    protected dhf.lib.trans.viewModel.RecordResultViewModel mRecordResultViewModel;

    /**
     * The parameter order fixes which slot of the subclass's array each field receives;
     * _localFieldCount is 0 in that subclass.
     */
    protected FragmentRecordTranslateBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivRecordDate
        , android.widget.ImageView ivRecordLocation
        , android.widget.TextView tvRecordDate
        , android.widget.TextView tvRecordLocation
        , android.widget.TextView tvRecordResult
        , android.widget.TextView tvRecordTitle
        , android.view.View viewLine
        , dhf.lib.trans.databinding.ViewTransTopBarBinding viewTopbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivRecordDate = ivRecordDate;
        this.ivRecordLocation = ivRecordLocation;
        this.tvRecordDate = tvRecordDate;
        this.tvRecordLocation = tvRecordLocation;
        this.tvRecordResult = tvRecordResult;
        this.tvRecordTitle = tvRecordTitle;
        this.viewLine = viewLine;
        this.viewTopbar = viewTopbar;
    }
    /**
     * The subclass implementation only stores the reference.
     */
    public abstract void setRecordResultViewModel(@Nullable dhf.lib.trans.viewModel.RecordResultViewModel recordResultViewModel);
    @Nullable
    public dhf.lib.trans.viewModel.RecordResultViewModel getRecordResultViewModel() {
        return mRecordResultViewModel;
    }

    @NonNull
    public static FragmentRecordTranslateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent from DataBindingUtil; with attachToRoot false the
        // caller attaches the root itself.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentRecordTranslateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates this layout id and returns its binding cast to this type.
        return ViewDataBinding.<FragmentRecordTranslateBinding>inflateInternal(inflater, R.layout.fragment_record_translate, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentRecordTranslateBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentRecordTranslateBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentRecordTranslateBinding>inflateInternal(inflater, R.layout.fragment_record_translate, null, false, component);
    }
    /**
     * The view must be the root of a fragment_record_translate tree, because the lookup is keyed
     * to that layout id.
     */
    public static FragmentRecordTranslateBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentRecordTranslateBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentRecordTranslateBinding)bind(component, view, dhf.lib.trans.R.layout.fragment_record_translate);
    }
}
