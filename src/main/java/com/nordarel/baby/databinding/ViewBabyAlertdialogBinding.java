/*
 * Gives typed access to the view_baby_alertdialog layout: three clickable text items, a title and
 * the LinearLayout root. Callers either inflate the layout through one of the inflate overloads or
 * pass an inflated root to bind. bind resolves each child in order and throws naming the first ID
 * it cannot find.
 */
package com.nordarel.baby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nordarel.baby.R;

public final class ViewBabyAlertdialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as TextView, not a button class, so the layout can use any TextView subclass for
   * btn_cancel, btn_happy and btn_unhappy.
   */
  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnHappy;

  @NonNull
  public final TextView btnUnhappy;

  @NonNull
  public final LinearLayout lLayoutBg;

  @NonNull
  public final TextView txtTitle;

  private ViewBabyAlertdialogBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCancel,
      @NonNull TextView btnHappy, @NonNull TextView btnUnhappy, @NonNull LinearLayout lLayoutBg,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnHappy = btnHappy;
    this.btnUnhappy = btnUnhappy;
    this.lLayoutBg = lLayoutBg;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBabyAlertdialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBabyAlertdialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here. Attaching is done separately so the value handed
    // to bind stays the layout root.
    View root = inflater.inflate(R.layout.view_baby_alertdialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBabyAlertdialogBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its ID kept for the error message.
    int id;
    // Each failed lookup breaks out with id still set to the view that was not found.
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_happy;
      TextView btnHappy = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnHappy == null) {
        break missingId;
      }

      id = R.id.btn_unhappy;
      TextView btnUnhappy = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnUnhappy == null) {
        break missingId;
      }

      // No lookup here: lLayoutBg is the root cast to LinearLayout, so it is the same object
      // getRoot returns. A root of another type throws ClassCastException before txt_title is
      // searched.
      LinearLayout lLayoutBg = (LinearLayout) rootView;

      id = R.id.txt_title;
      TextView txtTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Built only after all four children were found, which is what lets every field carry
      // @NonNull.
      return new ViewBabyAlertdialogBinding((LinearLayout) rootView, btnCancel, btnHappy,
          btnUnhappy, lLayoutBg, txtTitle);
    }
    // The resource name in package:type/entry form replaces the raw integer, for example a message
    // ending in id/btn_happy.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
