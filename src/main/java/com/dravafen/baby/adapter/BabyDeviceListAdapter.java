/*
 * Builds one list row per child, and each row shows that child's devices in fixed sections:
 * activity, fever, camera, window sensor, smoke sensor, plug, power strip, thermometer and smart
 * sock. getView hides every section first. It then walks the child's device list and shows and
 * fills the section each device matches. Online state comes from the device's own status field for
 * socks and types 1 and 6, from DeviceModel for cameras, and from SPTuyaDevice for the other
 * kinds. Each section carries the row position and the shown DeviceBean as view tags, and the
 * shared clickListener reads them back to pass the child and the device to the
 * DeviceClickListener.
 */
package com.dravafen.baby.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravafen.baby.R;
import com.dravafen.baby.bean.ChildBean;
import com.dravafen.baby.bean.DeviceBean;
import com.dravafen.baby.bean.TuyaDeviceBean;
import com.dravafen.baby.call.DeviceClickListener;
import com.dravafen.baby.db.entity.DeviceBasicInfoEntity;
import com.dravafen.baby.model.DeviceModel;
import com.dravafen.baby.model.UserViewModel;
import com.dravafen.baby.sharepreference.SPTuyaDevice;
import com.dravafen.baby.utils.AppContext;
import com.dravafen.baby.utils.ResourceUtil;
import com.dravafen.baby.utils.str.StringUtil;

import java.util.List;

public class BabyDeviceListAdapter extends BaseAdapter {

    private static final String TAG = "BabyDeviceListAdapter";
    /**
     * Used to inflate rows and look up strings; the status text colors are read through AppContext
     * instead.
     */
    private final Context context;
    /**
     * Held by reference, not copied, so getView and clickListener both index into whatever this
     * list holds at that moment.
     */
    List<ChildBean> list;
    /**
     * Receives every tap on any section of any row, together with the tapped child and device.
     */
    private final DeviceClickListener deviceClickListener;

    public BabyDeviceListAdapter(List<ChildBean> list, DeviceClickListener deviceClickListener, Context context) {
        this.list = list;
        this.deviceClickListener = deviceClickListener;
        this.context = context;
    }

