/*
 * Gives typed access to the activity_shared_device layout: a RelativeLayout root holding an email
 * field and its container, a confirm text view, two titles and a RecyclerView. inflate inflates
 * the layout and passes the root to bind. bind looks up the six children in order and returns a
 * complete binding, or throws naming the first missing id.
 */
package com.dravafen.baby.layout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravafen.baby.layout.R;

/**
 * Every field is non-null once bind returns, because bind throws instead of building an instance
 * when any of the six views is missing.
 */
public final class ActivitySharedDeviceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btConfirm;

  @NonNull
  public final EditText etEmail;

  /**
   * Typed as RelativeLayout to match the view found under ll_email; a different class there makes
   * bind throw ClassCastException.
   */
  @NonNull
  public final RelativeLayout llEmail;

  @NonNull
  public final RecyclerView rvUserList;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleMember;

  /**
   * Assigns without checks; only bind calls it, after all lookups have succeeded.
   */
  private ActivitySharedDeviceBinding(@NonNull RelativeLayout rootView, @NonNull TextView btConfirm,
      @NonNull EditText etEmail, @NonNull RelativeLayout llEmail,
      @NonNull RecyclerView rvUserList, @NonNull TextView tvTitle,
      @NonNull TextView tvTitleMember) {
    this.rootView = rootView;
    this.btConfirm = btConfirm;
    this.etEmail = etEmail;
    this.llEmail = llEmail;
    this.rvUserList = rvUserList;
    this.tvTitle = tvTitle;
    this.tvTitleMember = tvTitleMember;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySharedDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root is returned detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySharedDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout's own root, which bind needs; parent only lends layout
    // params.
    View root = inflater.inflate(R.layout.activity_shared_device, parent, false);
    // Manual attach; requires a non-null parent when attachToParent is true, since addView is
    // called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySharedDeviceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the most recent lookup, so breaking out of this block reports exactly the
    // view that was null, and the first missing view in this order wins.
    missingId: {
      id = R.id.bt_confirm;
      TextView btConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btConfirm == null) {
        break missingId;
      }

      id = R.id.et_email;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.ll_email;
      RelativeLayout llEmail = ViewBindings.findChildViewById(rootView, id);
      if (llEmail == null) {
        break missingId;
      }

      id = R.id.rv_user_list;
      RecyclerView rvUserList = ViewBindings.findChildViewById(rootView, id);
      if (rvUserList == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_member;
      TextView tvTitleMember = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleMember == null) {
        break missingId;
      }

      // Reached only when all six views were found; the cast requires the root to be a
      // RelativeLayout.
      return new ActivitySharedDeviceBinding((RelativeLayout) rootView, btConfirm, etEmail, llEmail,
          rvUserList, tvTitle, tvTitleMember);
    }
    // Converts the failing id to its package:type/entry resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
