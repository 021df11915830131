/*
 * Binds the footer_two_step_trust_device_des layout: a LinearLayout root whose one referenced
 * child is a TextView with id tv_drag_remind_in_footer. The inflate overloads delegate to bind,
 * which finds that child or throws. On success, the binding exposes the TextView and the root.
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

public final class FooterTwoStepTrustDeviceDesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDragRemindInFooter;

  private FooterTwoStepTrustDeviceDesBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvDragRemindInFooter) {
    this.rootView = rootView;
    this.tvDragRemindInFooter = tvDragRemindInFooter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FooterTwoStepTrustDeviceDesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FooterTwoStepTrustDeviceDesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used for layout params but not for attachment, so addView runs only on request and
    // needs a non-null parent in that case.
    View root = inflater.inflate(R.layout.footer_two_step_trust_device_des, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FooterTwoStepTrustDeviceDesBinding bind(@NonNull View rootView) {
    int id;
    // id is set before the lookup so that, if tv_drag_remind_in_footer is absent, the code after
    // the block can report its resource name.
    missingId: {
      id = R.id.tv_drag_remind_in_footer;
      TextView tvDragRemindInFooter = ViewBindings.findChildViewById(rootView, id);
      if (tvDragRemindInFooter == null) {
        break missingId;
      }

      // Reaching here means the TextView was found; the cast still requires a LinearLayout root.
      return new FooterTwoStepTrustDeviceDesBinding((LinearLayout) rootView,
          tvDragRemindInFooter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
