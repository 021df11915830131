/*
 * Renders a settings row from a ClickItem: a title whose weight follows the item, an optional tip
 * line and an optional remote icon. Taps on the row are reported by item id. The delegate claims
 * any list position holding a ClickItem, inflates one row layout per view holder and hands the
 * item to the holder on each bind. The holder keeps the bound item, so its single click listener,
 * set when the holder is made, acts on whichever item the row currently shows.
 */
package com.calverex.smart.camera.uiview.adapter.delegate;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;
import com.calverex.smart.camera.uiview.adapter.OnItemOperateListener;
import com.calverex.smart.camera.uiview.adapter.item.ClickItem;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.calverex.smart.ipc.camera.ui.R;

import java.util.List;

public class ClickTitleAndTipItemDelegate extends AdapterDelegate<List<IDisplayableItem>> {

  private LayoutInflater mInflater;
  private Context mContext;
  private OnItemOperateListener mOnItemOperateListener;

  public ClickTitleAndTipItemDelegate(Context context, OnItemOperateListener listener) {
    mContext = context;
    mInflater = LayoutInflater.from(context);
    mOnItemOperateListener = listener;
  }

  @Override
  protected boolean isForViewType(List<IDisplayableItem> items, int position) {
    // Plain type check, so any ClickItem, subclasses included, is drawn by this delegate.
    return items.get(position) instanceof ClickItem;
  }

  @NonNull
  @Override
  protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup) {
    return new ViewHolder(mInflater.inflate(R.layout.camera_newui_recycle_item_clickable_title_and_tip, viewGroup, false), mOnItemOperateListener);
  }

  @Override
  protected void onBindViewHolder(@NonNull List<IDisplayableItem> items, int position, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull List<Object> list) {
    ((ViewHolder)viewHolder).update(mContext,(ClickItem) items.get(position));
  }

  private static class ViewHolder extends RecyclerView.ViewHolder {

    TextView mTvTitle;
    TextView mTvSubTitle;
    SimpleDraweeView mImgDeviceIcon;

    /**
     * Replaced on every bind and read by the click listener at tap time, so a recycled holder
     * reports the new item's id.
     */
    private ClickItem mClickItem;
    private OnItemOperateListener mOnItemOperateListener;

    public ViewHolder(@NonNull View itemView, OnItemOperateListener listener) {
      super(itemView);
      mOnItemOperateListener = listener;
      mTvTitle = itemView.findViewById(R.id.menu_list_title);
      mTvSubTitle = itemView.findViewById(R.id.item_list_tip);
      mImgDeviceIcon = itemView.findViewById(R.id.img_item);
      itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          // A tap is dropped if it comes before the first bind, if the item is not clickable, or
          // if there is no listener.
          if (null != mClickItem && mClickItem.isClickable() && null != mOnItemOperateListener) {
            mOnItemOperateListener.onClick(mClickItem.getId());
          }
        }
      });
    }

    public void update(Context context, ClickItem item) {
      mClickItem = item;
      mTvTitle.setText(item.getTitle());
      // Reusing the current typeface keeps the font family and switches only the style. A recycled
      // row that was bold goes back to normal when the new item is not bold.
      mTvTitle.setTypeface(mTvTitle.getTypeface(), item.isTitleBold() ? Typeface.BOLD : Typeface.NORMAL);
      // An empty or null subtitle hides the tip line as GONE, so it takes no space instead of
      // showing a blank line.
      mTvSubTitle.setVisibility(TextUtils.isEmpty(item.getSubTitle()) ? View.GONE : View.VISIBLE);
      mTvSubTitle.setText(item.getSubTitle());
      // With a URL, Fresco loads the image through a new controller; without one, the icon view is
      // removed from the layout.
      if (!TextUtils.isEmpty(item.getIconUrl())) {
        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                .setUri(item.getIconUrl())
                .build();
        mImgDeviceIcon.setController(controller);
        mImgDeviceIcon.setVisibility(View.VISIBLE);
      } else {
        mImgDeviceIcon.setVisibility(View.GONE);
      }

    }
  }
}
