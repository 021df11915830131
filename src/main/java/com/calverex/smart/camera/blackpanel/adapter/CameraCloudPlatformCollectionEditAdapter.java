/*
 * RecyclerView adapter for editing saved camera collection points: each row shows the point's
 * picture and name with delete and edit buttons. The list passed in is kept by reference, with
 * null replaced by an empty list, so caller changes to it show after a notify. Pictures load
 * through a decrypting image view, keyed from the point's encryption map when a key is present.
 * Delete reports only the bean, while edit reports the bean and the position it was bound at.
 */
package com.calverex.smart.camera.blackpanel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.calverex.drawee.view.DecryptImageView;
import com.calverex.smart.android.camera.sdk.bean.CollectionPointBean;
import com.calverex.smart.ipc.camera.ui.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CameraCloudPlatformCollectionEditAdapter extends RecyclerView.Adapter<CameraCloudPlatformCollectionEditAdapter.PointViewHolder> {

  private Context mContext;
  private OnItemClickListener onItemClickListener;
  private List<CollectionPointBean> points;

  public CameraCloudPlatformCollectionEditAdapter(Context mContext, List<CollectionPointBean> pointList) {
    this.mContext = mContext;
    if (pointList==null){
      pointList = new ArrayList<>();
    }
    points = pointList;
  }

  public interface OnItemClickListener{
    void editClick(CollectionPointBean pointBean,int position);
    void deleteClick(CollectionPointBean pointBean);

  }

  public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
    this.onItemClickListener = onItemClickListener;
  }


  @Override
  public PointViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    return new PointViewHolder(LayoutInflater.from(mContext).inflate(R.layout.camera_fragment_collection_edit_item,parent,false));
  }

  @Override
  public void onBindViewHolder(@NonNull PointViewHolder holder,final int position) {
    final CollectionPointBean cloudPlatformPointsBean = points.get(position);
    // A null entry skips binding entirely, leaving the holder's image, text and click handlers
    // unchanged.
    if (cloudPlatformPointsBean == null){
      return;
    }
    // The encryption value is cast to fastjson's JSONObject, which implements Map; any other
    // non-null type throws ClassCastException here.
    Map<String,Object> encryption = (JSONObject)cloudPlatformPointsBean.getEncryption();
    if (encryption!=null){
      String pictureKey = null;
      // A non-null key value is turned into text with toString, and its bytes in the platform
      // default charset become the decryption key.
      if (encryption.get("key")!=null){
        pictureKey = encryption.get("key").toString();
      }
      // With no key, the picture loads as a plain URI, and any exception is printed so the name is
      // still set below.
      if (pictureKey == null){
        try {
          holder.collectionImg.setImageURI(cloudPlatformPointsBean.getPic());
        } catch (Exception e) {
          e.printStackTrace();
        }
      }else {
        holder.collectionImg.setImageURI(cloudPlatformPointsBean.getPic(),pictureKey.getBytes());
      }
    }else {
      try {
        holder.collectionImg.setImageURI(cloudPlatformPointsBean.getPic());
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    holder.collectionTxt.setText(cloudPlatformPointsBean.getName());

    //删除位置
    holder.collectionDeleteImg.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        onItemClickListener.deleteClick(cloudPlatformPointsBean);
      }
    });

    //编辑位置
    holder.collectionEditImg.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The position is the one given to this bind, captured as final for the click handler.
        onItemClickListener.editClick(cloudPlatformPointsBean,position);
      }
    });
  }

  @Override
  public int getItemCount() {
    return points.size();
  }

  class PointViewHolder extends RecyclerView.ViewHolder{
    DecryptImageView collectionImg;
    TextView collectionTxt;
    ImageView collectionDeleteImg;
    ImageView collectionEditImg;


    PointViewHolder(View itemView) {
      super(itemView);
      collectionImg = itemView.findViewById(R.id.iv_collection_snapshot);
      collectionDeleteImg = itemView.findViewById(R.id.iv_collection_delete);
      collectionEditImg = itemView.findViewById(R.id.iv_collection_edit);
      collectionTxt = itemView.findViewById(R.id.tv_collection_name);

    }
  }
}
