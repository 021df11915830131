/*
 * Binds the scale unit switch layout to typed fields: two LinearLayoutCompat containers and two
 * unit text views under a ConstraintLayout root. Both inflate overloads build the view tree and
 * pass its root to bind. bind is the only path to the private constructor. It checks that every
 * required child exists and then builds the instance, or throws naming the first absent id. The
 * fields are final and set once, so an instance holds the same view references for as long as it
 * lives.
 */
package com.nordarel.baby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nordarel.baby.R;

public final class ViewScaleUnitSwitchBinding implements ViewBinding {
  /**
   * Reached only through getRoot, which returns it typed as ConstraintLayout so callers need no
   * cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat llBottom;

  @NonNull
  public final LinearLayoutCompat llGravity;

  @NonNull
  public final TextView tvUnitLeft;

  @NonNull
  public final TextView tvUnitRight;

  private ViewScaleUnitSwitchBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat llBottom, @NonNull LinearLayoutCompat llGravity,
      @NonNull TextView tvUnitLeft, @NonNull TextView tvUnitRight) {
    this.rootView = rootView;
    this.llBottom = llBottom;
    this.llGravity = llGravity;
    this.tvUnitLeft = tvUnitLeft;
    this.tvUnitRight = tvUnitRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewScaleUnitSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewScaleUnitSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params from it. Attaching is done
    // by hand afterwards so that bind receives the layout's own root, not the parent. Passing
    // attachToParent as true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_scale_unit_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewScaleUnitSwitchBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its id.
    int id;
    missingId: {
      id = R.id.ll_bottom;
      LinearLayoutCompat llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_gravity;
      LinearLayoutCompat llGravity = ViewBindings.findChildViewById(rootView, id);
      if (llGravity == null) {
        break missingId;
      }

      id = R.id.tv_unit_left;
      TextView tvUnitLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitLeft == null) {
        break missingId;
      }

      id = R.id.tv_unit_right;
      TextView tvUnitRight = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitRight == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed. The cast throws ClassCastException if the
      // given root is not a ConstraintLayout.
      return new ViewScaleUnitSwitchBinding((ConstraintLayout) rootView, llBottom, llGravity,
          tvUnitLeft, tvUnitRight);
    }
    // id still holds the value from the failed lookup. A missing tv_unit_left yields a message
    // ending in its full resource name, of the form package:id/tv_unit_left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
