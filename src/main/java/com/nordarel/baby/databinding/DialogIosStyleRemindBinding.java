/*
 * Binds the dialog_ios_style_remind layout, whose ConstraintLayout root holds two divider views,
 * cancel, content and OK text views, and a MediumBoldTextView title. inflate parses the layout and
 * passes it to bind. bind looks up the six children by id in a fixed order, throws on the first
 * one that is absent, and otherwise wraps them in final fields.
 */
package com.nordarel.baby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravafen.baby.widget.MediumBoldTextView;
import com.nordarel.baby.R;

public final class DialogIosStyleRemindBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so a view of any class with this id binds here.
   */
  @NonNull
  public final View dividerBtn;

  @NonNull
  public final View dividerContent;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final MediumBoldTextView tvTitle;

  private DialogIosStyleRemindBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dividerBtn, @NonNull View dividerContent, @NonNull TextView tvCancel,
      @NonNull TextView tvContent, @NonNull TextView tvOk, @NonNull MediumBoldTextView tvTitle) {
    this.rootView = rootView;
    this.dividerBtn = dividerBtn;
    this.dividerContent = dividerContent;
    this.tvCancel = tvCancel;
    this.tvContent = tvContent;
    this.tvOk = tvOk;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogIosStyleRemindBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogIosStyleRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent, if given, only provides layout params here; attaching happens next when asked, and
    // a null parent then throws.
    View root = inflater.inflate(R.layout.dialog_ios_style_remind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogIosStyleRemindBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // On a null lookup, control leaves the block with id naming that view, and the later lookups
    // are skipped.
    missingId: {
      id = R.id.divider_btn;
      View dividerBtn = ViewBindings.findChildViewById(rootView, id);
      if (dividerBtn == null) {
        break missingId;
      }

      id = R.id.divider_content;
      View dividerContent = ViewBindings.findChildViewById(rootView, id);
      if (dividerContent == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tv_title;
      // The lookup is generic, so a tv_title of another view class fails here with
      // ClassCastException rather than a missing-view error.
      MediumBoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all six views were found.
      return new DialogIosStyleRemindBinding((ConstraintLayout) rootView, dividerBtn,
          dividerContent, tvCancel, tvContent, tvOk, tvTitle);
    }
    // For example, a layout without tv_ok yields a message ending in id/tv_ok.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
