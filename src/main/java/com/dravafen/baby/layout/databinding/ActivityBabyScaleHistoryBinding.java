/*
 * Binds the activity_baby_scale_history layout, whose root is a LinearLayout, to four typed
 * children. One of them is itself a nested binding for an included title layout. Both inflate
 * methods delegate to bind, which checks each id in order and throws on the first missing one.
 */
package com.dravafen.baby.layout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.dravafen.baby.layout.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Holds typed references to the views of R.layout.activity_baby_scale_history. Every field is set once, through bind,
 * and is never null.
 */
public final class ActivityBabyScaleHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A binding object, not a view. Its own root and children come from
   * LayoutCommonTitleBinding.bind, run on the view found under ctv_title.
   */
  @NonNull
  public final LayoutCommonTitleBinding ctvTitle;

  @NonNull
  public final TabLayout tlTitle;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final ViewPager2 vpHistory;

  private ActivityBabyScaleHistoryBinding(@NonNull LinearLayout rootView, @NonNull LayoutCommonTitleBinding ctvTitle, @NonNull TabLayout tlTitle, @NonNull TextView tvLeft, @NonNull ViewPager2 vpHistory) {
    this.rootView = rootView;
    this.ctvTitle = ctvTitle;
    this.tlTitle = tlTitle;
    this.tvLeft = tvLeft;
    this.vpHistory = vpHistory;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBabyScaleHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBabyScaleHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; a true attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_baby_scale_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBabyScaleHistoryBinding bind(@NonNull View rootView) {
    int id;
    // Uses the same labeled-block scheme as the other bindings: a break leaves id set to the
    // missing view, and the throw below names it.
    missingId: {
      id = R.id.ctv_title;
      View ctvTitle = ViewBindings.findChildViewById(rootView, id);
      if (ctvTitle == null) {
        break missingId;
      }
      // Built before tl_title is looked up. If the nested bind throws, this method exits before
      // any later id is checked.
      LayoutCommonTitleBinding binding_ctvTitle = LayoutCommonTitleBinding.bind(ctvTitle);

      id = R.id.tl_title;
      TabLayout tlTitle = ViewBindings.findChildViewById(rootView, id);
      if (tlTitle == null) {
        break missingId;
      }

      id = R.id.tv_left;
      TextView tvLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.vp_history;
      ViewPager2 vpHistory = ViewBindings.findChildViewById(rootView, id);
      if (vpHistory == null) {
        break missingId;
      }

      // Reached only if all four lookups succeeded. The cast fails with ClassCastException if the
      // root is not a LinearLayout.
      return new ActivityBabyScaleHistoryBinding((LinearLayout) rootView, binding_ctvTitle, tlTitle, tvLeft, vpHistory);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
