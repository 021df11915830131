/*
 * Binds the views of the setting_list_layout resource to typed fields. The inflate overloads build
 * the view tree and pass its root to bind. bind looks up five required children by id and hands
 * them, with the root, to the private constructor. Fields are final and set once, so a missing
 * child ends bind with an exception rather than a binding that holds null.
 */
package com.dravafen.baby.layout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravafen.baby.layout.R;
import com.dravafen.baby.widget.MediumBoldTextView;
import com.dravafen.baby.widget.badgeview.BGABadgeImageView;

public final class SettingListLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView itemsGo;

  @NonNull
  public final BGABadgeImageView itemsIcon;

  @NonNull
  public final MediumBoldTextView itemsTitle;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final RelativeLayout rlContent;

  private SettingListLayoutBinding(@NonNull FrameLayout rootView, @NonNull ImageView itemsGo,
      @NonNull BGABadgeImageView itemsIcon, @NonNull MediumBoldTextView itemsTitle,
      @NonNull ImageView ivRight, @NonNull RelativeLayout rlContent) {
    this.rootView = rootView;
    this.itemsGo = itemsGo;
    this.itemsIcon = itemsIcon;
    this.itemsTitle = itemsTitle;
    this.ivRight = ivRight;
    this.rlContent = rlContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params and stays unattached until the caller adds
    // getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because with true LayoutInflater would return the parent rather
    // than this layout's root, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.setting_list_layout, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingListLayoutBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error below.
    int id;
    missingId: {
      // Lookups run in this fixed order, so when several children are missing only the first one
      // is reported.
      id = R.id.itemsGo;
      ImageView itemsGo = ViewBindings.findChildViewById(rootView, id);
      if (itemsGo == null) {
        break missingId;
      }

      id = R.id.itemsIcon;
      BGABadgeImageView itemsIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemsIcon == null) {
        break missingId;
      }

      id = R.id.itemsTitle;
      MediumBoldTextView itemsTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemsTitle == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.rl_content;
      RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      // Reached only if every lookup succeeded; the cast throws ClassCastException if the layout's
      // root is not a FrameLayout.
      return new SettingListLayoutBinding((FrameLayout) rootView, itemsGo, itemsIcon, itemsTitle,
          ivRight, rlContent);
    }
    // id still holds the failed lookup: with itemsGo found and itemsIcon absent it is
    // R.id.itemsIcon, which getResourceName turns into a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
