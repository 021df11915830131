/*
 * Shows a horizontal strip of third-party support icons, one ThirdControlBean per cell, and
 * forwards a tapped cell's URL to OnItemOperateListener.onThirdSupportClick. Three built-in
 * attribute keys map to bundled drawables chosen by theme id, and every other entry loads its icon
 * from getIconMini. When a bean is flagged, its URL gains clientId and lang query parameters
 * before it is handed on. The list is held by reference, and a null list counts as empty.
 */
package com.calverex.smart.camera.uiview.adapter.delegate;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.calverex.smart.camera.uiview.adapter.OnItemOperateListener;
import com.calverex.smart.camera.uiview.bean.ThirdControlBean;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.stencil.app.Wgine;

import java.util.List;
import java.util.Locale;

public class GridItemAdapter extends RecyclerView.Adapter<GridItemAdapter.ViewHolder>{

    private List<ThirdControlBean> dataList;
    private LayoutInflater mInflater;
    private Context mContext;
    private OnItemOperateListener mOnItemOperateListener;
    /**
     * Theme selector: 1 picks the plain drawables, and any other value picks their _white
     * variants.
     */
    private int curThemeId;

    public GridItemAdapter(Context context, List<ThirdControlBean> dataList, OnItemOperateListener onItemOperateListener, int curThemeId) {
        mInflater = LayoutInflater.from(context);
        mContext = context;
        this.dataList = dataList;
        this.mOnItemOperateListener = onItemOperateListener;
        this.curThemeId= curThemeId;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.camera_newui_recycle_item_grid_item_layout, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        viewHolder.update(mContext,dataList.get(position), mOnItemOperateListener);
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows rather than a crash.
        return dataList!=null?dataList.size():0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView  imageView;
        ViewHolder(View itemView) {
            super(itemView);
            imageView= itemView.findViewById(R.id.image);
        }

        public void update(Context context, final ThirdControlBean data, final OnItemOperateListener mOnItemOperateListener){
            // A null entry leaves the cell as it was.
            if (data == null) {
                return;
            }
            Uri uri=null;
            //设置内置的第三方能力支持项icon
            if ("ECHO_SUPPORT".equals(data.getAttributeKey())) {
                uri = Uri.parse("res://" + context.getPackageName() + "/" + (curThemeId == 1 ? R.drawable.camera_set_thrid_support_alex : R.drawable.camera_set_thrid_support_alex_white));
            } else if ("GOOGLE_HOME_SUPPORT".equals(data.getAttributeKey())) {
                uri = Uri.parse("res://" + context.getPackageName() + "/" + (curThemeId == 1 ? R.drawable.camera_set_thrid_support_google : R.drawable.camera_set_thrid_support_google_white));
            } else if ("IFTTT_SUPPORT".equals(data.getAttributeKey())) {
                uri = Uri.parse("res://" + context.getPackageName() + "/" + (curThemeId == 1 ? R.drawable.camera_set_thrid_support_ifttt : R.drawable.camera_set_thrid_support_ifttt_white));
            } else {
                // If parsing throws, uri stays null, and the cell gets neither an image nor a
                // click handler.
                try {
                    uri =Uri.parse(data.getIconMini());
                } catch (Exception e) {
                }
            }
            // The click listener is attached only when an icon URI exists.
            if (uri != null) {
                AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                        .setUri(uri)
                        .build();
                imageView.setController(controller);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnItemOperateListener != null) {
                            // Example: with English as the default language, the URL gains
                            // clientId=<Wgine.appId> and lang=en as query parameters. buildUpon
                            // keeps any existing query and appends these after it.
                            if (data.isIsNeedDeal()) {
                                Uri parse = Uri.parse(data.getUrl());
                                Uri.Builder builder = parse.buildUpon();
                                builder.appendQueryParameter("clientId", Wgine.appId)
                                        .appendQueryParameter("lang", Locale.getDefault().getLanguage());
                                Uri processedUri = builder.build();
                                mOnItemOperateListener.onThirdSupportClick(processedUri.toString());
                            } else {
                                // An unflagged entry passes its URL unchanged.
                                mOnItemOperateListener.onThirdSupportClick(data.getUrl());
                            }
                        }
                    }
                });
            }
        }

    }

}
