/*
 * Gives typed access to the views of the fragment_discover layout: an included title bar, a
 * swipe-refresh container and a RefreshWebView. inflate builds the layout and hands its root to
 * bind. bind looks each view up by ID and throws a NullPointerException naming the first one it
 * cannot find.
 */
package com.dravafen.baby.layout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravafen.baby.layout.R;
import com.dravafen.baby.widget.RefreshWebView;

public final class FragmentDiscoverBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout clRoot;

  /**
   * Nested binding for the included title layout rather than a plain View, so its children are
   * reached through this field.
   */
  @NonNull
  public final LayoutCommonTitleBinding commonTitle;

  @NonNull
  public final SwipeRefreshLayout srlRefresh;

  @NonNull
  public final RefreshWebView wvPage;

  private FragmentDiscoverBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout clRoot, @NonNull LayoutCommonTitleBinding commonTitle,
      @NonNull SwipeRefreshLayout srlRefresh, @NonNull RefreshWebView wvPage) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.commonTitle = commonTitle;
    this.srlRefresh = srlRefresh;
    this.wvPage = wvPage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiscoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiscoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand after inflation, so a true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_discover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiscoverBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself serves as clRoot, so no lookup can fail for it; a root that is not a
      // LinearLayout throws ClassCastException here instead.
      LinearLayout clRoot = (LinearLayout) rootView;

      id = R.id.common_title;
      View commonTitle = ViewBindings.findChildViewById(rootView, id);
      if (commonTitle == null) {
        break missingId;
      }
      // The included layout is found as a plain View and only then wrapped in its own binding,
      // after the null check has passed.
      LayoutCommonTitleBinding binding_commonTitle = LayoutCommonTitleBinding.bind(commonTitle);

      id = R.id.srl_refresh;
      SwipeRefreshLayout srlRefresh = ViewBindings.findChildViewById(rootView, id);
      if (srlRefresh == null) {
        break missingId;
      }

      id = R.id.wv_page;
      RefreshWebView wvPage = ViewBindings.findChildViewById(rootView, id);
      if (wvPage == null) {
        break missingId;
      }

      return new FragmentDiscoverBinding((LinearLayout) rootView, clRoot, binding_commonTitle,
          srlRefresh, wvPage);
    }
    // Reached only through a break, with id still holding the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
