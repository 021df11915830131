/*
 * Lists the supported playback event types with a check icon and tracks which ones are chosen,
 * keyed by event id. Loading a new list resets the choice to every event. A tap toggles one event
 * and redraws the whole list. getSelectedEvents returns a copy of the current choice for the
 * caller to use.
 */
package com.calverex.smart.ipc.camera.panel.ui.playback.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.ipc.camera.panel.ui.R;
import com.calverex.smart.ipc.panel.api.playback.bean.PlayBackSupportEventBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class PlayBackEventAdapter extends RecyclerView.Adapter<PlayBackEventAdapter.EventHolderView> {

    /**
     * Concurrent collections, so the list and the selection can be read while they are being
     * replaced.
     */
    private List<PlayBackSupportEventBean> datas = new CopyOnWriteArrayList<>();
    private Map<Integer, PlayBackSupportEventBean> selectedMap = new ConcurrentHashMap<>();
    private LayoutInflater mInflater;

    public PlayBackEventAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    /**
     * A null list keeps the current events, but selectAll still runs, which selects every event
     * again and undoes any earlier taps.
     */
    public void update(List<PlayBackSupportEventBean> data) {
        if (data != null) {
            selectedMap.clear();
            datas.clear();
            datas.addAll(data);
        }
        selectAll();
        notifyDataSetChanged();
    }

    public void selectAll() {
        for (PlayBackSupportEventBean bean : datas) {
            // Events with the same id share one map entry, and the last bean with that id is the
            // one kept.
            selectedMap.put(bean.getEventId(), bean);
        }
    }

    public List<PlayBackSupportEventBean> getSelectedEvents() {
        // A new list, so later taps do not change it. Its order follows the map's iteration order,
        // not the display order.
        return new ArrayList<>(selectedMap.values());
    }


    @Override
    public EventHolderView onCreateViewHolder(ViewGroup parent, int viewType) {
        EventHolderView viewHolder = new EventHolderView(mInflater.inflate(R.layout.playback_event_type_item, parent, false));
        return viewHolder;

    }

    @Override
    public void onBindViewHolder(EventHolderView holder, int position) {
        final PlayBackSupportEventBean bean = datas.get(position);
        holder.tv_type.setText(bean.getDesc());
        if (selectedMap.containsKey(bean.getEventId())) {
            holder.iv_status.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the icon's space, so rows stay the same width
            // whether checked or not.
            holder.iv_status.setVisibility(View.INVISIBLE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles by event id, then rebinds every row so the icons reflect the new
                // selection.
                if (selectedMap.containsKey(bean.getEventId())) {
                    selectedMap.remove(bean.getEventId());
                } else {
                    selectedMap.put(bean.getEventId(), bean);
                }
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public class EventHolderView extends RecyclerView.ViewHolder {
        public View line;
        public TextView tv_type;
        public ImageView iv_status;

        public EventHolderView(View view) {
            super(view);
            line = view.findViewById(R.id.line);
            tv_type = view.findViewById(R.id.tv_type);
            iv_status = view.findViewById(R.id.iv_status);

        }
    }


}
