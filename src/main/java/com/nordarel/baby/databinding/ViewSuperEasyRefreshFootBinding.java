/*
 * Wraps a layout whose LinearLayout root holds a single required text view. inflate creates the
 * layout and passes its root to bind. bind looks the text view up under that root, then either
 * wraps both views in a new instance or throws a NullPointerException naming the id.
 */
package com.nordarel.baby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nordarel.baby.R;

public final class ViewSuperEasyRefreshFootBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Uses the same id, super_easy_refresh_text_view, as the head binding in this package. Each
   * binding searches only under its own root, so the two lookups do not collide.
   */
  @NonNull
  public final TextView superEasyRefreshTextView;

  private ViewSuperEasyRefreshFootBinding(@NonNull LinearLayout rootView,
      @NonNull TextView superEasyRefreshTextView) {
    this.rootView = rootView;
    this.superEasyRefreshTextView = superEasyRefreshTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSuperEasyRefreshFootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSuperEasyRefreshFootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens below, and only when
    // requested, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.view_super_easy_refresh_foot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSuperEasyRefreshFootBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its id.
    int id;
    missingId: {
      id = R.id.super_easy_refresh_text_view;
      TextView superEasyRefreshTextView = ViewBindings.findChildViewById(rootView, id);
      if (superEasyRefreshTextView == null) {
        break missingId;
      }

      return new ViewSuperEasyRefreshFootBinding((LinearLayout) rootView,
          superEasyRefreshTextView);
    }
    // With just one child checked, reaching this line always means super_easy_refresh_text_view
    // was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
