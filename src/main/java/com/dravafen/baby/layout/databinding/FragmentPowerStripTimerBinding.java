/*
 * Binds the required views of the fragment_power_strip_timer layout to public final fields. These
 * views include two buttons, a radio group with two radio buttons, two WheelViews, and several
 * text and container views. Callers inflate through either overload or pass an existing root to
 * bind. bind resolves each ID in declaration order, throws on the first one it cannot find, and
 * only then builds the object through the private constructor. The binding keeps no state beyond
 * these view references.
 */
package com.dravafen.baby.layout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gynb.view.views.WheelView;
import com.dravafen.baby.layout.R;

/**
 * Every field is filled by bind after a null check, so none of the views can be null once an
 * instance exists.
 */
public final class FragmentPowerStripTimerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnStart;

  @NonNull
  public final AppCompatButton btnStop;

  /**
   * A nested ConstraintLayout found by ID under the root; it is a child and is distinct from
   * rootView, although both share the same class.
   */
  @NonNull
  public final ConstraintLayout clTimerSet;

  @NonNull
  public final LinearLayoutCompat llTimeStart;

  @NonNull
  public final LinearLayoutCompat llTimerCountdown;

  @NonNull
  public final RadioButton rbOff;

  @NonNull
  public final RadioButton rbOn;

  /**
   * rbOff and rbOn are bound separately from this group, and which one is checked lives only in
   * these views, not in the binding.
   */
  @NonNull
  public final RadioGroup rgOffOrOn;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvCountdown;

  @NonNull
  public final TextView tvCountdownDes;

  @NonNull
  public final TextView tvStart;

  /**
   * Declared as a plain View, so a widget of any class with the view_bg ID satisfies the lookup.
   */
  @NonNull
  public final View viewBg;

  /**
   * The assignment in bind throws a ClassCastException if the wv_start_hour ID belongs to a view
   * that is not this WheelView class.
   */
  @NonNull
  public final WheelView wvStartHour;

  @NonNull
  public final WheelView wvStartMin;

  private FragmentPowerStripTimerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnStart, @NonNull AppCompatButton btnStop,
      @NonNull ConstraintLayout clTimerSet, @NonNull LinearLayoutCompat llTimeStart,
      @NonNull LinearLayoutCompat llTimerCountdown, @NonNull RadioButton rbOff,
      @NonNull RadioButton rbOn, @NonNull RadioGroup rgOffOrOn, @NonNull TextView tvAction,
      @NonNull TextView tvCountdown, @NonNull TextView tvCountdownDes, @NonNull TextView tvStart,
      @NonNull View viewBg, @NonNull WheelView wvStartHour, @NonNull WheelView wvStartMin) {
    this.rootView = rootView;
    this.btnStart = btnStart;
    this.btnStop = btnStop;
    this.clTimerSet = clTimerSet;
    this.llTimeStart = llTimeStart;
    this.llTimerCountdown = llTimerCountdown;
    this.rbOff = rbOff;
    this.rbOn = rbOn;
    this.rgOffOrOn = rgOffOrOn;
    this.tvAction = tvAction;
    this.tvCountdown = tvCountdown;
    this.tvCountdownDes = tvCountdownDes;
    this.tvStart = tvStart;
    this.viewBg = viewBg;
    this.wvStartHour = wvStartHour;
    this.wvStartMin = wvStartMin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent and no attachment, the root's layout_ attributes are not turned into
   * LayoutParams; the caller supplies them when adding the view.
   */
  @NonNull
  public static FragmentPowerStripTimerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPowerStripTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only for building LayoutParams; attachToRoot false makes inflate return this
    // layout's root, which bind needs, instead of parent.
    View root = inflater.inflate(R.layout.fragment_power_strip_timer, parent, false);
    // Callers that pass true must also pass a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a binding only if all fifteen child IDs resolve and rootView is a ConstraintLayout;
   * otherwise it throws a NullPointerException for the first missing ID, or a ClassCastException
   * at the final cast.
   */
  @NonNull
  public static FragmentPowerStripTimerBinding bind(@NonNull View rootView) {
    // Leaving this block means a required view was not found; id holds its ID.
    int id;
    missingId: {
      // Because id is assigned before the lookup, a missing btn_start breaks out with id still
      // equal to R.id.btn_start, and that ID is the one reported.
      id = R.id.btn_start;
      AppCompatButton btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.btn_stop;
      AppCompatButton btnStop = ViewBindings.findChildViewById(rootView, id);
      if (btnStop == null) {
        break missingId;
      }

      id = R.id.cl_timer_set;
      ConstraintLayout clTimerSet = ViewBindings.findChildViewById(rootView, id);
      if (clTimerSet == null) {
        break missingId;
      }

      id = R.id.ll_time_start;
      LinearLayoutCompat llTimeStart = ViewBindings.findChildViewById(rootView, id);
      if (llTimeStart == null) {
        break missingId;
      }

      id = R.id.ll_timer_countdown;
      LinearLayoutCompat llTimerCountdown = ViewBindings.findChildViewById(rootView, id);
      if (llTimerCountdown == null) {
        break missingId;
      }

      id = R.id.rb_off;
      RadioButton rbOff = ViewBindings.findChildViewById(rootView, id);
      if (rbOff == null) {
        break missingId;
      }

      id = R.id.rb_on;
      RadioButton rbOn = ViewBindings.findChildViewById(rootView, id);
      if (rbOn == null) {
        break missingId;
      }

      id = R.id.rg_off_or_on;
      RadioGroup rgOffOrOn = ViewBindings.findChildViewById(rootView, id);
      if (rgOffOrOn == null) {
        break missingId;
      }

      id = R.id.tv_action;
      TextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.tv_countdown;
      TextView tvCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdown == null) {
        break missingId;
      }

      id = R.id.tv_countdown_des;
      TextView tvCountdownDes = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdownDes == null) {
        break missingId;
      }

      id = R.id.tv_start;
      TextView tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      id = R.id.view_bg;
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      id = R.id.wv_start_hour;
      WheelView wvStartHour = ViewBindings.findChildViewById(rootView, id);
      if (wvStartHour == null) {
        break missingId;
      }

      id = R.id.wv_start_min;
      WheelView wvStartMin = ViewBindings.findChildViewById(rootView, id);
      if (wvStartMin == null) {
        break missingId;
      }

      return new FragmentPowerStripTimerBinding((ConstraintLayout) rootView, btnStart, btnStop,
          clTimerSet, llTimeStart, llTimerCountdown, rbOff, rbOn, rgOffOrOn, tvAction, tvCountdown,
          tvCountdownDes, tvStart, viewBg, wvStartHour, wvStartMin);
    }
    // The resource name includes the package and the type in package:id/entry form, which gives a
    // readable ID in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
