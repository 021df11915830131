/*
 * Renders SeekBarWithTitleItem entries of a displayable-item list as a titled seek bar row inside
 * a RecyclerView managed by adapterdelegates4. The delegate claims positions holding a
 * SeekBarWithTitleItem, inflates one layout per holder and hands each holder the shared
 * OnItemOperateListener. Binding stores the item and its unit in the holder, then sets range,
 * step, progress and a label. The seek listener installed at construction reads those stored
 * fields, so labels and callbacks follow whichever item was bound last. A progress that indexes
 * into the item's value list shows that list entry; otherwise the number plus unit is shown.
 */
package com.calverex.smart.camera.uiview.adapter.delegate;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;
import com.calverex.smart.camera.uiview.adapter.OnItemOperateListener;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.calverex.smart.camera.uiview.adapter.item.SeekBarWithTitleItem;
import com.calverex.smart.camera.uiview.view.CameraSeekBarWithTitleLayout;
import com.calverex.smart.ipc.camera.ui.R;

import java.util.List;

public class SeekBarWithTitleItemDelegate extends AdapterDelegate<List<IDisplayableItem>> {

    private LayoutInflater mInflater;
    private OnItemOperateListener mOnItemOperateListener;

    public SeekBarWithTitleItemDelegate(Context context, OnItemOperateListener onItemOperateListener) {
        mInflater = LayoutInflater.from(context);
        this.mOnItemOperateListener = onItemOperateListener;
    }

    @Override
    protected boolean isForViewType(@NonNull List<IDisplayableItem> items, int position) {
        // The match is by runtime type, and it decides which delegate, and so which layout,
        // handles this position.
        return items.get(position) instanceof SeekBarWithTitleItem;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so the layout's params are built for it.
        return new ViewHolder(mInflater.inflate(R.layout.camera_newui_recycle_item_seek_bar_with_title, parent,false), mOnItemOperateListener);
    }

    /**
     * Payloads are ignored, so every rebind redraws the whole row; the casts rely on isForViewType
     * having matched the same position.
     */
    @Override
    protected void onBindViewHolder(@NonNull List<IDisplayableItem> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        ((ViewHolder) holder).update((SeekBarWithTitleItem) items.get(position));
    }

    private static class ViewHolder extends RecyclerView.ViewHolder {
        CameraSeekBarWithTitleLayout mSeekBar;
        SeekBarWithTitleItem mItem;
        OnItemOperateListener mOnItemOperateListener;
        /**
         * Suffix for numeric labels; it starts empty, so a seek callback before the first bind
         * shows a bare number, and each update replaces it.
         */
        String mUnit = "";

        public ViewHolder(View itemView, OnItemOperateListener onItemOperateListener) {
            super(itemView);
            this.mOnItemOperateListener = onItemOperateListener;
            mSeekBar = itemView.findViewById(R.id.camera_seekbar_with_title);
            mSeekBar.setOnSeekProgressListener(new CameraSeekBarWithTitleLayout.SeekProgressListener() {
                @Override
                public void onSeekProgress(View v, int progress) {
                    String value = progress + mUnit;
                    if (mItem != null && mItem.getValues() != null && mItem.getValues().size() > 0
                            && progress >= 0 && progress < mItem.getValues().size()) {
                        value = mItem.getValues().get(progress);
                    }
                    mSeekBar.setShowProgress(value);
                }

                @Override
                public void onSeekProgressListener(View v, int progress) {
                    String value = progress + mUnit;
                    if (mItem != null && mItem.getValues() != null && mItem.getValues().size() > 0
                            && progress >= 0 && progress < mItem.getValues().size()) {
                        value = mItem.getValues().get(progress);
                    }
                    mSeekBar.setShowProgress(value);
                    if (mItem != null) {
                        mOnItemOperateListener.onProgressChanged(mItem.getId(), progress);
                    }

                }
            });
            // A failed theme lookup only prints the stack trace, so the holder is still built with
            // the layout's own title color.
            try {
                //Read the title text color from the current theme
                TypedValue typedValue = new TypedValue();
                // Passing true follows attribute references, so data holds the resolved value
                // rather than a reference id.
                itemView.getContext().getTheme().resolveAttribute(R.attr.camera_panelmore_item_title_text_color, typedValue, true);
                mSeekBar.setTitleColor(typedValue.data);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * mItem and mUnit are stored first so the seek callbacks use this item, and progress is
         * set after range and step so it is applied against this item's limits rather than those
         * left from a recycled row.
         */
        public void update(SeekBarWithTitleItem seekBarItem) {
            this.mItem = seekBarItem;
            int progress = seekBarItem.getProgress();
            mSeekBar.setTitle(mItem.getTitle());
            mSeekBar.setSubTitle(mItem.getSubTitle());
            // A null or empty unit becomes "", so a label never reads like "5null".
            mUnit = TextUtils.isEmpty(mItem.getUnit()) ? "" : mItem.getUnit();
            // With max/min shown, the unit is passed along for those end labels; otherwise only
            // the limits are set.
            if (seekBarItem.isShowMaxMin()) {
                mSeekBar.showMaxMin(mItem.getMin(), mItem.getMax(), mUnit);
            } else {
                mSeekBar.setProgressLimit(mItem.getMin(), mItem.getMax());
            }
            mSeekBar.setProgressStep(mItem.getStep());
            mSeekBar.setProgress(progress);
            // The starting label uses the same rule as the callbacks, e.g. progress 0 with values
            // [Off, On] shows "Off", and progress 5 with no values and unit "%" shows "5%".
            String value = progress + mUnit;
            if (mItem.getValues() != null && mItem.getValues().size() > 0 &&
                    progress >= 0 && progress < mItem.getValues().size()) {
                value = mItem.getValues().get(progress);
            }
            mSeekBar.setShowProgress(value);
        }

    }
}
