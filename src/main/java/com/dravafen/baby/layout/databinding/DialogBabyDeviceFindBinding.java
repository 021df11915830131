/*
 * Wraps the dialog_baby_device_find layout: it inflates the tree and binds a barrier, a pair
 * button, a close icon, four images and a title to final public fields. Both inflate overloads end
 * in bind, which looks up each view by id in a fixed order. It returns a binding only when all
 * eight are found. Otherwise it throws at the first missing one, so callers can rely on every
 * field being non-null.
 */
package com.dravafen.baby.layout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravafen.baby.layout.R;

public final class DialogBabyDeviceFindBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final AppCompatButton btnToPair;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivFoundBaby;

  @NonNull
  public final ImageView ivFoundBaby4;

  @NonNull
  public final ImageView ivFoundStation;

  @NonNull
  public final ImageView ivSpace;

  @NonNull
  public final TextView tvTitle;

  private DialogBabyDeviceFindBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull AppCompatButton btnToPair, @NonNull ImageView ivClose, @NonNull ImageView ivFoundBaby,
      @NonNull ImageView ivFoundBaby4, @NonNull ImageView ivFoundStation,
      @NonNull ImageView ivSpace, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.btnToPair = btnToPair;
    this.ivClose = ivClose;
    this.ivFoundBaby = ivFoundBaby;
    this.ivFoundBaby4 = ivFoundBaby4;
    this.ivFoundStation = ivFoundStation;
    this.ivSpace = ivSpace;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBabyDeviceFindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBabyDeviceFindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout params. Attaching happens in the next
    // step, and only on request, so attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_baby_device_find, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBabyDeviceFindBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    // The labelled block serves as a single failure exit: any break skips the constructor call and
    // goes to the error message. For example, if iv_found_baby4 is the only absent view, the
    // lookups for barrier through iv_found_baby succeed. id then holds iv_found_baby4 when the
    // break fires, and that name appears in the exception.
    missingId: {
      id = R.id.barrier;
      // A Barrier is a ConstraintLayout helper, but it is a View with an id, so it is found the
      // same way as the other children.
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.btn_to_pair;
      AppCompatButton btnToPair = ViewBindings.findChildViewById(rootView, id);
      if (btnToPair == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_found_baby;
      ImageView ivFoundBaby = ViewBindings.findChildViewById(rootView, id);
      if (ivFoundBaby == null) {
        break missingId;
      }

      id = R.id.iv_found_baby4;
      // findChildViewById is generic and its result is cast to the declared type. A view of a
      // different class under this id throws ClassCastException here, not the missing-view
      // message.
      ImageView ivFoundBaby4 = ViewBindings.findChildViewById(rootView, id);
      if (ivFoundBaby4 == null) {
        break missingId;
      }

      id = R.id.iv_found_station;
      ImageView ivFoundStation = ViewBindings.findChildViewById(rootView, id);
      if (ivFoundStation == null) {
        break missingId;
      }

      id = R.id.iv_space;
      ImageView ivSpace = ViewBindings.findChildViewById(rootView, id);
      if (ivSpace == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all eight lookups are non-null. The cast assumes the layout's root is a
      // ConstraintLayout.
      return new DialogBabyDeviceFindBinding((ConstraintLayout) rootView, barrier, btnToPair,
          ivClose, ivFoundBaby, ivFoundBaby4, ivFoundStation, ivSpace, tvTitle);
    }
    // getResourceName converts the numeric id into its package:type/name form, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
