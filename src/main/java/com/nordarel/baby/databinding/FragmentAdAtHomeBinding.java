/*
 * Binds the fragment_ad_at_home layout: a ConstraintLayout root holding two image views,
 * iv_ad_show and iv_close. inflate parses the layout and calls bind, which finds both views by id
 * and throws a NullPointerException naming the first absent one.
 */
package com.nordarel.baby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nordarel.baby.R;

public final class FragmentAdAtHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAdShow;

  @NonNull
  public final ImageView ivClose;

  private FragmentAdAtHomeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAdShow,
      @NonNull ImageView ivClose) {
    this.rootView = rootView;
    this.ivAdShow = ivAdShow;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAdAtHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: null parent, nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAdAtHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done only below; passing true here as well would add the view a second time.
    View root = inflater.inflate(R.layout.fragment_ad_at_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAdAtHomeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Breaking out leaves id on the failed lookup: without iv_close, the error ends in
    // id/iv_close.
    missingId: {
      id = R.id.iv_ad_show;
      ImageView ivAdShow = ViewBindings.findChildViewById(rootView, id);
      if (ivAdShow == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless rootView is a ConstraintLayout.
      return new FragmentAdAtHomeBinding((ConstraintLayout) rootView, ivAdShow, ivClose);
    }
    // getResourceName turns the numeric id back into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
