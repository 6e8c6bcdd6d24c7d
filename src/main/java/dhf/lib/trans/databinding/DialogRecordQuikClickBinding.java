/*
 * Declares the data-binding type for the dialog_record_quik_click layout, holding six views in
 * final fields set once in the constructor. Each static factory forwards to ViewDataBinding:
 * inflateInternal for a new view tree, or bind for an existing one. Each passes either a supplied
 * binding component or the default from DataBindingUtil. The instance returned comes from the
 * data-binding library, and the concrete subclass supplies the binding behaviour.
 */
package dhf.lib.trans.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import dhf.lib.trans.R;

public abstract class DialogRecordQuikClickBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCompletion;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  /**
   * _localFieldCount tells the base class how many observable local fields it must track; the
   * subclass shown passes 0.
   */
  protected DialogRecordQuikClickBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose, TextView tvCancel, TextView tvCompletion, TextView tvConfirm,
      TextView tvTips, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.tvCancel = tvCancel;
    this.tvCompletion = tvCompletion;
    this.tvConfirm = tvConfirm;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogRecordQuikClickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever component was set through DataBindingUtil.setDefaultComponent, which may be
    // null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogRecordQuikClickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Unlike the view-binding classes, attachment is left to the library, which receives
    // attachToRoot as given.
    return ViewDataBinding.<DialogRecordQuikClickBinding>inflateInternal(inflater, R.layout.dialog_record_quik_click, root, attachToRoot, component);
  }

  @NonNull
  public static DialogRecordQuikClickBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogRecordQuikClickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment; the caller adds the root to a container itself.
    return ViewDataBinding.<DialogRecordQuikClickBinding>inflateInternal(inflater, R.layout.dialog_record_quik_click, null, false, component);
  }

  @NonNull
  public static DialogRecordQuikClickBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogRecordQuikClickBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a plain ViewDataBinding, hence the cast to this type.
    return (DialogRecordQuikClickBinding)bind(component, view, R.layout.dialog_record_quik_click);
  }
}
