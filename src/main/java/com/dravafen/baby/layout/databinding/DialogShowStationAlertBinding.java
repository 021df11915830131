/*
 * Binds the dialog_show_station_alert layout to two TextView fields and a LinearLayout field. bind
 * finds btCancel and btYes under the root, then reuses the root for llUpdate, so getRoot() and
 * llUpdate return the same object. If btCancel or btYes is missing, bind throws a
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

public final class DialogShowStationAlertBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btCancel;

  @NonNull
  public final TextView btYes;

  @NonNull
  public final LinearLayout llUpdate;

  /**
   * Private. bind is the only caller, and it passes the root twice, as rootView and as llUpdate.
   */
  private DialogShowStationAlertBinding(@NonNull LinearLayout rootView, @NonNull TextView btCancel,
      @NonNull TextView btYes, @NonNull LinearLayout llUpdate) {
    this.rootView = rootView;
    this.btCancel = btCancel;
    this.btYes = btYes;
    this.llUpdate = llUpdate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShowStationAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShowStationAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params. The addView below attaches, and it fails on a null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_show_station_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShowStationAlertBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // These ids are R.id.btCancel and R.id.btYes, spelled as in the layout, so the lookup only
      // matches views declared with exactly these names.
      id = R.id.btCancel;
      TextView btCancel = ViewBindings.findChildViewById(rootView, id);
      if (btCancel == null) {
        break missingId;
      }

      id = R.id.btYes;
      TextView btYes = ViewBindings.findChildViewById(rootView, id);
      if (btYes == null) {
        break missingId;
      }

      // The root layout itself is the llUpdate view
      LinearLayout llUpdate = (LinearLayout) rootView;

      // Each cast of rootView throws ClassCastException when the root is not a LinearLayout.
      return new DialogShowStationAlertBinding((LinearLayout) rootView, btCancel, btYes, llUpdate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
