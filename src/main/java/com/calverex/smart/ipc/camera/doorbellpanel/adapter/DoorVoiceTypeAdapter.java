/*
 * Shows a row of voice type icons. Each bean's type code picks a drawable, the drawable is stored
 * back on the bean, and a tapped bean goes to the listener if one is set. A null list in the
 * constructor leaves the empty default in place, so getItemCount returns 0.
 */
package com.calverex.smart.ipc.camera.doorbellpanel.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panel.api.doorbell.bean.VoiceTypeBean;

import java.util.ArrayList;
import java.util.List;

public class DoorVoiceTypeAdapter extends RecyclerView.Adapter<DoorVoiceTypeAdapter.ViewHolder> {
    /**
     * A non-null list from the constructor replaces this default and is used as the same object,
     * not copied.
     */
    private List<VoiceTypeBean> datas=new ArrayList<>();
    private Context context;
    private ClickListener listener;
    public interface ClickListener{
        void onClick(VoiceTypeBean bean);
    }
    public void setListener(ClickListener listener){this.listener = listener;}

    public DoorVoiceTypeAdapter(Context context,List<VoiceTypeBean> data) {
        if(data!=null)
        {
            datas=data;
        }
        this.context=context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater layoutInflater = LayoutInflater.from(context);
        //创建自定义的Item视图对象
        View itemView = layoutInflater.inflate(R.layout.camera_door_voice_type_layout, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final VoiceTypeBean bean=datas.get(position);
        // The default icon is loaded first, so type codes outside 0–4 fall through the default
        // branch and still show it. For example, type 7 shows the default icon.
        Drawable img=context.getResources().getDrawable(R.drawable.default_voice_icon);
        int type=bean.getType();
        switch (type){
            case 0:
                img=context.getResources().getDrawable(R.drawable.default_voice_icon);
                break;
            case 1:
                img=context.getResources().getDrawable(R.drawable.man_icon);
                break;
            case 2:
                img=context.getResources().getDrawable(R.drawable.uncle_icon);
                break;
            case 3:
                img=context.getResources().getDrawable(R.drawable.robot_icon);
                break;
            case 4:
                img=context.getResources().getDrawable(R.drawable.girl_icon);
                break;
            default:
                break;
        }
        holder.imageView.setImageDrawable(img);
        // The bean receives the drawable each time its row is bound. Code reading it from the bean
        // sees an icon only after that row has been shown.
        bean.setDrawable(img);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setListener is optional, so a tap with no listener does nothing.
                if(listener!=null)
                {
                    listener.onClick(bean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }


    protected class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView imageView;

        public ViewHolder(View itemView) {
            super(itemView);
            imageView=(ImageView) itemView.findViewById(R.id.voice_type_icon);

        }

    }
}
