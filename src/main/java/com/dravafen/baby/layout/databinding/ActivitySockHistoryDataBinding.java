/*
 * Wraps a tree inflated from R.layout.activity_sock_history_data, with a ConstraintLayout root, a
 * NavigationTabBar2, a ViewPager2 and a nested LayoutCommonTitleBinding. inflate builds the tree
 * and passes it to bind. bind finds the three parts in order and throws, naming the resource, as
 * soon as one is missing.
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
import androidx.viewpager2.widget.ViewPager2;

import com.dravafen.baby.layout.R;

import devlight.io.library.ntb.NavigationTabBar2;

public final class ActivitySockHistoryDataBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the binding that bind builds from the view found under R.id.common_title, not that
   * view itself.
   */
  @NonNull
  public final LayoutCommonTitleBinding commonTitle;

  @NonNull
  public final NavigationTabBar2 ntb;

  @NonNull
  public final ViewPager2 vpContent;

  private ActivitySockHistoryDataBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutCommonTitleBinding commonTitle, @NonNull NavigationTabBar2 ntb,
      @NonNull ViewPager2 vpContent) {
    this.rootView = rootView;
    this.commonTitle = commonTitle;
    this.ntb = ntb;
    this.vpContent = vpContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySockHistoryDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySockHistoryDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for the root's layout params; it must be non-null if attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_sock_history_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySockHistoryDataBinding bind(@NonNull View rootView) {
    // On a missing view, the block is left with id holding that view's id.
    int id;
    missingId: {
      id = R.id.common_title;
      View commonTitle = ViewBindings.findChildViewById(rootView, id);
      if (commonTitle == null) {
        break missingId;
      }
      // The nested binding is built before ntb and vp_content are checked.
      LayoutCommonTitleBinding binding_commonTitle = LayoutCommonTitleBinding.bind(commonTitle);

      id = R.id.ntb;
      NavigationTabBar2 ntb = ViewBindings.findChildViewById(rootView, id);
      if (ntb == null) {
        break missingId;
      }

      id = R.id.vp_content;
      ViewPager2 vpContent = ViewBindings.findChildViewById(rootView, id);
      if (vpContent == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout; any other type fails the cast.
      return new ActivitySockHistoryDataBinding((ConstraintLayout) rootView, binding_commonTitle,
          ntb, vpContent);
    }
    // Reached only through a break, with id set to the first missing lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
