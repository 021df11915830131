/*
 * Gives typed access to the 28 views that setting_header_layout identifies by id under a
 * ConstraintLayout root. These include a ViewPager2 with a ViewPager2Container and a
 * ViewPagerIndicator, a BGABadgeImageView, three FrameLayouts, three MediumBoldTextViews and
 * several plain Views. Both inflate overloads create the tree and pass the root to bind. bind
 * resolves all 28 ids in a fixed order and throws a NullPointerException naming the first absent
 * one. Only after every lookup succeeds does it cast the root and construct the instance. Fields
 * are final, so a binding never switches views, and filling in their content is left to callers.
 */
package com.dravafen.baby.layout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.dravafen.baby.layout.R;
import com.dravafen.baby.widget.CircleImageView;
import com.dravafen.baby.widget.MediumBoldTextView;
import com.dravafen.baby.widget.ViewPager2Container;
import com.dravafen.baby.widget.ViewPagerIndicator;
import com.dravafen.baby.widget.badgeview.BGABadgeImageView;

public final class SettingHeaderLayoutBinding implements ViewBinding {
  /**
   * Typed ConstraintLayout so getRoot can return that type. bind casts the passed root to it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager2Container adContainer;

  /**
   * Typed only as View, as are align02–align04, llFeedback, llHelp, llMessage, viewTitle and
   * viewTwoStepVerifyRemindDot. Their lookups accept any view class, so the layout may change
   * their type freely, but callers get no subclass methods.
   */
  @NonNull
  public final View align01;

  @NonNull
  public final View align02;

  @NonNull
  public final View align03;

  @NonNull
  public final View align04;

  @NonNull
  public final BGABadgeImageView bgaMsg;

  @NonNull
  public final FrameLayout flFeedback;

  @NonNull
  public final FrameLayout flHelp;

  @NonNull
  public final FrameLayout flMessage;

  @NonNull
  public final ConstraintLayout functionEnter;

  @NonNull
  public final ImageView itemsGo;

  @NonNull
  public final CircleImageView itemsIcon;

  @NonNull
  public final TextView itemsTitle;

  @NonNull
  public final View llFeedback;

  @NonNull
  public final View llHelp;

  @NonNull
  public final View llMessage;

  /**
   * Bound as a LinearLayout. If the layout gives rl_content another class, bind throws
   * ClassCastException at its lookup.
   */
  @NonNull
  public final LinearLayout rlContent;

  /**
   * Bound as a RelativeLayout, and the same type rule applies to rl_left.
   */
  @NonNull
  public final RelativeLayout rlLeft;

  @NonNull
  public final TextView tvChildrenName;

  @NonNull
  public final MediumBoldTextView tvFeedback;

  @NonNull
  public final MediumBoldTextView tvHelp;

  @NonNull
  public final MediumBoldTextView tvMessage;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final View viewTitle;

  @NonNull
  public final View viewTwoStepVerifyRemindDot;

  @NonNull
  public final ViewPager2 vpAd;

  @NonNull
  public final ViewPagerIndicator vpiIndicator;

