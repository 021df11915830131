/*
 * Inflates the fragment_scale_history_list layout and binds it, exposing seven typed children of
 * its ConstraintLayout root. These include a RecyclerView, a CalendarView from com.gynb.view.views
 * and a plain View. inflate builds the tree and passes its root to bind. bind resolves the IDs in
 * order and either constructs the binding or throws for the first one that is missing.
 */
package com.dravafen.baby.layout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gynb.view.views.CalendarView;
import com.dravafen.baby.layout.R;

public final class FragmentScaleHistoryListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMonthSelect;

  @NonNull
  public final CalendarView cvDate;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDeleteSelect;

  /**
   * This is typed as a plain View, so bind accepts any view class with the view_close ID and
   * checks only that it is present.
   */
  @NonNull
  public final View viewClose;

  private FragmentScaleHistoryListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMonthSelect, @NonNull CalendarView cvDate,
      @NonNull ImageView ivClose, @NonNull RecyclerView rvList, @NonNull TextView tvDate,
      @NonNull TextView tvDeleteSelect, @NonNull View viewClose) {
    this.rootView = rootView;
    this.clMonthSelect = clMonthSelect;
    this.cvDate = cvDate;
    this.ivClose = ivClose;
    this.rvList = rvList;
    this.tvDate = tvDate;
    this.tvDeleteSelect = tvDeleteSelect;
    this.viewClose = viewClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScaleHistoryListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScaleHistoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root itself. The parent, if one is given, only
    // supplies layout params until the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_scale_history_list, parent, false);
    // If attachToParent is true and parent is null, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScaleHistoryListBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one breaks out to report its ID.
    int id;
    // A failed lookup breaks out here with id left at that ID. For example, if only rv_list is
    // absent, cl_month_select, cv_date and iv_close are found first. The break then skips the
    // return with id equal to R.id.rv_list.
    missingId: {
      id = R.id.cl_month_select;
      ConstraintLayout clMonthSelect = ViewBindings.findChildViewById(rootView, id);
      if (clMonthSelect == null) {
        break missingId;
      }

      id = R.id.cv_date;
      CalendarView cvDate = ViewBindings.findChildViewById(rootView, id);
      if (cvDate == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_delete_select;
      TextView tvDeleteSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteSelect == null) {
        break missingId;
      }

      id = R.id.view_close;
      View viewClose = ViewBindings.findChildViewById(rootView, id);
      if (viewClose == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws a ClassCastException if the layout root has another
      // type, even when every child was found.
      return new FragmentScaleHistoryListBinding((ConstraintLayout) rootView, clMonthSelect, cvDate,
          ivClose, rvList, tvDate, tvDeleteSelect, viewClose);
    }
    // The int ID is turned into its readable resource name, which the message then carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
