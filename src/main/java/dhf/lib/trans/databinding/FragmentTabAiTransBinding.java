/*
 * Declares the binding type for the fragment_tab_ai_trans layout: final references to eleven
 * views, eight nullable bindable variables (an EarphoneRecordViewModel, six Booleans and the
 * String selectContent), each with a plain getter and an abstract setter, plus static factories.
 * Getters only return the protected field, so each reads null until a concrete setter has stored a
 * value. As in the record-voice binding, each factory without a component argument delegates to
 * its deprecated overload with DataBindingUtil.getDefaultComponent(), and all end in
 * ViewDataBinding calls for R.layout.fragment_tab_ai_trans.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import dhf.lib.trans.R;
import dhf.lib.trans.viewModel.EarphoneRecordViewModel;

public abstract class FragmentTabAiTransBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout addDeviceRel;

  @NonNull
  public final LinearLayout aiMusicRel;

  @NonNull
  public final ImageView aiRel;

  @NonNull
  public final LinearLayout clAreaContainer;

  @NonNull
  public final LinearLayout clPermissionTips;

  @NonNull
  public final ImageView ivArea;

  @NonNull
  public final ImageView ivSafety;

  @NonNull
  public final RecyclerView transRecycler;

  @NonNull
  public final ImageView transRel;

  @NonNull
  public final TextView tvArea;

  @NonNull
  public final TextView tvPermissionTips;

  /**
   * Assigns views in parameter order; several LinearLayout and ImageView parameters share types,
   * so a reordered call still compiles but binds the wrong views.
   */
  protected FragmentTabAiTransBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout addDeviceRel, LinearLayout aiMusicRel, ImageView aiRel,
      LinearLayout clAreaContainer, LinearLayout clPermissionTips, ImageView ivArea,
      ImageView ivSafety, RecyclerView transRecycler, ImageView transRel, TextView tvArea,
      TextView tvPermissionTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addDeviceRel = addDeviceRel;
    this.aiMusicRel = aiMusicRel;
    this.aiRel = aiRel;
    this.clAreaContainer = clAreaContainer;
    this.clPermissionTips = clPermissionTips;
    this.ivArea = ivArea;
    this.ivSafety = ivSafety;
    this.transRecycler = transRecycler;
    this.transRel = transRel;
    this.tvArea = tvArea;
    this.tvPermissionTips = tvPermissionTips;
  }

  /**
   * Left abstract: this class only declares the variable and its getter, and writing it belongs to
   * the subclass.
   */
  public abstract void setEarphoneRecordViewModel(
      @Nullable EarphoneRecordViewModel earphoneRecordViewModel);

  @Nullable
  public EarphoneRecordViewModel getEarphoneRecordViewModel() {
    return mEarphoneRecordViewModel;
  }

  public abstract void setShowSearch(@Nullable Boolean showSearch);

  @Nullable
  public Boolean getShowSearch() {
    return mShowSearch;
  }

  public abstract void setShowToTop(@Nullable Boolean showToTop);

  @Nullable
  public Boolean getShowToTop() {
    return mShowToTop;
  }

  public abstract void setShowCheck(@Nullable Boolean showCheck);

  @Nullable
  public Boolean getShowCheck() {
    return mShowCheck;
  }

  public abstract void setHadAllPermission(@Nullable Boolean hadAllPermission);

  @Nullable
  public Boolean getHadAllPermission() {
    return mHadAllPermission;
  }

  /**
   * The only String variable; null is a permitted value, as it is for every variable here.
   */
  public abstract void setSelectContent(@Nullable String selectContent);

  @Nullable
  public String getSelectContent() {
    return mSelectContent;
  }

  public abstract void setIsInternation(@Nullable Boolean isInternation);

  @Nullable
  public Boolean getIsInternation() {
    return mIsInternation;
  }

  public abstract void setCanChange(@Nullable Boolean canChange);

  @Nullable
  public Boolean getCanChange() {
    return mCanChange;
  }

  @Bindable
  protected EarphoneRecordViewModel mEarphoneRecordViewModel;

  @Bindable
  protected Boolean mShowSearch;

  @Bindable
  protected Boolean mShowToTop;

  @Bindable
  protected Boolean mShowCheck;

  @Bindable
  protected Boolean mHadAllPermission;

  @Bindable
  protected String mSelectContent;

  @Bindable
  protected Boolean mIsInternation;

  @Bindable
  protected Boolean mCanChange;

  /**
   * Inflates under the optional parent, attaching only when attachToRoot is true.
   */
  @NonNull
  public static FragmentTabAiTransBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTabAiTransBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ((FragmentTabAiTransBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_tab_ai_trans, root, attachToRoot, component));
  }

  /**
   * Inflates with a null parent and attachToRoot false, through the deprecated overload.
   */
  @NonNull
  public static FragmentTabAiTransBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTabAiTransBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ((FragmentTabAiTransBinding)ViewDataBinding.<FragmentTabAiTransBinding>inflateInternal(inflater, R.layout.fragment_tab_ai_trans, null, false, component));
  }

  /**
   * Binds to a view already inflated from this layout rather than creating a new one.
   */
  public static FragmentTabAiTransBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTabAiTransBinding bind(@NonNull View view, @Nullable Object component) {
    // The component comes first in this ViewDataBinding call, unlike the argument order of the
    // public overload.
    return (FragmentTabAiTransBinding)bind(component, view, R.layout.fragment_tab_ai_trans);
  }
}
