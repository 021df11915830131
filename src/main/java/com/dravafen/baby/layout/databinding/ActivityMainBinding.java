/*
 * Gives typed access to the views of the activity_main layout. The inflate overloads create the
 * tree and call bind. bind finds seven required children in a fixed order, throws on the first one
 * absent, and only then constructs the binding, so every field of a returned instance is non-null.
 */
package com.dravafen.baby.layout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravafen.baby.layout.R;
import com.dravafen.baby.widget.Banner;

/**
 * To instantiate this class use
 * <code>ActivityMainBinding.inflate(LayoutInflater)</code> or
 * <code>ActivityMainBinding.inflate(LayoutInflater, ViewGroup, boolean)</code>.
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. bind casts the view it is given to RelativeLayout, so any other
   * root type fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * If a view with this id exists but is not a Banner, bind fails with ClassCastException instead
   * of the missing-view error.
   */
  @NonNull
  public final Banner banner;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final TextView tvApiServer;

  @NonNull
  public final TextView tvLearnMore;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvRegister;

  @NonNull
  public final TextView tvTestConfig;

  private ActivityMainBinding(@NonNull RelativeLayout rootView, @NonNull Banner banner,
      @NonNull LinearLayout llBottom, @NonNull TextView tvApiServer, @NonNull TextView tvLearnMore,
      @NonNull TextView tvLogin, @NonNull TextView tvRegister, @NonNull TextView tvTestConfig) {
    this.rootView = rootView;
    this.banner = banner;
    this.llBottom = llBottom;
    this.tvApiServer = tvApiServer;
    this.tvLearnMore = tvLearnMore;
    this.tvLogin = tvLogin;
    this.tvRegister = tvRegister;
    this.tvTestConfig = tvTestConfig;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the view is created detached and without parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView afterwards means the method always returns the layout
    // root. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the constructor call and leaves id holding the id that
    // failed.
    missingId: {
      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.tv_api_server;
      TextView tvApiServer = ViewBindings.findChildViewById(rootView, id);
      if (tvApiServer == null) {
        break missingId;
      }

      id = R.id.tv_learn_more;
      TextView tvLearnMore = ViewBindings.findChildViewById(rootView, id);
      if (tvLearnMore == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tv_register;
      TextView tvRegister = ViewBindings.findChildViewById(rootView, id);
      if (tvRegister == null) {
        break missingId;
      }

      id = R.id.tv_test_config;
      TextView tvTestConfig = ViewBindings.findChildViewById(rootView, id);
      if (tvTestConfig == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded.
      return new ActivityMainBinding((RelativeLayout) rootView, banner, llBottom, tvApiServer,
          tvLearnMore, tvLogin, tvRegister, tvTestConfig);
    }
    // Resolves the id left by the last assignment. An id unknown to the resources would raise
    // Resources.NotFoundException here instead of the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
