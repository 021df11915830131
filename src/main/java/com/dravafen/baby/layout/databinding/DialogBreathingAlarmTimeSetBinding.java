/*
 * Binds the dialog_breathing_alarm_time_set layout: cancel, description and save texts plus a
 * ValueSeekBar under a ConstraintLayout root. Both inflate overloads create the tree and call
 * bind. bind finds each view by id and builds the binding only when all four exist, and otherwise
 * throws naming the first one that is absent.
 */
package com.dravafen.baby.layout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravafen.baby.layout.R;
import com.dravafen.baby.widget.ValueSeekBar;

public final class DialogBreathingAlarmTimeSetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final ValueSeekBar vsbBar;

  private DialogBreathingAlarmTimeSetBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvCancel, @NonNull TextView tvDes, @NonNull TextView tvSave,
      @NonNull ValueSeekBar vsbBar) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvDes = tvDes;
    this.tvSave = tvSave;
    this.vsbBar = vsbBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBreathingAlarmTimeSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBreathingAlarmTimeSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent helps build the root's layout params, but it is attached only when attachToParent
    // is true, and then it must be non-null.
    View root = inflater.inflate(R.layout.dialog_breathing_alarm_time_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBreathingAlarmTimeSetBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    // Lookups stop at the first miss, and id stays on that view. If tv_des and vsb_bar are both
    // absent, the message names tv_des.
    missingId: {
      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_des;
      TextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.vsb_bar;
      // The result is cast to ValueSeekBar, so a view of another class under vsb_bar throws
      // ClassCastException here instead of the missing-view message.
      ValueSeekBar vsbBar = ViewBindings.findChildViewById(rootView, id);
      if (vsbBar == null) {
        break missingId;
      }

      // The layout's root must be a ConstraintLayout for this cast to succeed.
      return new DialogBreathingAlarmTimeSetBinding((ConstraintLayout) rootView, tvCancel, tvDes,
          tvSave, vsbBar);
    }
    // Converts the failed id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
