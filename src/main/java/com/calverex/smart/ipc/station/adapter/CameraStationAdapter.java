/*
 * Lists a station's sub-devices as cards, each with a connection state, a snapshot, a battery
 * indicator and shortcut buttons. For a non-NVR station with fewer than four devices, a trailing
 * "add" card is also shown. updateData rebuilds the rows from DeviceBeans and reads the battery
 * data points once, and the updateElectric* methods patch single rows later. updateDeviceCover
 * supplies cloud cover images, which replace the local snapshot only when they are newer. Every
 * card action is blocked with a toast until setNvrConnectEnd(true). The offline, share and
 * nvrDevice flags are read at bind time, so setting them only takes effect after the rows are
 * rebound.
 */
package com.calverex.smart.ipc.station.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.calverex.drawee.view.DecryptImageView;
import com.calverex.smart.android.camera.sdk.ThingIPCSdk;
import com.calverex.smart.asynclib.Async;
import com.calverex.smart.asynclib.rx.functions.Call;
import com.calverex.smart.asynclib.rx.observers.Finish;
import com.calverex.smart.asynclib.schedulers.ThreadEnv;
import com.calverex.smart.camera.base.utils.Constants;
import com.calverex.smart.camera.base.utils.UrlRouterUtils;
import com.calverex.smart.camera.ipccamerasdk.dp.DpStaticHelper;
import com.calverex.smart.camera.panelimpl.dialog.utils.CameraToastUtil;
import com.calverex.smart.camera.uiview.utils.DensityUtil;
import com.calverex.smart.camera.utils.IPCCameraUtils;
import com.calverex.smart.camera.utils.ImageEncryptionUtil;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.station.bean.StationSubDeviceBean;
import com.calverex.smart.ipc.station.bean.SubDeviceCoverBean;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.uispecs.component.util.Utils;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

