/*
 * Holds references to the views of the view_bilingual_translation layout and to the values bound
 * into it, and creates instances from a LayoutInflater or from a view that is already inflated.
 * The inflate and bind overloads without a component use DataBindingUtil's default component,
 * while the deprecated overloads take one explicitly. Each bindable field has a public getter
 * here. Its setter is abstract and left to a subclass, which stores the value into the protected
 * field and updates the views.
 */
package dhf.lib.trans.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import dhf.lib.trans.R;

public abstract class ViewBilingualTranslationBinding extends ViewDataBinding {
  /**
   * The constructor assigns each view reference once from the mapped views, and the reference
   * cannot change afterwards.
   */
  @NonNull
  public final LinearLayoutCompat clClickContainer;

  @NonNull
  public final LinearLayoutCompat clListening;

  @NonNull
  public final ConstraintLayout clSearchContainer;

  @NonNull
  public final ConstraintLayout clSplitScreenAnimation;

  @NonNull
  public final ConstraintLayout clSplitScreenHint;

  @NonNull
  public final ImageView deleteButton;

  @NonNull
  public final ImageView ivListening;

  @NonNull
  public final ImageView ivSplitScreen;

  @NonNull
  public final ImageView ivSplitScreenAnimation;

  @NonNull
  public final LinearLayoutCompat llLeft;

  @NonNull
  public final LinearLayoutCompat llRight;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvLeftDec;

  @NonNull
  public final TextView tvListening;

  @NonNull
  public final TextView tvListeningMoveHint;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvRightDec;

  @NonNull
  public final TextView tvSplitScreenAnimation;

  @NonNull
  public final TextView tvSplitScreenHint;

  /**
   * Bindable fields are protected so a subclass setter can write them. Until a setter runs, each
   * field, and so its getter, is null.
   */
  @Bindable
  protected Boolean mIsDefault;

  @Bindable
  protected Boolean mIsPulling;

  @Bindable
  protected Boolean mIsListening;

  @Bindable
  protected Boolean mShowListeningHint;

  @Bindable
  protected Boolean mChangeListeningHint;

  @Bindable
  protected Boolean mShowListeningText;

  /**
   * String values may also be null, and the getters pass that straight through.
   */
  @Bindable
  protected String mListeningText;

  @Bindable
  protected String mListeningMoveHint;

  @Bindable
  protected String mLeftText;

  @Bindable
  protected String mRightText;

  @Bindable
  protected String mLeftTextDec;

  @Bindable
  protected String mRightTextDec;

  @Bindable
  protected Boolean mIsShowLeftArea;

  @Bindable
  protected Boolean mIsShowRightArea;

  @Bindable
  protected Boolean mIsSelectDevice;

  @Bindable
  protected String mIsConnectTransEarLeftText;

  @Bindable
  protected String mIsConnectTransEarRightText;

  @Bindable
  protected Boolean mShowStoreEar;

  @Bindable
  protected Boolean mShowWarnText;

