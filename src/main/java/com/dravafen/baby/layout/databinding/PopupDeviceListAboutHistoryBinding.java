/*
 * Binds the device-list history popup, rooted in a RoundConstraintLayout that holds a cancel row,
 * a RecyclerView list and a cancel text. inflate loads the layout and passes its root to bind,
 * which resolves ll_dialog_cancel, rv_list and tv_cancel in that order and throws for the first
 * one absent.
 */
package com.dravafen.baby.layout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravafen.baby.layout.R;
import com.dravafen.baby.widget.RoundConstraintLayout;

public final class PopupDeviceListAboutHistoryBinding implements ViewBinding {
  @NonNull
  private final RoundConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat llDialogCancel;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvCancel;

  private PopupDeviceListAboutHistoryBinding(@NonNull RoundConstraintLayout rootView,
      @NonNull LinearLayoutCompat llDialogCancel, @NonNull RecyclerView rvList,
      @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.llDialogCancel = llDialogCancel;
    this.rvList = rvList;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupDeviceListAboutHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupDeviceListAboutHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the return value is the popup root rather than parent; attaching happens
    // below, and attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.popup_device_list_about_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupDeviceListAboutHistoryBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view breaks out with its id.
    int id;
    missingId: {
      id = R.id.ll_dialog_cancel;
      LinearLayoutCompat llDialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (llDialogCancel == null) {
        break missingId;
      }

      id = R.id.rv_list;
      // Binding only finds the list; nothing here sets an adapter or layout manager on it.
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      // Cast to RoundConstraintLayout; a root of any other type throws ClassCastException.
      return new PopupDeviceListAboutHistoryBinding((RoundConstraintLayout) rootView, llDialogCancel,
          rvList, tvCancel);
    }
    // id still holds the failed lookup, for example rv_list when the cancel row exists but the
    // list does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
