/*
 * Renders base stations and devices as rows of item_base_station, each with an icon, a display
 * name and a status label. getView branches first on isBaseStation, then on the device type code.
 * The chosen branch sets the icon, a default name used when the bean's name is empty, and the
 * status text and colour. Base stations, type 7 and type 9 show online or offline; the other
 * listed types show unassigned in grey. A type code matched by no branch keeps the layout's
 * default icon and status text and shows the bean's name unchanged.
 */
package com.dravafen.baby.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravafen.baby.R;
import com.dravafen.baby.bean.BaseStationAndDeviceBean;
import com.dravafen.baby.main2.babyscale.main.BabyScaleActivity;
import com.dravafen.baby.model.BabyModel;
import com.dravafen.baby.utils.AppContext;
import com.dravafen.baby.utils.DeviceDefaultNameUnit;

import java.util.List;

public class DeviceListAdapter extends BaseAdapter {
    private Context context;
    private List<BaseStationAndDeviceBean> list;

    public DeviceListAdapter(List<BaseStationAndDeviceBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Each call inflates a new row with no parent instead of using the passed view, so every
        // field set below starts from the layout's defaults.
        View convertView = View.inflate(context, R.layout.item_base_station, null);

        TextView tvDeviceStation = convertView.findViewById(R.id.tvDeviceStation);
        ImageView imgDevice = convertView.findViewById(R.id.imgDevice);
        BaseStationAndDeviceBean bean = list.get(i);
        TextView tvStatus = convertView.findViewById(R.id.tvStatus);
        int status = bean.getStatus();
        // name starts as the bean's own name. Most branches replace it with a localized default
        // only when TextUtils.isEmpty is true, so a set name is kept; type 13 instead goes through
        // DeviceDefaultNameUnit.getName.
        String name = bean.getName();
        if (bean.isBaseStation()) {
            imgDevice.setImageResource(R.mipmap.base_station);
            if (TextUtils.isEmpty(name))
                name = context.getResources().getString(R.string.base_station);

            // status 1 means the base station is online
            if (status == 1) {
                tvStatus.setText(context.getResources().getString(R.string.onLine));
                tvStatus.setTextColor(AppContext.INSTANCE.getAppContext().getResources().getColor(R.color.brand_color));
            } else {
                tvStatus.setText(context.getResources().getString(R.string.off_line));
                tvStatus.setTextColor(AppContext.INSTANCE.getAppContext().getResources().getColor(R.color.title_3));
            }
        } else {
            // For non-station devices, only types 7 and 9 get a live online state; every other
            // listed type is labelled unassigned.
            if (bean.getType() == 7) {

                imgDevice.setImageResource(R.mipmap.ic_baby_scale);
                if (TextUtils.isEmpty(name))
                    name = context.getResources().getString(R.string.baby_scale);
                // Type 7's state comes from the static isConnect() on BabyScaleActivity's
                // companion, not from the bean, so every type 7 row shows the same status.
                if (BabyScaleActivity.Companion.isConnect()) {
                    tvStatus.setText(context.getResources().getString(R.string.onLine));
                    tvStatus.setTextColor(AppContext.INSTANCE.getAppContext().getResources().getColor(R.color.brand_color));
                } else {
                    tvStatus.setText(context.getResources().getString(R.string.off_line));
                    tvStatus.setTextColor(AppContext.INSTANCE.getAppContext().getResources().getColor(R.color.title_3));
                }
            } else if (bean.getType() == 9) {
                imgDevice.setImageResource(R.mipmap.ic_forehead_thermometer);
                if (TextUtils.isEmpty(name))
                    name = context.getResources().getString(R.string.infrared_thermometer);
                // Unlike type 7, type 9 reads the bean's own isOnline flag.
                if (bean.isOnline()) {
                    tvStatus.setText(context.getResources().getString(R.string.onLine));
                    tvStatus.setTextColor(AppContext.INSTANCE.getAppContext().getResources().getColor(R.color.brand_color));
                } else {
                    tvStatus.setText(context.getResources().getString(R.string.off_line));
                    tvStatus.setTextColor(AppContext.INSTANCE.getAppContext().getResources().getColor(R.color.title_3));
                }
            } else if (bean.getType() == 13) {
                imgDevice.setImageResource(R.mipmap.ic_sock);
                // The current name, possibly empty, is passed with type and sub type, and whatever
                // getName returns is shown.
                name = DeviceDefaultNameUnit.getName(bean.getType(), bean.getSub_type(), name);
                tvStatus.setText(context.getResources().getString(R.string.unassigned));
                tvStatus.setTextColor(AppContext.INSTANCE.getAppContext().getResources().getColor(R.color.gray_999_always));
            } else {

                // Type 1 picks one of three icon and default-name pairs by asking BabyModel about
                // the bean's id. isBaby4 is tested before isBabyLite, so an id matching both gets
                // the first pair.
                if (bean.getType() == 1) {
                    if (BabyModel.getInstance().isBaby4(bean.getId())) {
                        imgDevice.setImageResource(R.mipmap.ic_device_baby4);
                        if (TextUtils.isEmpty(name))
                            name = context.getResources().getString(R.string.device_name_baby4);
                    } else if (BabyModel.getInstance().isBabyLite(bean.getId())) {
                        imgDevice.setImageResource(R.mipmap.ic_baby_lite_light_off);
                        if (TextUtils.isEmpty(name))
                            name = context.getResources().getString(R.string.user_manual_baby_lite);
                    } else {
                        imgDevice.setImageResource(R.mipmap.ic_baby);
                        if (TextUtils.isEmpty(name))
                            name = context.getResources().getString(R.string.baby_monitor_2);
                    }
                    tvStatus.setText(context.getResources().getString(R.string.unassigned));
                    tvStatus.setTextColor(AppContext.INSTANCE.getAppContext().getResources().getColor(R.color.gray_999_always));
                } else if (bean.getType() == 6) {
                    imgDevice.setImageResource(R.mipmap.ic_fever_short);
                    if (TextUtils.isEmpty(name))
                        name = context.getResources().getString(R.string.thermometer);
                    tvStatus.setText(context.getResources().getString(R.string.unassigned));
                    tvStatus.setTextColor(AppContext.INSTANCE.getAppContext().getResources().getColor(R.color.gray_999_always));
                } else if (bean.getType() == 2) {
                    // Sub type 201 selects the first icon and name; any other sub type falls to
                    // the second pair.
                    if (201 == bean.getSub_type()) {
                        imgDevice.setImageResource(R.mipmap.sense_video);
                        if (TextUtils.isEmpty(name))
                            name = context.getResources().getString(R.string.device_name_video_hd_01);
                    } else {
                        imgDevice.setImageResource(R.mipmap.ic_video_hd2);
                        if (TextUtils.isEmpty(name))
                            name = context.getResources().getString(R.string.device_name_video_hd_02);
                    }
                    tvStatus.setText(context.getResources().getString(R.string.unassigned));
                    tvStatus.setTextColor(AppContext.INSTANCE.getAppContext().getResources().getColor(R.color.gray_999_always));
                } else if (bean.getType() == 3) {
                    // Same pattern as type 2: sub type 301 selects the first pair, any other value
                    // the second.
                    if (301 == bean.getSub_type()) {
                        imgDevice.setImageResource(R.mipmap.ic_video_tilt);
                        if (TextUtils.isEmpty(name))
                            name = context.getResources().getString(R.string.device_name_360_title_01);
                    } else {
                        imgDevice.setImageResource(R.mipmap.ic_video_tilt2);
                        if (TextUtils.isEmpty(name))
                            name = context.getResources().getString(R.string.device_name_360_title_02);
                    }
                    tvStatus.setText(context.getResources().getString(R.string.unassigned));
                    tvStatus.setTextColor(AppContext.INSTANCE.getAppContext().getResources().getColor(R.color.gray_999_always));
                } else if (bean.getType() == 8) {
                    // Sub type 801 only changes the icon; both branches use the same default name
                    // string.
                    if (801 == bean.getSub_type()) {
                        imgDevice.setImageResource(R.mipmap.ic_wireless_camera);
                        if (TextUtils.isEmpty(name))
                            name = context.getResources().getString(R.string.device_name_outdoor_01);
                    } else {
                        imgDevice.setImageResource(R.mipmap.ic_wireless2_side);
                        if (TextUtils.isEmpty(name))
                            name = context.getResources().getString(R.string.device_name_outdoor_01);
                    }
                    tvStatus.setText(context.getResources().getString(R.string.unassigned));
                    tvStatus.setTextColor(AppContext.INSTANCE.getAppContext().getResources().getColor(R.color.gray_999_always));
                } else if (bean.getType() == 5) {
                    imgDevice.setImageResource(R.mipmap.ic_device_smoke);
                    if (TextUtils.isEmpty(name))
                        name = context.getResources().getString(R.string.baby_smoke_sensor);
                    tvStatus.setText(context.getResources().getString(R.string.unassigned));
                    tvStatus.setTextColor(AppContext.INSTANCE.getAppContext().getResources().getColor(R.color.gray_999_always));
                } else if (bean.getType() == 4) {
                    imgDevice.setImageResource(R.mipmap.ic_device_windows);
                    if (TextUtils.isEmpty(name))
                        name = context.getResources().getString(R.string.baby_window_sensor);
                    tvStatus.setText(context.getResources().getString(R.string.unassigned));
                    tvStatus.setTextColor(AppContext.INSTANCE.getAppContext().getResources().getColor(R.color.gray_999_always));
                } else if (bean.getType() == 12) {
                    imgDevice.setImageResource(R.mipmap.icon_power_strip);
                    if (TextUtils.isEmpty(name)) {
                        name = context.getResources().getString(R.string.power_strip_title);
                    }
                    tvStatus.setText(context.getResources().getString(R.string.unassigned));
                    tvStatus.setTextColor(AppContext.INSTANCE.getAppContext().getResources().getColor(R.color.gray_999_always));
                }
            }
        }
        // The text is set once after all branches, so each branch only has to settle name.
        tvDeviceStation.setText(name);
        return convertView;
    }
}
