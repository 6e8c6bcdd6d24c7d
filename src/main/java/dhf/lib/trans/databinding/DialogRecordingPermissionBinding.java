/*
 * Gives typed access to the dialog_recording_permission layout, whose root is a ConstraintLayout.
 * The inflate overloads produce the view tree and pass its root to bind, adding it to a parent
 * first only when attachToParent is set. bind searches for six children by id, one after another,
 * and builds an instance holding them in final fields only when every search succeeds. When a
 * search fails, the remaining lookups are skipped and a NullPointerException reports the resource
 * name of the failed id.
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
import androidx.viewbinding.ViewBinding;

import dhf.lib.trans.R;

public final class DialogRecordingPermissionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView cancelButton;

  @NonNull
  public final TextView recordingPermissionHint;

  @NonNull
  public final TextView recordingPermissionLine;

  @NonNull
  public final TextView recordingPermissionText;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvConfirm;

  private DialogRecordingPermissionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView cancelButton, @NonNull TextView recordingPermissionHint,
      @NonNull TextView recordingPermissionLine, @NonNull TextView recordingPermissionText,
      @NonNull TextView title, @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.recordingPermissionHint = recordingPermissionHint;
    this.recordingPermissionLine = recordingPermissionLine;
    this.recordingPermissionText = recordingPermissionText;
    this.title = title;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRecordingPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent or attachment, so the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRecordingPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root, not the parent, which is the
    // view bind searches.
    View root = inflater.inflate(R.layout.dialog_recording_permission, parent, false);
    if (attachToParent) {
      // The parent may be null only while attachToParent is false; otherwise this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRecordingPermissionBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its id.
    int id;
    // Each failed lookup breaks out with id set to the id just tried. If recording_permission_line
    // is missing, cancel_button and recording_permission_hint have already matched, and the
    // message names recording_permission_line.
    missingId: {
      id = R.id.cancel_button;
      ImageView cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.recording_permission_hint;
      TextView recordingPermissionHint = rootView.findViewById(id);
      if (recordingPermissionHint == null) {
        break missingId;
      }

      id = R.id.recording_permission_line;
      TextView recordingPermissionLine = rootView.findViewById(id);
      if (recordingPermissionLine == null) {
        break missingId;
      }

      id = R.id.recording_permission_text;
      TextView recordingPermissionText = rootView.findViewById(id);
      if (recordingPermissionText == null) {
        break missingId;
      }

      // R.id.title is searched with findViewById on the root, which returns the first matching
      // view it reaches in the tree.
      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      // Reached only when all six lookups returned a view; a root other than ConstraintLayout
      // throws ClassCastException on this cast.
      return new DialogRecordingPermissionBinding((ConstraintLayout) rootView, cancelButton,
          recordingPermissionHint, recordingPermissionLine, recordingPermissionText, title,
          tvConfirm);
    }
    // Converts the numeric id into its package:type/entry form so the error is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
