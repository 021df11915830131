/*
 * Binds the child-or-room selection layout, whose root is a LinearLayout, to typed fields: a
 * confirm button, the shared title bar, two frame containers, a delete row and three text views.
 * inflate creates the tree and passes it to bind. bind checks each required child in turn,
 * converts the title include into its own binding and only then builds the object. Callers can
 * therefore use every field without null checks, and they take the view to show from getRoot.
 */
package com.dravafen.baby.layout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravafen.baby.layout.R;

public final class ActivityChildOrRoomSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnConfirm;

  /**
   * Holds the included title bar as its own binding, so its inner views are reached through this
   * field rather than by a second ID search.
   */
  @NonNull
  public final LayoutCommonTitleBinding commonTitle;

  @NonNull
  public final FrameLayout flChild;

  @NonNull
  public final FrameLayout flObject;

  @NonNull
  public final RelativeLayout rlDelete;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitleRemind;

  private ActivityChildOrRoomSelectBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnConfirm, @NonNull LayoutCommonTitleBinding commonTitle,
      @NonNull FrameLayout flChild, @NonNull FrameLayout flObject, @NonNull RelativeLayout rlDelete,
      @NonNull TextView tvDelete, @NonNull TextView tvTips, @NonNull TextView tvTitleRemind) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.commonTitle = commonTitle;
    this.flChild = flChild;
    this.flObject = flObject;
    this.rlDelete = rlDelete;
    this.tvDelete = tvDelete;
    this.tvTips = tvTips;
    this.tvTitleRemind = tvTitleRemind;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChildOrRoomSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater makes no layout params from the root's layout_ attributes;
    // setContentView or a later addView supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChildOrRoomSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attach set to false returns the layout root itself, so bind
    // gets the right view. The manual addView then performs the attach when the caller asked for
    // it.
    View root = inflater.inflate(R.layout.activity_child_or_room_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChildOrRoomSelectBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.btn_confirm;
      // findChildViewById searches only the descendants of rootView and returns null if rootView
      // is not a ViewGroup. If the ID belongs to a view of a different type, this assignment
      // throws ClassCastException.
      AppCompatButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.common_title;
      View commonTitle = ViewBindings.findChildViewById(rootView, id);
      if (commonTitle == null) {
        break missingId;
      }
      LayoutCommonTitleBinding binding_commonTitle = LayoutCommonTitleBinding.bind(commonTitle);

      id = R.id.fl_child;
      FrameLayout flChild = ViewBindings.findChildViewById(rootView, id);
      if (flChild == null) {
        break missingId;
      }

      id = R.id.fl_object;
      FrameLayout flObject = ViewBindings.findChildViewById(rootView, id);
      if (flObject == null) {
        break missingId;
      }

      id = R.id.rl_delete;
      RelativeLayout rlDelete = ViewBindings.findChildViewById(rootView, id);
      if (rlDelete == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_title_remind;
      TextView tvTitleRemind = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleRemind == null) {
        break missingId;
      }

      // The root is cast only after all eight lookups succeed, so a root that is not a
      // LinearLayout throws ClassCastException here rather than the missing-view error.
      return new ActivityChildOrRoomSelectBinding((LinearLayout) rootView, btnConfirm,
          binding_commonTitle, flChild, flObject, rlDelete, tvDelete, tvTips, tvTitleRemind);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
