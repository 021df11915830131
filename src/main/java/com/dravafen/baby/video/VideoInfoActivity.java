/*
 * Shows the stored details of one bound camera for the current user, looked up by the device id
 * passed in the launching intent. Each detail row is hidden when its value is empty and filled in
 * otherwise. Long-pressing a value opens a copy prompt, and confirming it puts that text on the
 * system clipboard.
 */
package com.dravafen.baby.video;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dravafen.baby.R;
import com.dravafen.baby.base.BaseActivity;
import com.dravafen.baby.db.entity.DeviceBasicInfoEntity;
import com.dravafen.baby.layout.databinding.ActivityVideoInfoBinding;
import com.dravafen.baby.model.DeviceModel;
import com.dravafen.baby.model.UserViewModel;
import com.dravafen.baby.popup.CopyRemindDialog;
import com.dravafen.baby.utils.ResourceUtil;
import com.dravafen.baby.utils.str.StringUtil;

public class VideoInfoActivity extends BaseActivity {

  /**
   * Intent extra key that start() writes and onCreate() reads back, so both must use this same
   * constant.
   */
  private static final String EXTRA_TUYA_DEVICE_ID = "EXTRA_TUYA_DEVICE_ID";

  private ActivityVideoInfoBinding binding;
  private CopyRemindDialog copyRemindDialog;
  private DeviceBasicInfoEntity videoInfo;

  public static void start(Context context, String deviceId) {
    Intent intent = new Intent(context, VideoInfoActivity.class);
    intent.putExtra(EXTRA_TUYA_DEVICE_ID, deviceId);
    context.startActivity(intent);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = ActivityVideoInfoBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());
    setTitle(getString(R.string.device_info));
    showBack(true);
    // The lookup pairs the signed-in user's id with the device id from the intent.
    DeviceBasicInfoEntity queryData = new DeviceBasicInfoEntity();
    queryData.setUserId(UserViewModel.getInstance().getUserId());
    queryData.setClientId(getIntent().getStringExtra(EXTRA_TUYA_DEVICE_ID));
    videoInfo = DeviceModel.getInstance().getSingleBoundCameraByCondition(queryData);
    // When no matching camera is found, the screen stays with its unfilled layout and no copy
    // listeners are attached.
    if (videoInfo == null) {
      return;
    }
    // The icon is chosen from both the device type and its subtype.
    binding.ivVideo.setImageResource(ResourceUtil.Companion.getInstance().getVideoIconByType(videoInfo.getDravafenDeviceType(), videoInfo.getDeviceSubType()));
    // Each of the five rows follows the same rule: hide the whole row when the field is empty,
    // otherwise show it and set the value text.
    if (StringUtil.isEmpty(videoInfo.getFirmwareVersion())) {
      binding.rlFirmwareVersion.setVisibility(View.GONE);
    } else {
      binding.rlFirmwareVersion.setVisibility(View.VISIBLE);
      binding.tvFirmwareVersionContent.setText(videoInfo.getFirmwareVersion());
    }
    if (StringUtil.isEmpty(videoInfo.getClientId())) {
      binding.rlDeviceId.setVisibility(View.GONE);
    } else {
      binding.rlDeviceId.setVisibility(View.VISIBLE);
      binding.tvDeviceIdContent.setText(videoInfo.getClientId());
    }
    if (StringUtil.isEmpty(videoInfo.getIp())) {
      binding.rlDeviceIp.setVisibility(View.GONE);
    } else {
      binding.rlDeviceIp.setVisibility(View.VISIBLE);
      binding.tvIpContent.setText(videoInfo.getIp());
    }
    if (StringUtil.isEmpty(videoInfo.getTimezone())) {
      binding.rlDeviceTimezone.setVisibility(View.GONE);
    } else {
      binding.rlDeviceTimezone.setVisibility(View.VISIBLE);
      binding.tvTimeZoneContent.setText(videoInfo.getTimezone());
    }
    if (StringUtil.isEmpty(videoInfo.getMac())) {
      binding.rlDeviceMac.setVisibility(View.GONE);
    } else {
      binding.rlDeviceMac.setVisibility(View.VISIBLE);
      // The MAC is shown with colons inserted, and the copy action reads the displayed text, so
      // copied MACs include those colons.
      binding.tvMacContent.setText(StringUtil.insertColonInMac(videoInfo.getMac()));
    }
    // Listeners are attached to every value view, even ones in hidden rows; returning true
    // consumes the long press so no further handling runs.
    binding.tvFirmwareVersionContent.setOnLongClickListener(view -> {
      longClickText(binding.tvFirmwareVersionContent);
      return true;
    });
    binding.tvMacContent.setOnLongClickListener(view -> {
      longClickText(binding.tvMacContent);
      return true;
    });
    binding.tvDeviceIdContent.setOnLongClickListener(view -> {
      longClickText(binding.tvDeviceIdContent);
      return true;
    });
    binding.tvIpContent.setOnLongClickListener(view -> {
      longClickText(binding.tvIpContent);
      return true;
    });
    binding.tvTimeZoneContent.setOnLongClickListener(view -> {
      longClickText(binding.tvTimeZoneContent);
      return true;
    });
  }


  /**
   * The prompt is created on first use and reused; if it is still open from another row, it is
   * dismissed first so it can be anchored to the newly pressed view.
   */
  private void longClickText(TextView view) {
    if (copyRemindDialog == null) {
      copyRemindDialog = new CopyRemindDialog(this);
    }
    if (copyRemindDialog.isShowing()) {
      copyRemindDialog.dismiss(false);
    }
    // The confirm callback copies whatever the view shows at confirm time, not at press time.
    copyRemindDialog.show(view, () -> {
      ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
      // The clipboard entry is plain text under a fixed label.
      ClipData clip = ClipData.newPlainText("Label", view.getText().toString());
      clipboard.setPrimaryClip(clip);
      return null;
    });
  }
}
