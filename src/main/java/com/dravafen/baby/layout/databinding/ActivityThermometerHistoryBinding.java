/*
 * Binds the activity_thermometer_history layout. inflate creates the view tree and passes the root
 * to bind. bind resolves seven ids in a fixed order, wraps the included title view in a
 * LayoutCommonTitleBinding, and either returns one instance or throws, naming the first absent id.
 * The private constructor limits creation to bind, so every public field is non-null once a
 * binding exists.
 */
package com.dravafen.baby.layout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravafen.baby.layout.R;

public final class ActivityThermometerHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the nested binding rather than a View, so callers reach the included title's children
   * through it. bind builds it from the view found under common_title.
   */
  @NonNull
  public final LayoutCommonTitleBinding commonTitle;

  @NonNull
  public final FrameLayout fgContainer;

  @NonNull
  public final RelativeLayout rlDelete;

  @NonNull
  public final ConstraintLayout title;

  @NonNull
  public final TextView tvDeleteNotice;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvNumSelect;

  private ActivityThermometerHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutCommonTitleBinding commonTitle, @NonNull FrameLayout fgContainer,
      @NonNull RelativeLayout rlDelete, @NonNull ConstraintLayout title,
      @NonNull TextView tvDeleteNotice, @NonNull TextView tvLeft, @NonNull TextView tvNumSelect) {
    this.rootView = rootView;
    this.commonTitle = commonTitle;
    this.fgContainer = fgContainer;
    this.rlDelete = rlDelete;
    this.title = title;
    this.tvDeleteNotice = tvDeleteNotice;
    this.tvLeft = tvLeft;
    this.tvNumSelect = tvNumSelect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form that inflates without a parent and without attaching.
   */
  @NonNull
  public static ActivityThermometerHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated with the parent used only for layout params, then attached with addView
   * if requested. With attachToParent true, the parent must not be null.
   */
  @NonNull
  public static ActivityThermometerHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_thermometer_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityThermometerHistoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.common_title;
      View commonTitle = ViewBindings.findChildViewById(rootView, id);
      if (commonTitle == null) {
        break missingId;
      }
      // Wrapped right after its own null check and before the remaining lookups. The raw View is
      // used only to build this nested binding and is not stored.
      LayoutCommonTitleBinding binding_commonTitle = LayoutCommonTitleBinding.bind(commonTitle);

      id = R.id.fg_container;
      FrameLayout fgContainer = ViewBindings.findChildViewById(rootView, id);
      if (fgContainer == null) {
        break missingId;
      }

      id = R.id.rl_delete;
      RelativeLayout rlDelete = ViewBindings.findChildViewById(rootView, id);
      if (rlDelete == null) {
        break missingId;
      }

      // A second ConstraintLayout below the root, distinct from rootView. Both must be present.
      id = R.id.title;
      ConstraintLayout title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_delete_notice;
      TextView tvDeleteNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteNotice == null) {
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

      // Runs only after every id resolved. The root must be a ConstraintLayout for this cast to
      // succeed.
      return new ActivityThermometerHistoryBinding((ConstraintLayout) rootView, binding_commonTitle,
          fgContainer, rlDelete, title, tvDeleteNotice, tvLeft, tvNumSelect);
    }
    // id still holds the lookup that failed. For example, it is R.id.rl_delete if common_title and
    // fg_container were found, so the message names that view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
