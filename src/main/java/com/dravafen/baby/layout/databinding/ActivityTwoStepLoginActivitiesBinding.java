/*
 * Binds the activity_two_step_login_activities layout. inflate inflates it, and bind resolves four
 * ids in order: the included title, a PageLoadingView, a RecyclerView and a SwipeRefreshLayout.
 * bind either returns an instance or throws for the first absent id. The constructor is private,
 * so only bind creates bindings and every field is non-null.
 */
package com.dravafen.baby.layout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravafen.baby.layout.R;
import com.dravafen.baby.widget.loading.PageLoadingView;

public final class ActivityTwoStepLoginActivitiesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The nested binding for the included title, built from the view under common_title.
   */
  @NonNull
  public final LayoutCommonTitleBinding commonTitle;

  @NonNull
  public final PageLoadingView plvLoadingView;

  @NonNull
  public final RecyclerView rvList;

  /**
   * Looked up by its own id like the other children, separately from rvList, and both must be
   * present.
   */
  @NonNull
  public final SwipeRefreshLayout srlRefresh;

  private ActivityTwoStepLoginActivitiesBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutCommonTitleBinding commonTitle, @NonNull PageLoadingView plvLoadingView,
      @NonNull RecyclerView rvList, @NonNull SwipeRefreshLayout srlRefresh) {
    this.rootView = rootView;
    this.commonTitle = commonTitle;
    this.plvLoadingView = plvLoadingView;
    this.rvList = rvList;
    this.srlRefresh = srlRefresh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTwoStepLoginActivitiesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent supplies layout params during inflation, and the root is attached only through
   * addView when attachToParent is true, which then needs a non-null parent.
   */
  @NonNull
  public static ActivityTwoStepLoginActivitiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_two_step_login_activities, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTwoStepLoginActivitiesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.common_title;
      View commonTitle = ViewBindings.findChildViewById(rootView, id);
      if (commonTitle == null) {
        break missingId;
      }
      LayoutCommonTitleBinding binding_commonTitle = LayoutCommonTitleBinding.bind(commonTitle);

      // A custom view resolved right after the title. A layout missing it fails with id set to
      // R.id.plv_loading_view.
      id = R.id.plv_loading_view;
      PageLoadingView plvLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (plvLoadingView == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.srl_refresh;
      SwipeRefreshLayout srlRefresh = ViewBindings.findChildViewById(rootView, id);
      if (srlRefresh == null) {
        break missingId;
      }

      // Reached after all four lookups succeed. The root is cast to ConstraintLayout.
      return new ActivityTwoStepLoginActivitiesBinding((ConstraintLayout) rootView,
          binding_commonTitle, plvLoadingView, rvList, srlRefresh);
    }
    // Turns the failed id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
