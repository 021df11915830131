/*
 * Binds camera message-center entries to the rows of a RecyclerView list. Each row shows an event
 * icon, a time, the message text with an optional tappable detail link and up to six AI tag icons;
 * depending on the media type it also shows a snapshot, a play icon or an audio card. The owning
 * screen fills the adapter through updateData, addData and deleteItemById, and configures it
 * through the setters; the setters refresh no rows themselves, so their values apply at the next
 * bind. onBindViewHolder copies the screen size into the inner ViewHolder and calls update, which
 * reads the adapter's flip mode, postprocessor, ratio, tag lists and context directly. Every row
 * click goes through the single mOnClickListener, which forwards it to the OnItemClickListener
 * along with the CameraMessageBean stored in the clicked view's tag.
 */
package com.calverex.smart.ipc.messagecenter.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.calverex.drawee.view.DecryptImageView;
import com.calverex.smart.api.router.UrlBuilder;
import com.calverex.smart.api.router.UrlRouter;
import com.calverex.smart.camera.devicecontrol.mode.CameraFlipMode;
import com.calverex.smart.camera.uiview.utils.DensityUtil;
import com.calverex.smart.camera.utils.AppUtils;
import com.calverex.smart.camera.utils.CameraTimeUtil;
import com.calverex.smart.camera.utils.L;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.messagecenter.CameraPostprocessor;
import com.calverex.smart.ipc.messagecenter.FlipUtils;
import com.calverex.smart.ipc.messagecenter.bean.AITagBean;
import com.calverex.smart.ipc.messagecenter.bean.CameraMessageBean;
import com.calverex.smart.ipc.messagecenter.utils.TypeParseUtil;
import com.calverex.stencil.utils.PadUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Keeps its own list of CameraMessageBean rows, separate from any list the caller passes in, and
 * binds each row with the shared settings held in the fields below.
 */
