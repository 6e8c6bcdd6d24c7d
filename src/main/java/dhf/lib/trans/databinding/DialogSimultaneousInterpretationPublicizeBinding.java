/*
 * Exposes the views of the dialog_simultaneous_interpretation_publicize layout as seven non-null
 * final fields and offers static factories that inflate or bind that layout through the
 * data-binding library. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads that take one. Those overloads
 * call ViewDataBinding.inflateInternal or ViewDataBinding.bind with the layout's resource id. The
 * library chooses the concrete object that comes back; this class only receives the views already
 * found in the inflated tree.
 */
package dhf.lib.trans.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import dhf.lib.trans.R;

public abstract class DialogSimultaneousInterpretationPublicizeBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clTopContainer;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView ivContent;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final TextView ivTitle;

  @NonNull
  public final TextView tvUsing;

  /**
   * Subclasses hand in the views already located in the inflated tree, after passing the
   * component, root and local field count up to ViewDataBinding. Because the fields are final,
   * each one refers to the same view for the whole life of the binding.
   */
  protected DialogSimultaneousInterpretationPublicizeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clTopContainer, ImageView ivClose, TextView ivContent,
      ImageView ivIcon, ImageView ivImg, TextView ivTitle, TextView tvUsing) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clTopContainer = clTopContainer;
    this.ivClose = ivClose;
    this.ivContent = ivContent;
    this.ivIcon = ivIcon;
    this.ivImg = ivImg;
    this.ivTitle = ivTitle;
    this.tvUsing = tvUsing;
  }

  /**
   * The root is marked non-null here, unlike in the component overload, and attachToRoot decides
   * whether the inflated layout is added to it or only uses it for layout parameters.
   */
  @NonNull
  public static DialogSimultaneousInterpretationPublicizeBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.dialog_simultaneous_interpretation_publicize, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static DialogSimultaneousInterpretationPublicizeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogSimultaneousInterpretationPublicizeBinding>inflateInternal(inflater, R.layout.dialog_simultaneous_interpretation_publicize, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must place the returned root view
   * itself.
   */
  @NonNull
  public static DialogSimultaneousInterpretationPublicizeBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.dialog_simultaneous_interpretation_publicize, null, false, component)
   */
  @NonNull
  @Deprecated
  public static DialogSimultaneousInterpretationPublicizeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DialogSimultaneousInterpretationPublicizeBinding>inflateInternal(inflater, R.layout.dialog_simultaneous_interpretation_publicize, null, false, component);
  }

  /**
   * The view must be the root of this layout, because the component overload casts whatever the
   * library returns for this layout id to this binding type.
   */
  public static DialogSimultaneousInterpretationPublicizeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static DialogSimultaneousInterpretationPublicizeBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (DialogSimultaneousInterpretationPublicizeBinding)bind(component, view, R.layout.dialog_simultaneous_interpretation_publicize);
  }
}
