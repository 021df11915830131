/*
 * Holds typed references to the views of the item_top_message layout: a ConstraintLayout root, a
 * ShapeableImageView, a second ConstraintLayout, a LinearLayoutCompat, a plain ImageView and three
 * text views. Either inflate overload builds the tree and passes it to bind. bind casts the root,
 * then finds the seven children by ID one after another and stops at the first one missing. The
 * resulting instance only stores these references; callers read the public fields to fill the
 * item.
 */
package com.dravafen.baby.layout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.dravafen.baby.layout.R;
import com.dravafen.baby.widget.MediumBoldTextView;

public final class ItemTopMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Assigned from the root itself in bind, not from a child lookup, so clContent is the same
   * object that getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ImageView ivCheck;

  /**
   * Declared as ShapeableImageView, so the iv_pic lookup's result is cast to that class. A view of
   * another class with that ID fails with ClassCastException at the assignment in bind.
   */
  @NonNull
  public final ShapeableImageView ivPic;

  @NonNull
  public final ConstraintLayout llPic;

  @NonNull
  public final LinearLayoutCompat llTitle;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final MediumBoldTextView tvTitle;

  private ItemTopMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull ImageView ivCheck,
      @NonNull ShapeableImageView ivPic, @NonNull ConstraintLayout llPic,
      @NonNull LinearLayoutCompat llTitle, @NonNull TextView tvContent, @NonNull TextView tvTime,
      @NonNull MediumBoldTextView tvTitle) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.ivCheck = ivCheck;
    this.ivPic = ivPic;
    this.llPic = llPic;
    this.llTitle = llTitle;
    this.tvContent = tvContent;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root's layout_ attributes are not turned into layout
    // parameters, because the inflater has no parent to create them from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach the root, and the parent only shapes its layout
    // parameters. When attachToParent is true, addView attaches the root and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_top_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopMessageBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Cast before the labeled block, so a root of the wrong type fails with ClassCastException
    // before any child is checked.
    ConstraintLayout clContent = (ConstraintLayout) rootView;

    // The first missing child ends the search. For example, a missing ll_pic leaves id as
    // R.id.ll_pic and skips the remaining four lookups.
    missingId: {
      id = R.id.iv_check;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.iv_pic;
      ShapeableImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.ll_pic;
      ConstraintLayout llPic = ViewBindings.findChildViewById(rootView, id);
      if (llPic == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayoutCompat llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      MediumBoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemTopMessageBinding((ConstraintLayout) rootView, clContent, ivCheck, ivPic,
          llPic, llTitle, tvContent, tvTime, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Signals the missing view with an exception instead of returning null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
