/*
 * Inflates or wraps the bottom-select option row layout and exposes its one text view as a typed
 * field. Callers either call inflate, which builds the view tree and hands it to bind, or call
 * bind directly on an existing tree. bind checks that tv_opt_name exists and otherwise throws with
 * that id's resource name.
 */
package com.dravafen.baby.layout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravafen.baby.layout.R;

public final class ItemDialogCommonBottomSelectOptBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvOptName;

  /**
   * Private, so instances come only from bind, which has already found both views; the constructor
   * itself checks nothing.
   */
  private ItemDialogCommonBottomSelectOptBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvOptName) {
    this.rootView = rootView;
    this.tvOptName = tvOptName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogCommonBottomSelectOptBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogCommonBottomSelectOptBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params from it, while false leaves attaching
    // to the step below. parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_dialog_common_bottom_select_opt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogCommonBottomSelectOptBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.tv_opt_name;
      TextView tvOptName = ViewBindings.findChildViewById(rootView, id);
      if (tvOptName == null) {
        break missingId;
      }

      return new ItemDialogCommonBottomSelectOptBinding((ConstraintLayout) rootView, tvOptName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
