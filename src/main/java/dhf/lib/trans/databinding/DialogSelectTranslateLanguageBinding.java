/*
 * Gives typed access to the dialog_select_translate_language layout: a ConstraintLayout root
 * containing a cancel image, a title, a TabLayout, a LinearLayout and a ViewPager2. inflate
 * creates the tree, optionally adds it to a parent, and hands the root to bind. bind finds the
 * five children by id in a fixed order and, once all are present, returns an instance holding them
 * in final fields. The first missing child ends binding with a NullPointerException that names its
 * resource.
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
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import dhf.lib.trans.R;

public final class DialogSelectTranslateLanguageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView cancelButton;

  @NonNull
  public final TextView title;

  @NonNull
  public final TabLayout translateTalbe;

  @NonNull
  public final LinearLayout translateTalbeView;

  @NonNull
  public final ViewPager2 translateViewPager;

  private DialogSelectTranslateLanguageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView cancelButton, @NonNull TextView title,
      @NonNull TabLayout translateTalbe, @NonNull LinearLayout translateTalbeView,
      @NonNull ViewPager2 translateViewPager) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.title = title;
    this.translateTalbe = translateTalbe;
    this.translateTalbeView = translateTalbeView;
    this.translateViewPager = translateViewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectTranslateLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectTranslateLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root; the parent only
    // contributes layout parameters.
    View root = inflater.inflate(R.layout.dialog_select_translate_language, parent, false);
    if (attachToParent) {
      // Passing attachToParent true without a parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectTranslateLanguageBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its id.
    int id;
    // If translate_talbe_view is missing, cancel_button, title and translate_talbe have already
    // resolved, and id holds R.id.translate_talbe_view when the block exits, so the message names
    // that resource.
    missingId: {
      id = R.id.cancel_button;
      ImageView cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.translate_talbe;
      // The lookup is typed as TabLayout, so a view with this id of another class would fail when
      // findViewById's generic result is assigned.
      TabLayout translateTalbe = rootView.findViewById(id);
      if (translateTalbe == null) {
        break missingId;
      }

      id = R.id.translate_talbe_view;
      LinearLayout translateTalbeView = rootView.findViewById(id);
      if (translateTalbeView == null) {
        break missingId;
      }

      id = R.id.translate_viewPager;
      ViewPager2 translateViewPager = rootView.findViewById(id);
      if (translateViewPager == null) {
        break missingId;
      }

      // Reached only after all five lookups return a view; a root that is not a ConstraintLayout
      // throws ClassCastException on this cast.
      return new DialogSelectTranslateLanguageBinding((ConstraintLayout) rootView, cancelButton,
          title, translateTalbe, translateTalbeView, translateViewPager);
    }
    // Translates the failing numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
