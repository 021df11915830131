/*
 * Gives typed access to the pop_picture_preview layout, whose RelativeLayout root holds a
 * MultiPointerViewPager. inflate creates the tree unattached, adds it to parent only when asked,
 * and passes the root to bind. bind finds the pager by id and casts the root to RelativeLayout.
 */
package com.nordarel.baby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravafen.baby.widget.picpreview.MultiPointerViewPager;
import com.nordarel.baby.R;

public final class PopPicturePreviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MultiPointerViewPager vpPivPreview;

  private PopPicturePreviewBinding(@NonNull RelativeLayout rootView,
      @NonNull MultiPointerViewPager vpPivPreview) {
    this.rootView = rootView;
    this.vpPivPreview = vpPivPreview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopPicturePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent, so the root gets no layout parameters from a
    // container and is not added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopPicturePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pop_picture_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopPicturePreviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.vp_piv_preview;
      MultiPointerViewPager vpPivPreview = ViewBindings.findChildViewById(rootView, id);
      if (vpPivPreview == null) {
        break missingId;
      }

      // Because of this cast, bind fails with ClassCastException when given a root that is not a
      // RelativeLayout.
      return new PopPicturePreviewBinding((RelativeLayout) rootView, vpPivPreview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
