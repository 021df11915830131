package com.dravafen.baby.layout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.dravafen.baby.layout.R;

/**
 * A view binding class for the layout fragment_sock_history_board_container.xml.
 * This class generates a view binding class with a {@link #getRoot} method returning the inflated
 * root view.
 */
public final class FragmentSockHistoryBoardContainerBinding implements ViewBinding {
  /**
   * Holds the root passed to bind; it is set once in the constructor and is never null afterwards.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A non-null view named cl_no_data. This view is set by the inflate methods,
   * which are auto-generated.
   * <p>
   * The variable name comes from the {@code id} property of the XML layout elements.
   * <p>
   * The type of the view is determined by the {@code class} property of those elements.
   */
  @NonNull
  public final ConstraintLayout clNoData;

  /**
   * A non-null view named iv_empty. This view is set by the inflate methods,
   * which are auto-generated.
   * <p>
   * The variable name comes from the {@code id} property of the XML layout elements.
   * <p>
   * The type of the view is determined by the {@code class} property of those elements.
   */
  @NonNull
  public final ImageView ivEmpty;

  /**
   * A non-null view named rv_week_list. This view is set by the inflate methods,
   * which are auto-generated.
   * <p>
   * The variable name comes from the {@code id} property of the XML layout elements.
   * <p>
   * The type of the view is determined by the {@code class} property of those elements.
   */
  @NonNull
  public final RecyclerView rvWeekList;

  /**
   * A non-null view named vp_child_board. This view is set by the inflate methods,
   * which are auto-generated.
   * <p>
   * The variable name comes from the {@code id} property of the XML layout elements.
   * <p>
   * The type of the view is determined by the {@code class} property of those elements.
   */
  @NonNull
  public final ViewPager2 vpChildBoard;

  private FragmentSockHistoryBoardContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clNoData, @NonNull ImageView ivEmpty,
      @NonNull RecyclerView rvWeekList, @NonNull ViewPager2 vpChildBoard) {
    this.rootView = rootView;
    this.clNoData = clNoData;
    this.ivEmpty = ivEmpty;
    this.rvWeekList = rvWeekList;
    this.vpChildBoard = vpChildBoard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSockHistoryBoardContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // The returned root has no parent, so the caller must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSockHistoryBoardContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent gives the root layout params that suit it. Passing false leaves attaching
    // to the explicit addView below, so it happens only when requested.
    View root = inflater.inflate(R.layout.fragment_sock_history_board_container, parent, false);
    // A true attachToParent with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * All four views must exist below rootView; the root itself is not matched by these lookups.
   */
  @NonNull
  public static FragmentSockHistoryBoardContainerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The id is updated before every lookup. When a view is missing, the break carries that id
    // out, and the message names the first absent one in the order cl_no_data, iv_empty,
    // rv_week_list, vp_child_board.
    missingId: {
      id = R.id.cl_no_data;
      ConstraintLayout clNoData = ViewBindings.findChildViewById(rootView, id);
      if (clNoData == null) {
        break missingId;
      }

      id = R.id.iv_empty;
      ImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.rv_week_list;
      RecyclerView rvWeekList = ViewBindings.findChildViewById(rootView, id);
      if (rvWeekList == null) {
        break missingId;
      }

      id = R.id.vp_child_board;
      ViewPager2 vpChildBoard = ViewBindings.findChildViewById(rootView, id);
      if (vpChildBoard == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout. A view of another type fails with a
      // ClassCastException instead of the missing-view exception.
      return new FragmentSockHistoryBoardContainerBinding((ConstraintLayout) rootView, clNoData,
          ivEmpty, rvWeekList, vpChildBoard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
