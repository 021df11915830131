/*
 * Gives typed, non-null references to sixteen views of the fragment_plug_at_multiple_video layout,
 * under a FrameLayout root. Switch 1, switch 2 and the usb switch each have an image, a progress
 * bar and a name text. The total switch has an image and a progress bar but no name text. The
 * other views are containers, a name text and a plain View. Both inflate methods end in bind,
 * which checks the ids one at a time and throws as soon as one is missing, instead of jumping to a
 * shared throw.
 */
package com.dravafen.baby.layout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravafen.baby.layout.R;

/**
 * Views of fragment_plug_at_multiple_video: the plug card of the multi-video page, with its
 * switch menu.
 */
public final class FragmentPlugAtMultipleVideoBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to FrameLayout. It is not a looked-up child.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llPlugInfo;

  @NonNull
  public final TextView tvPlugName;

  @NonNull
  public final LinearLayout llMore;

  @NonNull
  public final LinearLayout llPlugOptionMenu;

  /**
   * Switch 1, switch 2 and usb each have an ImageView, a ProgressBar and a TextView field.
   * Changing one group's views in the layout needs the matching field, constructor argument and
   * lookup changed here too.
   */
  @NonNull
  public final ImageView ivSwitch1;

  @NonNull
  public final ProgressBar pbLoadingSwitch1;

  @NonNull
  public final TextView tvSwitch1Name;

  @NonNull
  public final ImageView ivSwitch2;

  @NonNull
  public final ProgressBar pbLoadingSwitch2;

  @NonNull
  public final TextView tvSwitch2Name;

  @NonNull
  public final ImageView ivSwitchUsb;

  @NonNull
  public final ProgressBar pbLoadingSwitchUsb;

  @NonNull
  public final TextView tvSwitchUsbName;

  /**
   * Unlike the three groups above, the total switch has no name TextView field.
   */
  @NonNull
  public final ImageView ivSwitchTotal;

  @NonNull
  public final ProgressBar pbLoadingSwitchTotal;

  /**
   * Declared as plain View, so only View methods are available without a cast. bind does not check
   * the concrete class of this view.
   */
  @NonNull
  public final View viewHide;

  /**
   * Private: bind is the only caller, and it passes the looked-up views in field order.
   */
  private FragmentPlugAtMultipleVideoBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout llPlugInfo,
      @NonNull TextView tvPlugName,
      @NonNull LinearLayout llMore,
      @NonNull LinearLayout llPlugOptionMenu,
      @NonNull ImageView ivSwitch1,
      @NonNull ProgressBar pbLoadingSwitch1,
      @NonNull TextView tvSwitch1Name,
      @NonNull ImageView ivSwitch2,
      @NonNull ProgressBar pbLoadingSwitch2,
      @NonNull TextView tvSwitch2Name,
      @NonNull ImageView ivSwitchUsb,
      @NonNull ProgressBar pbLoadingSwitchUsb,
      @NonNull TextView tvSwitchUsbName,
      @NonNull ImageView ivSwitchTotal,
      @NonNull ProgressBar pbLoadingSwitchTotal,
      @NonNull View viewHide) {
    this.rootView = rootView;
    this.llPlugInfo = llPlugInfo;
    this.tvPlugName = tvPlugName;
    this.llMore = llMore;
    this.llPlugOptionMenu = llPlugOptionMenu;
    this.ivSwitch1 = ivSwitch1;
    this.pbLoadingSwitch1 = pbLoadingSwitch1;
    this.tvSwitch1Name = tvSwitch1Name;
    this.ivSwitch2 = ivSwitch2;
    this.pbLoadingSwitch2 = pbLoadingSwitch2;
    this.tvSwitch2Name = tvSwitch2Name;
    this.ivSwitchUsb = ivSwitchUsb;
    this.pbLoadingSwitchUsb = pbLoadingSwitchUsb;
    this.tvSwitchUsbName = tvSwitchUsbName;
    this.ivSwitchTotal = ivSwitchTotal;
    this.pbLoadingSwitchTotal = pbLoadingSwitchTotal;
    this.viewHide = viewHide;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * No parent and no attaching. The root stays detached, with no parent-derived layout params,
   * until the caller adds it.
   */
  @NonNull
  public static FragmentPlugAtMultipleVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlugAtMultipleVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent with false lets the inflater derive layout params from parent. The addView
    // below runs only when asked, so bind sees the same tree either way.
    View root = inflater.inflate(R.layout.fragment_plug_at_multiple_video, parent, false);
    // When true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlugAtMultipleVideoBinding bind(@NonNull View rootView) {
    // id is reused for every lookup, so each throw reports the id that was just checked.
    int id;
    // Lookups run top to bottom, and only the first missing view is reported. Example: if both
    // iv_switch_2 and view_hide are absent, the message names iv_switch_2 and view_hide is never
    // looked up.
    id = R.id.ll_plug_info;
    LinearLayout llPlugInfo = ViewBindings.findChildViewById(rootView, id);
    if (llPlugInfo == null) {
      // The message is the fixed prefix followed by getResourceName's full package:type/entry name
      // for the id.
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    id = R.id.tv_plug_name;
    TextView tvPlugName = ViewBindings.findChildViewById(rootView, id);
    if (tvPlugName == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    id = R.id.ll_more;
    LinearLayout llMore = ViewBindings.findChildViewById(rootView, id);
    if (llMore == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    id = R.id.ll_plug_option_menu;
    LinearLayout llPlugOptionMenu = ViewBindings.findChildViewById(rootView, id);
    if (llPlugOptionMenu == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    id = R.id.iv_switch_1;
    ImageView ivSwitch1 = ViewBindings.findChildViewById(rootView, id);
    if (ivSwitch1 == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    id = R.id.pb_loading_switch_1;
    ProgressBar pbLoadingSwitch1 = ViewBindings.findChildViewById(rootView, id);
    if (pbLoadingSwitch1 == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    id = R.id.tv_switch_1_name;
    TextView tvSwitch1Name = ViewBindings.findChildViewById(rootView, id);
    if (tvSwitch1Name == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    id = R.id.iv_switch_2;
    ImageView ivSwitch2 = ViewBindings.findChildViewById(rootView, id);
    if (ivSwitch2 == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    id = R.id.pb_loading_switch_2;
    ProgressBar pbLoadingSwitch2 = ViewBindings.findChildViewById(rootView, id);
    if (pbLoadingSwitch2 == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    id = R.id.tv_switch_2_name;
    TextView tvSwitch2Name = ViewBindings.findChildViewById(rootView, id);
    if (tvSwitch2Name == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    id = R.id.iv_switch_usb;
    ImageView ivSwitchUsb = ViewBindings.findChildViewById(rootView, id);
    if (ivSwitchUsb == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    id = R.id.pb_loading_switch_usb;
    ProgressBar pbLoadingSwitchUsb = ViewBindings.findChildViewById(rootView, id);
    if (pbLoadingSwitchUsb == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    id = R.id.tv_switch_usb_name;
    TextView tvSwitchUsbName = ViewBindings.findChildViewById(rootView, id);
    if (tvSwitchUsbName == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    id = R.id.iv_switch_total;
    ImageView ivSwitchTotal = ViewBindings.findChildViewById(rootView, id);
    if (ivSwitchTotal == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    id = R.id.pb_loading_switch_total;
    ProgressBar pbLoadingSwitchTotal = ViewBindings.findChildViewById(rootView, id);
    if (pbLoadingSwitchTotal == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    id = R.id.view_hide;
    // The target type is View, so any view with this id satisfies the lookup.
    View viewHide = ViewBindings.findChildViewById(rootView, id);
    if (viewHide == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    // Reached only if all sixteen lookups found a view. ClassCastException is thrown if rootView
    // is not a FrameLayout.
    return new FragmentPlugAtMultipleVideoBinding((FrameLayout) rootView, llPlugInfo, tvPlugName, llMore, llPlugOptionMenu, ivSwitch1, pbLoadingSwitch1, tvSwitch1Name, ivSwitch2, pbLoadingSwitch2, tvSwitch2Name, ivSwitchUsb, pbLoadingSwitchUsb, tvSwitchUsbName, ivSwitchTotal, pbLoadingSwitchTotal, viewHide);
  }
}
