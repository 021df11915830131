/*
 * Binds the activity_thermometer_assign_record layout, whose root is a ConstraintLayout, to final
 * fields: one nested title binding and five views. inflate creates the layout and hands its root
 * to bind, which resolves each ID in order, wraps the included title layout in its own binding,
 * and constructs this object only when every lookup succeeds. The first missing ID stops bind with
 * a NullPointerException naming that view.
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

@SuppressWarnings("all")
public final class ActivityThermometerAssignRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutCommonTitleBinding commonTitle;

  @NonNull
  public final FrameLayout fgContainer;

  @NonNull
  public final RelativeLayout rlDelete;

  @NonNull
  public final ConstraintLayout title;

  @NonNull
  public final TextView tvAssign;

  @NonNull
  public final TextView tvDeleteNotice;

  private ActivityThermometerAssignRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutCommonTitleBinding commonTitle, @NonNull FrameLayout fgContainer,
      @NonNull RelativeLayout rlDelete, @NonNull ConstraintLayout title, @NonNull TextView tvAssign,
      @NonNull TextView tvDeleteNotice) {
    this.rootView = rootView;
    this.commonTitle = commonTitle;
    this.fgContainer = fgContainer;
    this.rlDelete = rlDelete;
    this.title = title;
    this.tvAssign = tvAssign;
    this.tvDeleteNotice = tvDeleteNotice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityThermometerAssignRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityThermometerAssignRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflated root, not the parent, is what gets bound; when
    // attachToParent is true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.activity_thermometer_assign_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityThermometerAssignRecordBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      id = R.id.common_title;
      // Looked up as a plain View because it is an included layout's root; the typed binding is
      // built from it on the next step.
      View commonTitle = ViewBindings.findChildViewById(rootView, id);
      if (commonTitle == null) {
        break missingId;
      }
      // Named with a trailing underscore because commonTitle already holds the raw View; this
      // wrapped binding is what the constructor stores.
      LayoutCommonTitleBinding commonTitle_ = LayoutCommonTitleBinding.bind(commonTitle);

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

      id = R.id.title;
      ConstraintLayout title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_assign;
      TextView tvAssign = ViewBindings.findChildViewById(rootView, id);
      if (tvAssign == null) {
        break missingId;
      }

      id = R.id.tv_delete_notice;
      TextView tvDeleteNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteNotice == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds, so a root of another type fails here
      // with ClassCastException.
      return new ActivityThermometerAssignRecordBinding((ConstraintLayout) rootView, commonTitle_,
          fgContainer, rlDelete, title, tvAssign, tvDeleteNotice);
    }
    // Only a break reaches this line; id holds the first ID whose lookup returned null, and
    // getResourceName turns it into the full resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
