/*
 * Binds the footer_scenes_des layout: a ConstraintLayout root containing one ImageView and three
 * TextViews. Callers either inflate through one of the two overloads or pass an existing root to
 * bind. bind resolves the four children one by one in the order icon, description, footer
 * description, name. It returns a binding only when every lookup succeeds, and otherwise throws a
 * NullPointerException naming the first id that could not be found.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravafen.baby.layout.R;

public final class FooterScenesDesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivScenesIcon;

  @NonNull
  public final TextView tvScenesDes;

  @NonNull
  public final TextView tvScenesFooterDes;

  @NonNull
  public final TextView tvScenesName;

  private FooterScenesDesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivScenesIcon, @NonNull TextView tvScenesDes,
      @NonNull TextView tvScenesFooterDes, @NonNull TextView tvScenesName) {
    this.rootView = rootView;
    this.ivScenesIcon = ivScenesIcon;
    this.tvScenesDes = tvScenesDes;
    this.tvScenesFooterDes = tvScenesFooterDes;
    this.tvScenesName = tvScenesName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FooterScenesDesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FooterScenesDesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent for its layout params but not attached, so the value
    // passed to bind is the layout root. The manual addView then needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.footer_scenes_des, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FooterScenesDesBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, so a break carries the id of the failing view. For example,
    // if tv_scenes_footer_des is absent, the icon and description lookups succeed, the third check
    // breaks with id equal to R.id.tv_scenes_footer_des, and tv_scenes_name is never searched for.
    missingId: {
      id = R.id.iv_scenes_icon;
      ImageView ivScenesIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivScenesIcon == null) {
        break missingId;
      }

      id = R.id.tv_scenes_des;
      TextView tvScenesDes = ViewBindings.findChildViewById(rootView, id);
      if (tvScenesDes == null) {
        break missingId;
      }

      id = R.id.tv_scenes_footer_des;
      TextView tvScenesFooterDes = ViewBindings.findChildViewById(rootView, id);
      if (tvScenesFooterDes == null) {
        break missingId;
      }

      id = R.id.tv_scenes_name;
      TextView tvScenesName = ViewBindings.findChildViewById(rootView, id);
      if (tvScenesName == null) {
        break missingId;
      }

      // Reached only after all four lookups return non-null; the cast requires the root to be a
      // ConstraintLayout.
      return new FooterScenesDesBinding((ConstraintLayout) rootView, ivScenesIcon, tvScenesDes,
          tvScenesFooterDes, tvScenesName);
    }
    // getResourceName turns the integer id back into its full resource name so the exception
    // message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
