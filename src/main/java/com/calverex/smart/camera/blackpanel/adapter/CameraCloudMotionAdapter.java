/*
 * RecyclerView adapter that shows at most nine cloud motion time ranges as snapshot cards with
 * their start time, plus one trailing more card once the list reaches that cap. updateData
 * replaces the list and stores the cloud key, which decrypts snapshots of version-2 records. The
 * flip mode set through setFlipType is shared by both holders: it drives mirror post-processing of
 * images, and for 90 or 270 degree rotation it swaps the card's aspect ratio. Item and footer taps
 * go to one listener; the footer sends an empty bean and its own position.
 */
package com.calverex.smart.camera.blackpanel.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.drawee.view.DecryptImageView;
import com.calverex.smart.camera.devicecontrol.mode.CameraFlipMode;
import com.calverex.smart.camera.middleware.cloud.bean.TimeRangeBean;
import com.calverex.smart.camera.uiview.utils.DensityUtil;
import com.calverex.smart.camera.utils.CameraTimeUtil;
import com.calverex.smart.camera.utils.L;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.messagecenter.CameraPostprocessor;
import com.calverex.smart.ipc.messagecenter.FlipUtils;

import java.util.ArrayList;
import java.util.List;

public class CameraCloudMotionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private static final  String TAG = "CameraCloudMotionAdapter";

    /**
     * Cap on real items; reaching it also turns on the footer, so the adapter exposes at most ten
     * positions.
     */
    private static final int MAX_SHOW_ITEM=9;

    private static final int NORMAL_VIEW_ITEM = 10000;
    private static final int FOOTER_VIEW_ITEM = 10001;

    private Context mContext;
    private LayoutInflater mInflater;
    private List<TimeRangeBean> mMotionMessageList;
    private OnItemClickListener mOnItemClickListener;
    private String mDevId;
    private String mCloudKey;



    /**
     * Default width-to-height ratio of a snapshot card, inverted by resize for rotated flip modes.
     */
    private float whRatio = 4.0f/3.0f;
    private CameraFlipMode flipType = CameraFlipMode.CLOSE;
    private CameraPostprocessor postprocessor = new CameraPostprocessor();

    /**
     * Stores the mode for resizing and passes it to the post-processor for later image loads;
     * cards already bound change only when they are rebound.
     */
    public void setFlipType(CameraFlipMode type) {
        flipType = type;
        postprocessor.setMirror(type);
    }


    public interface OnItemClickListener{
        void onClick (TimeRangeBean timeRangeBean, int position);
    }


    public CameraCloudMotionAdapter(Context mContext, String devId) {
        this.mContext = mContext;
        this.mMotionMessageList = new ArrayList<>();
        mInflater = LayoutInflater.from(mContext);
        mDevId=devId;
    }

    public void setmOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }


    /**
     * The key is stored even when the list is null, and in that case the old items stay. No notify
     * call is made, so the caller must refresh the view. Example: 12 records keep the first 9, and
     * 5 records keep all 5.
     */
    public void updateData(String cloudKey,List<TimeRangeBean> mCameraMessageBeanList) {
        mCloudKey = cloudKey;
        if(mCameraMessageBeanList!=null){
            mMotionMessageList.clear();
            if(mCameraMessageBeanList.size() >= MAX_SHOW_ITEM){
                // subList is only a view of the source, but addAll copies its first nine elements
                // into the adapter's own list.
                mMotionMessageList.addAll(mCameraMessageBeanList.subList(0,MAX_SHOW_ITEM));
            }else{
                mMotionMessageList.addAll(mCameraMessageBeanList);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if(viewType == FOOTER_VIEW_ITEM){
            return new FooterViewHolder(mInflater.inflate(R.layout.camera_newui_timerange_recycle_more_item,parent,false));
        }else{
            return new ViewHolder(mInflater.inflate(R.layout.camera_newui_timerange_recycle_item,parent,false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof ViewHolder){
            ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.update(mMotionMessageList.get(position),position);
        }else if(holder instanceof FooterViewHolder){
            FooterViewHolder footerViewHolder = (FooterViewHolder)holder;
            footerViewHolder.update();
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The reported position is getItemCount()-1, which is 9 when nine items are
                    // stored.
                    mOnItemClickListener.onClick(new TimeRangeBean(),getItemCount()-1);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // After updateData, at most nine items are stored, so this gives 10 positions when exactly
        // nine are stored (the extra one is the footer) and the plain count otherwise.
        if(mMotionMessageList.size() >= MAX_SHOW_ITEM){
            return mMotionMessageList.size()+1;
        }else{
            return mMotionMessageList.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only index 9 or later can be the footer, which matches a footer existing only when nine
        // items are stored; with fewer items, the last position stays a normal card.
        if(position > 8&& position == getItemCount()-1){
            return FOOTER_VIEW_ITEM;
        }else{
            return NORMAL_VIEW_ITEM;
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView mTvStartTimeStage;
        private TextView mTvStartTime;
        private DecryptImageView mSnapshot;

        public ViewHolder(View itemView) {
            super(itemView);
            mTvStartTimeStage=itemView.findViewById(R.id.tv_cloud_time_start_time_stage);
            mTvStartTime=itemView.findViewById(R.id.tv_cloud_time_start_time);
            mSnapshot = itemView.findViewById(R.id.iv_cloud_time_snapshot);



        }

        void update(final TimeRangeBean cameraMessageBean, final int pos){
            if(cameraMessageBean==null){
                return;
            }

            // The start time is in seconds; multiplying by 1000L gives milliseconds as a long, so
            // large values do not overflow int.
            int startLocalTime = cameraMessageBean.getStartTime();

            // In 24-hour mode the AM/PM label is hidden; otherwise it shows the period for this
            // device's time.
            if (CameraTimeUtil.is24hoursModel()) {
                mTvStartTimeStage.setVisibility(View.GONE);
            } else {
                mTvStartTimeStage.setVisibility(View.VISIBLE);
                mTvStartTimeStage.setText(CameraTimeUtil.timeAMPM(startLocalTime * 1000L, mTvStartTimeStage.getContext(),mDevId));
            }


            mTvStartTime.setText(CameraTimeUtil.timeHMFormat(startLocalTime * 1000L,mDevId));

            resize(whRatio,flipType,mSnapshot);


            byte[] snapshotKeyBytes = null;
            // Only version-2 records get a decryption key, made from the bytes of the cloud key;
            // an empty key is logged, and the image is then requested with a null key.
            if (cameraMessageBean.getV() == 2) {
                if (TextUtils.isEmpty(mCloudKey)) {
                    L.e(TAG, "get encrypt Key err");
                } else {
                    snapshotKeyBytes = mCloudKey.getBytes();
                }
            }
            FlipUtils.showImageWithFlip(mSnapshot,cameraMessageBean.getSnapshotUrl(),snapshotKeyBytes,flipType,postprocessor);

            itemView.setTag(cameraMessageBean);
            itemView.setContentDescription("thing_ipc_cloud_list_shortcut");
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onClick(cameraMessageBean,pos);
                }
            });


        }
    }
    class FooterViewHolder extends RecyclerView.ViewHolder {
        private View view;
        public FooterViewHolder(View inflate) {
            super(inflate);
            view = inflate.findViewById(R.id.load_more);
        }

        void update(){
            resize(whRatio,flipType,view);
        }
    }

    /**
     * Acts only for ROTATE90 and ROTATE270; other modes keep the layout's own size. With the
     * default 4/3, ratio becomes 0.75, so width is 112 dp because ratio is at most 1, and height
     * is width / 0.75 (224 px gives 298 px). The view's layout params must be RelativeLayout
     * params for the cast to succeed.
     */
    private static void resize(float ratio, CameraFlipMode type,View view) {
        if (type == CameraFlipMode.ROTATE90 || type == CameraFlipMode.ROTATE270) {
            ratio = 1 / ratio;
            int width = ratio > 1 ? DensityUtil.dip2px(163) : DensityUtil.dip2px(112);

            int height = (int)(width / ratio);
            RelativeLayout.LayoutParams wrapperParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
            wrapperParams.width = width;
            wrapperParams.height = height;
            view.setLayoutParams(wrapperParams);
            L.d(TAG,"resize width="+width+", height="+height+", whRatio="+ratio);
        }
    }
}