  /**
   * A subclass must pass the views in exactly this parameter order, because each one is assigned
   * to the field of the same name. _localFieldCount is passed unchanged to ViewDataBinding.
   */
  protected ViewBilingualTranslationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayoutCompat clClickContainer, LinearLayoutCompat clListening,
      ConstraintLayout clSearchContainer, ConstraintLayout clSplitScreenAnimation,
      ConstraintLayout clSplitScreenHint, ImageView deleteButton, ImageView ivListening,
      ImageView ivSplitScreen, ImageView ivSplitScreenAnimation, LinearLayoutCompat llLeft,
      LinearLayoutCompat llRight, TextView tvLeft, TextView tvLeftDec, TextView tvListening,
      TextView tvListeningMoveHint, TextView tvRight, TextView tvRightDec,
      TextView tvSplitScreenAnimation, TextView tvSplitScreenHint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clClickContainer = clClickContainer;
    this.clListening = clListening;
    this.clSearchContainer = clSearchContainer;
    this.clSplitScreenAnimation = clSplitScreenAnimation;
    this.clSplitScreenHint = clSplitScreenHint;
    this.deleteButton = deleteButton;
    this.ivListening = ivListening;
    this.ivSplitScreen = ivSplitScreen;
    this.ivSplitScreenAnimation = ivSplitScreenAnimation;
    this.llLeft = llLeft;
    this.llRight = llRight;
    this.tvLeft = tvLeft;
    this.tvLeftDec = tvLeftDec;
    this.tvListening = tvListening;
    this.tvListeningMoveHint = tvListeningMoveHint;
    this.tvRight = tvRight;
    this.tvRightDec = tvRightDec;
    this.tvSplitScreenAnimation = tvSplitScreenAnimation;
    this.tvSplitScreenHint = tvSplitScreenHint;
  }

  /**
   * The getter below only reads the field, so it reflects a new value only after the subclass
   * setter has stored it.
   */
  public abstract void setIsDefault(@Nullable Boolean isDefault);

  @Nullable
  public Boolean getIsDefault() {
    return mIsDefault;
  }

  public abstract void setIsPulling(@Nullable Boolean isPulling);

  @Nullable
  public Boolean getIsPulling() {
    return mIsPulling;
  }

  public abstract void setIsListening(@Nullable Boolean isListening);

  @Nullable
  public Boolean getIsListening() {
    return mIsListening;
  }

  public abstract void setShowListeningHint(@Nullable Boolean showListeningHint);

  @Nullable
  public Boolean getShowListeningHint() {
    return mShowListeningHint;
  }

  public abstract void setChangeListeningHint(@Nullable Boolean changeListeningHint);

  @Nullable
  public Boolean getChangeListeningHint() {
    return mChangeListeningHint;
  }

  public abstract void setShowListeningText(@Nullable Boolean showListeningText);

  @Nullable
  public Boolean getShowListeningText() {
    return mShowListeningText;
  }

  public abstract void setListeningText(@Nullable String listeningText);

  @Nullable
  public String getListeningText() {
    return mListeningText;
  }

  public abstract void setListeningMoveHint(@Nullable String listeningMoveHint);

  @Nullable
  public String getListeningMoveHint() {
    return mListeningMoveHint;
  }

  public abstract void setLeftText(@Nullable String leftText);

  @Nullable
  public String getLeftText() {
    return mLeftText;
  }

  public abstract void setRightText(@Nullable String rightText);

  @Nullable
  public String getRightText() {
    return mRightText;
  }

  public abstract void setLeftTextDec(@Nullable String leftTextDec);

  @Nullable
  public String getLeftTextDec() {
    return mLeftTextDec;
  }

  public abstract void setRightTextDec(@Nullable String rightTextDec);

  @Nullable
  public String getRightTextDec() {
    return mRightTextDec;
  }

  public abstract void setIsShowLeftArea(@Nullable Boolean isShowLeftArea);

  @Nullable
  public Boolean getIsShowLeftArea() {
    return mIsShowLeftArea;
  }

  public abstract void setIsShowRightArea(@Nullable Boolean isShowRightArea);

  @Nullable
  public Boolean getIsShowRightArea() {
    return mIsShowRightArea;
  }

  public abstract void setIsSelectDevice(@Nullable Boolean isSelectDevice);

  @Nullable
  public Boolean getIsSelectDevice() {
    return mIsSelectDevice;
  }

  public abstract void setIsConnectTransEarLeftText(@Nullable String isConnectTransEarLeftText);

  @Nullable
  public String getIsConnectTransEarLeftText() {
    return mIsConnectTransEarLeftText;
  }

  public abstract void setIsConnectTransEarRightText(@Nullable String isConnectTransEarRightText);

  @Nullable
  public String getIsConnectTransEarRightText() {
    return mIsConnectTransEarRightText;
  }

  public abstract void setShowStoreEar(@Nullable Boolean showStoreEar);

  @Nullable
  public Boolean getShowStoreEar() {
    return mShowStoreEar;
  }

  public abstract void setShowWarnText(@Nullable Boolean showWarnText);

  @Nullable
  public Boolean getShowWarnText() {
    return mShowWarnText;
  }

  @NonNull
  public static ViewBilingualTranslationBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewBilingualTranslationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false attach mean no parent layout params are applied to the root. The
    // caller must add the returned root view itself.
    return ViewDataBinding.<ViewBilingualTranslationBinding>inflateInternal(inflater, R.layout.view_bilingual_translation, null, false, component);
  }

  @NonNull
  public static ViewBilingualTranslationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated view is added to root. When it is false, root only
    // supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewBilingualTranslationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Uses the same layout id as the overload without a parent, so every inflate path builds the
    // same view tree.
    return ViewDataBinding.<ViewBilingualTranslationBinding>inflateInternal(inflater, R.layout.view_bilingual_translation, root, attachToRoot, component);
  }

  @NonNull
  public static ViewBilingualTranslationBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated instead of creating a new one, using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewBilingualTranslationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id is passed with the view so the library can pick the binding that matches this
    // layout; the result is then cast to this type.
    return (ViewBilingualTranslationBinding)bind(component, view, R.layout.view_bilingual_translation);
  }
}
