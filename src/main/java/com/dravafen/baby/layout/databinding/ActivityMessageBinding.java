/*
 * Gives typed access to the activity_message layout, which combines an included title bar, a
 * TabLayout and a ViewPager2 with edit and delete controls under a ConstraintLayout root. The
 * inflate overloads produce the tree and call bind. bind checks ten ids in a fixed order, converts
 * the title bar into its own binding, and constructs the object only once every lookup has
 * succeeded. Fields are final and set once, so a binding stays tied to the view tree it was
 * created from.
 */
package com.dravafen.baby.layout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.dravafen.baby.layout.R;
import com.dravafen.baby.widget.MediumBoldTextView;

/**
 * To instantiate this class use
 * <code>ActivityMessageBinding.inflate(LayoutInflater)</code> or
 * <code>ActivityMessageBinding.inflate(LayoutInflater, ViewGroup, boolean)</code>.
 */
public final class ActivityMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the bound included title bar rather than the raw View found under common_title.
   */
  @NonNull
  public final LayoutCommonTitleBinding commonTitle;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RelativeLayout rlDelete;

  @NonNull
  public final TabLayout tabTitle;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvEdit;

  /**
   * Bound to id tv_Left, the only id in this layout with a capital letter, so the resource name
   * must match that case exactly.
   */
  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvNumSelect;

  /**
   * A view with this id that is not a MediumBoldTextView makes bind throw ClassCastException.
   */
  @NonNull
  public final MediumBoldTextView tvTitleEdit;

  @NonNull
  public final ViewPager2 vpContent;

  private ActivityMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutCommonTitleBinding commonTitle, @NonNull ImageView ivBack,
      @NonNull RelativeLayout rlDelete, @NonNull TabLayout tabTitle, @NonNull TextView tvDelete,
      @NonNull TextView tvEdit, @NonNull TextView tvLeft, @NonNull TextView tvNumSelect,
      @NonNull MediumBoldTextView tvTitleEdit, @NonNull ViewPager2 vpContent) {
    this.rootView = rootView;
    this.commonTitle = commonTitle;
    this.ivBack = ivBack;
    this.rlDelete = rlDelete;
    this.tabTitle = tabTitle;
    this.tvDelete = tvDelete;
    this.tvEdit = tvEdit;
    this.tvLeft = tvLeft;
    this.tvNumSelect = tvNumSelect;
    this.tvTitleEdit = tvTitleEdit;
    this.vpContent = vpContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the layout root as the return value. Attaching, if
    // requested, happens through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageBinding bind(@NonNull View rootView) {
    int id;
    // Each id is assigned before its lookup, so a break leaves id naming the first view absent in
    // this order.
    missingId: {
      id = R.id.common_title;
      View commonTitle = ViewBindings.findChildViewById(rootView, id);
      if (commonTitle == null) {
        break missingId;
      }
      // The nested binding is made before iv_back is checked, so any exception it raises comes
      // before the later lookups.
      LayoutCommonTitleBinding binding_commonTitle = LayoutCommonTitleBinding.bind(commonTitle);

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rl_delete;
      RelativeLayout rlDelete = ViewBindings.findChildViewById(rootView, id);
      if (rlDelete == null) {
        break missingId;
      }

      id = R.id.tab_title;
      TabLayout tabTitle = ViewBindings.findChildViewById(rootView, id);
      if (tabTitle == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tv_Left;
      TextView tvLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tv_num_select;
      TextView tvNumSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvNumSelect == null) {
        break missingId;
      }

      id = R.id.tv_title_edit;
      MediumBoldTextView tvTitleEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleEdit == null) {
        break missingId;
      }

      id = R.id.vp_content;
      ViewPager2 vpContent = ViewBindings.findChildViewById(rootView, id);
      if (vpContent == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all ten checks, so a wrong root type
      // surfaces as ClassCastException at this point.
      return new ActivityMessageBinding((ConstraintLayout) rootView, binding_commonTitle, ivBack,
          rlDelete, tabTitle, tvDelete, tvEdit, tvLeft, tvNumSelect, tvTitleEdit, vpContent);
    }
    // Turns the failing id into its resource name so the exception message identifies the view,
    // not a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
