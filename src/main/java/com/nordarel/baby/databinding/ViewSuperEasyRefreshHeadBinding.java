/*
 * Gives typed access to a LinearLayout that holds a pull image, a progress bar and a text view.
 * Both inflate overloads produce the root and delegate to bind. bind looks the children up in
 * field order and either returns a binding holding all three or throws naming the first missing
 * id. The fields are final and set once. If views in the layout are replaced later, the caller
 * must call bind again to get references to the new views.
 */
package com.nordarel.baby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nordarel.baby.R;

public final class ViewSuperEasyRefreshHeadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPull;

  @NonNull
  public final ProgressBar superEasyRefreshHeadProgressBar;

  @NonNull
  public final TextView superEasyRefreshTextView;

  private ViewSuperEasyRefreshHeadBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivPull, @NonNull ProgressBar superEasyRefreshHeadProgressBar,
      @NonNull TextView superEasyRefreshTextView) {
    this.rootView = rootView;
    this.ivPull = ivPull;
    this.superEasyRefreshHeadProgressBar = superEasyRefreshHeadProgressBar;
    this.superEasyRefreshTextView = superEasyRefreshTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSuperEasyRefreshHeadBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSuperEasyRefreshHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the returned view is the layout root that bind expects. A true
    // attachToParent then needs a non-null parent.
    View root = inflater.inflate(R.layout.view_super_easy_refresh_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSuperEasyRefreshHeadBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its id.
    int id;
    missingId: {
      id = R.id.iv_pull;
      ImageView ivPull = ViewBindings.findChildViewById(rootView, id);
      if (ivPull == null) {
        break missingId;
      }

      id = R.id.super_easy_refresh_head_progress_bar;
      ProgressBar superEasyRefreshHeadProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (superEasyRefreshHeadProgressBar == null) {
        break missingId;
      }

      id = R.id.super_easy_refresh_text_view;
      TextView superEasyRefreshTextView = ViewBindings.findChildViewById(rootView, id);
      if (superEasyRefreshTextView == null) {
        break missingId;
      }

      // The cast succeeds only when the root is a LinearLayout. Any other root type throws
      // ClassCastException here, after all three lookups have passed.
      return new ViewSuperEasyRefreshHeadBinding((LinearLayout) rootView, ivPull,
          superEasyRefreshHeadProgressBar, superEasyRefreshTextView);
    }
    // getResourceName throws Resources.NotFoundException if the id has no entry in the root's
    // resources, in place of this NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
