/*
 * Gives the child-sorting screen typed access to its title bar, its list and a hint text. inflate
 * produces the tree, and bind checks the three children before calling the private constructor.
 * Fields are set only when every child was found, so they are never null.
 */
package com.dravafen.baby.layout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravafen.baby.layout.R;

public final class ActivityChildSortBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutCommonTitleBinding llTitle;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvDragRemind;

  private ActivityChildSortBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutCommonTitleBinding llTitle, @NonNull RecyclerView rvList,
      @NonNull TextView tvDragRemind) {
    this.rootView = rootView;
    this.llTitle = llTitle;
    this.rvList = rvList;
    this.tvDragRemind = tvDragRemind;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChildSortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChildSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // root stays the inflated layout because attach is false here; addView does the attaching when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_child_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChildSortBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the ID being looked up, so a break at any point tells the error code which
    // view was missing.
    missingId: {
      id = R.id.ll_title;
      View llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }
      // The include is located by its ll_title ID and then wrapped, so llTitle exposes the title's
      // own views.
      LayoutCommonTitleBinding binding_llTitle = LayoutCommonTitleBinding.bind(llTitle);

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_drag_remind;
      TextView tvDragRemind = ViewBindings.findChildViewById(rootView, id);
      if (tvDragRemind == null) {
        break missingId;
      }

      return new ActivityChildSortBinding((ConstraintLayout) rootView, binding_llTitle, rvList,
          tvDragRemind);
    }
    // getResourceName turns the numeric ID into a readable name such as "<package>:id/rv_list"; it
    // throws Resources.NotFoundException for an ID it does not know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
