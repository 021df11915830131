/*
 * Gives typed access to the footer_child_sort layout: a LinearLayout root with an ImageView and a
 * TextView inside it. Both inflate overloads delegate to bind, which searches for iv_add_group
 * first and tv_drag_remind_in_footer second. It constructs the binding only when both are present;
 * otherwise it throws with the resource name of whichever lookup failed first.
 */
package com.dravafen.baby.layout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravafen.baby.layout.R;

public final class FooterChildSortBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAddGroup;

  @NonNull
  public final TextView tvDragRemindInFooter;

  private FooterChildSortBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAddGroup,
      @NonNull TextView tvDragRemindInFooter) {
    this.rootView = rootView;
    this.ivAddGroup = ivAddGroup;
    this.tvDragRemindInFooter = tvDragRemindInFooter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FooterChildSortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FooterChildSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives the root correct layout params while keeping
    // the returned view the layout root. A true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.footer_child_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FooterChildSortBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup, so a break reports the right view. If the layout lacked both
    // children, only iv_add_group would be named, because the block exits at the first failure.
    missingId: {
      id = R.id.iv_add_group;
      ImageView ivAddGroup = ViewBindings.findChildViewById(rootView, id);
      if (ivAddGroup == null) {
        break missingId;
      }

      id = R.id.tv_drag_remind_in_footer;
      TextView tvDragRemindInFooter = ViewBindings.findChildViewById(rootView, id);
      if (tvDragRemindInFooter == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a layout whose root is another ViewGroup type fails here
      // rather than at lookup time.
      return new FooterChildSortBinding((LinearLayout) rootView, ivAddGroup, tvDragRemindInFooter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
