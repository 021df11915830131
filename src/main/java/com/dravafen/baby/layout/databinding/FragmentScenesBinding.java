/*
 * Inflates the fragment_scenes layout and binds it, exposing its children plus a nested
 * LayoutCommonTitleBinding for an included title layout. The root is a ConstraintLayout. bind uses
 * the root itself as clRoot and looks up eight children by ID. It passes the included layout's
 * root view to LayoutCommonTitleBinding.bind, so the nested binding is built in the same pass. A
 * missing child ends in a NullPointerException that names its ID.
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
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravafen.baby.layout.R;

/**
 * The constructor is private, so only bind creates instances, and each one wraps a single inflated
 * tree.
 */
public final class FragmentScenesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * clRoot is the same object as rootView, because bind assigns both from its one argument.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  /**
   * This field holds a nested binding, not a view, and the included layout's views are reached
   * through it.
   */
  @NonNull
  public final LayoutCommonTitleBinding commonTitle;

  /**
   * This is a ConstraintLayout Group, a helper that draws nothing itself and passes its visibility
   * to the views it references.
   */
  @NonNull
  public final Group groupNoStationRemind;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivHelp;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvLearnMore;

  @NonNull
  public final TextView tvNoStationDes;

  @NonNull
  public final View viewNoStation;

  private FragmentScenesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull LayoutCommonTitleBinding commonTitle,
      @NonNull Group groupNoStationRemind, @NonNull ImageView ivAdd, @NonNull ImageView ivHelp,
      @NonNull RelativeLayout rlTitle, @NonNull RecyclerView rvList, @NonNull TextView tvLearnMore,
      @NonNull TextView tvNoStationDes, @NonNull View viewNoStation) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.commonTitle = commonTitle;
    this.groupNoStationRemind = groupNoStationRemind;
    this.ivAdd = ivAdd;
    this.ivHelp = ivHelp;
    this.rlTitle = rlTitle;
    this.rvList = rvList;
    this.tvLearnMore = tvLearnMore;
    this.tvNoStationDes = tvNoStationDes;
    this.viewNoStation = viewNoStation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScenesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScenesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as this layout's root. Attaching is done by hand below and
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_scenes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScenesBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      // This is not a lookup: the root is cast directly, so clRoot has no ID check. A wrong root
      // type fails here with a ClassCastException before any child is searched.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.common_title;
      View commonTitle = ViewBindings.findChildViewById(rootView, id);
      if (commonTitle == null) {
        break missingId;
      }
      // Only the included layout's root was checked above. LayoutCommonTitleBinding.bind decides
      // what happens with an incomplete include. Any exception it throws passes straight through
      // this method rather than through the missingId path.
      LayoutCommonTitleBinding binding_commonTitle = LayoutCommonTitleBinding.bind(commonTitle);

      id = R.id.group_no_station_remind;
      Group groupNoStationRemind = ViewBindings.findChildViewById(rootView, id);
      if (groupNoStationRemind == null) {
        break missingId;
      }

      id = R.id.iv_add;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_help;
      ImageView ivHelp = ViewBindings.findChildViewById(rootView, id);
      if (ivHelp == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_learn_more;
      TextView tvLearnMore = ViewBindings.findChildViewById(rootView, id);
      if (tvLearnMore == null) {
        break missingId;
      }

      id = R.id.tv_no_station_des;
      TextView tvNoStationDes = ViewBindings.findChildViewById(rootView, id);
      if (tvNoStationDes == null) {
        break missingId;
      }

      id = R.id.view_no_station;
      View viewNoStation = ViewBindings.findChildViewById(rootView, id);
      if (viewNoStation == null) {
        break missingId;
      }

      // rootView is cast again and passed next to clRoot, so both constructor arguments are the
      // same instance.
      return new FragmentScenesBinding((ConstraintLayout) rootView, clRoot, binding_commonTitle,
          groupNoStationRemind, ivAdd, ivHelp, rlTitle, rvList, tvLearnMore, tvNoStationDes,
          viewNoStation);
    }
    // This is reached only by a break. For example, if iv_add is missing, id equals R.id.iv_add
    // and that resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
