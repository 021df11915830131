/*
 * Binds the fragment_top_message_list layout to typed, final references to its root and four
 * looked-up children, so callers skip repeated view searches. Both inflate methods end in bind,
 * which either returns a complete binding or throws naming the first id it could not find. The
 * layout's top element must be a SwipeRefreshLayout, because it is cast and also serves as the
 * swipeRefreshLayout field.
 */
package com.dravafen.baby.layout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravafen.baby.layout.R;

public final class FragmentTopMessageListBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final RelativeLayout rlDelete;

  @NonNull
  public final RecyclerView rvList;

  /**
   * This is the same object as rootView: bind casts the root instead of searching for a child, so
   * this field and getRoot() return one instance.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvNumSelect;

  private FragmentTopMessageListBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull RelativeLayout rlDelete, @NonNull RecyclerView rvList,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TextView tvDelete,
      @NonNull TextView tvNumSelect) {
    this.rootView = rootView;
    this.rlDelete = rlDelete;
    this.rvList = rvList;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvDelete = tvDelete;
    this.tvNumSelect = tvNumSelect;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTopMessageListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTopMessageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater take layout params from the parent without
    // adding the view. Attaching happens below only on request, and then parent must be non-null
    // because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_top_message_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTopMessageListBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the first missing view. For
    // example, if rl_delete is found but rv_list is absent, id holds R.id.rv_list here.
    missingId: {
      id = R.id.rl_delete;
      RelativeLayout rlDelete = ViewBindings.findChildViewById(rootView, id);
      if (rlDelete == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_num_select;
      TextView tvNumSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvNumSelect == null) {
        break missingId;
      }

      return new FragmentTopMessageListBinding((SwipeRefreshLayout) rootView, rlDelete, rvList,
          swipeRefreshLayout, tvDelete, tvNumSelect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
