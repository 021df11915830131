package com.dravafen.baby.layout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravafen.baby.layout.R;
import com.dravafen.baby.widget.RoundConstraintLayout;
import com.dravafen.baby.widget.RoundLinearLayout;
import com.dravafen.baby.widget.SockBoardValueView;

/**
 * A view binding class for the layout fragment_sock_board_history.xml.
 * This class generates a view binding class with a {@link #getRoot} method returning the inflated
 * root view.
 */
public final class FragmentSockBoardHistoryBinding implements ViewBinding {
  /**
   * Holds the root passed to bind; it is set once in the constructor and is never null afterwards.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  /**
   * A non-null view named cl_activity. This view is set by the inflate methods,
   * which are auto-generated.
   * <p>
   * The variable name comes from the {@code id} property of the XML layout elements.
   * <p>
   * The type of the view is determined by the {@code class} property of those elements.
   */
  @NonNull
  public final SockBoardValueView clActivity;

  /**
   * A non-null view named cl_blood. This view is set by the inflate methods,
   * which are auto-generated.
   * <p>
   * The variable name comes from the {@code id} property of the XML layout elements.
   * <p>
   * The type of the view is determined by the {@code class} property of those elements.
   */
  @NonNull
  public final SockBoardValueView clBlood;

  /**
   * A non-null view named cl_rate. This view is set by the inflate methods,
   * which are auto-generated.
   * <p>
   * The variable name comes from the {@code id} property of the XML layout elements.
   * <p>
   * The type of the view is determined by the {@code class} property of those elements.
   */
  @NonNull
  public final SockBoardValueView clRate;

  /**
   * A non-null view named cl_sock_board. This view is set by the inflate methods,
   * which are auto-generated.
   * <p>
   * The variable name comes from the {@code id} property of the XML layout elements.
   * <p>
   * The type of the view is determined by the {@code class} property of those elements.
   */
  @NonNull
  public final RoundConstraintLayout clSockBoard;

  /**
   * A non-null view named flRecordContainer. This view is set by the inflate methods,
   * which are auto-generated.
   * <p>
   * The variable name comes from the {@code id} property of the XML layout elements.
   * <p>
   * The type of the view is determined by the {@code class} property of those elements.
   */
  @NonNull
  public final FrameLayout flRecordContainer;

  /**
   * A non-null view named llMore. This view is set by the inflate methods,
   * which are auto-generated.
   * <p>
   * The variable name comes from the {@code id} property of the XML layout elements.
   * <p>
   * The type of the view is determined by the {@code class} property of those elements.
   */
  @NonNull
  public final LinearLayout llMore;

  /**
   * A non-null view named rllRecord. This view is set by the inflate methods,
   * which are auto-generated.
   * <p>
   * The variable name comes from the {@code id} property of the XML layout elements.
   * <p>
   * The type of the view is determined by the {@code class} property of those elements.
   */
  @NonNull
  public final RoundLinearLayout rllRecord;

  /**
   * A non-null view named srl_refresh. This view is set by the inflate methods,
   * which are auto-generated.
   * <p>
   * The variable name comes from the {@code id} property of the XML layout elements.
   * <p>
   * The type of the view is determined by the {@code class} property of those elements.
   */
  @NonNull
  public final SwipeRefreshLayout srlRefresh;

  private FragmentSockBoardHistoryBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull SockBoardValueView clActivity, @NonNull SockBoardValueView clBlood,
      @NonNull SockBoardValueView clRate, @NonNull RoundConstraintLayout clSockBoard,
      @NonNull FrameLayout flRecordContainer, @NonNull LinearLayout llMore,
      @NonNull RoundLinearLayout rllRecord, @NonNull SwipeRefreshLayout srlRefresh) {
    this.rootView = rootView;
    this.clActivity = clActivity;
    this.clBlood = clBlood;
    this.clRate = clRate;
    this.clSockBoard = clSockBoard;
    this.flRecordContainer = flRecordContainer;
    this.llMore = llMore;
    this.rllRecord = rllRecord;
    this.srlRefresh = srlRefresh;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSockBoardHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not resolved against any container, and the
    // view stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSockBoardHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params that suit it. Attaching happens
    // separately below, so the view is added at most once.
    View root = inflater.inflate(R.layout.fragment_sock_board_history, parent, false);
    // With attachToParent true the parent must be non-null, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups search only views below rootView, so a required view placed elsewhere in the hierarchy
   * still counts as missing.
   */
  @NonNull
  public static FragmentSockBoardHistoryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores its id before searching. On the first null, the break carries that id out,
    // later views are not looked up, and the exception names only the first missing view in this
    // order.
    missingId: {
      id = R.id.cl_activity;
      SockBoardValueView clActivity = ViewBindings.findChildViewById(rootView, id);
      if (clActivity == null) {
        break missingId;
      }

      id = R.id.cl_blood;
      SockBoardValueView clBlood = ViewBindings.findChildViewById(rootView, id);
      if (clBlood == null) {
        break missingId;
      }

      id = R.id.cl_rate;
      SockBoardValueView clRate = ViewBindings.findChildViewById(rootView, id);
      if (clRate == null) {
        break missingId;
      }

      id = R.id.cl_sock_board;
      RoundConstraintLayout clSockBoard = ViewBindings.findChildViewById(rootView, id);
      if (clSockBoard == null) {
        break missingId;
      }

      id = R.id.flRecordContainer;
      FrameLayout flRecordContainer = ViewBindings.findChildViewById(rootView, id);
      if (flRecordContainer == null) {
        break missingId;
      }

      id = R.id.llMore;
      LinearLayout llMore = ViewBindings.findChildViewById(rootView, id);
      if (llMore == null) {
        break missingId;
      }

      id = R.id.rllRecord;
      RoundLinearLayout rllRecord = ViewBindings.findChildViewById(rootView, id);
      if (rllRecord == null) {
        break missingId;
      }

      // The layout's root is the srl_refresh view itself, which child-only lookups would not find,
      // so it is taken from rootView. getRoot() and srlRefresh return the same object.
      SwipeRefreshLayout srlRefresh = (SwipeRefreshLayout) rootView;

      // Both casts require the root to be a SwipeRefreshLayout. Binding a view of another type
      // fails here with a ClassCastException, not the missing-view exception below.
      return new FragmentSockBoardHistoryBinding((SwipeRefreshLayout) rootView, clActivity, clBlood,
          clRate, clSockBoard, flRecordContainer, llMore, rllRecord, srlRefresh);
    }
    // Reached only through a break. getResourceName turns the numeric id into its resource name so
    // the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
