/*
 * Gives typed references to the views of the activity_power_strip_setting layout. Both inflate
 * overloads inflate the layout and pass its root to bind, which resolves each child ID in field
 * order and nests the title subtree as a LayoutCommonTitleBinding. The private constructor only
 * stores the results. Any missing ID stops bind with a NullPointerException carrying that ID's
 * resource name, so callers never receive a partly filled binding.
 */
package com.dravafen.baby.layout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravafen.baby.layout.R;
import com.dravafen.baby.widget.SwitchButton;

public final class ActivityPowerStripSettingBinding implements ViewBinding {
  /**
   * The root must be a ConstraintLayout, because bind casts to it when building the instance.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clLock;

  @NonNull
  public final Group groupSet;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayoutCompat llAssignedTo;

  @NonNull
  public final LinearLayoutCompat llDeviceName;

  @NonNull
  public final ListView lvChild;

  @NonNull
  public final SwitchButton sbChildLock;

  /**
   * The title subtree wrapped in its own binding, so its children are reached as title's fields.
   */
  @NonNull
  public final LayoutCommonTitleBinding title;

  @NonNull
  public final TextView tvChildLock;

  @NonNull
  public final TextView tvChildLockDes;

  @NonNull
  public final TextView tvChildName;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as plain View because bind looks these IDs up without a narrower class, so any view type
   * under them is accepted.
   */
  @NonNull
  public final View viewArr;

  @NonNull
  public final View viewDivider;

  /**
   * Stores its arguments unchanged. The order is alphabetical by field name and must match the
   * call in bind argument for argument, since several TextView parameters are interchangeable to
   * the compiler.
   */
  private ActivityPowerStripSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clLock, @NonNull Group groupSet, @NonNull ImageView ivIcon,
      @NonNull LinearLayoutCompat llAssignedTo, @NonNull LinearLayoutCompat llDeviceName,
      @NonNull ListView lvChild, @NonNull SwitchButton sbChildLock,
      @NonNull LayoutCommonTitleBinding title, @NonNull TextView tvChildLock,
      @NonNull TextView tvChildLockDes, @NonNull TextView tvChildName, @NonNull TextView tvDelete,
      @NonNull TextView tvDeviceName, @NonNull TextView tvStatus, @NonNull TextView tvTitle,
      @NonNull View viewArr, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.clLock = clLock;
    this.groupSet = groupSet;
    this.ivIcon = ivIcon;
    this.llAssignedTo = llAssignedTo;
    this.llDeviceName = llDeviceName;
    this.lvChild = lvChild;
    this.sbChildLock = sbChildLock;
    this.title = title;
    this.tvChildLock = tvChildLock;
    this.tvChildLockDes = tvChildLockDes;
    this.tvChildName = tvChildName;
    this.tvDelete = tvDelete;
    this.tvDeviceName = tvDeviceName;
    this.tvStatus = tvStatus;
    this.tvTitle = tvTitle;
    this.viewArr = viewArr;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPowerStripSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPowerStripSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only to shape the root's LayoutParams. Attaching happens separately below
    // so the returned root is the inflated view itself.
    View root = inflater.inflate(R.layout.activity_power_strip_setting, parent, false);
    // A true flag with a null parent ends in a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPowerStripSettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block lets any failed lookup jump straight to the error path with id still
    // naming the view that was not found. Lookups run in the order written, so only the first
    // absent ID is ever reported.
    missingId: {
      id = R.id.cl_lock;
      ConstraintLayout clLock = ViewBindings.findChildViewById(rootView, id);
      if (clLock == null) {
        break missingId;
      }

      id = R.id.group_set;
      Group groupSet = ViewBindings.findChildViewById(rootView, id);
      if (groupSet == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ll_assigned_to;
      LinearLayoutCompat llAssignedTo = ViewBindings.findChildViewById(rootView, id);
      if (llAssignedTo == null) {
        break missingId;
      }

      id = R.id.ll_device_name;
      LinearLayoutCompat llDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (llDeviceName == null) {
        break missingId;
      }

      id = R.id.lv_child;
      ListView lvChild = ViewBindings.findChildViewById(rootView, id);
      if (lvChild == null) {
        break missingId;
      }

      id = R.id.sb_child_lock;
      // findChildViewById returns null when no descendant has the ID. If a view of another class
      // uses this ID, the assignment to SwitchButton fails with ClassCastException instead of a
      // null.
      SwitchButton sbChildLock = ViewBindings.findChildViewById(rootView, id);
      if (sbChildLock == null) {
        break missingId;
      }

      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // Runs only after the null check above, so a missing title is reported as R.id.title rather
      // than surfacing inside the nested bind.
      LayoutCommonTitleBinding binding_title = LayoutCommonTitleBinding.bind(title);

      id = R.id.tv_child_lock;
      TextView tvChildLock = ViewBindings.findChildViewById(rootView, id);
      if (tvChildLock == null) {
        break missingId;
      }

      id = R.id.tv_child_lock_des;
      TextView tvChildLockDes = ViewBindings.findChildViewById(rootView, id);
      if (tvChildLockDes == null) {
        break missingId;
      }

      id = R.id.tv_child_name;
      TextView tvChildName = ViewBindings.findChildViewById(rootView, id);
      if (tvChildName == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_arr;
      View viewArr = ViewBindings.findChildViewById(rootView, id);
      if (viewArr == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // Reached only when no lookup broke out of the block.
      return new ActivityPowerStripSettingBinding((ConstraintLayout) rootView, clLock, groupSet,
          ivIcon, llAssignedTo, llDeviceName, lvChild, sbChildLock, binding_title, tvChildLock,
          tvChildLockDes, tvChildName, tvDelete, tvDeviceName, tvStatus, tvTitle, viewArr,
          viewDivider);
    }
    // Converts the ID held at the break into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