    @Override
    public int getCount() {
        // One row per child; the list must not be null here.
        return this.list.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each call inflates a fresh row from item_device, so nothing set for an earlier row
        // carries over into this one.
        View rowView = View.inflate(context, R.layout.item_device, null);
        //活跃数据布局
        TextView tvDeviceStation = rowView.findViewById(R.id.tvDeviceStation);//宝宝活跃数据标题
        RelativeLayout rlItem = rowView.findViewById(R.id.rl_item);//获取父布局， 宝宝活跃数据
        TextView tvTitle = rowView.findViewById(R.id.tv_title);//宝宝设备标题布局
        TextView tvStatus = rowView.findViewById(R.id.tvStatus);//获取状态 宝宝活动数据
        ImageView imgDevice = rowView.findViewById(R.id.imgDevice);//宝宝活跃数据图片icon
        //智能袜
        RelativeLayout rlSock = rowView.findViewById(R.id.rl_sock);//获取子布局 智能袜
        TextView tvSockName = rowView.findViewById(R.id.tv_sock_name);//智能袜标题
        TextView tvSockStatus = rowView.findViewById(R.id.tvSockStatus);//智能袜运行状态

        //体温计
        RelativeLayout rlFever = rowView.findViewById(R.id.rl_fever);//获取子布局 体温计
        TextView tvFeverTitle = rowView.findViewById(R.id.tv_fever_title);//体温计标题
        TextView tvFeverStatus = rowView.findViewById(R.id.tv_fever_status);//获取状态

        //智能摄像头
        RelativeLayout rlVideo = rowView.findViewById(R.id.rl_video);//获取子布局 视频监控
        ImageView ivVideo = rowView.findViewById(R.id.iv_video);//视频监控 图片icon
        TextView tvVideoTitle = rowView.findViewById(R.id.tvVideoTitle);//视频监控标题
        TextView tvVideoStatus = rowView.findViewById(R.id.tvVideoStatus);//获取状态

        //窗户传感器
        RelativeLayout rlWindow = rowView.findViewById(R.id.rl_window);//获取子布局窗户传感器
        TextView tvWindowTitle = rowView.findViewById(R.id.tvWindowTitle);//窗户传感器标题
        TextView tvWindowStatus = rowView.findViewById(R.id.tvWindowStatus);//获取状态

        //烟雾传感器
        RelativeLayout rlSmoke = rowView.findViewById(R.id.rl_smoke);//获取子布局烟雾传感器
        TextView tvSmokeTitle = rowView.findViewById(R.id.tvSmokeTitle);//烟雾传感器标题
        TextView tvSmokeStatus = rowView.findViewById(R.id.tvSmokeStatus);//获取状态

        //智能插头
        RelativeLayout rlPlug = rowView.findViewById(R.id.rl_plug);//获取子布局 智能插头
        TextView tvPlugTitle = rowView.findViewById(R.id.tvPlugTitle);//智能插头标题
        TextView tvPlugStatus = rowView.findViewById(R.id.tvPlugStatus);//获取智能插头状态

        //智能插排插座
        RelativeLayout rlPowerStrip = rowView.findViewById(R.id.rl_power_strip);//获取子布局 智能插排
        TextView tvPowerStripTitle = rowView.findViewById(R.id.tvPowerStripTitle);//智能插排标题
        TextView tvPowerStripStatus = rowView.findViewById(R.id.tvPowerStripStatus);//获取智能插排的状态

        //亲子体温计thermometer
        RelativeLayout rlThermometer = rowView.findViewById(R.id.rl_thermometer);//获取子布局 体温计
        // These two views are looked up inside rlThermometer rather than across the whole row.
        TextView tvThermometerTitle = rlThermometer.findViewById(R.id.tvThermometerTitle);//体温计标题
        TextView tvThermometerStatus = rlThermometer.findViewById(R.id.tvThermometerStatus);//获取体温计状态


        // Every section records the row position so clickListener can fetch the matching ChildBean
        // from the list when tapped.
        rlItem.setTag(R.id.tag_manager_device_position_id, position);
        rlFever.setTag(R.id.tag_manager_device_position_id, position);
        rlVideo.setTag(R.id.tag_manager_device_position_id, position);
        rlWindow.setTag(R.id.tag_manager_device_position_id, position);
        rlSmoke.setTag(R.id.tag_manager_device_position_id, position);
        rlPlug.setTag(R.id.tag_manager_device_position_id, position);
        rlPowerStrip.setTag(R.id.tag_manager_device_position_id, position);
        rlThermometer.setTag(R.id.tag_manager_device_position_id, position);
        rlSock.setTag(R.id.tag_manager_device_position_id, position);

        // All sections start hidden and only sections matched by a device become visible, so a
        // child with no devices shows just the title line.
        rlItem.setVisibility(View.GONE);
        rlFever.setVisibility(View.GONE);
        rlVideo.setVisibility(View.GONE);
        rlWindow.setVisibility(View.GONE);
        rlSmoke.setVisibility(View.GONE);
        rlPlug.setVisibility(View.GONE);
        rlThermometer.setVisibility(View.GONE);
        rlPowerStrip.setVisibility(View.GONE);
        rlSock.setVisibility(View.GONE);
        // Throws if position is outside the list, so getCount and the list must agree.
        final ChildBean childBean = this.list.get(position);
        // Title is the nickname followed by the s_devices string; string concatenation turns a
        // null nickname into the text "null".
        tvTitle.setText(childBean.getNickname() + context.getResources().getString(R.string.s_devices));


        // A null or empty device list leaves every section hidden.
        if (childBean.getDevice() != null && !childBean.getDevice().isEmpty()) {
            // Devices are handled in list order. If two devices map to the same section, the later
            // one overwrites its title, status and tag, so a tap reports the last one.
            for (int j = 0; j < childBean.getDevice().size(); j++) {
                DeviceBean device = childBean.getDevice().get(j);

                // The order of this chain decides the section: isSock is tested first, so a sock
                // goes to the sock section whatever its type. Types 1 and 6 are tested before
                // isCamera, and the type 5, 4, 11, 12 and 9 branches follow. A device matching
                // none of these shows nowhere.
                if (device.isSock()) {//智能袜
                    rlSock.setVisibility(View.VISIBLE);
                    rlSock.setTag(R.id.tag_manager_device_devicebean_id, device);
                    String deviceName = device.getName();
                    if (StringUtil.isEmpty(deviceName)) {
                        tvSockName.setText(context.getResources().getString(R.string.sock_smart_sock_band));
                    } else {
                        tvSockName.setText(deviceName);
                    }

                    //工作状态 1在线，其他离线
                    if (device.getStatus() == 1) {
                        // Status 1 shows the online text in brand_color; any other value, for
                        // example 0, shows the offline text in title_3.
                        tvSockStatus.setText(context.getResources().getString(R.string.onLine));
                        tvSockStatus.setTextColor(AppContext.INSTANCE.getAppContext().getResources().getColor(R.color.brand_color));
                    } else {
                        tvSockStatus.setText(context.getResources().getString(R.string.off_line));
                        tvSockStatus.setTextColor(AppContext.INSTANCE.getAppContext().getResources().getColor(R.color.title_3));
                    }

                    //体温计
                } else if (device.getType() == 1 || device.getType() == 6) {//type = 1 或 type = 6
                    //type = 6 时显示在体温计布局中，否则显示在活跃数据布局中

                    int feverSection = 0;
                    // The local feverSection only chooses the section: type 6 goes to the fever
                    // section, type 1 to the activity section. It is separate from
                    // device.getSub_type(), which chooses the icon.
                    if (device.getType() == 6) {
                        feverSection = 1;
                    }

                    // The icon always goes into imgDevice, which sits in the activity section. For
                    // a type 6 device that section stays hidden unless a type 1 device also
                    // appears.
                    imgDevice.setImageResource(ResourceUtil.Companion.getInstance().getDeviceIconByType(device.getType(), device.getSub_type()));
                    String deviceName = device.getName();
                    // An empty name falls back to a default title: thermometer for the fever
                    // section, baby_monitor_2 for the activity section.
                    if (StringUtil.isEmpty(deviceName)) {
                        if (feverSection != 0) {
                            tvFeverTitle.setText(context.getResources().getString(R.string.thermometer));
                        } else {
                            tvDeviceStation.setText(context.getResources().getString(R.string.baby_monitor_2));
                        }
                    } else {
                        if (feverSection != 0) {
                            tvFeverTitle.setText(deviceName);
                        } else {
                            tvDeviceStation.setText(deviceName);
                        }
                    }

                    // Same rule as for socks: only status 1 counts as online. The text goes to
                    // whichever section feverSection chose.
                    if (device.getStatus() == 1) {
                        if (feverSection != 0) {
                            tvFeverStatus.setText(context.getResources().getString(R.string.onLine));
                            tvFeverStatus.setTextColor(AppContext.INSTANCE.getAppContext().getResources().getColor(R.color.brand_color));
                        } else {
                            tvStatus.setText(context.getResources().getString(R.string.onLine));
                            tvStatus.setTextColor(AppContext.INSTANCE.getAppContext().getResources().getColor(R.color.brand_color));
                        }
                    } else {
                        if (feverSection != 0) {
                            tvFeverStatus.setText(context.getResources().getString(R.string.off_line));
                            tvFeverStatus.setTextColor(AppContext.INSTANCE.getAppContext().getResources().getColor(R.color.title_3));
                        } else {
                            tvStatus.setText(context.getResources().getString(R.string.off_line));
                            tvStatus.setTextColor(AppContext.INSTANCE.getAppContext().getResources().getColor(R.color.title_3));
                        }
                    }
                    // Only the chosen section is shown and tagged. Type 6 ends up in rlFever and
                    // type 1 in rlItem, and the other of the two keeps the state set earlier.
                    if (feverSection != 0) {
                        rlFever.setVisibility(View.VISIBLE);
                        rlFever.setTag(R.id.tag_manager_device_devicebean_id, device);
                    } else {
                        rlItem.setVisibility(View.VISIBLE);
                        rlItem.setTag(R.id.tag_manager_device_devicebean_id, device);
                    }

                }
                //智能摄像设备
                else if (device.isCamera()) {//智能摄像头
                    rlVideo.setVisibility(View.VISIBLE);
                    rlVideo.setTag(R.id.tag_manager_device_devicebean_id, device);
                    if (StringUtil.isNotEmpty(device.getName()) && !TextUtils.equals(context.getString(R.string.video_monitor), device.getName())) {
                        tvVideoTitle.setText(device.getName());
                    } else if (childBean.getNickname() != null && !StringUtil.isEmpty(childBean.getNickname())) {
                        tvVideoTitle.setText(String.format(context.getResources().getString(R.string.baby_video_monitor), childBean.getNickname()));
                    }
                    // The title finally shown is the device name, or the video_monitor string when
                    // the name is empty.
                    if (StringUtil.isNotEmpty(device.getName())) {
                        tvVideoTitle.setText(device.getName());
                    } else {
                        tvVideoTitle.setText(context.getString(R.string.video_monitor));
                    }
                    // The camera icon is chosen from the device's type and sub_type.
                    ivVideo.setImageResource(ResourceUtil.Companion.getInstance().getVideoIconByType(device.getType(), device.getSub_type()));
                    // Builds a lookup key from the current user id and the device uuid;
                    // DeviceModel returns the matching bound camera record or null.
                    DeviceBasicInfoEntity deviceBasicInfoEntity = new DeviceBasicInfoEntity();
                    deviceBasicInfoEntity.setUserId(UserViewModel.getInstance().getUserId());
                    deviceBasicInfoEntity.setUuid(device.getUuid());
                    DeviceBasicInfoEntity tuyaCameraBean = DeviceModel.getInstance().getSingleBoundCameraByCondition(deviceBasicInfoEntity);
                    // With no stored camera record the camera is shown offline.
                    if (tuyaCameraBean != null) {
                        if (tuyaCameraBean.isOnline()) {//相机在线
                            tvVideoStatus.setText(context.getResources().getString(R.string.onLine));
                            tvVideoStatus.setTextColor(AppContext.INSTANCE.getAppContext().getResources().getColor(R.color.brand_color));
                        } else {
                            tvVideoStatus.setText(context.getResources().getString(R.string.off_line));
                            tvVideoStatus.setTextColor(AppContext.INSTANCE.getAppContext().getResources().getColor(R.color.title_3));
                        }
                    } else {
                        tvVideoStatus.setText(context.getResources().getString(R.string.off_line));
                        tvVideoStatus.setTextColor(AppContext.INSTANCE.getAppContext().getResources().getColor(R.color.title_3));
                    }
                }
                //烟雾传感器 type=5
                else if (device.getType() == 5) {
                    rlSmoke.setVisibility(View.VISIBLE);
                    rlSmoke.setTag(R.id.tag_manager_device_devicebean_id, device);
                    // The smoke section always uses this fixed title; the device name is not
                    // shown.
                    tvSmokeTitle.setText(context.getResources().getString(R.string.baby_smoke_sensor));

                    // Online state comes from the Tuya device saved under the device's client id;
                    // if nothing is saved the sensor shows offline.
                    TuyaDeviceBean tuyaSmokeBean = SPTuyaDevice.getTuyaDeviceByDevId(device.getClient_id());
                    if (tuyaSmokeBean != null) {
                        if (tuyaSmokeBean.isOnline()) {//烟雾传感器在线
                            tvSmokeStatus.setText(context.getResources().getString(R.string.onLine));
                            tvSmokeStatus.setTextColor(AppContext.INSTANCE.getAppContext().getResources().getColor(R.color.brand_color));
                        } else {
                            tvSmokeStatus.setText(context.getResources().getString(R.string.off_line));
                            tvSmokeStatus.setTextColor(AppContext.INSTANCE.getAppContext().getResources().getColor(R.color.title_3));
                        }
                    } else {
                        tvSmokeStatus.setText(context.getResources().getString(R.string.off_line));
                        tvSmokeStatus.setTextColor(AppContext.INSTANCE.getAppContext().getResources().getColor(R.color.title_3));
                    }
                }
                //窗户传感器 type=4
                else if (device.getType() == 4) {
                    rlWindow.setVisibility(View.VISIBLE);
                    rlWindow.setTag(R.id.tag_manager_device_devicebean_id, device);
                    // Like the smoke sensor, this section uses a fixed title and ignores the
                    // device name.
                    tvWindowTitle.setText(context.getResources().getString(R.string.baby_window_sensor));
                    TuyaDeviceBean tuyaWindowBean = SPTuyaDevice.getTuyaDeviceByDevId(device.getClient_id());

                    if (tuyaWindowBean != null) {
                        if (tuyaWindowBean.isOnline()) {//窗户传感器在线
                            tvWindowStatus.setText(context.getResources().getString(R.string.onLine));
                            tvWindowStatus.setTextColor(AppContext.INSTANCE.getAppContext().getResources().getColor(R.color.brand_color));
                        } else {
                            tvWindowStatus.setText(context.getResources().getString(R.string.off_line));
                            tvWindowStatus.setTextColor(AppContext.INSTANCE.getAppContext().getResources().getColor(R.color.title_3));
                        }
                    } else {
                        tvWindowStatus.setText(context.getResources().getString(R.string.off_line));
                        tvWindowStatus.setTextColor(AppContext.INSTANCE.getAppContext().getResources().getColor(R.color.title_3));
                    }
                }
                //智能插头 type=11
                else if (device.getType() == 11) {
                    rlPlug.setVisibility(View.VISIBLE);
                    rlPlug.setTag(R.id.tag_manager_device_devicebean_id, device);
                    // The plug title is set only when the nickname is non-empty; otherwise the
                    // title the layout defines stays.
                    if (childBean.getNickname() != null && !StringUtil.isEmpty(childBean.getNickname())) {
                        tvPlugTitle.setText(childBean.getNickname() + context.getResources().getString(R.string.device_type_smart_plug));
                    }
                    TuyaDeviceBean tuyaPlugBean = SPTuyaDevice.getTuyaDeviceByDevId(device.getClient_id());
                    if (tuyaPlugBean != null) {
                        if (tuyaPlugBean.isOnline()) {//智能插头在线
                            tvPlugStatus.setText(context.getResources().getString(R.string.onLine));
                            tvPlugStatus.setTextColor(AppContext.INSTANCE.getAppContext().getResources().getColor(R.color.brand_color));
                        } else {
                            tvPlugStatus.setText(context.getResources().getString(R.string.off_line));
                            tvPlugStatus.setTextColor(AppContext.INSTANCE.getAppContext().getResources().getColor(R.color.title_3));
                        }
                    } else {
                        tvPlugStatus.setText(context.getResources().getString(R.string.off_line));
                        tvPlugStatus.setTextColor(AppContext.INSTANCE.getAppContext().getResources().getColor(R.color.title_3));
                    }
                }
                //智能插座 插排 type=12
                else if (device.getType() == 12) {
                    rlPowerStrip.setVisibility(View.VISIBLE);
                    rlPowerStrip.setTag(R.id.tag_manager_device_devicebean_id, device);
                    // An empty device name falls back to the generic power strip string.
                    if (StringUtil.isNotEmpty(device.getName())) {
                        tvPowerStripTitle.setText(device.getName());
                    } else {
                        tvPowerStripTitle.setText(context.getResources().getString(R.string.device_type_power_strip));
                    }
                    TuyaDeviceBean tuyaPowerStripBean = SPTuyaDevice.getTuyaDeviceByDevId(device.getClient_id());

                    if (tuyaPowerStripBean != null) {
                        if (tuyaPowerStripBean.isOnline()) {//智能插座 插排在线
                            tvPowerStripStatus.setText(context.getResources().getString(R.string.onLine));
                            tvPowerStripStatus.setTextColor(AppContext.INSTANCE.getAppContext().getResources().getColor(R.color.brand_color));
                        } else {
                            tvPowerStripStatus.setText(context.getResources().getString(R.string.off_line));
                            tvPowerStripStatus.setTextColor(AppContext.INSTANCE.getAppContext().getResources().getColor(R.color.title_3));
                        }
                    } else {
                        tvPowerStripStatus.setText(context.getResources().getString(R.string.off_line));
                        tvPowerStripStatus.setTextColor(AppContext.INSTANCE.getAppContext().getResources().getColor(R.color.title_3));
                    }
                }
                //亲子体温计thermometer type=9
                else if (device.getType() == 9) {
                    rlThermometer.setVisibility(View.VISIBLE);
                    rlThermometer.setTag(R.id.tag_manager_device_devicebean_id, device);
                    if (StringUtil.isNotEmpty(device.getName())) {
                        tvThermometerTitle.setText(device.getName());
                    } else {
                        tvThermometerTitle.setText(childBean.getNickname() + context.getResources().getString(R.string.device_type_power_strip));
                    }
                    // Same lookup as the other sensor kinds: no saved entry under the client id
                    // means offline.
                    TuyaDeviceBean tuyaThermometerBean = SPTuyaDevice.getTuyaDeviceByDevId(device.getClient_id());
                    if (tuyaThermometerBean != null) {
                        if (tuyaThermometerBean.isOnline()) {//体温计在线
                            tvThermometerStatus.setText(context.getResources().getString(R.string.onLine));
                            tvThermometerStatus.setTextColor(AppContext.INSTANCE.getAppContext().getResources().getColor(R.color.brand_color));
                        } else {
                            tvThermometerStatus.setText(context.getResources().getString(R.string.off_line));
                            tvThermometerStatus.setTextColor(AppContext.INSTANCE.getAppContext().getResources().getColor(R.color.title_3));
                        }
                    } else {
                        tvThermometerStatus.setText(context.getResources().getString(R.string.off_line));
                        tvThermometerStatus.setTextColor(AppContext.INSTANCE.getAppContext().getResources().getColor(R.color.title_3));
                    }
                }

            }
        }


        // Listeners are attached to every section, visible or not; hidden sections take no taps,
        // so only shown sections can reach clickListener.
        rlItem.setOnClickListener(clickListener);
        rlFever.setOnClickListener(clickListener);
        rlVideo.setOnClickListener(clickListener);
        rlWindow.setOnClickListener(clickListener);
        rlSmoke.setOnClickListener(clickListener);
        rlPlug.setOnClickListener(clickListener);
        rlPowerStrip.setOnClickListener(clickListener);
        rlThermometer.setOnClickListener(clickListener);

        // The sock section shares the same listener and tags as the other sections.
        rlSock.setOnClickListener(clickListener);

        return rowView;
    }


    /**
     * One listener shared by all rows and sections; it depends only on the two view tags, not on
     * which view it was attached to.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Unboxes the position tag set in getView and then reads the current list, so the list
            // must not have shrunk since the row was bound.
            final int position = (int) v.getTag(R.id.tag_manager_device_position_id);
            ChildBean childBean = list.get(position);
            // The device tag is set only when a section is made visible, so a tap on a shown
            // section always carries the device placed there last.
            DeviceBean device = (DeviceBean) v.getTag(R.id.tag_manager_device_devicebean_id);
            deviceClickListener.onClickDevice(childBean, device);
        }
    };
}
