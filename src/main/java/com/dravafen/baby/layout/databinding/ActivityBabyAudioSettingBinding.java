/*
 * Gives the audio-setting screen typed, non-null handles to its views. Either inflate overload
 * builds the layout and passes its root to bind. bind looks up seven views by id in a fixed order
 * and returns a binding only if all are found; otherwise it throws, naming the first missing id.
 * The title row is wrapped in its own LayoutCommonTitleBinding rather than exposed as a View.
 */
package com.dravafen.baby.layout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravafen.baby.layout.R;
import com.dravafen.baby.widget.AwesomeSwitch;
import com.dravafen.baby.widget.RoundLinearLayout;

public final class ActivityBabyAudioSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutCommonTitleBinding ctvTitle;

  @NonNull
  public final RoundLinearLayout llDeviceSound;

  @NonNull
  public final RoundLinearLayout llNotificationType;

  @NonNull
  public final RadioButton rbTypeRingtone;

  @NonNull
  public final RadioButton rbTypeVoice;

  @NonNull
  public final RadioGroup rgTempMode;

  @NonNull
  public final AwesomeSwitch swDeviceSound;

  private ActivityBabyAudioSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutCommonTitleBinding ctvTitle, @NonNull RoundLinearLayout llDeviceSound,
      @NonNull RoundLinearLayout llNotificationType, @NonNull RadioButton rbTypeRingtone,
      @NonNull RadioButton rbTypeVoice, @NonNull RadioGroup rgTempMode,
      @NonNull AwesomeSwitch swDeviceSound) {
    this.rootView = rootView;
    this.ctvTitle = ctvTitle;
    this.llDeviceSound = llDeviceSound;
    this.llNotificationType = llNotificationType;
    this.rbTypeRingtone = rbTypeRingtone;
    this.rbTypeVoice = rbTypeVoice;
    this.rgTempMode = rgTempMode;
    this.swDeviceSound = swDeviceSound;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBabyAudioSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false leave the root detached and without parent layout params, so the
    // caller must attach it, for example with setContentView(getRoot()).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBabyAudioSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attaching, so that inflate returns the layout root itself rather
    // than the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.activity_baby_audio_setting, parent, false);
    if (attachToParent) {
      // With attachToParent true, a null parent fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBabyAudioSettingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this block with id still holding that lookup's id. Success
    // returns from inside, so the code after the block runs only on failure.
    missingId: {
      id = R.id.ctv_title;
      View ctvTitle = ViewBindings.findChildViewById(rootView, id);
      if (ctvTitle == null) {
        break missingId;
      }
      LayoutCommonTitleBinding binding_ctvTitle = LayoutCommonTitleBinding.bind(ctvTitle);

      id = R.id.ll_device_sound;
      RoundLinearLayout llDeviceSound = ViewBindings.findChildViewById(rootView, id);
      if (llDeviceSound == null) {
        break missingId;
      }

      id = R.id.ll_notification_type;
      RoundLinearLayout llNotificationType = ViewBindings.findChildViewById(rootView, id);
      if (llNotificationType == null) {
        break missingId;
      }

      id = R.id.rb_type_ringtone;
      RadioButton rbTypeRingtone = ViewBindings.findChildViewById(rootView, id);
      if (rbTypeRingtone == null) {
        break missingId;
      }

      id = R.id.rb_type_voice;
      RadioButton rbTypeVoice = ViewBindings.findChildViewById(rootView, id);
      if (rbTypeVoice == null) {
        break missingId;
      }

      id = R.id.rg_temp_mode;
      RadioGroup rgTempMode = ViewBindings.findChildViewById(rootView, id);
      if (rgTempMode == null) {
        break missingId;
      }

      id = R.id.sw_device_sound;
      AwesomeSwitch swDeviceSound = ViewBindings.findChildViewById(rootView, id);
      if (swDeviceSound == null) {
        break missingId;
      }

      // Reached only when all seven lookups found their view.
      return new ActivityBabyAudioSettingBinding((ConstraintLayout) rootView, binding_ctvTitle,
          llDeviceSound, llNotificationType, rbTypeRingtone, rbTypeVoice, rgTempMode, swDeviceSound);
    }
    // getResourceName gives the full name, such as package:id/entry, and itself throws
    // Resources.NotFoundException if the id is not in the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