public class CameraStationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These are the view types returned by getItemViewType. FOOTER_VIEW_ITEM selects the add card.
     */
    private static final int NORMAL_VIEW_ITEM = 10000;
    private static final int FOOTER_VIEW_ITEM = 10001;
    /**
     * These thresholds are compared with the raw electricity value, not with the converted
     * percentage shown as text.
     */
    private static final int BATTERY_PERCENT_LOW = 36;
    private static final int BATTERY_PERCENT_MEDIUM = 66;

    private LayoutInflater mInflater;
    private List<StationSubDeviceBean> deviceBeanList;
    private Context mContext;
    /**
     * When set, every row is drawn as disconnected whatever the device reports, and the add card
     * is dimmed and disabled.
     */
    private boolean offline;
    private boolean share;
    private boolean nvrDevice;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Cover images from the cloud, matched to rows by devId. A null or empty list means only local
     * snapshots are used.
     */
    private ArrayList<SubDeviceCoverBean> subDeviceCover;

    /**
     * Stays false until setNvrConnectEnd(true). Each click handler checks it when clicked, not
     * when bound, so changing it needs no rebind.
     */
    private boolean isNvrConnectEnd;

    public CameraStationAdapter(Context context) {
        mContext = context;
        deviceBeanList = new ArrayList<>();
        mInflater = LayoutInflater.from(mContext);
    }

    public interface OnItemClickListener {
        void onClick(DeviceBean cameraMessage, int position);

        void onAddClick();

        void onClickSubDeviceSetting(String devId);
    }

    public void setmOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * Replaces all rows but does not notify RecyclerView, so the views show the new list only
     * after a later refresh.
     */
    public void updateData(List<DeviceBean> list, boolean isShare) {
        this.share = isShare;
        // The share flag is stored even for a null list, while the existing rows are kept
        // unchanged.
        if (list == null) {
            return;
        }
        deviceBeanList.clear();
        for (DeviceBean deviceBean : list) {
            StationSubDeviceBean bean = new StationSubDeviceBean();
            String msgCenterFilePath = IPCCameraUtils.silenceSnapshotPath(deviceBean.getDevId());
            // This is the per-device path of the encrypted local snapshot. updateSnapshot checks
            // whether it exists and decrypts it.
            msgCenterFilePath = msgCenterFilePath + "encrypt_thing_camera.jpg";
            bean.setSnapshot(msgCenterFilePath);
            bean.setDeviceBean(deviceBean);
            // A missing data point becomes -1. displayElectricView hides the battery views only
            // when both value and mode are -1.
            int electricValue = getDpCurrentValue(deviceBean.getDevId(), "wireless_electricity");
            int powerMode = getDpCurrentValue(deviceBean.getDevId(), "wireless_powermode");
            int capMode = getDpCurrentValue(deviceBean.getDevId(), "battery_report_cap");
            bean.setElectricMode(powerMode);
            bean.setElectricValue(electricValue);
            bean.setElectricReportCap(capMode);
            deviceBeanList.add(bean);
        }
    }

    /**
     * Reads the cached data point as an Integer and maps null to -1.
     */
    private int getDpCurrentValue(String devId, String dpCode) {
        Integer value = DpStaticHelper.getCurrentValue(devId, dpCode, Integer.class);
        if (value == null) {
            return -1;
        }
        return value;
    }

    /**
     * Matches the row by the device's nodeId, not its devId. Only the first match is changed, and
     * no rebind is triggered.
     */
    public void updateElectricValue(String devId, int electricValue) {
        if (deviceBeanList != null && deviceBeanList.size() > 0) {
            for (int i = 0; i < deviceBeanList.size(); i++) {
                if (devId.equals(deviceBeanList.get(i).getDeviceBean().getNodeId())) {
                    deviceBeanList.get(i).setElectricValue(electricValue);
                    return;
                }
            }
        }
    }

    /**
     * Uses the same nodeId match as updateElectricValue, changing the power mode of the first
     * matching row without rebinding.
     */
    public void updateElectricMode(String devId, int electricMode) {
        if (deviceBeanList != null && deviceBeanList.size() > 0) {
            for (int i = 0; i < deviceBeanList.size(); i++) {
                if (devId.equals(deviceBeanList.get(i).getDeviceBean().getNodeId())) {
                    deviceBeanList.get(i).setElectricMode(electricMode);
                    return;
                }
            }
        }
    }

    /**
     * Uses the same nodeId match, storing the report capability that decides whether the value is
     * shown raw or converted.
     */
    public void updateElectricReportCap(String devId, int electricReportCap) {
        if (deviceBeanList != null && deviceBeanList.size() > 0) {
            for (int i = 0; i < deviceBeanList.size(); i++) {
                if (devId.equals(deviceBeanList.get(i).getDeviceBean().getNodeId())) {
                    deviceBeanList.get(i).setElectricReportCap(electricReportCap);
                    return;
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == FOOTER_VIEW_ITEM) {
            return new AddViewHolder(mInflater.inflate(R.layout.camera_activity_station_add_item, parent, false));
        }
        return new ViewHolder(mInflater.inflate(R.layout.camera_activity_station_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder type decides the binding. Normal rows take the bean at the same position, and
        // the add card needs no data.
        if (holder instanceof ViewHolder) {
            ((ViewHolder) holder).update(deviceBeanList.get(position), position);
        } else if (holder instanceof AddViewHolder) {
            ((AddViewHolder) holder).update();
        }
    }

    @Override
    public int getItemCount() {
        // NVR stations never get the add card. Otherwise three devices give four items, the last
        // being the add card, while four or more devices give exactly their own count.
        if (nvrDevice) {
            return deviceBeanList.size() ;
        }
        return deviceBeanList.size() < 4 ? (deviceBeanList.size() + 1 ) : deviceBeanList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // When the add card exists, only the last position, equal to the device count, is the
        // footer. For example, with two devices, position 2 gets FOOTER_VIEW_ITEM.
        if (nvrDevice || deviceBeanList.size() >= 4) {
            return NORMAL_VIEW_ITEM;
        }
        if (position > deviceBeanList.size() - 1) {
            if (position == getItemCount() - 1) {
                return FOOTER_VIEW_ITEM;
            }
        }
        return NORMAL_VIEW_ITEM;
    }

    public boolean isOffline() {
        return offline;
    }

    public void setOffline(boolean offline) {
        this.offline = offline;
    }

    public boolean isNvrDevice() {
        return nvrDevice;
    }

    public void setNvrDevice(boolean nvrDevice) {
        this.nvrDevice = nvrDevice;
    }

    /**
     * Rebinds all rows so updateSnapshot can compare each cover's time with the local snapshot.
     */
    public void updateDeviceCover(ArrayList<SubDeviceCoverBean> subDeviceCover) {
        this.subDeviceCover = subDeviceCover;
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView deviceStateIv;
        private TextView deviceStateTxt;
        private ImageView devicePowerIv;
        private TextView devicePowerTxt;
        private TextView deviceNameTxt;
        private DecryptImageView mSnapshot;
        private LinearLayout deviceOffline;
        private TextView channelName;
        private ImageView devicePlayIv;

        private TextView deviceAlert;
        private TextView devicePlayback;
        private TextView deviceCloud;
        private TextView deviceSetting;

        public ViewHolder(View itemView) {
            super(itemView);
            deviceStateIv = itemView.findViewById(R.id.device_state_Iv);
            deviceStateTxt = itemView.findViewById(R.id.device_state_Txt);
            devicePowerIv = itemView.findViewById(R.id.device_power_Iv);
            devicePowerTxt = itemView.findViewById(R.id.device_power_Txt);
            RelativeLayout devicePlayerRl = itemView.findViewById(R.id.devicePlayer_Rl);
            deviceNameTxt = itemView.findViewById(R.id.device_name_Txt);
            mSnapshot = itemView.findViewById(R.id.device_snapshot_sdv);
            deviceOffline = itemView.findViewById(R.id.device_offline);
            channelName = itemView.findViewById(R.id.channel_name);
            devicePlayIv = itemView.findViewById(R.id.iv_device_play);
            deviceAlert = itemView.findViewById(R.id.device_alert);
            devicePlayback = itemView.findViewById(R.id.device_playback);
            deviceCloud = itemView.findViewById(R.id.device_cloud);
            deviceSetting = itemView.findViewById(R.id.device_setting);
            // The player area fills the screen width minus 16dp at a 16:9 ratio. For example, on a
            // 1080px screen where 16dp is 48px, w = 1032 and the height is 1032 * 9 / 16 = 580
            // after integer division.
            int w = Utils.getScreenWidth(mContext) - DensityUtil.dip2px(16.0F);
            devicePlayerRl.getLayoutParams().width = w;
            devicePlayerRl.getLayoutParams().height = w * 9 / 16;
        }

        public void update(final StationSubDeviceBean stationSubDeviceBean, final int position) {
            if (stationSubDeviceBean == null || stationSubDeviceBean.getDeviceBean() == null) {
                return;
            }
            final DeviceBean cameraMessageBean = stationSubDeviceBean.getDeviceBean();
            boolean isOnline = false;
            // A device counts as online only when the adapter is not marked offline and the device
            // itself reports online.
            if (!isOffline() && cameraMessageBean.getIsOnline() == true) {
                isOnline = true;
            }
            deviceStateIv.setImageResource(isOnline ? R.drawable.camera_station_sub_device_connected : R.drawable.camera_station_sub_device_disconnected);
            deviceStateTxt.setText(isOnline ? R.string.ipc_bases_connected : R.string.ipc_bases_disconnected);
            deviceNameTxt.setText(cameraMessageBean.getName());
            // The cloud button appears only when isSupportCloudStorage passes for this device.
            deviceCloud.setVisibility(isSupportCloudStorage(stationSubDeviceBean.getDeviceBean()) ? View.VISIBLE : View.GONE);
            deviceAlert.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Until the NVR connection step ends, each action shows a "connecting" toast
                    // instead of navigating.
                    if (!isNvrConnectEnd) {
                        CameraToastUtil.shortToast(mContext, R.string.thing_mqtt_connecting);
                        return;
                    }
                    UrlRouterUtils.gotoCameraMessageCenter(mContext, cameraMessageBean.getDevId(), null);
                }
            });
            devicePlayback.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!isNvrConnectEnd) {
                        CameraToastUtil.shortToast(mContext, R.string.thing_mqtt_connecting);
                        return;
                    }
                    UrlRouterUtils.gotoCameraPlaybackActivity(mContext, cameraMessageBean.getDevId(), true);
                }
            });
            deviceCloud.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!isNvrConnectEnd) {
                        CameraToastUtil.shortToast(mContext, R.string.thing_mqtt_connecting);
                        return;
                    }
                    UrlRouterUtils.gotoCameraCloudStorageActivity(mContext, cameraMessageBean.getDevId(), -1, true);
                }
            });
            deviceSetting.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!isNvrConnectEnd) {
                        CameraToastUtil.shortToast(mContext, R.string.thing_mqtt_connecting);
                        return;
                    }
                    if (mOnItemClickListener != null && !TextUtils.isEmpty(cameraMessageBean.getDevId())) {
                        mOnItemClickListener.onClickSubDeviceSetting(cameraMessageBean.getDevId());
                    }
                }
            });
            // The tag carries the bound DeviceBean with the view.
            itemView.setTag(cameraMessageBean);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!isNvrConnectEnd) {
                        CameraToastUtil.shortToast(mContext, R.string.thing_mqtt_connecting);
                        return;
                    }
                    // The position is captured at bind time and passed to the listener with the
                    // bean.
                    mOnItemClickListener.onClick(cameraMessageBean, position);
                }
            });
            // Chooses between the cloud cover, the decrypted local snapshot and the plain local
            // cover.
            updateSnapshot(cameraMessageBean.getDevId(), stationSubDeviceBean, mSnapshot);
            if (isNvrDevice()) {
                try {
                    channelName.setVisibility(View.VISIBLE);
                    // The channel number is the last three characters of nodeId parsed as an int.
                    // For example, "xy007" gives "007", which is 7, and a shorter id such as "5"
                    // is parsed whole.
                    int nodeIdInt = 0;
                    String nodeId = cameraMessageBean.getNodeId();
                    if (nodeId.length() >= 3) {
                        nodeIdInt = Integer.parseInt(nodeId.substring(nodeId.length() - 3));
                    } else {
                        nodeIdInt = Integer.parseInt(nodeId);
                    }
                    channelName.setText(mContext.getString(R.string.ipc_nvr_channel) + nodeIdInt);
                } catch (Exception e) {
                    channelName.setVisibility(View.GONE);
                }
            } else {
                channelName.setVisibility(View.GONE);
            }
            devicePlayIv.setVisibility(isOnline ? View.VISIBLE : View.GONE);
            deviceOffline.setVisibility(isOnline ? View.GONE : View.VISIBLE);
            // The battery view uses the values stored on the row, from updateData or the later
            // updateElectric* calls.
            displayElectricView(stationSubDeviceBean.getElectricValue(), stationSubDeviceBean.getElectricMode(), stationSubDeviceBean.getElectricReportCap(), devicePowerIv, devicePowerTxt);
        }

    }

    public void setNvrConnectEnd(boolean nvrConnectEnd) {
        isNvrConnectEnd = nvrConnectEnd;
    }

    class AddViewHolder extends RecyclerView.ViewHolder {

        AddViewHolder(View inflate) {
            super(inflate);
        }

        public void update() {
            // Shared stations hide the add card. An offline station shows it at 40% opacity and
            // disabled.
            itemView.setVisibility(share ? View.GONE : View.VISIBLE);
            itemView.setEnabled(isOffline() ? false : true);
            itemView.setAlpha(isOffline() ? 0.4f : 1f);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onAddClick();
                }
            });
        }
    }

    /**
     * Resolves the card image in order of preference. A newer cloud cover wins, then the encrypted
     * local snapshot, then an unencrypted local cover in the same directory.
     */
    private void updateSnapshot(String devId, StationSubDeviceBean stationSubDeviceBean, DecryptImageView mSnapshot) {
        String finalSnapshotUrl = stationSubDeviceBean.getSnapshot();
        if (subDeviceCover != null && subDeviceCover.size() > 0) {
            for (int i = 0; i < subDeviceCover.size(); i++) {
                if (devId.equals(subDeviceCover.get(i).getDevId())) {
                    long cloudPicTime = subDeviceCover.get(i).getTime();
                    File file = new File(finalSnapshotUrl);
                    // If there is no local snapshot, the cloud cover is used whatever its time.
                    if (!file.exists()) {
                        showRemoteImg(subDeviceCover.get(i).getPicUrl(), subDeviceCover.get(i).getEncryption().getKey(), mSnapshot);
                        return;
                    }
                    // lastModified is in milliseconds, so it is divided to seconds before
                    // comparing with the cover time. For example, 1,000,000,000,500 ms gives
                    // 1,000,000,000 s, and a cover time of 1,000,000,001 picks the remote image.
                    long localPicTime = file.lastModified() / 1000;
                    if (cloudPicTime > localPicTime) {
                        showRemoteImg(subDeviceCover.get(i).getPicUrl(), subDeviceCover.get(i).getEncryption().getKey(), mSnapshot);
                        return;
                    }
                    // The matched cover is not newer, so the search stops and the local snapshot
                    // is used.
                    break;
                }
            }
        }
        File file = new File(finalSnapshotUrl);
        if (file.exists() && file.isFile()) {
            // The tag records which row this view was last bound to, so a late result for another
            // row can be dropped.
            mSnapshot.setTag(stationSubDeviceBean);
            Async.action(new Call<Bitmap>() {
                @Override
                protected Bitmap call() {
                    // The decrypted bitmap is cached on the row bean behind a SoftReference.
                    // Rebinding reuses it until the garbage collector clears it, and only then is
                    // the file decrypted again on the computation thread.
                    if (stationSubDeviceBean.getCoverSoftRef() == null || stationSubDeviceBean.getCoverSoftRef().get() == null) {
                        Bitmap bitmap = ImageEncryptionUtil.decryptImage(finalSnapshotUrl, ImageEncryptionUtil.getK(devId));
                        stationSubDeviceBean.setCoverSoftRef(new SoftReference<Bitmap>(bitmap));
                    }
                    return stationSubDeviceBean.getCoverSoftRef().get();
                }
            }).actionOn(ThreadEnv.computation()).nextOn(ThreadEnv.ui()).finish(new Finish<Bitmap>() {
                @Override
                public void finish(Bitmap result) {
                    // A recycled view may be bound to another row by the time decryption ends.
                    // This identity check stops the old bitmap from overwriting the new row's
                    // image.
                    if (mSnapshot.getTag() == stationSubDeviceBean) {
                        mSnapshot.setImageBitmap(result);
                    }
                }
            });
        } else {
            // If there is no encrypted snapshot, the view loads the unencrypted cover file in the
            // same directory through a file URI.
            String cameraCoverPath = IPCCameraUtils.silenceSnapshotPath(devId);
            cameraCoverPath = cameraCoverPath + "thing_camera.jpg";
            mSnapshot.setImageURI(Uri.parse("file://" + cameraCoverPath));
        }
    }

    /**
     * Shows the cloud cover, decrypting it with the given key when there is one.
     */
    private void showRemoteImg(String picUrl, String key, DecryptImageView mSnapshot) {
        if (TextUtils.isEmpty(key)) {
            // An empty or null key means the image is not encrypted, so a plain Fresco controller
            // loads the URL.
            Uri uri = Uri.parse(picUrl);
            mSnapshot.setController(Fresco.newDraweeControllerBuilder().setUri(uri).build());
        } else {
            // Otherwise the key string's bytes, in the platform default charset, are passed to
            // DecryptImageView.
            mSnapshot.setImageURI(picUrl, key.getBytes());
        }
    }

    /**
     * Sets the battery icon and text from the stored value, power mode and report capability.
     */
    public void displayElectricView(int electricValue, int electricMode, int electricReportCap, ImageView devicePowerIv, TextView devicePowerTxt) {
        // The views are hidden only when both value and mode are missing. The icon and text are
        // still set below either way.
        if (electricValue == -1 && electricMode == -1) {
            devicePowerIv.setVisibility(View.GONE);
            devicePowerTxt.setVisibility(View.GONE);
        } else {
            devicePowerIv.setVisibility(View.VISIBLE);
            devicePowerTxt.setVisibility(View.VISIBLE);
        }
        // With report capability 1 the raw value is shown as the percentage. Any other capability,
        // including -1, passes it through Constants.displayElectircValue.
        int percentage = electricReportCap == 1 ? electricValue : Constants.displayElectircValue(electricValue);
        int imageId;
        String batteryText;
        // Power mode 1 always shows the empty-battery icon, with text only when the value is not
        // 0.
        if (electricMode == 1) {
            imageId = R.drawable.camera_electric_0;
            batteryText = electricValue == 0 ? "" : percentage + "%";
        } else {
            batteryText = percentage + "%";
            // The icon is chosen from the raw value. For example, 0 gives electric_0, 20 gives
            // electric_2, 50 gives electric_1, and 80 or a missing -1 gives electric_3.
            if (electricValue == 0) {
                imageId = R.drawable.camera_electric_0;
            } else if (electricValue > 0 && electricValue < BATTERY_PERCENT_LOW) {
                imageId = R.drawable.camera_electric_2;
            } else if (electricValue >= BATTERY_PERCENT_LOW && electricValue < BATTERY_PERCENT_MEDIUM) {
                imageId = R.drawable.camera_electric_1;
            } else {
                imageId = R.drawable.camera_electric_3;
            }
        }
        devicePowerIv.setImageResource(imageId);
        devicePowerTxt.setText(batteryText);
    }

    /**
     * Looks up the device's parent. If there is no parent, cloud storage is reported as
     * unsupported even for a standalone camera.
     */
    private boolean isSupportCloudStorage(DeviceBean cameraMessageBean) {
        if (cameraMessageBean == null) {
            return false;
        }
        DeviceBean subDeviceBean = ThingIPCSdk.getHomeProxy().getDataInstance().getDeviceBean(cameraMessageBean.getParentDevId());
        if (subDeviceBean == null) {
            return false;
        }
        String category = subDeviceBean.getProductBean() != null ? subDeviceBean.getProductBean().getCategory() : null;
        // For an nvr or dvr parent, bit 0x2000 of the parent's attribute decides. Otherwise the
        // same bit of the sub-device's own attribute decides.
        if ("nvr".equals(category) || "dvr".equals(category)) {
            return (subDeviceBean.getAttribute() & 0x2000L) != 0L;
        } else {
            return (cameraMessageBean.getAttribute() & 0x2000L) != 0L;
        }
    }
}
