/*
 * Binds the activity_album_list layout under a ConstraintLayout root: an included title bar held
 * as its own binding, a RecyclerView list, and a delete bar with a delete label, a left label and
 * a selection count. inflate produces an unattached root and passes it to bind. bind checks six
 * children in order and builds the instance only when all are present.
 */
package com.dravafen.baby.layout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravafen.baby.layout.R;

public final class ActivityAlbumListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Binding of the included title layout. bind finds it under ctv_title and wraps it before
   * checking the rest.
   */
  @NonNull
  public final LayoutCommonTitleBinding ctvTitle;

  @NonNull
  public final RelativeLayout rlDelete;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvDelete;

  /**
   * The lookup uses R.id.tv_Left exactly as written, with its capital L, unlike the other ids
   * here.
   */
  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvNumSelect;

  private ActivityAlbumListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutCommonTitleBinding ctvTitle, @NonNull RelativeLayout rlDelete,
      @NonNull RecyclerView rvList, @NonNull TextView tvDelete, @NonNull TextView tvLeft,
      @NonNull TextView tvNumSelect) {
    this.rootView = rootView;
    this.ctvTitle = ctvTitle;
    this.rlDelete = rlDelete;
    this.rvList = rvList;
    this.tvDelete = tvDelete;
    this.tvLeft = tvLeft;
    this.tvNumSelect = tvNumSelect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlbumListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlbumListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed on, so the inflater returns the layout root and parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.activity_album_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlbumListBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.ctv_title;
      View ctvTitle = ViewBindings.findChildViewById(rootView, id);
      if (ctvTitle == null) {
        break missingId;
      }
      // Wrapping happens as soon as ctv_title is found, so the title binding is built before any
      // later lookup can fail.
      LayoutCommonTitleBinding binding_ctvTitle = LayoutCommonTitleBinding.bind(ctvTitle);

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

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_Left;
      TextView tvLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tv_num_select;
      TextView tvNumSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvNumSelect == null) {
        break missingId;
      }

      // The root is cast only here, since no field aliases it. A different root type throws
      // ClassCastException at this point, after all lookups have passed.
      return new ActivityAlbumListBinding((ConstraintLayout) rootView, binding_ctvTitle, rlDelete,
          rvList, tvDelete, tvLeft, tvNumSelect);
    }
    // id holds the first failed lookup. For example, it is R.id.rv_list when the title and
    // rl_delete exist but the list does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
