/*
 * Binds the views of the activity_add_custom_room layout to typed fields. Both inflate overloads
 * end in bind, which finds each required child by id, wraps the common_title child in a
 * LayoutCommonTitleBinding and hands everything to the private constructor. bind either returns a
 * fully filled instance or throws, so no public field is null once an instance exists.
 */
package com.dravafen.baby.layout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravafen.baby.layout.R;
import com.dravafen.baby.widget.CircleImageView;
import com.dravafen.baby.widget.MediumBoldEditTextView;

public final class ActivityAddCustomRoomBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the view given to bind, cast to ConstraintLayout, so a root of
   * another type fails there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a binding for the included title layout rather than the raw view, so the title's
   * children are reached through it.
   */
  @NonNull
  public final LayoutCommonTitleBinding commonTitle;

  @NonNull
  public final MediumBoldEditTextView etName;

  @NonNull
  public final Flow flowDefault;

  @NonNull
  public final Group groupDelete;

  @NonNull
  public final CircleImageView ivAvatar;

  /**
   * The same object as rootView, because bind casts the root instead of searching for it.
   */
  @NonNull
  public final ConstraintLayout llContent;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final View viewDelete;

  /**
   * Private so that instances come only from bind, after every argument has passed its null check.
   */
  private ActivityAddCustomRoomBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutCommonTitleBinding commonTitle, @NonNull MediumBoldEditTextView etName,
      @NonNull Flow flowDefault, @NonNull Group groupDelete, @NonNull CircleImageView ivAvatar,
      @NonNull ConstraintLayout llContent, @NonNull TextView tvDelete, @NonNull View viewDelete) {
    this.rootView = rootView;
    this.commonTitle = commonTitle;
    this.etName = etName;
    this.flowDefault = flowDefault;
    this.groupDelete = groupDelete;
    this.ivAvatar = ivAvatar;
    this.llContent = llContent;
    this.tvDelete = tvDelete;
    this.viewDelete = viewDelete;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddCustomRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddCustomRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater take layout params from parent yet still return
    // the inflated root. Passing true would return parent instead, which bind could not use, so
    // attachment is done by hand below.
    View root = inflater.inflate(R.layout.activity_add_custom_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddCustomRoomBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first miss. If common_title is found but
      // et_name is absent, id still holds R.id.et_name when the block is left, so the error names
      // et_name and the later ids go unchecked.
      id = R.id.common_title;
      View commonTitle = ViewBindings.findChildViewById(rootView, id);
      if (commonTitle == null) {
        break missingId;
      }
      LayoutCommonTitleBinding binding_commonTitle = LayoutCommonTitleBinding.bind(commonTitle);

      id = R.id.et_name;
      MediumBoldEditTextView etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.flow_default;
      Flow flowDefault = ViewBindings.findChildViewById(rootView, id);
      if (flowDefault == null) {
        break missingId;
      }

      id = R.id.group_delete;
      Group groupDelete = ViewBindings.findChildViewById(rootView, id);
      if (groupDelete == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      CircleImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      ConstraintLayout llContent = (ConstraintLayout) rootView;

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.view_delete;
      View viewDelete = ViewBindings.findChildViewById(rootView, id);
      if (viewDelete == null) {
        break missingId;
      }

      return new ActivityAddCustomRoomBinding((ConstraintLayout) rootView, binding_commonTitle,
          etName, flowDefault, groupDelete, ivAvatar, llContent, tvDelete, viewDelete);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
