/*
 * Binds the fragment_account layout: a SwipeRefreshLayout root that contains a ListView. The root
 * is exposed twice, as getRoot and as clRoot, and both hold the same object. Both inflate
 * overloads lead to bind, which casts the root first and then looks up lv_list. It throws a
 * NullPointerException with that id's resource name when the list is missing.
 */
package com.dravafen.baby.layout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravafen.baby.layout.R;

public final class FragmentAccountBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final SwipeRefreshLayout clRoot;

  @NonNull
  public final ListView lvList;

  private FragmentAccountBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull SwipeRefreshLayout clRoot, @NonNull ListView lvList) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.lvList = lvList;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with parent for layout params but returned unattached; it is added only
    // when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountBinding bind(@NonNull View rootView) {
    int id;
    // The cast inside the block runs before any lookup, so a root that is not a SwipeRefreshLayout
    // throws ClassCastException before lv_list is searched for.
    missingId: {
      // The root view itself is the clRoot view
      SwipeRefreshLayout clRoot = (SwipeRefreshLayout) rootView;

      id = R.id.lv_list;
      ListView lvList = ViewBindings.findChildViewById(rootView, id);
      if (lvList == null) {
        break missingId;
      }

      // rootView and clRoot are passed as the same instance, so refreshing state set through
      // either field applies to one view.
      return new FragmentAccountBinding((SwipeRefreshLayout) rootView, clRoot, lvList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
