/*
 * Binds the views of the R.layout.activity_feedback layout to typed final fields, so callers can
 * reach them without looking each one up again. Both inflate overloads inflate that layout and
 * pass its root to bind. bind looks up all twenty-three child views by id in a fixed order and
 * builds the instance through the private constructor. If any id has no matching view, bind throws
 * with that id's resource name and never returns a partial binding. The instance holds no other
 * state, and getRoot returns the LinearLayout root that bind received.
 */
package com.dravafen.baby.layout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravafen.baby.layout.R;
import com.dravafen.baby.widget.MediumBoldTextView;
import com.dravafen.baby.widget.RoundConstraintLayout;
import com.dravafen.baby.widget.RoundLinearLayout;

/**
 * Holds one reference per required view. Every field is final and set once in the constructor, so
 * a binding keeps pointing at the view tree it was bound from.
 */
public final class ActivityFeedbackBinding implements ViewBinding {
  /**
   * bind casts its argument to LinearLayout before it is stored here, so the layout's root must be
   * a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AutoCompleteTextView atConent;

  @NonNull
  public final RoundConstraintLayout clParent;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final ImageView img1;

  @NonNull
  public final ImageView img2;

  @NonNull
  public final ImageView img3;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivDelete1;

  @NonNull
  public final ImageView ivDelete2;

  @NonNull
  public final ImageView ivDelete3;

  @NonNull
  public final LinearLayout llAddPic;

  @NonNull
  public final RoundLinearLayout llPic;

  @NonNull
  public final RoundLinearLayout llSelectDevice;

  @NonNull
  public final RelativeLayout rlImg1;

  @NonNull
  public final RelativeLayout rlImg2;

  @NonNull
  public final RelativeLayout rlImg3;

  @NonNull
  public final MediumBoldTextView title;

  /**
   * Flow is a ConstraintLayout helper view and is found by id like the other views.
   */
  @NonNull
  public final Flow tlIssue;

  @NonNull
  public final TextView tvDevice;

  @NonNull
  public final TextView tvPhotos;

  /**
   * Typed as plain View, so callers must cast to reach any subtype methods.
   */
  @NonNull
  public final View viewPlay1;

  @NonNull
  public final View viewPlay2;

  @NonNull
  public final View viewPlay3;

  /**
   * Private, so instances come only from bind, which passes every view only after it has been
   * found. Parameters follow the same order as the fields.
   */
  private ActivityFeedbackBinding(@NonNull LinearLayout rootView,
      @NonNull AutoCompleteTextView atConent, @NonNull RoundConstraintLayout clParent,
      @NonNull EditText etEmail, @NonNull ImageView img1, @NonNull ImageView img2,
      @NonNull ImageView img3, @NonNull ImageView ivClose, @NonNull ImageView ivDelete1,
      @NonNull ImageView ivDelete2, @NonNull ImageView ivDelete3, @NonNull LinearLayout llAddPic,
      @NonNull RoundLinearLayout llPic, @NonNull RoundLinearLayout llSelectDevice,
      @NonNull RelativeLayout rlImg1, @NonNull RelativeLayout rlImg2,
      @NonNull RelativeLayout rlImg3, @NonNull MediumBoldTextView title, @NonNull Flow tlIssue,
      @NonNull TextView tvDevice, @NonNull TextView tvPhotos, @NonNull View viewPlay1,
      @NonNull View viewPlay2, @NonNull View viewPlay3) {
    this.rootView = rootView;
    this.atConent = atConent;
    this.clParent = clParent;
    this.etEmail = etEmail;
    this.img1 = img1;
    this.img2 = img2;
    this.img3 = img3;
    this.ivClose = ivClose;
    this.ivDelete1 = ivDelete1;
    this.ivDelete2 = ivDelete2;
    this.ivDelete3 = ivDelete3;
    this.llAddPic = llAddPic;
    this.llPic = llPic;
    this.llSelectDevice = llSelectDevice;
    this.rlImg1 = rlImg1;
    this.rlImg2 = rlImg2;
    this.rlImg3 = rlImg3;
    this.title = title;
    this.tlIssue = tlIssue;
    this.tvDevice = tvDevice;
    this.tvPhotos = tvPhotos;
    this.viewPlay1 = viewPlay1;
    this.viewPlay2 = viewPlay2;
    this.viewPlay3 = viewPlay3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the inflater has no container to take layout params from, and the root is
   * not attached anywhere, so the caller must add it to a parent.
   */
  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because it receives the addView call.
   */
  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false still lets it supply layout params for the root.
    // Attaching by hand afterwards keeps root as the inflated view itself, not the parent that
    // inflate returns when it attaches.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookup runs after attaching, so if a view is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  /**
   * Also accepts a root inflated elsewhere. rootView must be a LinearLayout and must contain every
   * id below among its descendants, or the call throws.
   */
  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Ids are checked in field order, and only the first missing one is reported. For example,
      // if at_conent and cl_parent resolve but et_email does not, id still holds R.id.et_email
      // when the block is left.
      id = R.id.at_conent;
      AutoCompleteTextView atConent = ViewBindings.findChildViewById(rootView, id);
      if (atConent == null) {
        break missingId;
      }

      id = R.id.cl_parent;
      RoundConstraintLayout clParent = ViewBindings.findChildViewById(rootView, id);
      if (clParent == null) {
        break missingId;
      }

      id = R.id.et_email;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.img_1;
      ImageView img1 = ViewBindings.findChildViewById(rootView, id);
      if (img1 == null) {
        break missingId;
      }

      id = R.id.img_2;
      ImageView img2 = ViewBindings.findChildViewById(rootView, id);
      if (img2 == null) {
        break missingId;
      }

      id = R.id.img_3;
      ImageView img3 = ViewBindings.findChildViewById(rootView, id);
      if (img3 == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_delete_1;
      ImageView ivDelete1 = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete1 == null) {
        break missingId;
      }

      id = R.id.iv_delete_2;
      ImageView ivDelete2 = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete2 == null) {
        break missingId;
      }

