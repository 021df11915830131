/*
 * Binds the dialog_two_step_verify_code layout, with a ConstraintLayout root, to two divider
 * Views, a ConstraintLayout Group and four TextViews. inflate builds the tree and delegates to
 * bind. bind resolves the seven ids in order and builds the binding only when every one is found,
 * otherwise it throws with the missing id's name. Callers then reach the children through the
 * public final fields and the root through getRoot.
 */
package com.dravafen.baby.layout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravafen.baby.layout.R;

public final class DialogTwoStepVerifyCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View dividerContent;

  @NonNull
  public final View dividerTitle;

  /**
   * A Group is found and required like any other child. The binding does not read the views it
   * references.
   */
  @NonNull
  public final Group groupTitle;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvContent;

  /**
   * tvOk is a TextView, not a button, so any click handling has to be attached to it as a plain
   * view.
   */
  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvTitle;

  private DialogTwoStepVerifyCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dividerContent, @NonNull View dividerTitle, @NonNull Group groupTitle,
      @NonNull TextView tvCode, @NonNull TextView tvContent, @NonNull TextView tvOk,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.dividerContent = dividerContent;
    this.dividerTitle = dividerTitle;
    this.groupTitle = groupTitle;
    this.tvCode = tvCode;
    this.tvContent = tvContent;
    this.tvOk = tvOk;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root is created without container layout params and is
   * not attached anywhere.
   */
  @NonNull
  public static DialogTwoStepVerifyCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTwoStepVerifyCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root. Attaching,
    // when asked, happens on the next lines.
    View root = inflater.inflate(R.layout.dialog_two_step_verify_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTwoStepVerifyCodeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The seven lookups run in field order. The first null one ends the block and leaves its id in
    // id.
    missingId: {
      id = R.id.divider_content;
      View dividerContent = ViewBindings.findChildViewById(rootView, id);
      if (dividerContent == null) {
        break missingId;
      }

      id = R.id.divider_title;
      View dividerTitle = ViewBindings.findChildViewById(rootView, id);
      if (dividerTitle == null) {
        break missingId;
      }

      id = R.id.group_title;
      // The assignment casts the found view to Group. Another view type under group_title throws a
      // ClassCastException.
      Group groupTitle = ViewBindings.findChildViewById(rootView, id);
      if (groupTitle == null) {
        break missingId;
      }

      id = R.id.tv_code;
      TextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogTwoStepVerifyCodeBinding((ConstraintLayout) rootView, dividerContent,
          dividerTitle, groupTitle, tvCode, tvContent, tvOk, tvTitle);
    }
    // A failed lookup reaches this point with id set to that view's id, never to an earlier one
    // that was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
