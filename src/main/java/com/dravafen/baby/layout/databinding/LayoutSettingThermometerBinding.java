/*
 * Exposes the ConstraintLayout root of a settings layout and eleven child references; one of these
 * is itself a binding for an included sub-layout rather than a view. Inflation feeds bind, which
 * looks up each id in a fixed order and delegates the included part to
 * LayoutCommonTitleBinding.bind. It throws, naming the first id it cannot find, and only when
 * every lookup succeeds does the private constructor store the results. Fields are final, so a new
 * binding is needed whenever the view tree is replaced.
 */
package com.dravafen.baby.layout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravafen.baby.layout.R;

public final class LayoutSettingThermometerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  /**
   * Holds a nested binding object rather than a View, built in bind from the view found under
   * layout_title.
   */
  @NonNull
  public final LayoutCommonTitleBinding layoutTitle;

  @NonNull
  public final LinearLayoutCompat llDeviceId;

  @NonNull
  public final AppCompatRadioButton rbTypeC;

  @NonNull
  public final AppCompatRadioButton rbTypeF;

  @NonNull
  public final RadioGroup rgTempUnitType;

  @NonNull
  public final TextView tvBatteryLevel;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvDeviceName;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View tvLine;

  @NonNull
  public final TextView tvStatus;

  /**
   * Private, so instances come only from bind, which has already null-checked every view argument.
   */
  private LayoutSettingThermometerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivIcon, @NonNull LayoutCommonTitleBinding layoutTitle,
      @NonNull LinearLayoutCompat llDeviceId, @NonNull AppCompatRadioButton rbTypeC,
      @NonNull AppCompatRadioButton rbTypeF, @NonNull RadioGroup rgTempUnitType,
      @NonNull TextView tvBatteryLevel, @NonNull TextView tvDelete, @NonNull TextView tvDeviceName,
      @NonNull View tvLine, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.layoutTitle = layoutTitle;
    this.llDeviceId = llDeviceId;
    this.rbTypeC = rbTypeC;
    this.rbTypeF = rbTypeF;
    this.rgTempUnitType = rgTempUnitType;
    this.tvBatteryLevel = tvBatteryLevel;
    this.tvDelete = tvDelete;
    this.tvDeviceName = tvDeviceName;
    this.tvLine = tvLine;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSettingThermometerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSettingThermometerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params; attaching happens via addView when attachToParent is
    // true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.layout_setting_thermometer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSettingThermometerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id first, so a break leaves id naming the first view not found in this
    // order. If ll_device_id and tv_status are both absent, only ll_device_id is reported.
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.layout_title;
      // Looked up as a plain View because it is handed to another binding class instead of being
      // stored directly.
      View layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }
      // Runs only after the null check above. Anything thrown inside that bind leaves this method
      // directly, not through the missingId exit below, and the lookups after it are skipped.
      LayoutCommonTitleBinding binding_layoutTitle = LayoutCommonTitleBinding.bind(layoutTitle);

      id = R.id.ll_device_id;
      LinearLayoutCompat llDeviceId = ViewBindings.findChildViewById(rootView, id);
      if (llDeviceId == null) {
        break missingId;
      }

      id = R.id.rb_type_c;
      AppCompatRadioButton rbTypeC = ViewBindings.findChildViewById(rootView, id);
      if (rbTypeC == null) {
        break missingId;
      }

      id = R.id.rb_type_f;
      AppCompatRadioButton rbTypeF = ViewBindings.findChildViewById(rootView, id);
      if (rbTypeF == null) {
        break missingId;
      }

      id = R.id.rg_temp_unit_type;
      RadioGroup rgTempUnitType = ViewBindings.findChildViewById(rootView, id);
      if (rgTempUnitType == null) {
        break missingId;
      }

      id = R.id.tv_battery_level;
      TextView tvBatteryLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvBatteryLevel == null) {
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

      id = R.id.tv_line;
      View tvLine = ViewBindings.findChildViewById(rootView, id);
      if (tvLine == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout; the nested binding, not the raw view, fills the
      // layoutTitle slot.
      return new LayoutSettingThermometerBinding((ConstraintLayout) rootView, ivIcon,
          binding_layoutTitle, llDeviceId, rbTypeC, rbTypeF, rgTempUnitType, tvBatteryLevel,
          tvDelete, tvDeviceName, tvLine, tvStatus);
    }
    // Converts the id to its resource name, so the exception message ends in a readable form such
    // as id/tv_status rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
