/*
 * Gives typed access to the fragment_earphone_record layout. It holds eighteen final view
 * references, two of which are nested bindings for included layouts. It also declares seven
 * @Bindable variables, each with a getter that returns the stored field and an abstract setter
 * left to the subclass. A subclass finds the views and passes them to the constructor. Callers
 * then set the variables, and the layout's expressions read them. The static factories inflate or
 * bind R.layout.fragment_earphone_record, and the overloads without a component use
 * DataBindingUtil.getDefaultComponent().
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import dhf.lib.trans.R;
import dhf.lib.trans.viewModel.EarphoneRecordViewModel;

/**
 * Handle to the views of fragment_earphone_record, the list of recordings, with its two included
 * bars (search and store) and the flags that switch between them and the check mode.
 */
public abstract class FragmentEarphoneRecordBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clCheckEventContainer;

  @NonNull
  public final LinearLayout clDeleteRecord;

  @NonNull
  public final ConstraintLayout clMoreContainer;

  @NonNull
  public final LinearLayout clMoveRecord;

  @NonNull
  public final ConstraintLayout clPermissionTips;

  @NonNull
  public final ConstraintLayout clSelectContainer;

  @NonNull
  public final ConstraintLayout clTopContainer;

  @NonNull
  public final ImageView ivRecording;

  @NonNull
  public final ImageView ivSafety;

  @NonNull
  public final ImageView ivToTap;

  /**
   * Binding of an included layout. Its views are reached through it, as layoutSearch.someView, not
   * through this class.
   */
  @NonNull
  public final LayoutSearchBinding layoutSearch;

  /**
   * Same as layoutSearch, for the other included layout.
   */
  @NonNull
  public final LayoutStoreBinding layoutStore;

  @NonNull
  public final RecyclerView rvRecord;

  @NonNull
  public final SwipeRefreshLayout swipe;

  @NonNull
  public final TextView tvCheckAll;

  @NonNull
  public final TextView tvComplete;

  @NonNull
  public final TextView tvPermissionTips;

  @NonNull
  public final TextView tvSelect;

  /**
   * Null counts as false: the permission tips show.
   */
  @Bindable
  protected Boolean mHadAllPermission;

  /**
   * Boxed, so it stays null until its setter runs. Treat null as a separate value from false when
   * reading it.
   */
  @Bindable
  protected Boolean mIsHuaWei;

  /**
   * Boxed Boolean, null until set.
   */
  @Bindable
  protected Boolean mShowToTop;

  /**
   * True shows the search bar instead of the store bar.
   */
  @Bindable
  protected Boolean mShowSearch;

  /**
   * True switches the list to check mode.
   */
  @Bindable
  protected Boolean mShowCheck;

  /**
   * View model handed to the layout. It is null until setEarphoneRecordViewModel is called, so
   * expressions that use it must allow for null.
   */
  @Bindable
  protected EarphoneRecordViewModel mEarphoneRecordViewModel;

  /**
   * Text for the selection views, null until set.
   */
  @Bindable
  protected String mSelectContent;

  /**
   * The views arrive already found, in this parameter order. _localFieldCount is the number of
   * observed fields the subclass tracks.
   */
  protected FragmentEarphoneRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clCheckEventContainer,
      LinearLayout clDeleteRecord,
      ConstraintLayout clMoreContainer,
      LinearLayout clMoveRecord,
      ConstraintLayout clPermissionTips,
      ConstraintLayout clSelectContainer,
      ConstraintLayout clTopContainer,
      ImageView ivRecording,
      ImageView ivSafety,
      ImageView ivToTap,
      LayoutSearchBinding layoutSearch,
      LayoutStoreBinding layoutStore,
      RecyclerView rvRecord,
      SwipeRefreshLayout swipe,
      TextView tvCheckAll,
      TextView tvComplete,
      TextView tvPermissionTips,
      TextView tvSelect) {
    // ViewDataBinding stores the component, the root and the field count before the view fields
    // are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.clCheckEventContainer = clCheckEventContainer;
    this.clDeleteRecord = clDeleteRecord;
    this.clMoreContainer = clMoreContainer;
    this.clMoveRecord = clMoveRecord;
    this.clPermissionTips = clPermissionTips;
    this.clSelectContainer = clSelectContainer;
    this.clTopContainer = clTopContainer;
    this.ivRecording = ivRecording;
    this.ivSafety = ivSafety;
    this.ivToTap = ivToTap;
    this.layoutSearch = layoutSearch;
    this.layoutStore = layoutStore;
    this.rvRecord = rvRecord;
    this.swipe = swipe;
    this.tvCheckAll = tvCheckAll;
    this.tvComplete = tvComplete;
    this.tvPermissionTips = tvPermissionTips;
    this.tvSelect = tvSelect;
  }

  /**
   * Each setter is abstract, and the subclass decides how a new value reaches the views. Each
   * getter only returns the last stored value, which is null if the setter was never called.
   */
  public abstract void setHadAllPermission(@Nullable Boolean hadAllPermission);

  @Nullable
  public Boolean getHadAllPermission() {
    return mHadAllPermission;
  }

  public abstract void setIsHuaWei(@Nullable Boolean isHuaWei);

  @Nullable
  public Boolean getIsHuaWei() {
    return mIsHuaWei;
  }

  public abstract void setShowToTop(@Nullable Boolean showToTop);

  @Nullable
  public Boolean getShowToTop() {
    return mShowToTop;
  }

  public abstract void setShowSearch(@Nullable Boolean showSearch);

  @Nullable
  public Boolean getShowSearch() {
    return mShowSearch;
  }

  public abstract void setShowCheck(@Nullable Boolean showCheck);

  @Nullable
  public Boolean getShowCheck() {
    return mShowCheck;
  }

  /**
   * The view model is a binding variable like the flags, read through its getter and written only
   * by the subclass's setter.
   */
  public abstract void setEarphoneRecordViewModel(@Nullable EarphoneRecordViewModel earphoneRecordViewModel);

  @Nullable
  public EarphoneRecordViewModel getEarphoneRecordViewModel() {
    return mEarphoneRecordViewModel;
  }

  public abstract void setSelectContent(@Nullable String selectContent);

  @Nullable
  public String getSelectContent() {
    return mSelectContent;
  }

  /**
   * The parent and attachToRoot behave as in LayoutInflater. This overload uses the default
   * component.
   */
  @NonNull
  public static FragmentEarphoneRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEarphoneRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding built for that layout id. The
    // cast is safe only while the layout id and this class agree.
    return ViewDataBinding.<FragmentEarphoneRecordBinding>inflateInternal(inflater, R.layout.fragment_earphone_record, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEarphoneRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEarphoneRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the root returns unattached, and the caller adds
    // getRoot() to a container.
    return ViewDataBinding.<FragmentEarphoneRecordBinding>inflateInternal(inflater, R.layout.fragment_earphone_record, null, false, component);
  }

  @NonNull
  public static FragmentEarphoneRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEarphoneRecordBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated. The layout id selects which binding ViewDataBinding
    // builds.
    return (FragmentEarphoneRecordBinding)bind(component, view, R.layout.fragment_earphone_record);
  }
}
