/*
 * Wraps the layout_page_loaded_nodata layout and its single TextView tvEmpty. inflate needs a
 * non-null parent, inflates the layout into it and binds on that parent, so the parent is the root
 * that getRoot returns.
 */
package com.nordarel.baby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nordarel.baby.R;

public final class LayoutPageLoadedNodataBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvEmpty;

  private LayoutPageLoadedNodataBinding(@NonNull View rootView, @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPageLoadedNodataBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is refused up front with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_page_loaded_nodata, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutPageLoadedNodataBinding bind(@NonNull View rootView) {
    int id = R.id.tv_empty;
    TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
    // No binding is created without tv_empty. The NullPointerException names the resource, turning
    // the integer id into readable text.
    if (tvEmpty == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new LayoutPageLoadedNodataBinding(rootView, tvEmpty);
  }
}
