/*
 * Binds DeviceBean items to RecyclerView rows of item_help_device, each with a device icon and a
 * display name. Taps are reported through an optional OnItemClickListener. onBindViewHolder
 * branches on the type code to pick the icon, which for some types depends on the bean's blue
 * flag, and to build the name, often including the child's name. After the branches, any device
 * whose child id is "0" gets the unassigned text placed before its name, except types 7 and 9.
 */
package com.dravafen.baby.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dravafen.baby.R;
import com.dravafen.baby.bean.DeviceBean;
import com.dravafen.baby.model.BabyModel;
import com.dravafen.baby.utils.DeviceDefaultNameUnit;
import com.dravafen.baby.utils.ResourceUtil;

import java.util.List;

public class SelectedDeviceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<DeviceBean> list;
    private Context context;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * This is optional; while it is null, taps do nothing. It can be set before or after binding,
     * because the click handler reads the field at click time.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public SelectedDeviceAdapter(List<DeviceBean> data, Context context) {
        this.list = data;
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_help_device, viewGroup, false);
        return new ViewHold(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int i) {
        DeviceBean bean = list.get(i);
        ViewHold holder = (ViewHold) viewHolder;
        // name stays null for a type no branch handles. For such a type with child id "0", the
        // concatenation below produces the unassigned text followed by "null".
        String name = null;
        int type = bean.getType();
        if (type == 1) {
            name = DeviceDefaultNameUnit.getDefaultName(type, bean.getSub_type());
            // Types 1, 6 and 13 pass the child name and base name to formatObjectBelong regardless
            // of child id; the other types check child id "0" themselves.
            name = ResourceUtil.Companion.getInstance().formatObjectBelong(bean.getChild_name(), name);
            // Type 1 reads is_blue as the string "1", while types 6 and 13 use the boolean
            // isBlue(). Within type 1, isBaby4 switches to that model's own pair of icons.
            if ("1".equals(bean.getIs_blue())) {
                if (BabyModel.getInstance().isBaby4(bean.getId())) {
                    holder.ivDevice.setImageResource(R.mipmap.ic_device_baby4);
                } else {
                    holder.ivDevice.setImageResource(R.mipmap.sign_image_device_bind_baby_new);
                }
            } else {
                if (BabyModel.getInstance().isBaby4(bean.getId())) {
                    holder.ivDevice.setImageResource(R.mipmap.ic_baby4_station_help);
                } else {
                    holder.ivDevice.setImageResource(R.mipmap.ic_bb2);
                }
            }
        } else if (type == 6) {
            if (bean.isBlue()) {
                holder.ivDevice.setImageDrawable(context.getResources().getDrawable(R.mipmap.ic_fever_short));
            } else {
                holder.ivDevice.setImageDrawable(context.getResources().getDrawable(R.mipmap.ic_fever_station_help));
            }
            name = context.getResources().getString(R.string.thermometer);
            name = ResourceUtil.Companion.getInstance().formatObjectBelong(bean.getChild_name(), name);
        } else if (type == 13) {
            if (bean.isBlue()) {
                holder.ivDevice.setImageDrawable(context.getResources().getDrawable(R.mipmap.ic_sock));
            } else {
                holder.ivDevice.setImageDrawable(context.getResources().getDrawable(R.mipmap.ic_fever_station_help));
            }
            name = context.getResources().getString(R.string.sock_smart_sock_band);
            name = ResourceUtil.Companion.getInstance().formatObjectBelong(bean.getChild_name(), name);
        } else if (type == 2 || type == 3 || type == 8) {
            // Types 2, 3 and 8 share one icon lookup keyed by type and sub type.
            holder.ivDevice.setImageResource(ResourceUtil.Companion.getInstance().getVideoIconByType(bean.getType(), bean.getSub_type()));
            name = context.getResources().getString(R.string.device_video);
            // A child id other than "0" formats the child's name into a per-type string. "0" keeps
            // the generic name, which gets the unassigned prefix below.
            if (!"0".equals(bean.getChild_id())) {
                name = String.format(context.getResources().getString(R.string.childname_device_video), bean.getChild_name());
            }
        } else if (type == 5) {
            holder.ivDevice.setImageDrawable(context.getResources().getDrawable(R.mipmap.ic_device_smoke));
            name = context.getResources().getString(R.string.smoke_alarm);
            if (!"0".equals(bean.getChild_id())) {
                name = String.format(context.getResources().getString(R.string.baby_smoke_sensor_2), bean.getChild_name());
            }
        } else if (type == 4) {
            holder.ivDevice.setImageDrawable(context.getResources().getDrawable(R.mipmap.ic_device_windows));
            name = context.getResources().getString(R.string.baby_window_sensor);
            if (!"0".equals(bean.getChild_id())) {
                name = String.format(context.getResources().getString(R.string.baby_window_sensor_2), bean.getChild_name());
            }
        } else if (type == 7) {
            holder.ivDevice.setImageDrawable(context.getResources().getDrawable(R.mipmap.ic_baby_scale));
            name = context.getResources().getString(R.string.baby_scale);
        } else if (type == 11) {
            holder.ivDevice.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_plug));
            name = context.getResources().getString(R.string.smart_plug_title);
            if (!"0".equals(bean.getChild_id())) {
                // Types 11 and 12 append a suffix string straight onto the child name instead of
                // using String.format.
                name = bean.getChild_name() + context.getString(R.string.device_type_smart_plug);
            }
        } else if (type == 12) {
            holder.ivDevice.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_power_strip));
            name = context.getResources().getString(R.string.power_strip_title);
            if (!"0".equals(bean.getChild_id())) {
                name = bean.getChild_name() + context.getString(R.string.device_type_power_strip);
            }
        } else if (type == 9) {
            name = context.getResources().getString(R.string.infrared_thermometer);
            holder.ivDevice.setImageResource(R.mipmap.ic_forehead_thermometer);
        }

        // baby scale (7) and infrared thermometer (9) are never marked as unassigned
        if ("0".equals(bean.getChild_id())
                && (type != 7 && type != 9)) {
            // For example, a type 5 device with child id "0" shows the unassigned string, a space,
            // and then the smoke_alarm string.
            name = context.getResources().getString(R.string.unassigned) + " " + name;
        }
        holder.tvDeviceName.setText(name);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // The listener gets the position i captured when this row was bound; i is
                    // final so the anonymous class can capture it.
                    onItemClickListener.onItemClick(i);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Caches the icon and name views of one row. onBindViewHolder casts every holder to this
     * class, which holds because onCreateViewHolder creates only ViewHold.
     */
    class ViewHold extends RecyclerView.ViewHolder {
        public ImageView ivDevice;
        public TextView tvDeviceName;

        public ViewHold(@NonNull View itemView) {
            super(itemView);
            this.ivDevice = itemView.findViewById(R.id.iv_icon);
            this.tvDeviceName = itemView.findViewById(R.id.tv_description);
        }
    }
}
