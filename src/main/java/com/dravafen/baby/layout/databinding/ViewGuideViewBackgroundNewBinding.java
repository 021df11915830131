/*
 * Binds the view_guide_view_background_new layout: a RelativeLayout root containing a GuideViewNew
 * with ID gv_view. inflate creates the layout and passes the root to bind. bind finds gv_view and
 * returns the binding, or throws a NullPointerException naming the ID if it is not found.
 */
package com.dravafen.baby.layout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravafen.baby.layout.R;
import com.dravafen.baby.widget.GuideViewNew;

public final class ViewGuideViewBackgroundNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final GuideViewNew gvView;

  private ViewGuideViewBackgroundNewBinding(@NonNull RelativeLayout rootView,
      @NonNull GuideViewNew gvView) {
    this.rootView = rootView;
    this.gvView = gvView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGuideViewBackgroundNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGuideViewBackgroundNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching happens after inflation when
    // attachToParent is true and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_guide_view_background_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGuideViewBackgroundNewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.gv_view;
      // The result is assigned straight to GuideViewNew, so a view of another type with this ID
      // fails on the cast.
      GuideViewNew gvView = ViewBindings.findChildViewById(rootView, id);
      if (gvView == null) {
        break missingId;
      }

      return new ViewGuideViewBackgroundNewBinding((RelativeLayout) rootView, gvView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
