/*
 * Declares the views of the topbar_ai_assistant layout, two nullable bindable values (a
 * selected-item Integer and an unfold Boolean), and the static factories that inflate or bind that
 * layout. The getters return the stored fields directly. The abstract setters leave storage, dirty
 * marking and any rebind to a concrete subclass. Inflate overloads without a component forward to
 * those taking DataBindingUtil's default component.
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

import dhf.lib.trans.R;

public abstract class TopbarAiAssistantBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout clContentContainer;

  @NonNull
  public final ConstraintLayout clDialogueContainer;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivSideslip;

  @NonNull
  public final ImageView ivUnfold;

  @NonNull
  public final TextView tvDialogue;

  @NonNull
  public final TextView tvDiscover;

  @NonNull
  public final TextView tvMusic;

  @NonNull
  public final TextView tvTopbarLeft;

  /**
   * Boxed, so it reads as null until a value is set.
   */
  @Bindable
  protected Integer mSelectItem;

  /**
   * Also null before any set, so unboxing it straight into a boolean would throw
   * NullPointerException.
   */
  @Bindable
  protected Boolean mIsUnfold;

  /**
   * Nine views are assigned in parameter order. A subclass must pass them in exactly this order,
   * since several share a type and a swapped argument would not be caught by the compiler.
   */
  protected TopbarAiAssistantBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout clContentContainer, ConstraintLayout clDialogueContainer, ImageView ivAvatar,
      ImageView ivSideslip, ImageView ivUnfold, TextView tvDialogue, TextView tvDiscover,
      TextView tvMusic, TextView tvTopbarLeft) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clContentContainer = clContentContainer;
    this.clDialogueContainer = clDialogueContainer;
    this.ivAvatar = ivAvatar;
    this.ivSideslip = ivSideslip;
    this.ivUnfold = ivUnfold;
    this.tvDialogue = tvDialogue;
    this.tvDiscover = tvDiscover;
    this.tvMusic = tvMusic;
    this.tvTopbarLeft = tvTopbarLeft;
  }

  /**
   * Implementations must store the value in mSelectItem, because getSelectItem returns only that
   * field.
   */
  public abstract void setSelectItem(@Nullable Integer selectItem);

  @Nullable
  public Integer getSelectItem() {
    return mSelectItem;
  }

  /**
   * Implementations must store the value in mIsUnfold, because getIsUnfold returns only that
   * field.
   */
  public abstract void setIsUnfold(@Nullable Boolean isUnfold);

  @Nullable
  public Boolean getIsUnfold() {
    return mIsUnfold;
  }

  @NonNull
  public static TopbarAiAssistantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TopbarAiAssistantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null; with attachToRoot true, the inflated layout is added to it.
    return ViewDataBinding.<TopbarAiAssistantBinding>inflateInternal(inflater, R.layout.topbar_ai_assistant, root, attachToRoot, component);
  }

  @NonNull
  public static TopbarAiAssistantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TopbarAiAssistantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent with attachToRoot false, so the new view is not attached.
    return ViewDataBinding.<TopbarAiAssistantBinding>inflateInternal(inflater, R.layout.topbar_ai_assistant, null, false, component);
  }

  public static TopbarAiAssistantBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TopbarAiAssistantBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so the view must come from the topbar_ai_assistant layout.
    return (TopbarAiAssistantBinding)bind(component, view, R.layout.topbar_ai_assistant);
  }
}
