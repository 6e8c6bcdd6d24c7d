/*
 * Wraps the views of a chat message row that has separate user and AI parts. The AI part has
 * content, thinking, failure, empty and play sub-containers plus copy and play icons. inflate
 * creates the layout and passes it to bind, which looks up every child by ID in a fixed order. It
 * builds the holder only if all are found, and otherwise throws a NullPointerException naming the
 * first missing ID. Callers switch between states by reading these public fields; this class sets
 * no visibility itself.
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

/**
 * All fields are final and set once in the constructor, so a holder always refers to the same view
 * tree it was bound to.
 */
public final class ItemAiChatMassageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clAiContainer;

  @NonNull
  public final ConstraintLayout clAiContentContainer;

  @NonNull
  public final ConstraintLayout clAiThinkingContainer;

  @NonNull
  public final ConstraintLayout clEmptyContainer;

  @NonNull
  public final ConstraintLayout clFailContainer;

  /**
   * The same object as rootView; bind takes it from the root instead of searching for it.
   */
  @NonNull
  public final ConstraintLayout clParentContainer;

  @NonNull
  public final ConstraintLayout clPlayContainer;

  @NonNull
  public final ConstraintLayout clUserContainer;

  @NonNull
  public final ConstraintLayout clUserContentContainer;

  @NonNull
  public final ImageView ivAiCopy;

  @NonNull
  public final ImageView ivAiPlay;

  @NonNull
  public final ImageView ivAiPlayStatus;

  @NonNull
  public final ImageView ivAiPlaying;

  @NonNull
  public final ImageView ivFail;

  @NonNull
  public final ImageView ivThinking;

  @NonNull
  public final TextView tvAiContent;

  @NonNull
  public final TextView tvFail;

  @NonNull
  public final TextView tvThinking;

  @NonNull
  public final TextView tvUserContent;

  /**
   * Private so instances come only from bind, which guarantees that no argument is null.
   */
  private ItemAiChatMassageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAiContainer, @NonNull ConstraintLayout clAiContentContainer,
      @NonNull ConstraintLayout clAiThinkingContainer, @NonNull ConstraintLayout clEmptyContainer,
      @NonNull ConstraintLayout clFailContainer, @NonNull ConstraintLayout clParentContainer,
      @NonNull ConstraintLayout clPlayContainer, @NonNull ConstraintLayout clUserContainer,
      @NonNull ConstraintLayout clUserContentContainer, @NonNull ImageView ivAiCopy,
      @NonNull ImageView ivAiPlay, @NonNull ImageView ivAiPlayStatus,
      @NonNull ImageView ivAiPlaying, @NonNull ImageView ivFail, @NonNull ImageView ivThinking,
      @NonNull TextView tvAiContent, @NonNull TextView tvFail, @NonNull TextView tvThinking,
      @NonNull TextView tvUserContent) {
    this.rootView = rootView;
    this.clAiContainer = clAiContainer;
    this.clAiContentContainer = clAiContentContainer;
    this.clAiThinkingContainer = clAiThinkingContainer;
    this.clEmptyContainer = clEmptyContainer;
    this.clFailContainer = clFailContainer;
    this.clParentContainer = clParentContainer;
    this.clPlayContainer = clPlayContainer;
    this.clUserContainer = clUserContainer;
    this.clUserContentContainer = clUserContentContainer;
    this.ivAiCopy = ivAiCopy;
    this.ivAiPlay = ivAiPlay;
    this.ivAiPlayStatus = ivAiPlayStatus;
    this.ivAiPlaying = ivAiPlaying;
    this.ivFail = ivFail;
    this.ivThinking = ivThinking;
    this.tvAiContent = tvAiContent;
    this.tvFail = tvFail;
    this.tvThinking = tvThinking;
    this.tvUserContent = tvUserContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiChatMassageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiChatMassageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params during inflation, but the view is attached only when
    // attachToParent is true, after inflation.
    View root = inflater.inflate(R.layout.item_ai_chat_massage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Every inflate path ends in bind, so inflating a layout that lacks any required ID fails at
    // once rather than later on first use.
    return bind(root);
  }

  @NonNull
  public static ItemAiChatMassageBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as a single failure exit: any null lookup breaks out with id still
    // set to the ID that failed.
    missingId: {
      id = R.id.cl_ai_container;
      ConstraintLayout clAiContainer = (ConstraintLayout) rootView.findViewById(id);
      if (clAiContainer == null) {
        break missingId;
      }

      id = R.id.cl_ai_content_container;
      ConstraintLayout clAiContentContainer = (ConstraintLayout) rootView.findViewById(id);
      if (clAiContentContainer == null) {
        break missingId;
      }

      id = R.id.cl_ai_thinking_container;
      ConstraintLayout clAiThinkingContainer = (ConstraintLayout) rootView.findViewById(id);
      if (clAiThinkingContainer == null) {
        break missingId;
      }

      id = R.id.cl_empty_container;
      ConstraintLayout clEmptyContainer = (ConstraintLayout) rootView.findViewById(id);
      if (clEmptyContainer == null) {
        break missingId;
      }

      id = R.id.cl_fail_container;
      ConstraintLayout clFailContainer = (ConstraintLayout) rootView.findViewById(id);
      if (clFailContainer == null) {
        break missingId;
      }

      // No lookup here because the container is the root itself. This entry cannot trigger the
      // missing-ID path, but a root that is not a ConstraintLayout throws ClassCastException.
      ConstraintLayout clParentContainer = (ConstraintLayout) rootView;

      id = R.id.cl_play_container;
      ConstraintLayout clPlayContainer = (ConstraintLayout) rootView.findViewById(id);
      if (clPlayContainer == null) {
        break missingId;
      }

      id = R.id.cl_user_container;
      ConstraintLayout clUserContainer = (ConstraintLayout) rootView.findViewById(id);
      if (clUserContainer == null) {
        break missingId;
      }

      id = R.id.cl_user_content_container;
      ConstraintLayout clUserContentContainer = (ConstraintLayout) rootView.findViewById(id);
      if (clUserContentContainer == null) {
        break missingId;
      }

      id = R.id.iv_ai_copy;
      ImageView ivAiCopy = (ImageView) rootView.findViewById(id);
      if (ivAiCopy == null) {
        break missingId;
      }

      id = R.id.iv_ai_play;
      ImageView ivAiPlay = (ImageView) rootView.findViewById(id);
      if (ivAiPlay == null) {
        break missingId;
      }

      id = R.id.iv_ai_play_status;
      ImageView ivAiPlayStatus = (ImageView) rootView.findViewById(id);
      if (ivAiPlayStatus == null) {
        break missingId;
      }

      id = R.id.iv_ai_playing;
      ImageView ivAiPlaying = (ImageView) rootView.findViewById(id);
      if (ivAiPlaying == null) {
        break missingId;
      }

      id = R.id.iv_fail;
      ImageView ivFail = (ImageView) rootView.findViewById(id);
      if (ivFail == null) {
        break missingId;
      }

      id = R.id.iv_thinking;
      ImageView ivThinking = (ImageView) rootView.findViewById(id);
      if (ivThinking == null) {
        break missingId;
      }

      id = R.id.tv_ai_content;
      TextView tvAiContent = (TextView) rootView.findViewById(id);
      if (tvAiContent == null) {
        break missingId;
      }

      id = R.id.tv_fail;
      TextView tvFail = (TextView) rootView.findViewById(id);
      if (tvFail == null) {
        break missingId;
      }

      id = R.id.tv_thinking;
      TextView tvThinking = (TextView) rootView.findViewById(id);
      if (tvThinking == null) {
        break missingId;
      }

      id = R.id.tv_user_content;
      TextView tvUserContent = (TextView) rootView.findViewById(id);
      if (tvUserContent == null) {
        break missingId;
      }

      // The root is cast again for the rootView field; it is the same object as clParentContainer.
      return new ItemAiChatMassageBinding((ConstraintLayout) rootView, clAiContainer,
          clAiContentContainer, clAiThinkingContainer, clEmptyContainer, clFailContainer,
          clParentContainer, clPlayContainer, clUserContainer, clUserContentContainer, ivAiCopy,
          ivAiPlay, ivAiPlayStatus, ivAiPlaying, ivFail, ivThinking, tvAiContent, tvFail,
          tvThinking, tvUserContent);
    }
    // Reached only through a break, when id is the resource ID of the first view that was not
    // found; getResourceName gives its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
