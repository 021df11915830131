/*
 * Holds typed references to the views of the activity_pair_station_2 layout so callers reach them
 * without repeated lookups. Instances come only from inflate or bind. inflate builds the view tree
 * from the layout resource and hands its root to bind. bind finds every required child by id,
 * wraps the included title view in its own LayoutCommonTitleBinding, and passes everything to the
 * private constructor. The fields point at the live views of that tree, and a missing child makes
 * bind throw rather than return a partly filled binding.
 */
package com.dravafen.baby.layout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravafen.baby.layout.R;
import com.dravafen.baby.widget.BindDeviceStatusView;
import com.dravafen.baby.widget.StepProgressView;

public final class ActivityPairStation2Binding implements ViewBinding {
  /**
   * Exposed through getRoot; bind casts the given view to ConstraintLayout, so a root of another
   * type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BindDeviceStatusView bsvBind;

  @NonNull
  public final AppCompatButton btnBind;

  @NonNull
  public final EditText etWifiName;

  @NonNull
  public final EditText etWifiPassword;

  @NonNull
  public final ImageView ivContract;

  @NonNull
  public final ImageView ivDevice;

  @NonNull
  public final ImageView ivHide;

  @NonNull
  public final LinearLayout llPassword;

  @NonNull
  public final LinearLayout llWifi;

  @NonNull
  public final LinearLayoutCompat llWifiInfo;

  @NonNull
  public final MotionLayout mlBindStation;

  /**
   * A nested binding rather than a view: bind finds the included view under rl_title and wraps it
   * with LayoutCommonTitleBinding.bind.
   */
  @NonNull
  public final LayoutCommonTitleBinding rlTitle;

  @NonNull
  public final StepProgressView spvView;

  @NonNull
  public final TextView tvChangeWifi;

  @NonNull
  public final TextView tvHelp;

  @NonNull
  public final TextView tvNetworkRemind;

  @NonNull
  public final TextView tvRemind;

  @NonNull
  public final TextView tvTips01;

  @NonNull
  public final TextView tvTips02;

  @NonNull
  public final TextView tvTips03;

  @NonNull
  public final TextView tvTitleTip;

  @NonNull
  public final ViewFlipper vpTips;

