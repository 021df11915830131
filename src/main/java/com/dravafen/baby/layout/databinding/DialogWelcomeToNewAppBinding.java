/*
 * Binds the welcome-to-new-app dialog layout, whose root must be a LinearLayout, to two nested
 * LinearLayouts, three TextViews and a divider View. Either inflate overload inflates the layout
 * and passes its root to bind. bind checks each id below the root in order and builds the instance
 * only when all six are present, otherwise it throws naming the first absent one.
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

public final class DialogWelcomeToNewAppBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final TextView tvContent;

  /**
   * Bound from the id tv_content_2; the underscore before the digit is dropped in the field name.
   */
  @NonNull
  public final TextView tvContent2;

  /**
   * Unlike the other ids in this layout, this one is looked up as tvUpdate, not in underscore
   * form, so the layout's id must match that spelling exactly.
   */
  @NonNull
  public final TextView tvUpdate;

  @NonNull
  public final View vLine;

  private DialogWelcomeToNewAppBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llBottom, @NonNull LinearLayout llTitle, @NonNull TextView tvContent,
      @NonNull TextView tvContent2, @NonNull TextView tvUpdate, @NonNull View vLine) {
    this.rootView = rootView;
    this.llBottom = llBottom;
    this.llTitle = llTitle;
    this.tvContent = tvContent;
    this.tvContent2 = tvContent2;
    this.tvUpdate = tvUpdate;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWelcomeToNewAppBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the full overload with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWelcomeToNewAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater always returns the layout root. The explicit
    // addView below does the attaching when asked.
    View root = inflater.inflate(R.layout.dialog_welcome_to_new_app, parent, false);
    // A true flag needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWelcomeToNewAppBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_content_2;
      TextView tvContent2 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent2 == null) {
        break missingId;
      }

      id = R.id.tvUpdate;
      TextView tvUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdate == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // Throws a ClassCastException if the root is not a LinearLayout, even though all six
      // children were found.
      return new DialogWelcomeToNewAppBinding((LinearLayout) rootView, llBottom, llTitle, tvContent,
          tvContent2, tvUpdate, vLine);
    }
    // Turns the id left by the failed lookup into its resource name, such as the entry for
    // ll_title when ll_bottom was found but ll_title was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
