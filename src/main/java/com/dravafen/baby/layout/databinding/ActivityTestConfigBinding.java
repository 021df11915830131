/*
 * Binds the four CustomKeyValueView children of the activity_test_config layout, whose root is a
 * LinearLayoutCompat, to final fields. inflate creates the layout and passes its root to bind,
 * which looks up each ID in turn and builds the binding only when all of them are present;
 * otherwise it throws, naming the first missing ID.
 */
package com.dravafen.baby.layout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravafen.baby.layout.R;
import com.dravafen.baby.widget.CustomKeyValueView;

@SuppressWarnings("all")
public final class ActivityTestConfigBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final CustomKeyValueView ckvFcmToken;

  @NonNull
  public final CustomKeyValueView ckvFcmTokenInapp;

  @NonNull
  public final CustomKeyValueView ckvServerSelect;

  @NonNull
  public final CustomKeyValueView ckvTestMode;

  /**
   * Private, so every instance comes from bind with all four views already found and non-null.
   */
  private ActivityTestConfigBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull CustomKeyValueView ckvFcmToken, @NonNull CustomKeyValueView ckvFcmTokenInapp,
      @NonNull CustomKeyValueView ckvServerSelect, @NonNull CustomKeyValueView ckvTestMode) {
    this.rootView = rootView;
    this.ckvFcmToken = ckvFcmToken;
    this.ckvFcmTokenInapp = ckvFcmTokenInapp;
    this.ckvServerSelect = ckvServerSelect;
    this.ckvTestMode = ckvTestMode;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so the inflated root, not the parent, is returned; when
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_test_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestConfigBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      id = R.id.ckv_fcm_token;
      CustomKeyValueView ckvFcmToken = ViewBindings.findChildViewById(rootView, id);
      if (ckvFcmToken == null) {
        break missingId;
      }

      id = R.id.ckv_fcm_token_inapp;
      CustomKeyValueView ckvFcmTokenInapp = ViewBindings.findChildViewById(rootView, id);
      if (ckvFcmTokenInapp == null) {
        break missingId;
      }

      id = R.id.ckv_server_select;
      CustomKeyValueView ckvServerSelect = ViewBindings.findChildViewById(rootView, id);
      if (ckvServerSelect == null) {
        break missingId;
      }

      id = R.id.ckv_test_mode;
      CustomKeyValueView ckvTestMode = ViewBindings.findChildViewById(rootView, id);
      if (ckvTestMode == null) {
        break missingId;
      }

      // The root is cast only after all four lookups succeed, so a root of another type fails here
      // with ClassCastException.
      return new ActivityTestConfigBinding((LinearLayoutCompat) rootView, ckvFcmToken,
          ckvFcmTokenInapp, ckvServerSelect, ckvTestMode);
    }
    // Only reachable through a break; id then names the first missing view in lookup order, for
    // example ckv_fcm_token ahead of ckv_test_mode.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
