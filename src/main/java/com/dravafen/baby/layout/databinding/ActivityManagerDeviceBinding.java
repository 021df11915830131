/*
 * Wraps the activity_manager_device layout: a LinearLayout root holding two expandable lists, a
 * page loading view, a title text and an included title bar. bind locates each view by id in order
 * and wraps the included bar in its own LayoutCommonTitleBinding, so callers reach the bar's
 * children through layoutTitle. Any missing id stops bind with a NullPointerException naming it.
 */
package com.dravafen.baby.layout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravafen.baby.layout.R;
import com.dravafen.baby.widget.ExpandAllListView;
import com.dravafen.baby.widget.loading.PageLoadingView;

/**
 * To instantiate this class use
 * <code>ActivityManagerDeviceBinding.inflate(LayoutInflater)</code> or
 * <code>ActivityManagerDeviceBinding.inflate(LayoutInflater, ViewGroup, boolean)</code>.
 */
public final class ActivityManagerDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding rather than a View. Its root is the view found under id layout_title.
   */
  @NonNull
  public final LayoutCommonTitleBinding layoutTitle;

  @NonNull
  public final ExpandAllListView lvList;

  @NonNull
  public final ExpandAllListView lvListDravafen;

  @NonNull
  public final PageLoadingView plvLoadingView;

  @NonNull
  public final TextView tvDeviceTitle;

  private ActivityManagerDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutCommonTitleBinding layoutTitle, @NonNull ExpandAllListView lvList,
      @NonNull ExpandAllListView lvListDravafen, @NonNull PageLoadingView plvLoadingView,
      @NonNull TextView tvDeviceTitle) {
    this.rootView = rootView;
    this.layoutTitle = layoutTitle;
    this.lvList = lvList;
    this.lvListDravafen = lvListDravafen;
    this.plvLoadingView = plvLoadingView;
    this.tvDeviceTitle = tvDeviceTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityManagerDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityManagerDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is returned unattached unless attachToParent is true, in which case parent must be
    // non-null for addView.
    View root = inflater.inflate(R.layout.activity_manager_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityManagerDeviceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layout_title;
      // Looked up as a plain View because the field holds the nested binding. The conversion
      // happens only after the null check has passed.
      View layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so any exception it raises comes ahead of the checks on
      // lv_list and later ids.
      LayoutCommonTitleBinding binding_layoutTitle = LayoutCommonTitleBinding.bind(layoutTitle);

      id = R.id.lv_list;
      ExpandAllListView lvList = ViewBindings.findChildViewById(rootView, id);
      if (lvList == null) {
        break missingId;
      }

      id = R.id.lv_list_dravafen;
      ExpandAllListView lvListDravafen = ViewBindings.findChildViewById(rootView, id);
      if (lvListDravafen == null) {
        break missingId;
      }

      id = R.id.plv_loading_view;
      PageLoadingView plvLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (plvLoadingView == null) {
        break missingId;
      }

      id = R.id.tv_device_title;
      TextView tvDeviceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceTitle == null) {
        break missingId;
      }

      return new ActivityManagerDeviceBinding((LinearLayout) rootView, binding_layoutTitle, lvList,
          lvListDravafen, plvLoadingView, tvDeviceTitle);
    }
    // id still holds the value set just before the failed lookup, which is the view named in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