  /**
   * Private so instances come only from bind, which has already checked that every view argument
   * was found.
   */
  private ActivityPairStation2Binding(@NonNull ConstraintLayout rootView,
      @NonNull BindDeviceStatusView bsvBind, @NonNull AppCompatButton btnBind,
      @NonNull EditText etWifiName, @NonNull EditText etWifiPassword, @NonNull ImageView ivContract,
      @NonNull ImageView ivDevice, @NonNull ImageView ivHide, @NonNull LinearLayout llPassword,
      @NonNull LinearLayout llWifi, @NonNull LinearLayoutCompat llWifiInfo,
      @NonNull MotionLayout mlBindStation, @NonNull LayoutCommonTitleBinding rlTitle,
      @NonNull StepProgressView spvView, @NonNull TextView tvChangeWifi, @NonNull TextView tvHelp,
      @NonNull TextView tvNetworkRemind, @NonNull TextView tvRemind, @NonNull TextView tvTips01,
      @NonNull TextView tvTips02, @NonNull TextView tvTips03, @NonNull TextView tvTitleTip,
      @NonNull ViewFlipper vpTips) {
    this.rootView = rootView;
    this.bsvBind = bsvBind;
    this.btnBind = btnBind;
    this.etWifiName = etWifiName;
    this.etWifiPassword = etWifiPassword;
    this.ivContract = ivContract;
    this.ivDevice = ivDevice;
    this.ivHide = ivHide;
    this.llPassword = llPassword;
    this.llWifi = llWifi;
    this.llWifiInfo = llWifiInfo;
    this.mlBindStation = mlBindStation;
    this.rlTitle = rlTitle;
    this.spvView = spvView;
    this.tvChangeWifi = tvChangeWifi;
    this.tvHelp = tvHelp;
    this.tvNetworkRemind = tvNetworkRemind;
    this.tvRemind = tvRemind;
    this.tvTips01 = tvTips01;
    this.tvTips02 = tvTips02;
    this.tvTips03 = tvTips03;
    this.tvTitleTip = tvTitleTip;
    this.vpTips = vpTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout params from the XML are not resolved and the
   * caller must attach the returned root itself.
   */
  @NonNull
  public static ActivityPairStation2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPairStation2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // always deferred to addView below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_pair_station_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPairStation2Binding bind(@NonNull View rootView) {
    // Declared outside the labeled block and assigned before each lookup, so after a break it
    // still holds the id that just failed.
    int id;
    // Lookups run in field order and the first null breaks out, so only the first missing id is
    // reported. Example: if tv_help is absent, the lookups from bsv_bind through tv_change_wifi
    // succeed, id becomes R.id.tv_help, its lookup returns null, and control jumps to the throw
    // below.
    missingId: {
      id = R.id.bsv_bind;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when none has the id.
      BindDeviceStatusView bsvBind = ViewBindings.findChildViewById(rootView, id);
      if (bsvBind == null) {
        break missingId;
      }

      id = R.id.btn_bind;
      AppCompatButton btnBind = ViewBindings.findChildViewById(rootView, id);
      if (btnBind == null) {
        break missingId;
      }

      id = R.id.et_wifi_name;
      EditText etWifiName = ViewBindings.findChildViewById(rootView, id);
      if (etWifiName == null) {
        break missingId;
      }

      id = R.id.et_wifi_password;
      EditText etWifiPassword = ViewBindings.findChildViewById(rootView, id);
      if (etWifiPassword == null) {
        break missingId;
      }

      id = R.id.iv_contract;
      ImageView ivContract = ViewBindings.findChildViewById(rootView, id);
      if (ivContract == null) {
        break missingId;
      }

      id = R.id.iv_device;
      ImageView ivDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivDevice == null) {
        break missingId;
      }

      id = R.id.iv_hide;
      ImageView ivHide = ViewBindings.findChildViewById(rootView, id);
      if (ivHide == null) {
        break missingId;
      }

      id = R.id.ll_password;
      LinearLayout llPassword = ViewBindings.findChildViewById(rootView, id);
      if (llPassword == null) {
        break missingId;
      }

      id = R.id.ll_wifi;
      LinearLayout llWifi = ViewBindings.findChildViewById(rootView, id);
      if (llWifi == null) {
        break missingId;
      }

      id = R.id.ll_wifi_info;
      LinearLayoutCompat llWifiInfo = ViewBindings.findChildViewById(rootView, id);
      if (llWifiInfo == null) {
        break missingId;
      }

      id = R.id.ml_bind_station;
      MotionLayout mlBindStation = ViewBindings.findChildViewById(rootView, id);
      if (mlBindStation == null) {
        break missingId;
      }

      id = R.id.rl_title;
      // Found as a plain View because the matching field is a binding, built on the next line
      // before spv_view is searched.
      View rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }
      LayoutCommonTitleBinding binding_rlTitle = LayoutCommonTitleBinding.bind(rlTitle);

      id = R.id.spv_view;
      StepProgressView spvView = ViewBindings.findChildViewById(rootView, id);
      if (spvView == null) {
        break missingId;
      }

      id = R.id.tv_change_wifi;
      TextView tvChangeWifi = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeWifi == null) {
        break missingId;
      }

      id = R.id.tv_help;
      TextView tvHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvHelp == null) {
        break missingId;
      }

      id = R.id.tv_network_remind;
      TextView tvNetworkRemind = ViewBindings.findChildViewById(rootView, id);
      if (tvNetworkRemind == null) {
        break missingId;
      }

      id = R.id.tv_remind;
      TextView tvRemind = ViewBindings.findChildViewById(rootView, id);
      if (tvRemind == null) {
        break missingId;
      }

      id = R.id.tv_tips01;
      TextView tvTips01 = ViewBindings.findChildViewById(rootView, id);
      if (tvTips01 == null) {
        break missingId;
      }

      id = R.id.tv_tips02;
      TextView tvTips02 = ViewBindings.findChildViewById(rootView, id);
      if (tvTips02 == null) {
        break missingId;
      }

      id = R.id.tv_tips03;
      TextView tvTips03 = ViewBindings.findChildViewById(rootView, id);
      if (tvTips03 == null) {
        break missingId;
      }

      id = R.id.tv_title_tip;
      TextView tvTitleTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleTip == null) {
        break missingId;
      }

      id = R.id.vp_tips;
      ViewFlipper vpTips = ViewBindings.findChildViewById(rootView, id);
      if (vpTips == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; the cast assumes the layout root is a
      // ConstraintLayout.
      return new ActivityPairStation2Binding((ConstraintLayout) rootView, bsvBind, btnBind,
          etWifiName, etWifiPassword, ivContract, ivDevice, ivHide, llPassword, llWifi, llWifiInfo,
          mlBindStation, binding_rlTitle, spvView, tvChangeWifi, tvHelp, tvNetworkRemind, tvRemind,
          tvTips01, tvTips02, tvTips03, tvTitleTip, vpTips);
    }
    // getResourceName gives the package:type/entry form, so the message names the missing view
    // instead of its raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
