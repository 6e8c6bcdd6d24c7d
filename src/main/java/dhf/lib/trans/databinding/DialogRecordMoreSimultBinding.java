/*
 * Gives typed access to the views of the dialog_record_more_simult layout. The inflate overloads
 * build the view tree, add it to a parent only on request, and pass the root to bind. bind finds
 * four child views by id and, once every lookup succeeds, stores them with the root in final
 * fields of a new instance. A failed lookup ends in a NullPointerException naming the resource,
 * and the root must be a LinearLayout for the cast in bind to pass.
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

public final class DialogRecordMoreSimultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clDeleteRecord;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivDeleteRecordRight;

  @NonNull
  public final TextView tvDeleteRecord;

  private DialogRecordMoreSimultBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clDeleteRecord, @NonNull ImageView ivCancel,
      @NonNull ImageView ivDeleteRecordRight, @NonNull TextView tvDeleteRecord) {
    this.rootView = rootView;
    this.clDeleteRecord = clDeleteRecord;
    this.ivCancel = ivCancel;
    this.ivDeleteRecordRight = ivDeleteRecordRight;
    this.tvDeleteRecord = tvDeleteRecord;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRecordMoreSimultBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout attributes on the root element have nothing to be resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRecordMoreSimultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here: the parent only supplies layout parameters, and the returned
    // view is the layout root that bind expects rather than the parent itself.
    View root = inflater.inflate(R.layout.dialog_record_more_simult, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRecordMoreSimultBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its id.
    int id;
    // If, say, iv_cancel is absent, the block is left with id still holding R.id.iv_cancel, and
    // that id is the one named in the exception below.
    missingId: {
      id = R.id.cl_delete_record;
      ConstraintLayout clDeleteRecord = rootView.findViewById(id);
      if (clDeleteRecord == null) {
        break missingId;
      }

      id = R.id.iv_cancel;
      ImageView ivCancel = rootView.findViewById(id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.iv_delete_record_right;
      ImageView ivDeleteRecordRight = rootView.findViewById(id);
      if (ivDeleteRecordRight == null) {
        break missingId;
      }

      id = R.id.tv_delete_record;
      TextView tvDeleteRecord = rootView.findViewById(id);
      if (tvDeleteRecord == null) {
        break missingId;
      }

      return new DialogRecordMoreSimultBinding((LinearLayout) rootView, clDeleteRecord, ivCancel,
          ivDeleteRecordRight, tvDeleteRecord);
    }
    // getResourceName gives the full package:type/entry name, so the message identifies the view
    // more clearly than the bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