  /**
   * Parameter order must match the call in bind. Many parameters share the type View, FrameLayout,
   * TextView or MediumBoldTextView, so a swapped pair still compiles but wires the wrong views.
   */
  private SettingHeaderLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager2Container adContainer, @NonNull View align01, @NonNull View align02,
      @NonNull View align03, @NonNull View align04, @NonNull BGABadgeImageView bgaMsg,
      @NonNull FrameLayout flFeedback, @NonNull FrameLayout flHelp, @NonNull FrameLayout flMessage,
      @NonNull ConstraintLayout functionEnter, @NonNull ImageView itemsGo,
      @NonNull CircleImageView itemsIcon, @NonNull TextView itemsTitle, @NonNull View llFeedback,
      @NonNull View llHelp, @NonNull View llMessage, @NonNull LinearLayout rlContent,
      @NonNull RelativeLayout rlLeft, @NonNull TextView tvChildrenName,
      @NonNull MediumBoldTextView tvFeedback, @NonNull MediumBoldTextView tvHelp,
      @NonNull MediumBoldTextView tvMessage, @NonNull TextView tvName, @NonNull TextView tvNickname,
      @NonNull View viewTitle, @NonNull View viewTwoStepVerifyRemindDot, @NonNull ViewPager2 vpAd,
      @NonNull ViewPagerIndicator vpiIndicator) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.align01 = align01;
    this.align02 = align02;
    this.align03 = align03;
    this.align04 = align04;
    this.bgaMsg = bgaMsg;
    this.flFeedback = flFeedback;
    this.flHelp = flHelp;
    this.flMessage = flMessage;
    this.functionEnter = functionEnter;
    this.itemsGo = itemsGo;
    this.itemsIcon = itemsIcon;
    this.itemsTitle = itemsTitle;
    this.llFeedback = llFeedback;
    this.llHelp = llHelp;
    this.llMessage = llMessage;
    this.rlContent = rlContent;
    this.rlLeft = rlLeft;
    this.tvChildrenName = tvChildrenName;
    this.tvFeedback = tvFeedback;
    this.tvHelp = tvHelp;
    this.tvMessage = tvMessage;
    this.tvName = tvName;
    this.tvNickname = tvNickname;
    this.viewTitle = viewTitle;
    this.viewTwoStepVerifyRemindDot = viewTwoStepVerifyRemindDot;
    this.vpAd = vpAd;
    this.vpiIndicator = vpiIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since addView is called on it directly.
   */
  @NonNull
  public static SettingHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is the header root that bind expects
    // rather than parent. Attaching happens afterwards through addView.
    View root = inflater.inflate(R.layout.setting_header_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingHeaderLayoutBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // id is reassigned before each lookup, so after a break it holds the id that failed. Success
    // leaves the block only through return.
    missingId: {
      id = R.id.ad_container;
      // findChildViewById is generic, so each declared local type is checked at assignment. A view
      // of the wrong class throws ClassCastException rather than reaching the missing-view path.
      ViewPager2Container adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.align_01;
      View align01 = ViewBindings.findChildViewById(rootView, id);
      if (align01 == null) {
        break missingId;
      }

      id = R.id.align_02;
      View align02 = ViewBindings.findChildViewById(rootView, id);
      if (align02 == null) {
        break missingId;
      }

      id = R.id.align_03;
      View align03 = ViewBindings.findChildViewById(rootView, id);
      if (align03 == null) {
        break missingId;
      }

      id = R.id.align_04;
      View align04 = ViewBindings.findChildViewById(rootView, id);
      if (align04 == null) {
        break missingId;
      }

      id = R.id.bga_msg;
      BGABadgeImageView bgaMsg = ViewBindings.findChildViewById(rootView, id);
      if (bgaMsg == null) {
        break missingId;
      }

      id = R.id.fl_feedback;
      FrameLayout flFeedback = ViewBindings.findChildViewById(rootView, id);
      if (flFeedback == null) {
        break missingId;
      }

      id = R.id.fl_help;
      FrameLayout flHelp = ViewBindings.findChildViewById(rootView, id);
      if (flHelp == null) {
        break missingId;
      }

      id = R.id.fl_message;
      FrameLayout flMessage = ViewBindings.findChildViewById(rootView, id);
      if (flMessage == null) {
        break missingId;
      }

      id = R.id.function_enter;
      ConstraintLayout functionEnter = ViewBindings.findChildViewById(rootView, id);
      if (functionEnter == null) {
        break missingId;
      }

      // itemsGo, itemsIcon, itemsTitle and, further on, tvNickname use camelCase R.id names, while
      // the other ids are snake_case. Each lookup must use the id name exactly as R declares it.
      id = R.id.itemsGo;
      ImageView itemsGo = ViewBindings.findChildViewById(rootView, id);
      if (itemsGo == null) {
        break missingId;
      }

      id = R.id.itemsIcon;
      CircleImageView itemsIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemsIcon == null) {
        break missingId;
      }

      id = R.id.itemsTitle;
      TextView itemsTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemsTitle == null) {
        break missingId;
      }

      id = R.id.ll_feedback;
      View llFeedback = ViewBindings.findChildViewById(rootView, id);
      if (llFeedback == null) {
        break missingId;
      }

      id = R.id.ll_help;
      View llHelp = ViewBindings.findChildViewById(rootView, id);
      if (llHelp == null) {
        break missingId;
      }

      id = R.id.ll_message;
      View llMessage = ViewBindings.findChildViewById(rootView, id);
      if (llMessage == null) {
        break missingId;
      }

      id = R.id.rl_content;
      LinearLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.rl_left;
      RelativeLayout rlLeft = ViewBindings.findChildViewById(rootView, id);
      if (rlLeft == null) {
        break missingId;
      }

      id = R.id.tv_children_name;
      TextView tvChildrenName = ViewBindings.findChildViewById(rootView, id);
      if (tvChildrenName == null) {
        break missingId;
      }

      id = R.id.tv_feedback;
      MediumBoldTextView tvFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedback == null) {
        break missingId;
      }

      id = R.id.tv_help;
      MediumBoldTextView tvHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvHelp == null) {
        break missingId;
      }

      id = R.id.tv_message;
      MediumBoldTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.view_title;
      View viewTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewTitle == null) {
        break missingId;
      }

      id = R.id.view_two_step_verify_remind_dot;
      View viewTwoStepVerifyRemindDot = ViewBindings.findChildViewById(rootView, id);
      if (viewTwoStepVerifyRemindDot == null) {
        break missingId;
      }

      // vpAd and vpiIndicator are only located. This class sets no adapter on the pager and does
      // not link the indicator to it.
      id = R.id.vp_ad;
      ViewPager2 vpAd = ViewBindings.findChildViewById(rootView, id);
      if (vpAd == null) {
        break missingId;
      }

      id = R.id.vpi_indicator;
      ViewPagerIndicator vpiIndicator = ViewBindings.findChildViewById(rootView, id);
      if (vpiIndicator == null) {
        break missingId;
      }

      // The root is cast only after all 28 lookups pass. A root that is not a ConstraintLayout
      // throws ClassCastException here, never earlier.
      return new SettingHeaderLayoutBinding((ConstraintLayout) rootView, adContainer, align01,
          align02, align03, align04, bgaMsg, flFeedback, flHelp, flMessage, functionEnter, itemsGo,
          itemsIcon, itemsTitle, llFeedback, llHelp, llMessage, rlContent, rlLeft, tvChildrenName,
          tvFeedback, tvHelp, tvMessage, tvName, tvNickname, viewTitle, viewTwoStepVerifyRemindDot,
          vpAd, vpiIndicator);
    }
    // Only the first gap is reported. If bga_msg and tv_name were both absent, bga_msg is checked
    // first, so the message ends in id/bga_msg. tv_name surfaces only once bga_msg is present.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, which is what any caller of inflate or bind sees for an
    // incomplete layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
