/*
 * Binds the fg_thermomter_record layout: a FrameLayout root holding a plain RecyclerView and a
 * TextView. Either inflate overload or a direct bind call produces the instance. bind checks
 * rv_record and then tv_no_data and builds the object only when both are found. If either is
 * missing, it throws a NullPointerException whose message carries the resource name of the first
 * missing id.
 */
package com.dravafen.baby.layout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravafen.baby.layout.R;

public final class FgThermomterRecordBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvRecord;

  @NonNull
  public final TextView tvNoData;

  private FgThermomterRecordBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView rvRecord, @NonNull TextView tvNoData) {
    this.rootView = rootView;
    this.rvRecord = rvRecord;
    this.tvNoData = tvNoData;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FgThermomterRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FgThermomterRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view equal to the layout root, and passing
    // parent still gives the root matching layout params. The optional addView happens only when
    // the caller asks for it, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.fg_thermomter_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FgThermomterRecordBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order. If rv_record is missing, id still holds R.id.rv_record
    // when control leaves the block, and tv_no_data is never searched for.
    missingId: {
      id = R.id.rv_record;
      RecyclerView rvRecord = ViewBindings.findChildViewById(rootView, id);
      if (rvRecord == null) {
        break missingId;
      }

      id = R.id.tv_no_data;
      TextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      // Reaching this line means both lookups succeeded; a non-FrameLayout root would still fail
      // on the cast.
      return new FgThermomterRecordBinding((FrameLayout) rootView, rvRecord, tvNoData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
