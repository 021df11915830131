/*
 * Binds the dialog_msg layout: the LinearLayout root, also exposed as dialogLoadingView, plus an
 * image view and a tip text view. bind looks up iv_type and then tipTextView, and throws a
 * NullPointerException that names the first one missing. inflate parses the layout and then calls
 * bind.
 */
package com.nordarel.baby.databinding;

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

import com.nordarel.baby.R;

public final class DialogMsgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same view as the root; it is the root cast, not a looked-up child.
   */
  @NonNull
  public final LinearLayout dialogLoadingView;

  @NonNull
  public final ImageView ivType;

  @NonNull
  public final TextView tipTextView;

  private DialogMsgBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout dialogLoadingView,
      @NonNull ImageView ivType, @NonNull TextView tipTextView) {
    this.rootView = rootView;
    this.dialogLoadingView = dialogLoadingView;
    this.ivType = ivType;
    this.tipTextView = tipTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; if attachToParent is true, parent must be non-null for the
    // addView below.
    View root = inflater.inflate(R.layout.dialog_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMsgBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Throws ClassCastException if the given root is not a LinearLayout.
      LinearLayout dialogLoadingView = (LinearLayout) rootView;

      // If both children are missing, iv_type is reported because it is checked first.
      id = R.id.iv_type;
      ImageView ivType = ViewBindings.findChildViewById(rootView, id);
      if (ivType == null) {
        break missingId;
      }

      id = R.id.tipTextView;
      TextView tipTextView = ViewBindings.findChildViewById(rootView, id);
      if (tipTextView == null) {
        break missingId;
      }

      return new DialogMsgBinding((LinearLayout) rootView, dialogLoadingView, ivType, tipTextView);
    }
    // id still holds whichever lookup failed, so its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