      id = R.id.iv_delete_3;
      ImageView ivDelete3 = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete3 == null) {
        break missingId;
      }

      id = R.id.ll_add_pic;
      LinearLayout llAddPic = ViewBindings.findChildViewById(rootView, id);
      if (llAddPic == null) {
        break missingId;
      }

      id = R.id.ll_pic;
      RoundLinearLayout llPic = ViewBindings.findChildViewById(rootView, id);
      if (llPic == null) {
        break missingId;
      }

      id = R.id.ll_select_device;
      RoundLinearLayout llSelectDevice = ViewBindings.findChildViewById(rootView, id);
      if (llSelectDevice == null) {
        break missingId;
      }

      id = R.id.rl_img_1;
      RelativeLayout rlImg1 = ViewBindings.findChildViewById(rootView, id);
      if (rlImg1 == null) {
        break missingId;
      }

      id = R.id.rl_img_2;
      RelativeLayout rlImg2 = ViewBindings.findChildViewById(rootView, id);
      if (rlImg2 == null) {
        break missingId;
      }

      id = R.id.rl_img_3;
      RelativeLayout rlImg3 = ViewBindings.findChildViewById(rootView, id);
      if (rlImg3 == null) {
        break missingId;
      }

      // Here the title id names a MediumBoldTextView itself, whereas the other bindings wrap it in
      // a LayoutCommonTitleBinding.
      id = R.id.title;
      MediumBoldTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tl_issue;
      Flow tlIssue = ViewBindings.findChildViewById(rootView, id);
      if (tlIssue == null) {
        break missingId;
      }

      id = R.id.tv_device;
      TextView tvDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvDevice == null) {
        break missingId;
      }

      id = R.id.tv_photos;
      TextView tvPhotos = ViewBindings.findChildViewById(rootView, id);
      if (tvPhotos == null) {
        break missingId;
      }

      id = R.id.view_play_1;
      View viewPlay1 = ViewBindings.findChildViewById(rootView, id);
      if (viewPlay1 == null) {
        break missingId;
      }

      id = R.id.view_play_2;
      View viewPlay2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPlay2 == null) {
        break missingId;
      }

      id = R.id.view_play_3;
      View viewPlay3 = ViewBindings.findChildViewById(rootView, id);
      if (viewPlay3 == null) {
        break missingId;
      }

      // The cast succeeds only when the root is a LinearLayout. Any other root type fails here
      // with ClassCastException, after all lookups have passed.
      return new ActivityFeedbackBinding((LinearLayout) rootView, atConent, clParent, etEmail, img1,
          img2, img3, ivClose, ivDelete1, ivDelete2, ivDelete3, llAddPic, llPic, llSelectDevice,
          rlImg1, rlImg2, rlImg3, title, tlIssue, tvDevice, tvPhotos, viewPlay1, viewPlay2,
          viewPlay3);
    }
    // Reached only through a break. getResourceName turns the integer id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException here reports a required view absent from the layout, not a null
    // dereference, and no binding object escapes.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
