/*
 * Gives typed access to the dialog_select_call_myself_language layout: a ConstraintLayout root
 * with a cancel image, a RecyclerView and a title. inflate creates the tree, attaches it to a
 * parent only when asked, and passes it to bind. bind resolves the three children by id and
 * returns a holder for them. The first child not found causes a NullPointerException naming its
 * resource.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import dhf.lib.trans.R;

public final class DialogSelectCallMyselfLanguageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView cancelButton;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView title;

  private DialogSelectCallMyselfLanguageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView cancelButton, @NonNull RecyclerView recycler, @NonNull TextView title) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.recycler = recycler;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectCallMyselfLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent or attachment; the root is left for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectCallMyselfLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the layout root as the returned view, which bind expects.
    View root = inflater.inflate(R.layout.dialog_select_call_myself_language, parent, false);
    if (attachToParent) {
      // A null parent here, with attachToParent true, throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectCallMyselfLanguageBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its id.
    int id;
    // If recycler is absent, cancel_button has matched already and id holds R.id.recycler when the
    // block exits, so that name is reported.
    missingId: {
      id = R.id.cancel_button;
      ImageView cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; a non-ConstraintLayout root fails this cast.
      return new DialogSelectCallMyselfLanguageBinding((ConstraintLayout) rootView, cancelButton,
          recycler, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
