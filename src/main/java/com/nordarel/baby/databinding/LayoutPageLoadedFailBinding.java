/*
 * Wraps the layout_page_loaded_fail layout and exposes its one AppCompatTextView as tvRetryLoad.
 * The layout is inflated into a mandatory parent that becomes the binding root. inflate rejects
 * null, inflates into parent and delegates to bind, which can also be used alone on a parent that
 * already holds the views.
 */
package com.nordarel.baby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nordarel.baby.R;

public final class LayoutPageLoadedFailBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatTextView tvRetryLoad;

  private LayoutPageLoadedFailBinding(@NonNull View rootView,
      @NonNull AppCompatTextView tvRetryLoad) {
    this.rootView = rootView;
    this.tvRetryLoad = tvRetryLoad;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPageLoadedFailBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_page_loaded_fail, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutPageLoadedFailBinding bind(@NonNull View rootView) {
    int id = R.id.tv_retry_load;
    // The lookup searches under rootView. If tv_retry_load is missing, the thrown message carries
    // its full resource name rather than the raw integer.
    AppCompatTextView tvRetryLoad = ViewBindings.findChildViewById(rootView, id);
    if (tvRetryLoad == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new LayoutPageLoadedFailBinding(rootView, tvRetryLoad);
  }
}
