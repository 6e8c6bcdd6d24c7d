/*
 * Gives typed access to the layout_ai_play layout, a ConstraintLayout holding an image, a title
 * text and a SwitchButton. The inflate overloads inflate the layout and pass it to bind. bind
 * treats the root as clContainer and looks up the other three views by ID. A missing child
 * produces a NullPointerException carrying its resource name.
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

import dhf.lib.base.ui.SwitchButton;
import dhf.lib.trans.R;

public final class LayoutAiPlayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Set to the root view, so it is the same object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final SwitchButton sbStatus;

  @NonNull
  public final TextView tvTitle;

  private LayoutAiPlayBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull ImageView ivTitle,
      @NonNull SwitchButton sbStatus, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.ivTitle = ivTitle;
    this.sbStatus = sbStatus;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAiPlayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the root is not attached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAiPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the root is added by hand only when attachToParent is true, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_ai_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAiPlayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast instead of looked up, and it happens before any id is assigned. A
      // non-ConstraintLayout root therefore throws ClassCastException rather than reaching the
      // missing-ID path.
      ConstraintLayout clContainer = (ConstraintLayout) rootView;

      id = R.id.iv_title;
      ImageView ivTitle = rootView.findViewById(id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.sb_status;
      SwitchButton sbStatus = rootView.findViewById(id);
      if (sbStatus == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast a second time for getRoot, so rootView and clContainer are one instance.
      return new LayoutAiPlayBinding((ConstraintLayout) rootView, clContainer, ivTitle, sbStatus,
          tvTitle);
    }
    // id holds the last lookup that failed; its resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
