/*
 * Declares the typed view fields and bindable variables for the fragment_record_result layout,
 * plus static factories that inflate or bind it. Each public final field is set once in the
 * constructor from views the concrete subclass pulls out of the layout. The three protected
 * variables are returned by the getters here, while the setters that write them are left to the
 * subclass. inflate and bind both go through the data binding library with
 * R.layout.fragment_record_result and cast the binding it returns to this type.
 */
package dhf.lib.trans.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import dhf.lib.trans.R;
import dhf.lib.trans.viewModel.RecordResultViewModel;

public abstract class FragmentRecordResultBinding extends ViewDataBinding {
    /**
     * Final, so each view reference is fixed for the life of the binding once the constructor
     * stores it.
     */
    @NonNull
    public final TextView btnSaveFile;
    @NonNull
    public final ConstraintLayout clBottom;
    @NonNull
    public final ImageView ivEditTitle;
    @NonNull
    public final ImageView ivRecordControl;
    @NonNull
    public final ImageView ivRecordDate;
    @NonNull
    public final ImageView ivRecordDownload;
    @NonNull
    public final ImageView ivRecordLocation;
    @NonNull
    public final ImageView ivTopbarGroup;
    @NonNull
    public final ImageView ivTopbarTitle;
    @NonNull
    public final LinearLayout llExportFile;
    @NonNull
    public final LinearLayout llSendEmail;
    @NonNull
    public final LinearLayout llShareLink;
    @NonNull
    public final LinearLayout llShareText;
    @NonNull
    public final ImageView searchIcon;
    @NonNull
    public final AppCompatSeekBar seekbar;
    @NonNull
    public final TextView summaryTv;
    @NonNull
    public final LinearLayout tabTop;
    @NonNull
    public final TextView transTv;
    @NonNull
    public final TextView tvCopy;
    @NonNull
    public final TextView tvRecordCur;
    @NonNull
    public final TextView tvRecordDate;
    @NonNull
    public final TextView tvRecordLength;
    @NonNull
    public final ImageView tvRecordLengthImage;
    @NonNull
    public final TextView tvRecordLocation;
    @NonNull
    public final TextView tvRecordRecord;
    @NonNull
    public final TextView tvRecordResult;
    @NonNull
    public final TextView tvRecordTitle;
    @NonNull
    public final TextView tvSetSize;
    @NonNull
    public final TextView tvSpeedText;
    @NonNull
    public final TextView tvTopbarGroup;
    @NonNull
    public final TextView tvTopbarLeft;
    @NonNull
    public final TextView tvTopbarRight;
    @NonNull
    public final TextView tvTopbarTitle;
    @NonNull
    public final View viewLine;
    @NonNull
    public final ConstraintLayout viewTopbar;

    /**
     * Bindable variables returned by the getters below; each may be null, and the subclass setter
     * decides whether storing one triggers a rebind.
     */
    @Bindable
    protected RecordResultViewModel mRecordResultViewModel;
    /**
     * mIsFlip and mIsTrans are boxed Booleans, so null is a possible state distinct from false.
     */
    @Bindable
    protected Boolean mIsFlip;
    @Bindable
    protected Boolean mIsTrans;

    /**
     * Parameters arrive in the same order as the field list; _localFieldCount tells
     * ViewDataBinding how many observable fields to track and is passed straight through.
     */
    protected FragmentRecordResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView btnSaveFile, ConstraintLayout clBottom, ImageView ivEditTitle, ImageView ivRecordControl,
        ImageView ivRecordDate, ImageView ivRecordDownload, ImageView ivRecordLocation, ImageView ivTopbarGroup,
        ImageView ivTopbarTitle, LinearLayout llExportFile, LinearLayout llSendEmail, LinearLayout llShareLink,
        LinearLayout llShareText, ImageView searchIcon, AppCompatSeekBar seekbar, TextView summaryTv, LinearLayout tabTop,
        TextView transTv, TextView tvCopy, TextView tvRecordCur, TextView tvRecordDate, TextView tvRecordLength,
        ImageView tvRecordLengthImage, TextView tvRecordLocation, TextView tvRecordRecord, TextView tvRecordResult,
        TextView tvRecordTitle, TextView tvSetSize, TextView tvSpeedText, TextView tvTopbarGroup,
        TextView tvTopbarLeft, TextView tvTopbarRight, TextView tvTopbarTitle, View viewLine,
        ConstraintLayout viewTopbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSaveFile = btnSaveFile;
        this.clBottom = clBottom;
        this.ivEditTitle = ivEditTitle;
        this.ivRecordControl = ivRecordControl;
        this.ivRecordDate = ivRecordDate;
        this.ivRecordDownload = ivRecordDownload;
        this.ivRecordLocation = ivRecordLocation;
        this.ivTopbarGroup = ivTopbarGroup;
        this.ivTopbarTitle = ivTopbarTitle;
        this.llExportFile = llExportFile;
        this.llSendEmail = llSendEmail;
        this.llShareLink = llShareLink;
        this.llShareText = llShareText;
        this.searchIcon = searchIcon;
        this.seekbar = seekbar;
        this.summaryTv = summaryTv;
        this.tabTop = tabTop;
        this.transTv = transTv;
        this.tvCopy = tvCopy;
        this.tvRecordCur = tvRecordCur;
        this.tvRecordDate = tvRecordDate;
        this.tvRecordLength = tvRecordLength;
        this.tvRecordLengthImage = tvRecordLengthImage;
        this.tvRecordLocation = tvRecordLocation;
        this.tvRecordRecord = tvRecordRecord;
        this.tvRecordResult = tvRecordResult;
        this.tvRecordTitle = tvRecordTitle;
        this.tvSetSize = tvSetSize;
        this.tvSpeedText = tvSpeedText;
        this.tvTopbarGroup = tvTopbarGroup;
        this.tvTopbarLeft = tvTopbarLeft;
        this.tvTopbarRight = tvTopbarRight;
        this.tvTopbarTitle = tvTopbarTitle;
        this.viewLine = viewLine;
        this.viewTopbar = viewTopbar;
    }

    public abstract void setRecordResultViewModel(@Nullable RecordResultViewModel recordResultViewModel);
    /**
     * Returns the protected field directly, so it shows whatever the subclass setter last stored,
     * or null before any call.
     */
    @Nullable
    public RecordResultViewModel getRecordResultViewModel() {
        return mRecordResultViewModel;
    }

    public abstract void setIsFlip(@Nullable Boolean isFlip);
    @Nullable
    public Boolean getIsFlip() {
        return mIsFlip;
    }

    public abstract void setIsTrans(@Nullable Boolean isTrans);
    @Nullable
    public Boolean getIsTrans() {
        return mIsTrans;
    }

    /**
     * Uses the default DataBindingComponent from DataBindingUtil; with attachToRoot true the
     * inflated view is added to root.
     */
    @NonNull
    public static FragmentRecordResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentRecordResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout and returns the binding registered for it; the cast
        // assumes that binding extends this class and throws ClassCastException otherwise.
        return (FragmentRecordResultBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_record_result, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentRecordResultBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the layout's root is not given layout
        // parameters from any parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentRecordResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (FragmentRecordResultBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_record_result, null, false, component);
    }
    /**
     * Wraps a view already inflated from this layout, again with the default component.
     */
    public static FragmentRecordResultBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentRecordResultBinding bind(@NonNull View view, @Nullable Object component) {
        // Passes the layout id so the library picks the binding for fragment_record_result; the
        // result is cast to this type.
        return (FragmentRecordResultBinding)bind(component, view, R.layout.fragment_record_result);
    }
}
