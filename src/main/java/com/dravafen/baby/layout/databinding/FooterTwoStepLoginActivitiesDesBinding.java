/*
 * Binds the footer_two_step_login_activities_des layout, a LinearLayout root with a single
 * TextView child. Both inflate overloads finish in bind, which looks up tv_drag_remind_in_footer
 * and builds the binding only if it is found. When the view is missing, bind throws a
 * NullPointerException carrying that id's resource name.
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

public final class FooterTwoStepLoginActivitiesDesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDragRemindInFooter;

  private FooterTwoStepLoginActivitiesDesBinding(@NonNull LinearLayout rootView,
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
  public static FooterTwoStepLoginActivitiesDesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FooterTwoStepLoginActivitiesDesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred so the returned root is the inflated layout itself; the parent is used
    // only for layout params unless attachToParent asks for addView.
    View root = inflater.inflate(R.layout.footer_two_step_login_activities_des, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FooterTwoStepLoginActivitiesDesBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the only way to leave the block by break is a missing
    // tv_drag_remind_in_footer, so the error message always names that id.
    missingId: {
      id = R.id.tv_drag_remind_in_footer;
      TextView tvDragRemindInFooter = ViewBindings.findChildViewById(rootView, id);
      if (tvDragRemindInFooter == null) {
        break missingId;
      }

      // The root must be a LinearLayout or the cast throws ClassCastException.
      return new FooterTwoStepLoginActivitiesDesBinding((LinearLayout) rootView,
          tvDragRemindInFooter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
