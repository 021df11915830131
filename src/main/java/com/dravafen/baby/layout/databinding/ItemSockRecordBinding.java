/*
 * Holds typed references to the root RoundLinearLayout of the item_sock_record layout and its
 * three MediumBoldTextView children. Both inflate overloads create the view tree and hand it to
 * bind, which finds each child by ID and builds the instance. bind can also be called on a view
 * inflated elsewhere.
 */
package com.dravafen.baby.layout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravafen.baby.layout.R;
import com.dravafen.baby.widget.MediumBoldTextView;
import com.dravafen.baby.widget.RoundLinearLayout;

public final class ItemSockRecordBinding implements ViewBinding {
  @NonNull
  private final RoundLinearLayout rootView;

  @NonNull
  public final MediumBoldTextView tvActivity;

  @NonNull
  public final MediumBoldTextView tvBlood;

  @NonNull
  public final MediumBoldTextView tvRate;

  private ItemSockRecordBinding(@NonNull RoundLinearLayout rootView,
      @NonNull MediumBoldTextView tvActivity, @NonNull MediumBoldTextView tvBlood,
      @NonNull MediumBoldTextView tvRate) {
    this.rootView = rootView;
    this.tvActivity = tvActivity;
    this.tvBlood = tvBlood;
    this.tvRate = tvRate;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSockRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSockRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself: a non-null parent only supplies layout
    // parameters, and addView does the attaching. Passing attachToParent true with a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_sock_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSockRecordBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // A failed lookup breaks out of this block with id still holding the ID just tried. For
    // example, if tv_blood is absent, id is R.id.tv_blood and tv_rate is never searched.
    missingId: {
      id = R.id.tv_activity;
      MediumBoldTextView tvActivity = ViewBindings.findChildViewById(rootView, id);
      if (tvActivity == null) {
        break missingId;
      }

      id = R.id.tv_blood;
      MediumBoldTextView tvBlood = ViewBindings.findChildViewById(rootView, id);
      if (tvBlood == null) {
        break missingId;
      }

      id = R.id.tv_rate;
      MediumBoldTextView tvRate = ViewBindings.findChildViewById(rootView, id);
      if (tvRate == null) {
        break missingId;
      }

      // Reached only when all three children were found. The cast throws ClassCastException if the
      // root is not a RoundLinearLayout.
      return new ItemSockRecordBinding((RoundLinearLayout) rootView, tvActivity, tvBlood, tvRate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
