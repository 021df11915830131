/*
 * Wraps the schedule list layout in one object holding typed references to its title, loading
 * view, list and refresh container. inflate builds the view tree from the layout resource,
 * optionally attaches it to a parent, and passes it to bind. bind searches for each required ID in
 * turn and nests the title child in its own LayoutCommonTitleBinding. The first absent ID aborts
 * with a NullPointerException naming that resource.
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

public final class ActivityBabyScheduleListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutCommonTitleBinding ctvTitle;

  @NonNull
  public final PageLoadingView plvLoadingView;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final SwipeRefreshLayout srlRefresh;

  private ActivityBabyScheduleListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutCommonTitleBinding ctvTitle, @NonNull PageLoadingView plvLoadingView,
      @NonNull RecyclerView rvList, @NonNull SwipeRefreshLayout srlRefresh) {
    this.rootView = rootView;
    this.ctvTitle = ctvTitle;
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
  public static ActivityBabyScheduleListBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and false, so the returned tree is detached and its root gets no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBabyScheduleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach; the parent only supplies layout params, and addView
    // attaches afterwards. A true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_baby_schedule_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBabyScheduleListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its ID in id before searching, so breaking out leaves id naming the absent
    // view; code after this block runs only on that failure path.
    missingId: {
      id = R.id.ctv_title;
      View ctvTitle = ViewBindings.findChildViewById(rootView, id);
      if (ctvTitle == null) {
        break missingId;
      }
      LayoutCommonTitleBinding binding_ctvTitle = LayoutCommonTitleBinding.bind(ctvTitle);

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

      // The cast assumes the layout's top element is a ConstraintLayout, and throws
      // ClassCastException otherwise.
      return new ActivityBabyScheduleListBinding((ConstraintLayout) rootView, binding_ctvTitle,
          plvLoadingView, rvList, srlRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
