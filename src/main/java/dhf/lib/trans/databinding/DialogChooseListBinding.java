/*
 * Holds typed references to the seven child views of the choose-list dialog layout, along with its
 * root. inflate creates the layout and hands it to bind. bind looks up each required view by ID in
 * a fixed order and throws a NullPointerException naming the first ID it cannot find. The holder
 * is built only after every lookup succeeds.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import dhf.lib.trans.R;

public final class DialogChooseListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clCreateGroup;

  @NonNull
  public final ImageView ivCreateGroup;

  @NonNull
  public final RecyclerView rgChoose;

  @NonNull
  public final LinearLayout rgChooseview;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvCreateGroup;

  @NonNull
  public final TextView tvTitle;

  private DialogChooseListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCreateGroup, @NonNull ImageView ivCreateGroup,
      @NonNull RecyclerView rgChoose, @NonNull LinearLayout rgChooseview,
      @NonNull TextView tvConfirm, @NonNull TextView tvCreateGroup, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clCreateGroup = clCreateGroup;
    this.ivCreateGroup = ivCreateGroup;
    this.rgChoose = rgChoose;
    this.rgChooseview = rgChooseview;
    this.tvConfirm = tvConfirm;
    this.tvCreateGroup = tvCreateGroup;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view given to bind, which was cast to ConstraintLayout there.
    return rootView;
  }

  @NonNull
  public static DialogChooseListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes have no container to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChooseListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and adds the view separately. If attachToParent is true and parent
    // is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_choose_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChooseListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // In this labelled block, any failed lookup breaks out with id still holding the missing ID,
    // which skips construction.
    missingId: {
      id = R.id.cl_create_group;
      ConstraintLayout clCreateGroup = rootView.findViewById(id);
      if (clCreateGroup == null) {
        break missingId;
      }

      id = R.id.iv_create_group;
      ImageView ivCreateGroup = rootView.findViewById(id);
      if (ivCreateGroup == null) {
        break missingId;
      }

      id = R.id.rg_choose;
      RecyclerView rgChoose = rootView.findViewById(id);
      if (rgChoose == null) {
        break missingId;
      }

      id = R.id.rg_chooseview;
      LinearLayout rgChooseview = rootView.findViewById(id);
      if (rgChooseview == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_create_group;
      TextView tvCreateGroup = rootView.findViewById(id);
      if (tvCreateGroup == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a ConstraintLayout.
      return new DialogChooseListBinding((ConstraintLayout) rootView, clCreateGroup, ivCreateGroup,
          rgChoose, rgChooseview, tvConfirm, tvCreateGroup, tvTitle);
    }
    // getResourceName turns the numeric ID into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
