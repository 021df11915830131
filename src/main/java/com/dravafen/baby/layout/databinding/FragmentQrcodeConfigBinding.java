/*
 * Binds the fragment_qrcode_config layout, rooted at a LinearLayout, to typed fields. The inflate
 * overloads inflate the layout and hand its root to bind. bind looks up each required child by id
 * in a fixed order. It either returns a binding that holds all of them or throws with the first id
 * it could not find.
 */
package com.dravafen.baby.layout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravafen.baby.layout.R;

public final class FragmentQrcodeConfigBinding implements ViewBinding {
  /**
   * Root of the inflated tree; bind casts the given view to LinearLayout, so binding a root of
   * another class fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgQcr;

  @NonNull
  public final LinearLayout llAutoScan;

  @NonNull
  public final TextView tvConfig;

  @NonNull
  public final TextView tvNotPromot;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTryAutoScan;

  /**
   * Private, so instances come only from bind, after every argument has been found non-null.
   */
  private FragmentQrcodeConfigBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgQcr,
      @NonNull LinearLayout llAutoScan, @NonNull TextView tvConfig, @NonNull TextView tvNotPromot,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTitle, @NonNull TextView tvTryAutoScan) {
    this.rootView = rootView;
    this.imgQcr = imgQcr;
    this.llAutoScan = llAutoScan;
    this.tvConfig = tvConfig;
    this.tvNotPromot = tvNotPromot;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.tvTryAutoScan = tvTryAutoScan;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQrcodeConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQrcodeConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the returned view is the layout root; when attachToParent is
    // true, addView attaches it afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_qrcode_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQrcodeConfigBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to the view it was looking
    // for, skipping the return and reaching the throw below.
    missingId: {
      id = R.id.imgQcr;
      // Searches the root's descendants; assignment casts the result, so a view with this id but
      // another class fails with ClassCastException.
      ImageView imgQcr = ViewBindings.findChildViewById(rootView, id);
      if (imgQcr == null) {
        break missingId;
      }

      id = R.id.ll_auto_scan;
      LinearLayout llAutoScan = ViewBindings.findChildViewById(rootView, id);
      if (llAutoScan == null) {
        break missingId;
      }

      id = R.id.tvConfig;
      TextView tvConfig = ViewBindings.findChildViewById(rootView, id);
      if (tvConfig == null) {
        break missingId;
      }

      id = R.id.tvNotPromot;
      TextView tvNotPromot = ViewBindings.findChildViewById(rootView, id);
      if (tvNotPromot == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTryAutoScan;
      TextView tvTryAutoScan = ViewBindings.findChildViewById(rootView, id);
      if (tvTryAutoScan == null) {
        break missingId;
      }

      // The root is cast only after all children are found, so a missing child is reported before
      // any type mismatch of the root.
      return new FragmentQrcodeConfigBinding((LinearLayout) rootView, imgQcr, llAutoScan, tvConfig,
          tvNotPromot, tvSubtitle, tvTitle, tvTryAutoScan);
    }
    // The message uses the resource name rather than the raw integer, so the missing view can be
    // found in the layout file.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
