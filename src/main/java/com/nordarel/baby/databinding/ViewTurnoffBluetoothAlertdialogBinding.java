/*
 * Binds a dialog-style LinearLayout with a title text, a cancel text and btnHappy, and exposes the
 * root a second time as lLayoutBg. bind looks up the three text views in the order btn_happy,
 * tv_cancel, txt_title. It takes the background layout straight from the root without a lookup, so
 * no missing-view error can arise for it. Both inflate overloads end in bind.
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

public final class ViewTurnoffBluetoothAlertdialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnHappy;

  /**
   * Same object as the root. A change made through this field, such as a new background, changes
   * the root itself.
   */
  @NonNull
  public final LinearLayout lLayoutBg;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView txtTitle;

  private ViewTurnoffBluetoothAlertdialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnHappy, @NonNull LinearLayout lLayoutBg, @NonNull TextView tvCancel,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnHappy = btnHappy;
    this.lLayoutBg = lLayoutBg;
    this.tvCancel = tvCancel;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTurnoffBluetoothAlertdialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTurnoffBluetoothAlertdialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind receives the layout root. When attachToParent is true the
    // parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.view_turnoff_bluetooth_alertdialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTurnoffBluetoothAlertdialogBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its id.
    int id;
    missingId: {
      id = R.id.btn_happy;
      TextView btnHappy = ViewBindings.findChildViewById(rootView, id);
      if (btnHappy == null) {
        break missingId;
      }

      // The background layout is the root view itself.
      LinearLayout llayout_bg = (LinearLayout) rootView;

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // rootView and llayout_bg are the same instance, passed twice.
      return new ViewTurnoffBluetoothAlertdialogBinding((LinearLayout) rootView, btnHappy,
          llayout_bg, tvCancel, txtTitle);
    }
    // Only the three looked-up text views can appear in this message. The background layout never
    // can, since it is the root itself.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
