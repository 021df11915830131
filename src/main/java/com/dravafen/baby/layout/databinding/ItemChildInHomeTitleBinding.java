/*
 * Wraps the item_child_in_home_title layout, whose root is a ConstraintLayout, and one child text
 * view. inflate builds the view tree and passes it to bind. bind requires only tv_child and
 * otherwise throws with that ID's resource name.
 */
package com.dravafen.baby.layout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravafen.baby.layout.R;
import com.dravafen.baby.widget.MediumBoldTextView;

public final class ItemChildInHomeTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as the root, since bind assigns the root view itself here rather
   * than looking up a child.
   */
  @NonNull
  public final ConstraintLayout clItem;

  @NonNull
  public final MediumBoldTextView tvChild;

  private ItemChildInHomeTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clItem, @NonNull MediumBoldTextView tvChild) {
    this.rootView = rootView;
    this.clItem = clItem;
    this.tvChild = tvChild;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChildInHomeTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChildInHomeTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the root view is what is returned. Attachment, if asked for, is a
    // separate addView on the parent, which must then be non-null.
    View root = inflater.inflate(R.layout.item_child_in_home_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChildInHomeTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // No lookup is needed for this field, so the cast runs before id is first assigned. A root
      // that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout clItem = (ConstraintLayout) rootView;

      id = R.id.tv_child;
      MediumBoldTextView tvChild = ViewBindings.findChildViewById(rootView, id);
      if (tvChild == null) {
        break missingId;
      }

      return new ItemChildInHomeTitleBinding((ConstraintLayout) rootView, clItem, tvChild);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
