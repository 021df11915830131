/*
 * Binds the marketplace row layout to six typed children: a selection image, a logo, an area
 * container and text, and a title container and text. inflate creates the tree, using the given
 * parent for layout params, and passes it to bind. bind resolves each child id in turn and builds
 * the binding only if all six were found. Callers then reach every child through the public final
 * fields and the root through getRoot.
 */
package com.dravafen.baby.layout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravafen.baby.layout.R;

public final class ItemMarketplaceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgvSelected;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final LinearLayout llArea;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView tvArea;

  @NonNull
  public final TextView tvTitle;

  private ItemMarketplaceBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgvSelected,
      @NonNull ImageView ivLogo, @NonNull LinearLayout llArea, @NonNull RelativeLayout rlTitle,
      @NonNull TextView tvArea, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imgvSelected = imgvSelected;
    this.ivLogo = ivLogo;
    this.llArea = llArea;
    this.rlTitle = rlTitle;
    this.tvArea = tvArea;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMarketplaceBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflated root gets no layout params from a parent and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMarketplaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_marketplace, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMarketplaceBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out to the error below.
    int id;
    missingId: {
      // Example: if both iv_logo and tv_area are missing, the break happens at iv_logo, so id
      // still holds R.id.iv_logo and the message names that one; tv_area is never checked.
      id = R.id.imgv_selected;
      ImageView imgvSelected = ViewBindings.findChildViewById(rootView, id);
      if (imgvSelected == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.ll_area;
      LinearLayout llArea = ViewBindings.findChildViewById(rootView, id);
      if (llArea == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.tv_area;
      TextView tvArea = ViewBindings.findChildViewById(rootView, id);
      if (tvArea == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemMarketplaceBinding((LinearLayout) rootView, imgvSelected, ivLogo, llArea,
          rlTitle, tvArea, tvTitle);
    }
    // getResourceName gives the full package:type/entry name for id, so the message identifies the
    // exact child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
