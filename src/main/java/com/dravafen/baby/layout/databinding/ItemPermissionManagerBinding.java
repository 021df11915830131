/*
 * Binds the permission-manager row, whose root is a RoundConstraintLayout, to an image and to the
 * permission name, description and status texts. inflate creates the tree, optionally appending it
 * to parent. bind checks iv_into, tv_permission_des, tv_permission_name and tv_permission_status
 * in that order. A binding exists only when all four were found; otherwise bind throws a
 * NullPointerException naming the first missing id.
 */
package com.dravafen.baby.layout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravafen.baby.layout.R;
import com.dravafen.baby.widget.MediumBoldTextView;
import com.dravafen.baby.widget.RoundConstraintLayout;

public final class ItemPermissionManagerBinding implements ViewBinding {
  @NonNull
  private final RoundConstraintLayout rootView;

  @NonNull
  public final ImageView ivInto;

  @NonNull
  public final TextView tvPermissionDes;

  /**
   * This is a MediumBoldTextView, while the description and status are plain TextViews. The typed
   * lookup in bind casts to the declared type, so a view of another type under this id fails with
   * ClassCastException.
   */
  @NonNull
  public final MediumBoldTextView tvPermissionName;

  @NonNull
  public final TextView tvPermissionStatus;

  private ItemPermissionManagerBinding(@NonNull RoundConstraintLayout rootView,
      @NonNull ImageView ivInto, @NonNull TextView tvPermissionDes,
      @NonNull MediumBoldTextView tvPermissionName, @NonNull TextView tvPermissionStatus) {
    this.rootView = rootView;
    this.ivInto = ivInto;
    this.tvPermissionDes = tvPermissionDes;
    this.tvPermissionName = tvPermissionName;
    this.tvPermissionStatus = tvPermissionStatus;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPermissionManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the root with no parent, so its own layout_* attributes get no parent-derived layout
    // params and the root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPermissionManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_permission_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPermissionManagerBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.iv_into;
      ImageView ivInto = ViewBindings.findChildViewById(rootView, id);
      if (ivInto == null) {
        break missingId;
      }

      id = R.id.tv_permission_des;
      TextView tvPermissionDes = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionDes == null) {
        break missingId;
      }

      id = R.id.tv_permission_name;
      MediumBoldTextView tvPermissionName = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionName == null) {
        break missingId;
      }

      id = R.id.tv_permission_status;
      TextView tvPermissionStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionStatus == null) {
        break missingId;
      }

      return new ItemPermissionManagerBinding((RoundConstraintLayout) rootView, ivInto,
          tvPermissionDes, tvPermissionName, tvPermissionStatus);
    }
    // This path is reached only through a break, when id holds the lookup that failed. For
    // example, it holds R.id.tv_permission_name when the first two children exist but the name
    // text does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
