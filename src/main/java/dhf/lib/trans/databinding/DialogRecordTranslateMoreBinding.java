/*
 * Gives typed access to the dialog_record_translate_more layout. inflate builds the view tree
 * without letting the inflater attach it, adds the root to the parent itself when asked, and then
 * calls bind. bind looks up five child views in a fixed order and, once each is found, wraps them
 * together with the root in a new instance whose view fields are final. A lookup that returns null
 * aborts with a NullPointerException carrying the resource name. A root of any class other than
 * LinearLayout fails the cast in bind.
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
import androidx.viewbinding.ViewBinding;

import dhf.lib.trans.R;

public final class DialogRecordTranslateMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clTranslate;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivTranslate;

  @NonNull
  public final ImageView ivTranslateRight;

  @NonNull
  public final TextView tvTranslate;

  private DialogRecordTranslateMoreBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clTranslate, @NonNull ImageView ivCancel,
      @NonNull ImageView ivTranslate, @NonNull ImageView ivTranslateRight,
      @NonNull TextView tvTranslate) {
    this.rootView = rootView;
    this.clTranslate = clTranslate;
    this.ivCancel = ivCancel;
    this.ivTranslate = ivTranslate;
    this.ivTranslateRight = ivTranslateRight;
    this.tvTranslate = tvTranslate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRecordTranslateMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment, leaving the caller to place the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRecordTranslateMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root, which bind needs; the parent, if
    // given, only supplies layout parameters.
    View root = inflater.inflate(R.layout.dialog_record_translate_more, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRecordTranslateMoreBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its id.
    int id;
    // Lookups run in the order written. If cl_translate and iv_cancel are found but iv_translate
    // is not, id holds R.id.iv_translate when the block exits, so that name appears in the
    // message.
    missingId: {
      id = R.id.cl_translate;
      ConstraintLayout clTranslate = rootView.findViewById(id);
      if (clTranslate == null) {
        break missingId;
      }

      id = R.id.iv_cancel;
      ImageView ivCancel = rootView.findViewById(id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.iv_translate;
      ImageView ivTranslate = rootView.findViewById(id);
      if (ivTranslate == null) {
        break missingId;
      }

      id = R.id.iv_translate_right;
      ImageView ivTranslateRight = rootView.findViewById(id);
      if (ivTranslateRight == null) {
        break missingId;
      }

      id = R.id.tv_translate;
      TextView tvTranslate = rootView.findViewById(id);
      if (tvTranslate == null) {
        break missingId;
      }

      // Reached only after all five lookups returned a view; a non-LinearLayout root throws
      // ClassCastException here.
      return new DialogRecordTranslateMoreBinding((LinearLayout) rootView, clTranslate, ivCancel,
          ivTranslate, ivTranslateRight, tvTranslate);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
