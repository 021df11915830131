/*
 * Binds the bind-failure screen: a RelativeLayout root with a retry area, a help label and a
 * try-again label. inflate builds layout_bind_failed and passes it to bind. bind first takes the
 * root itself as llHelp, then looks up rl_retry, tvHelp and tv_try_again in order. It throws a
 * NullPointerException naming the first id it cannot find.
 */
package com.dravafen.baby.layout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravafen.baby.layout.R;

public final class LayoutBindFailedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout llHelp;

  @NonNull
  public final RelativeLayout rlRetry;

  @NonNull
  public final TextView tvHelp;

  @NonNull
  public final TextView tvTryAgain;

  private LayoutBindFailedBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout llHelp,
      @NonNull RelativeLayout rlRetry, @NonNull TextView tvHelp, @NonNull TextView tvTryAgain) {
    this.rootView = rootView;
    this.llHelp = llHelp;
    this.rlRetry = rlRetry;
    this.tvHelp = tvHelp;
    this.tvTryAgain = tvTryAgain;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBindFailedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBindFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent. Attaching is done by hand below and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_bind_failed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBindFailedBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      // llHelp is the root cast rather than a lookup, so llHelp and getRoot() return the same
      // view. This step cannot break, so id is assigned before any break is reached.
      RelativeLayout llHelp = (RelativeLayout) rootView;

      id = R.id.rl_retry;
      RelativeLayout rlRetry = ViewBindings.findChildViewById(rootView, id);
      if (rlRetry == null) {
        break missingId;
      }

      // tvHelp is a camel-case id and tv_try_again uses underscores. Each must match the layout
      // exactly.
      id = R.id.tvHelp;
      TextView tvHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvHelp == null) {
        break missingId;
      }

      id = R.id.tv_try_again;
      TextView tvTryAgain = ViewBindings.findChildViewById(rootView, id);
      if (tvTryAgain == null) {
        break missingId;
      }

      // rootView is cast a second time here, which gives the same object as llHelp.
      return new LayoutBindFailedBinding((RelativeLayout) rootView, llHelp, rlRetry, tvHelp,
          tvTryAgain);
    }
    // id always holds one of the three looked-up ids, because the root cast never breaks out of
    // the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
