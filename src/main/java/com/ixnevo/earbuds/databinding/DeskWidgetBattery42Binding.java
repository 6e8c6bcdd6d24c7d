/*
 * Holds every view with an ID in the battery widget layout. These are two icons, the connected and
 * unconnected sections, one row for each battery source (headset, left, right, box) and a text
 * view for each value. The inflate overloads inflate the layout and pass the root to bind. Bind
 * looks up each child by ID and builds the instance only when every lookup succeeds. The root
 * itself also fills the widget container field, so that field needs no lookup.
 */
package com.ixnevo.earbuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevo.earbuds.R;

public final class DeskWidgetBattery42Binding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as layoutWidgetBattery.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivRight;

  /**
   * Assigned from the root view in bind rather than found by a lookup.
   */
  @NonNull
  public final LinearLayout layoutWidgetBattery;

  @NonNull
  public final LinearLayout llBatteryBox;

  @NonNull
  public final LinearLayout llBatteryHeadset;

  @NonNull
  public final LinearLayout llBatteryLeft;

  @NonNull
  public final LinearLayout llBatteryRight;

  /**
   * The two connection states have separate containers, and the widget code toggles their
   * visibility by ID.
   */
  @NonNull
  public final LinearLayout llWidgetBatteryConnected;

  @NonNull
  public final LinearLayout llWidgetBatteryUnconnected;

  @NonNull
  public final TextView tvBatteryBoxValue;

  @NonNull
  public final TextView tvBatteryHeadsetValue;

  @NonNull
  public final TextView tvBatteryLeftValue;

  @NonNull
  public final TextView tvBatteryRightValue;

  private DeskWidgetBattery42Binding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon,
      @NonNull ImageView ivRight, @NonNull LinearLayout layoutWidgetBattery,
      @NonNull LinearLayout llBatteryBox, @NonNull LinearLayout llBatteryHeadset,
      @NonNull LinearLayout llBatteryLeft, @NonNull LinearLayout llBatteryRight,
      @NonNull LinearLayout llWidgetBatteryConnected,
      @NonNull LinearLayout llWidgetBatteryUnconnected, @NonNull TextView tvBatteryBoxValue,
      @NonNull TextView tvBatteryHeadsetValue, @NonNull TextView tvBatteryLeftValue,
      @NonNull TextView tvBatteryRightValue) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.ivRight = ivRight;
    this.layoutWidgetBattery = layoutWidgetBattery;
    this.llBatteryBox = llBatteryBox;
    this.llBatteryHeadset = llBatteryHeadset;
    this.llBatteryLeft = llBatteryLeft;
    this.llBatteryRight = llBatteryRight;
    this.llWidgetBatteryConnected = llWidgetBatteryConnected;
    this.llWidgetBatteryUnconnected = llWidgetBatteryUnconnected;
    this.tvBatteryBoxValue = tvBatteryBoxValue;
    this.tvBatteryHeadsetValue = tvBatteryHeadsetValue;
    this.tvBatteryLeftValue = tvBatteryLeftValue;
    this.tvBatteryRightValue = tvBatteryRightValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeskWidgetBattery42Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no container layout parameters and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeskWidgetBattery42Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false still uses the parent to build layout parameters; the root is
    // attached by hand afterwards so that the root, not the parent, is what reaches bind.
    View root = inflater.inflate(R.layout.desk_widget_battery_4_2, parent, false);
    if (attachToParent) {
      // This needs parent to be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeskWidgetBattery42Binding bind(@NonNull View rootView) {
    // Holds the ID being checked so that, after an early break, the error message can name the
    // first missing view.
    int id;
    // A break out of this labeled block skips the constructor and falls through to the exception
    // below; when every lookup succeeds, the method returns from inside the block.
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a LinearLayout; any other root type throws
      // ClassCastException here instead of the missing-ID error.
      LinearLayout layoutWidgetBattery = (LinearLayout) rootView;

      id = R.id.ll_battery_box;
      LinearLayout llBatteryBox = ViewBindings.findChildViewById(rootView, id);
      if (llBatteryBox == null) {
        break missingId;
      }

      id = R.id.ll_battery_headset;
      LinearLayout llBatteryHeadset = ViewBindings.findChildViewById(rootView, id);
      if (llBatteryHeadset == null) {
        break missingId;
      }

      id = R.id.ll_battery_left;
      LinearLayout llBatteryLeft = ViewBindings.findChildViewById(rootView, id);
      if (llBatteryLeft == null) {
        break missingId;
      }

      id = R.id.ll_battery_right;
      LinearLayout llBatteryRight = ViewBindings.findChildViewById(rootView, id);
      if (llBatteryRight == null) {
        break missingId;
      }

      id = R.id.ll_widget_battery_connected;
      LinearLayout llWidgetBatteryConnected = ViewBindings.findChildViewById(rootView, id);
      if (llWidgetBatteryConnected == null) {
        break missingId;
      }

      id = R.id.ll_widget_battery_unconnected;
      LinearLayout llWidgetBatteryUnconnected = ViewBindings.findChildViewById(rootView, id);
      if (llWidgetBatteryUnconnected == null) {
        break missingId;
      }

      id = R.id.tv_battery_box_value;
      TextView tvBatteryBoxValue = ViewBindings.findChildViewById(rootView, id);
      if (tvBatteryBoxValue == null) {
        break missingId;
      }

      id = R.id.tv_battery_headset_value;
      TextView tvBatteryHeadsetValue = ViewBindings.findChildViewById(rootView, id);
      if (tvBatteryHeadsetValue == null) {
        break missingId;
      }

      id = R.id.tv_battery_left_value;
      TextView tvBatteryLeftValue = ViewBindings.findChildViewById(rootView, id);
      if (tvBatteryLeftValue == null) {
        break missingId;
      }

      id = R.id.tv_battery_right_value;
      TextView tvBatteryRightValue = ViewBindings.findChildViewById(rootView, id);
      if (tvBatteryRightValue == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded, so every field is non-null as annotated.
      return new DeskWidgetBattery42Binding((LinearLayout) rootView, ivIcon, ivRight,
          layoutWidgetBattery, llBatteryBox, llBatteryHeadset, llBatteryLeft, llBatteryRight,
          llWidgetBatteryConnected, llWidgetBatteryUnconnected, tvBatteryBoxValue,
          tvBatteryHeadsetValue, tvBatteryLeftValue, tvBatteryRightValue);
    }
    // Turns the numeric ID into its full resource name; a missing left value text, for example, is
    // reported by the qualified name of tv_battery_left_value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
