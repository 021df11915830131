/*
 * Binds the view_empty_with_date layout, a ConstraintLayout root with one required TextView. The
 * inflate overloads create the layout and call bind. bind looks up the text view by ID and throws
 * a NullPointerException naming that ID if it is absent.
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

public final class ViewEmptyWithDateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvEmptyRemind;

  private ViewEmptyWithDateBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvEmptyRemind) {
    this.rootView = rootView;
    this.tvEmptyRemind = tvEmptyRemind;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEmptyWithDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEmptyWithDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the parent only shapes the root's layout params. The addView below
    // attaches the root when requested, and the parent must be non-null then.
    View root = inflater.inflate(R.layout.view_empty_with_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEmptyWithDateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_empty_remind;
      // The search covers only the views below the root, not the root itself.
      TextView tvEmptyRemind = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyRemind == null) {
        break missingId;
      }

      return new ViewEmptyWithDateBinding((ConstraintLayout) rootView, tvEmptyRemind);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so callers get no compile-time prompt to handle a layout that
    // lacks this ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
