/*
 * Holds typed references to the required views of the notice-filter layout, whose root is a
 * LinearLayoutCompat. The inflate overloads inflate the layout and pass its root to bind. bind
 * looks up seven children in a fixed order, starting with the title include, which it wraps in a
 * LayoutCommonTitleBinding. It builds the object only if every child is present and otherwise
 * throws naming the first missing id.
 */
package com.dravafen.baby.layout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravafen.baby.layout.R;

public final class ActivityNoticeFilterBinding implements ViewBinding {
  /**
   * Returned by getRoot with the narrower LinearLayoutCompat type, matching the cast in bind.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * A nested binding for the included title layout; the title's views are reached through this
   * object.
   */
  @NonNull
  public final LayoutCommonTitleBinding commonTitle;

  @NonNull
  public final ImageView ivSelectAll;

  @NonNull
  public final LinearLayoutCompat llTimeEnd;

  @NonNull
  public final LinearLayoutCompat llTimeStart;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvTimeEnd;

  @NonNull
  public final TextView tvTimeStart;

  private ActivityNoticeFilterBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LayoutCommonTitleBinding commonTitle, @NonNull ImageView ivSelectAll,
      @NonNull LinearLayoutCompat llTimeEnd, @NonNull LinearLayoutCompat llTimeStart,
      @NonNull RecyclerView rvList, @NonNull TextView tvTimeEnd, @NonNull TextView tvTimeStart) {
    this.rootView = rootView;
    this.commonTitle = commonTitle;
    this.ivSelectAll = ivSelectAll;
    this.llTimeEnd = llTimeEnd;
    this.llTimeStart = llTimeStart;
    this.rvList = rvList;
    this.tvTimeEnd = tvTimeEnd;
    this.tvTimeStart = tvTimeStart;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNoticeFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, leaving placement of the root to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNoticeFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the parent only supplies layout params; attaching happens
    // through addView, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_notice_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNoticeFilterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step records id before looking it up, so a null result breaks out with id naming that
    // view. Example: if common_title and iv_select_all are found but ll_time_end is not, the
    // message names ll_time_end and the later lookups never run.
    missingId: {
      id = R.id.common_title;
      View commonTitle = ViewBindings.findChildViewById(rootView, id);
      if (commonTitle == null) {
        break missingId;
      }
      // Only the include's root is found above; this nested bind resolves the title's children and
      // can throw for an id missing inside it.
      LayoutCommonTitleBinding binding_commonTitle = LayoutCommonTitleBinding.bind(commonTitle);

      id = R.id.iv_select_all;
      ImageView ivSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectAll == null) {
        break missingId;
      }

      id = R.id.ll_time_end;
      LinearLayoutCompat llTimeEnd = ViewBindings.findChildViewById(rootView, id);
      if (llTimeEnd == null) {
        break missingId;
      }

      id = R.id.ll_time_start;
      LinearLayoutCompat llTimeStart = ViewBindings.findChildViewById(rootView, id);
      if (llTimeStart == null) {
        break missingId;
      }

      id = R.id.rv_list;
      // The lookup's generic return type is inferred from the variable, so a view with this id
      // that is not a RecyclerView fails with ClassCastException here rather than returning null.
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_time_end;
      TextView tvTimeEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeEnd == null) {
        break missingId;
      }

      id = R.id.tv_time_start;
      TextView tvTimeStart = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeStart == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the root must be a LinearLayoutCompat for
      // this cast to pass.
      return new ActivityNoticeFilterBinding((LinearLayoutCompat) rootView, binding_commonTitle,
          ivSelectAll, llTimeEnd, llTimeStart, rvList, tvTimeEnd, tvTimeStart);
    }
    // Converts the recorded numeric id to its resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