public class CameraMoreMotionAdapter
        extends RecyclerView.Adapter<CameraMoreMotionAdapter.ViewHolder> {
    private static final String TAG = "CameraMoreMotionAdapter";

    /**
     * Non-static so that update, showPicture and resize can read the adapter's fields (mContext,
     * flipType, whRatio, postprocessor, the tag lists, mDisableClickSeeMore) at bind time.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView mOvalImage;
        private ImageView mPlayImage;
        private TextView mTvStartTime;
        private TextView mTvEventModel;
        private EllipsizeTextView mTvContent;
        private DecryptImageView mSnapshot;
        private TextView mOsd;
        private LinearLayout videoBg;
        private ConstraintLayout layout;
        private ImageView mDelSelect;
        private CardView mCvAudio;
        private LinearLayout aiTags;

        /**
         * Per-holder copy of the screen size, refreshed on every bind; resize does nothing while
         * either value is zero or less.
         */
        private int screenWidth;
        private int screenHeight;

        public void setScreenSize(int screenWidth, int screenHeight) {
            this.screenWidth = screenWidth;
            this.screenHeight = screenHeight;
        }

        public ViewHolder(View itemView) {
            super(itemView);
            mPlayImage = itemView.findViewById(R.id.iv_video_start);
            mCvAudio = itemView.findViewById(R.id.layout_audio);
            mTvStartTime = itemView.findViewById(R.id.tv_time_range_start_time);
            mTvEventModel = itemView.findViewById(R.id.tv_time_range_event_model);
            mSnapshot = itemView.findViewById(R.id.iv_time_range_snapshot);
            mOsd = itemView.findViewById(R.id.tv_time_range_osd);
            mOvalImage = itemView.findViewById(R.id.rv_iv_oval);
            videoBg = itemView.findViewById(R.id.camera_message_video_bg);
            mDelSelect = itemView.findViewById(R.id.iv_select);
            mTvContent = itemView.findViewById(R.id.tv_msg_content);
            layout = itemView.findViewById(R.id.layout_motion_content);
            aiTags = itemView.findViewById(R.id.camera_message_ai_tags);
        }

        /**
         * Rebinds every part of a possibly recycled row, so each branch sets visibility explicitly
         * rather than relying on what a previous message left behind. The showOsd flag only
         * controls the timestamp overlay on pictures, and mOnClickListener is attached to the row,
         * the snapshot and the audio card.
         */
        public void update(final CameraMessageBean cameraMessageBean, boolean isSelectToDelete, boolean showOsd, final Context context, String devId, final OnItemClickListener mOnItemClickListener, View.OnClickListener mOnClickListener) {

            // In selection mode the check mark reflects the bean's isDelete flag; otherwise it is
            // removed from layout entirely.
            if (isSelectToDelete) {
                mDelSelect.setVisibility(View.VISIBLE);
                mDelSelect.setSelected(cameraMessageBean.isDelete());
            } else {
                mDelSelect.setVisibility(View.GONE);
            }
            // Hidden first so that rows whose message code isn't "ipc_ai" never show tags left
            // over from a recycled row.
            aiTags.setVisibility(View.GONE);
            String msgCode = cameraMessageBean.getMsgCode();
            if ("ipc_connected".equals(msgCode)) {
                // 门锁连接
                mOvalImage.setImageResource(R.drawable.camera_message_connect);
            } else if ("ipc_refuse".equals(msgCode)) {
                // 门锁拒绝
                mOvalImage.setImageResource(R.drawable.camera_message_refuse);
            } else if ("ipc_leave_msg".equals(msgCode)) {
                // 留言
                mOvalImage.setImageResource(R.drawable.camera_message_leave);
            } else if ("ipc_doorbell".equals(msgCode)) {
                // 门铃
                mOvalImage.setImageResource(R.drawable.camera_message_doorbell);
            } else if ("ipc_linger".equals(msgCode)
                    || "ipc_passby".equals(msgCode)) {
                // 徘徊
                mOvalImage.setImageResource(R.drawable.camera_message_linger);
            } else if ("ipc_ai".equals(msgCode)) {
                mOvalImage.setImageResource(R.drawable.camera_message_motion);
                String[] sourceIds = cameraMessageBean.getSourceIds();
                if (sourceIds != null && sourceIds.length > 0) {
                    // Clears icons from the previous bind before new ones are added, so the row
                    // never accumulates tags.
                    aiTags.removeAllViews();
                    // 转换成AITagBean
                    List<AITagBean> tagBeans = new ArrayList<>(sourceIds.length);
                    if (aiTagAllList != null) {
                        // Maps each source id to the first AITagBean in aiTagAllList with an equal
                        // code. Ids without a match are dropped, and a repeated id yields the same
                        // bean twice; with aiTagAllList null, no bean is found and the row below
                        // is made visible with no icons.
                        for (String sourceId : sourceIds) {
                            for (AITagBean aiTagBean : aiTagAllList) {
                                if (aiTagBean.getCode().equals(sourceId)) {
                                    tagBeans.add(aiTagBean);
                                    break;
                                }
                            }
                        }
                    }
                    // 再排序
                    List<AITagBean> sortedTagBeans = new ArrayList<>(sourceIds.length);
                    if (aiTagSelectedList != null) {
                        // Sorts by descending adjusted position in aiTagSelectedList, with the
                        // same offset added to every found index, while a tag absent from that
                        // list keeps -1. For example, two found tags at positions 0 and 2 compare
                        // by the offset-free difference 2, so the one at position 2 comes first.
                        Collections.sort(tagBeans, (o1, o2) -> {
                            int index1 = aiTagSelectedList.indexOf(o1);
                            int index2 = aiTagSelectedList.indexOf(o2);

                            int realIndex1 = index1 == -1 ? index1 : (index1 + (tagBeans.size() - aiTagSelectedList.size()));
                            int realIndex2 = index2 == -1 ? index2 : (index2 + (tagBeans.size() - aiTagSelectedList.size()));
                            return realIndex2 - realIndex1;
                        });
                    }
                    sortedTagBeans.addAll(tagBeans);
                    // Indices 0 to 4 get their own icon and index 5 gets one "more" icon, so eight
                    // tags give five icons plus the more icon and anything past index 5 is not
                    // shown.
                    for (int i = 0; i < sortedTagBeans.size(); i++) {
                        if (i <= 4) {
                            aiTags.addView(createTagView(sortedTagBeans.get(i).getIconUrl()));
                        } else if (i <= 5) {
                            aiTags.addView(createMoreTagView());
                        }
                    }
                    aiTags.setVisibility(View.VISIBLE);
                } else {
                    aiTags.setVisibility(View.GONE);
                }
            } else {
                mOvalImage.setImageResource(R.drawable.camera_message_motion);
            }

            long time = cameraMessageBean.getTime();
            try {
                // The stored time is multiplied by 1000 before formatting; if formatting throws,
                // the error is printed and the text keeps whatever the row showed before.
                mTvStartTime.setText(CameraTimeUtil.timeHMSFormat(time * 1000, devId));
            } catch (Exception e) {
                e.printStackTrace();
            }
            mTvEventModel.setText(cameraMessageBean.getMsgTypeContent());
            String msgContent = cameraMessageBean.getMsgContent();
            SpannableString spannableString;
            // When see-more is disabled the content is plain text; otherwise a clickable span for
            // the localized detail string, prefixed by a space, is handed to the EllipsizeTextView
            // to attach.
            if (mDisableClickSeeMore) {
                spannableString = new SpannableString(msgContent);
            } else {
                String seeMore = " " + context.getString(R.string.message_center_detail);
                spannableString = new SpannableString(msgContent);
                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        // The listener is the one passed into update, so a null listener makes the
                        // link do nothing instead of failing.
                        if (mOnItemClickListener != null) {
                            mOnItemClickListener.onCheckVideoClick(cameraMessageBean);
                        }
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        // The link is drawn in a fixed colour with the underline removed.
                        ds.setColor(Color.parseColor("#4B5EEF"));
                        ds.setUnderlineText(false);
                    }
                };
                mTvContent.setClickableSpan(clickableSpan, seeMore);
            }
            mTvContent.setText(spannableString);
            // LinkMovementMethod is what lets a ClickableSpan inside a TextView receive taps;
            // without it the detail link would not react.
            mTvContent.setMovementMethod(LinkMovementMethod.getInstance());
            String cover = cameraMessageBean.getAttachPics();
            // Chooses the media area from the numeric type returned by TypeParseUtil. Types 100
            // and 104 show the picture with a play icon, 101 shows only the audio card, and 102
            // shows the picture without a play icon.
            switch (TypeParseUtil.INSTANCE.makeMediaType(cameraMessageBean)) {
                case 100:
                case 104:
                    layout.setVisibility(View.VISIBLE);
                    mPlayImage.setVisibility(View.VISIBLE);
                    showPicture(cover, cameraMessageBean);
                    // 时间水印
                    showOsd(context, devId, showOsd, cameraMessageBean.getTime());
                    mCvAudio.setVisibility(View.GONE);
                    break;
                case 101:
                    showAudio();
                    mCvAudio.setTag(cameraMessageBean);
                    mSnapshot.setVisibility(View.GONE);
                    mOsd.setVisibility(View.GONE);
                    mPlayImage.setVisibility(View.GONE);
                    break;
                case 102:
                    mPlayImage.setVisibility(View.GONE);
                    showPicture(cover, cameraMessageBean);
                    // 时间水印
                    showOsd(context, devId, showOsd, cameraMessageBean.getTime());
                    mCvAudio.setVisibility(View.GONE);
                    break;
                case 103:
                // Type 103 and any unknown type hide the whole media area.
                default:
                    layout.setVisibility(View.GONE);
                    mSnapshot.setVisibility(View.GONE);
                    mOsd.setVisibility(View.GONE);
                    mPlayImage.setVisibility(View.GONE);
                    mCvAudio.setVisibility(View.GONE);
                    break;
            }
            // The bean stored in each clickable view's tag is what mOnClickListener reads back and
            // passes to the item listener.
            itemView.setTag(cameraMessageBean);
            mSnapshot.setOnClickListener(mOnClickListener);
            mSnapshot.setTag(cameraMessageBean);
            itemView.setOnClickListener(mOnClickListener);
            mCvAudio.setOnClickListener(mOnClickListener);
        }

        /**
         * Builds one 24 dp square tag icon with a 4 dp margin on every side, loads its image from
         * the URL, and tints it white.
         */
        private SimpleDraweeView createTagView(String url) {
            SimpleDraweeView imageView = new SimpleDraweeView(mContext);
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            imageView.setBackgroundResource(R.drawable.camera_message_center_tag_icon_shape2);
            imageView.setImageURI(url);
            imageView.setColorFilter(Color.WHITE);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    DensityUtil.dip2px(24f),
                    DensityUtil.dip2px(24f)
            );
            params.setMargins(
                    DensityUtil.dip2px(4f),
                    DensityUtil.dip2px(4f),
                    DensityUtil.dip2px(4f),
                    DensityUtil.dip2px(4f)
            );
            params.gravity = Gravity.CENTER;
            imageView.setLayoutParams(params);
            return imageView;
        }

        /**
         * Same size, margins and white tint as createTagView, but shows the bundled "more"
         * drawable instead of a remote icon.
         */
        private SimpleDraweeView createMoreTagView() {
            SimpleDraweeView imageView = new SimpleDraweeView(mContext);
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            imageView.setBackgroundResource(R.drawable.camera_message_center_tag_icon_shape2);
            imageView.setImageResource(com.calverex.smart.ipc.camera.ui.R.drawable.ipc_msg_ai_tag_more);
            imageView.setColorFilter(Color.WHITE);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    DensityUtil.dip2px(24f),
                    DensityUtil.dip2px(24f)
            );
            params.setMargins(
                    DensityUtil.dip2px(4f),
                    DensityUtil.dip2px(4f),
                    DensityUtil.dip2px(4f),
                    DensityUtil.dip2px(4f)
            );
            params.gravity = Gravity.CENTER;
            imageView.setLayoutParams(params);
            return imageView;
        }

        /**
         * Visibility follows the showOsd flag, but the text is formatted every time, so toggling
         * visibility later needs no rebind.
         */
        private void showOsd(Context context, String devid, boolean showOsd, long time) {
            // 时间水印
            mOsd.setVisibility(showOsd ? View.VISIBLE : View.GONE);
            try {
                mOsd.setText(CameraTimeUtil.timeYMDHMSFormat(time * 1000, devid));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Applies only to non-tablets with a known screen size: when a third of the width exceeds
         * 159 dp, the snapshot is set to half the screen width; otherwise it fills its parent.
         */
        private void resetPicSize() {
            if (this.screenHeight > 0 && this.screenWidth > 0 && !PadUtil.isPad()) {
                if (this.screenWidth / 3 > DensityUtil.dip2px(159f)) {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mSnapshot.getLayoutParams();
                    layoutParams.width = screenWidth / 2;
                    mSnapshot.setLayoutParams(layoutParams);
                } else {
                    ViewGroup.LayoutParams layoutParams = mSnapshot.getLayoutParams();
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    mSnapshot.setLayoutParams(layoutParams);
                }

            }
        }

        /**
         * Sizes the media container from the aspect ratio. For example, at 16/9 with no flip, a
         * 1080 px wide screen and 48 and 45 dp coming to 144 and 135 px, the width is 1080 - 144 -
         * 135 = 801 and the height is (int)(801 / 1.7778) = 450.
         */
        private void resize() {
            if (this.screenHeight > 0 && this.screenWidth > 0) {
                int leftMagine = DensityUtil.dip2px(48f);
                int rightMagine = DensityUtil.dip2px(45f);

                float whRatio1 = whRatio;
                // A 90 or 270 degree flip turns the picture on its side, so the ratio is inverted.
                // For example, 16/9 becomes 0.5625, which takes the portrait branch.
                if (CameraFlipMode.ROTATE90 == flipType || CameraFlipMode.ROTATE270 == flipType) {
                    whRatio1 = 1f / whRatio1;
                }
                int width, height;
                // Landscape pictures span the screen minus both margins, narrowed to half the
                // screen on non-tablets when a third of the width exceeds 159 dp. Portrait
                // pictures get a fixed 130 dp width.
                if (whRatio1 > 1) {
                    width = screenWidth - leftMagine - rightMagine;
                    if (this.screenHeight > 0 && this.screenWidth > 0 && !PadUtil.isPad()) {
                        if (this.screenWidth / 3 > DensityUtil.dip2px(159f)) {
                            width = screenWidth / 2;
                        }
                    }
                } else {
                    width = DensityUtil.dip2px(130f);
                }
                // Height is width divided by ratio, truncated. For example, 130 dp at 3 px per dp
                // is 390 px, and 390 / 0.5625 gives 693.
                height = (int) (width / whRatio1);

                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layout.getLayoutParams();
                layoutParams.width = width;
                layoutParams.height = height;
                layout.setLayoutParams(layoutParams);
                L.d(TAG, "resize width=" + width + ", height=" + height + ", whRatio=" + whRatio1);
            }
        }

        /**
         * Shows the snapshot only for a valid URL, and sizes the container first so the image
         * loads into its final bounds.
         */
        private void showPicture(final String cover, CameraMessageBean cameraMessageBean) {
            String originalVerifyUrl = cover;
            // URLUtil.isValidUrl is false for null or empty strings as well as malformed ones, and
            // then the whole picture area, including the video badge, is hidden.
            if (!URLUtil.isValidUrl(cover)) {
                layout.setVisibility(View.GONE);
                mPlayImage.setVisibility(View.GONE);
                mSnapshot.setVisibility(View.GONE);
                videoBg.setVisibility(View.GONE);
                return;
            }

            layout.setVisibility(View.VISIBLE);
            mSnapshot.setVisibility(View.VISIBLE);
            mSnapshot.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
            resize();
            // In debug builds only, a long press opens the image-verify screen with the unsplit
            // cover string.
            if (AppUtils.isAppDebug()) {// debug显示可验证链接
                final String verifyUrl = originalVerifyUrl;
                mSnapshot.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("extra_image_verify_url", verifyUrl);
                        UrlRouter.execute(new UrlBuilder(v.getContext(), "activity_cloud_tool_image_verify")
                                .putExtras(bundle));
                        return true;
                    }

                });
            }
            byte[] aesUrl = null;
            String imgUrl = cover;
            // A cover containing "@" is split at the last "@": the part before is the image URL
            // and the part after becomes the key bytes in the platform charset. For example,
            // "a@b@c" gives URL "a@b" and key "c".
            if (cover.contains("@")) {// 加解密图片
                int indexOfAes = imgUrl.lastIndexOf("@");
                int keyIndex = indexOfAes + 1;
                try {
                    String key = cover.substring(keyIndex);
                    imgUrl = cover.substring(0, indexOfAes);
                    aesUrl = key.getBytes();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // FlipUtils receives the key, which is null when the cover had no "@", together with
            // the adapter's flip mode and postprocessor.
            FlipUtils.showImageWithFlip(mSnapshot, imgUrl, aesUrl, flipType, postprocessor);
            // The video badge appears only when the bean has at least one attached video.
            if (cameraMessageBean.getAttachVideos() != null && cameraMessageBean.getAttachVideos().length > 0) {
                videoBg.setVisibility(View.VISIBLE);
            } else {
                videoBg.setVisibility(View.GONE);
            }
        }

        private void showAudio() {
            mCvAudio.setVisibility(View.VISIBLE);
        }
    }

    /**
     * onClick is for a tap on the row, onMediaClick for a tap on the snapshot or audio card, and
     * onCheckVideoClick for a tap on the detail link in the message text.
     */
    public interface OnItemClickListener {
        void onClick(CameraMessageBean cameraMessageBean);

        void onMediaClick(CameraMessageBean cameraMessageBean);

        void onCheckVideoClick(CameraMessageBean tag);
    }

    /**
     * One listener shared by all rows; it tells a media tap from a row tap only by the clicked
     * view's id.
     */
    private final View.OnClickListener mOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (R.id.iv_time_range_snapshot == v.getId()
                    || R.id.layout_audio == v.getId()) {
                mOnItemClickListener.onMediaClick((CameraMessageBean) v.getTag());
            } else {
                mOnItemClickListener.onClick((CameraMessageBean) v.getTag());
            }
        }
    };

    private OnItemClickListener mOnItemClickListener;
    private String mDevId;
    private List<CameraMessageBean> mMotionMessageList;
    private Context mContext;
    private LayoutInflater mInflater;
    private boolean isSelectToDelete;
    /**
     * Despite its name, this value is passed to update as showOsd, and true makes the timestamp
     * overlay visible.
     */
    private boolean notSupportOSDByDevice;
    /**
     * Fixed at construction; when true, message text gets no detail link.
     */
    private boolean mDisableClickSeeMore;
    /**
     * Catalogue that source ids are looked up in; stored by reference, so later changes to the
     * caller's list show at the next bind.
     */
    private List<AITagBean> aiTagAllList;
    /**
     * Preferred tag order used for sorting; filled by copying in setSelectTagList, so it never
     * holds the caller's list itself.
     */
    private List<AITagBean> aiTagSelectedList;

    private int screenWidth;
    private int screenHeight;
    /**
     * Width-to-height ratio of the media container; defaults to 16/9.
     */
    private float whRatio = 16f / 9;

    /**
     * Starts with an empty message list and an empty selected-tag list; aiTagAllList stays null
     * until setAiTagAllList is called.
     */
    public CameraMoreMotionAdapter(Context context, String devId, OnItemClickListener listener,
                                   boolean disableClickSeeMore) {
        mMotionMessageList = new ArrayList<>();
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mDevId = devId;
        mOnItemClickListener = listener;
        mDisableClickSeeMore = disableClickSeeMore;
        aiTagSelectedList = new ArrayList<>();
    }

    /**
     * Stored here and copied into each holder at bind time; call notifyDataSetChanged afterwards
     * to resize rows already on screen.
     */
    public void setScreenSize(int screenWidth, int screenHeight) {
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
    }

    public void setWhRatio(float whRatio) {
        this.whRatio = whRatio;
    }

    private CameraFlipMode flipType = CameraFlipMode.CLOSE;
    private final CameraPostprocessor postprocessor = new CameraPostprocessor();

    /**
     * Updates both the flip used for the ratio swap in resize and the mirror setting of the shared
     * postprocessor, so both stay in step.
     */
    public void setFlipType(CameraFlipMode flipType) {
        this.flipType = flipType;
        postprocessor.setMirror(flipType);
    }

    public void setSelectToDelete(boolean isSelectToDelete) {
        this.isSelectToDelete = isSelectToDelete;
    }

    /**
     * Finds the first row whose id equals messageCenterId, removes it and animates its removal; an
     * unknown id changes nothing.
     */
    public void deleteItemById(String messageCenterId) {
        if (!mMotionMessageList.isEmpty()) {
            int idx = -1;
            for (int idx2 = 0; idx2 < mMotionMessageList.size(); idx2++) {
                if (mMotionMessageList.get(idx2).getId().equals(messageCenterId)) {
                    idx = idx2;
                    break;
                }
            }
            if (idx >= 0) {
                mMotionMessageList.remove(idx);
                notifyItemRemoved(idx);
            }
        }
    }

    /**
     * A null list is ignored and the old rows stay; otherwise the rows are replaced by a copy of
     * the given elements and every row is rebound.
     */
    public void updateData(List<CameraMessageBean> list) {
        if (null != list) {
            mMotionMessageList.clear();
            mMotionMessageList.addAll(list);
            notifyDataSetChanged();
        }
    }

    public void addData(List<CameraMessageBean> list) {
        if (null != list) {
            if (getItemCount() > 0) {
                // Rows are appended at the old end. For example, with 20 rows, adding 10 notifies
                // an insertion of 10 starting at position 20; on an empty adapter, a full refresh
                // is used instead.
                int positionStart = getItemCount();
                mMotionMessageList.addAll(list);
                notifyItemRangeInserted(positionStart, list.size());
            } else {
                mMotionMessageList.addAll(list);
                notifyDataSetChanged();
            }
        }
    }

    @Override
    public CameraMoreMotionAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CameraMoreMotionAdapter.ViewHolder(mInflater.inflate(R.layout.camera_newui_more_motion_recycle_item, parent, false));
    }

    @Override
    public void onBindViewHolder(CameraMoreMotionAdapter.ViewHolder holder, int position) {
        holder.setScreenSize(screenWidth, screenHeight);
        holder.update(mMotionMessageList.get(position), isSelectToDelete, notSupportOSDByDevice, mContext, mDevId, mOnItemClickListener, mOnClickListener);
    }

    @Override
    public int getItemCount() {
        return mMotionMessageList.size();
    }

    /**
     * The stored flag goes to update as its showOsd argument.
     */
    public void setShowOsd(boolean notSupportOSDByDevice) {
        this.notSupportOSDByDevice = notSupportOSDByDevice;
    }

    /**
     * Copies the given tags into the existing list, so the sort comparator always reads the
     * adapter's own list.
     */
    public void setSelectTagList(List<AITagBean> selectTagList) {
        aiTagSelectedList.clear();
        aiTagSelectedList.addAll(selectTagList);
    }

    public void setAiTagAllList(List<AITagBean> aiTagAllList) {
        this.aiTagAllList = aiTagAllList;
    }
}
