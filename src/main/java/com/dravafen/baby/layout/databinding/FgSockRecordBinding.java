/*
 * Holds typed references to the views of the fg_sock_record layout: a FrameLayout root, an
 * IndexRecyclerView list and a TextView. Both inflate overloads end in bind, and callers that
 * already have an inflated root can call bind directly. bind looks up each child by id in a fixed
 * order and throws on the first one that is absent, so any instance it returns holds non-null
 * views.
 */
package com.dravafen.baby.layout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravafen.baby.layout.R;
import com.dravafen.baby.widget.indexRecyclerView.IndexRecyclerView;

public final class FgSockRecordBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final IndexRecyclerView rvRecord;

  @NonNull
  public final TextView tvNoData;

  private FgSockRecordBinding(@NonNull FrameLayout rootView, @NonNull IndexRecyclerView rvRecord,
      @NonNull TextView tvNoData) {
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
  public static FgSockRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FgSockRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching by
    // hand afterwards means the method returns the layout root rather than the parent. With
    // attachToParent true, a null parent throws at addView.
    View root = inflater.inflate(R.layout.fg_sock_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FgSockRecordBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives every missing view one exit. id is reassigned before each lookup, so
    // after a break it names the view that was not found. For example, a layout without tv_no_data
    // passes the first check, breaks at the second, and the message reports tv_no_data.
    missingId: {
      id = R.id.rv_record;
      IndexRecyclerView rvRecord = ViewBindings.findChildViewById(rootView, id);
      if (rvRecord == null) {
        break missingId;
      }

      id = R.id.tv_no_data;
      TextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      // The cast assumes the layout root is a FrameLayout; any other root type fails here with
      // ClassCastException.
      return new FgSockRecordBinding((FrameLayout) rootView, rvRecord, tvNoData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
