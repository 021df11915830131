/*
 * RecyclerView adapter listing saved camera collection points as tappable picture-and-name cells.
 * It keeps the caller's list by reference, using an empty list for null. A tap on a row reports
 * that row's bean to the listener, which may be left unset. Pictures load through a decrypting
 * image view, keyed from the point's encryption map when a key is present.
 */
package com.calverex.smart.camera.blackpanel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public class CameraCloudPlatformPointAdapter extends RecyclerView.Adapter<CameraCloudPlatformPointAdapter.PointViewHolder> {

  private Context mContext;
  private OnItemClickListener onItemClickListener;
  private List<CollectionPointBean> points;

  public CameraCloudPlatformPointAdapter(Context mContext, List<CollectionPointBean> pointList) {
    this.mContext = mContext;
    if (pointList==null){
      pointList = new ArrayList<>();
    }
    points = pointList;
  }

  public interface OnItemClickListener{
    void onItemClick(CollectionPointBean collectionPointBean);

  }

  public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
    this.onItemClickListener = onItemClickListener;
  }


  @Override
  public PointViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    return new PointViewHolder(LayoutInflater.from(mContext).inflate(R.layout.camera_fragment_cloud_platform_collection_item,parent,false));
  }

  @Override
  public void onBindViewHolder(@NonNull PointViewHolder holder, int position) {
    final CollectionPointBean cloudPlatformPointsBean = points.get(position);
    // A null entry skips binding, leaving the holder's click handler, name and picture unchanged.
    if (cloudPlatformPointsBean == null){
      return;
    }
    holder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The listener is optional; taps made before one is set do nothing.
        if (onItemClickListener!=null){
          onItemClickListener.onItemClick(cloudPlatformPointsBean);
        }
      }
    });
    holder.collectionTxt.setText(cloudPlatformPointsBean.getName());

    // The encryption value must be null or a fastjson JSONObject. A non-null key is turned into
    // text, and its bytes decrypt the picture; with no map or no key, the plain picture URI is
    // loaded.
    Map<String,Object> encryption = (JSONObject)cloudPlatformPointsBean.getEncryption();
    if (encryption!=null){
      String pictureKey = null;
      if (encryption.get("key")!=null){
        pictureKey = encryption.get("key").toString();
      }
      if (pictureKey == null){
        // Plain loads are wrapped so an exception is printed instead of ending the bind.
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
  }

  @Override
  public int getItemCount() {
    return points.size();
  }

  class PointViewHolder extends RecyclerView.ViewHolder{
    DecryptImageView collectionImg;
    TextView collectionTxt;

    PointViewHolder(View itemView) {
      super(itemView);
      collectionImg = itemView.findViewById(R.id.collection_iv);
      collectionTxt = itemView.findViewById(R.id.collection_tv);
    }
  }
}
