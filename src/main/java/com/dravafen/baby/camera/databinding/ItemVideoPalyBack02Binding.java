/*
 * Binds the views of the item_video_paly_back02 layout to typed fields so callers can reach them
 * without repeated lookups. The inflate methods build the view tree and hand its root to bind,
 * which resolves each required child by ID and wraps them all in one immutable holder. bind fails
 * fast: the first absent child aborts construction with an exception naming that ID, so a holder
 * never exists with a field left unset.
 */
package com.dravafen.baby.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravafen.baby.camera.R;
import com.calverex.drawee.view.DecryptImageView;

public final class ItemVideoPalyBack02Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final DecryptImageView ivPre;

  @NonNull
  public final LinearLayoutCompat llInfo;

  /**
   * Not a child lookup: bind assigns the root view itself here, so llItem and getRoot() return the
   * same object.
   */
  @NonNull
  public final ConstraintLayout llItem;

  @NonNull
  public final TextView tvCheck;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTimeLength;

  @NonNull
  public final View viewPre;

  private ItemVideoPalyBack02Binding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull DecryptImageView ivPre, @NonNull LinearLayoutCompat llInfo,
      @NonNull ConstraintLayout llItem, @NonNull TextView tvCheck, @NonNull TextView tvDes,
      @NonNull TextView tvTime, @NonNull TextView tvTimeLength, @NonNull View viewPre) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.ivPre = ivPre;
    this.llInfo = llInfo;
    this.llItem = llItem;
    this.tvCheck = tvCheck;
    this.tvDes = tvDes;
    this.tvTime = tvTime;
    this.tvTimeLength = tvTimeLength;
    this.viewPre = viewPre;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoPalyBack02Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root is left detached, and the inflater has no parent to
    // build its layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoPalyBack02Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the view by hand, so a true attachToParent needs
    // a non-null parent; when a parent is given but attachToParent is false, the parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.item_video_paly_back02, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoPalyBack02Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id always holds the ID most recently looked up, so when a check breaks out of this block the
    // code after it reports exactly the child that was missing. Lookups run in a fixed order, so
    // with several absent views only the first is named.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.iv_pre;
      DecryptImageView ivPre = ViewBindings.findChildViewById(rootView, id);
      if (ivPre == null) {
        break missingId;
      }

      id = R.id.ll_info;
      LinearLayoutCompat llInfo = ViewBindings.findChildViewById(rootView, id);
      if (llInfo == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed in is not a ConstraintLayout, before
      // the remaining children are checked.
      ConstraintLayout llItem = (ConstraintLayout) rootView;

      id = R.id.tv_check;
      TextView tvCheck = ViewBindings.findChildViewById(rootView, id);
      if (tvCheck == null) {
        break missingId;
      }

      id = R.id.tv_des;
      TextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_time_length;
      TextView tvTimeLength = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeLength == null) {
        break missingId;
      }

      id = R.id.view_pre;
      View viewPre = ViewBindings.findChildViewById(rootView, id);
      if (viewPre == null) {
        break missingId;
      }

      return new ItemVideoPalyBack02Binding((ConstraintLayout) rootView, barrier, ivPre, llInfo,
          llItem, tvCheck, tvDes, tvTime, tvTimeLength, viewPre);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its full resource
    // name, such as package:id/tv_time, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
