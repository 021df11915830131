/*
 * Draws a date-grouped timeline beside each row of a RecyclerView of sock history records.
 * getItemOffsets reserves left, right and top space for each row, and onDraw paints the group
 * titles, a vertical connecting line and a coloured dot into that space. Grouping, titles and dot
 * colours come from the owner's GroupCallback. The copied record list is only consulted, by
 * comparing calendar dates, when a view has no adapter position. Edit mode drops the left inset,
 * the line and the dot, keeping titles aligned with the row's round_layout. setEditMode only sets
 * the flag, so the list needs a relayout and redraw before the change shows.
 */
package com.dravafen.baby.newhome.sock.ui;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dravafen.baby.R;
import com.dravafen.baby.db.entity.SockHistoryMinuteEntity;
import com.dravafen.baby.utils.Utils;
import com.dravafen.baby.utils.time.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class SockHistoryRecordDecoration extends RecyclerView.ItemDecoration {
    private static final String TAG = "SockHistoryRecordDecoration";

    private GroupCallback groupCallback;
    private TextPaint titlePaint;
    private Paint circlePaint;
    private Paint linePaint;

    /**
     * All sizes are converted from dp to pixels once per instance. topGap is the extra headroom
     * above a group's first row where its title goes. dividerHeight is the space above every row.
     */
    private int topGap = (int) Utils.convertDpToPixel(30);
    private int leftGap = (int) Utils.convertDpToPixel(55);
    private int leftGapInEditMode = (int) Utils.convertDpToPixel(65);
    private int rightGap = (int) Utils.convertDpToPixel(30);
    /**
     * The line and dot are centred this far left of the child's left edge, inside the 55 dp left
     * inset.
     */
    private int lineGap = (int) Utils.convertDpToPixel(20);
    private int dividerHeight = (int) Utils.convertDpToPixel(11);
    private float circleRadius = Utils.convertDpToPixel(4);

    /**
     * A private copy taken in the constructor, so later changes to the caller's list do not reach
     * it. isNewGroup indexes it by layout position.
     */
    private final List<SockHistoryMinuteEntity> originDatas;
    private boolean editMode;

    public SockHistoryRecordDecoration(Context context, GroupCallback groupCallback, List<SockHistoryMinuteEntity> originDatas) {
        this.originDatas = new ArrayList<>(originDatas);
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setColor(context.getResources().getColor(R.color.title_4));
        linePaint.setStyle(Paint.Style.FILL);

        circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circlePaint.setColor(context.getResources().getColor(R.color.brand_color));
        circlePaint.setStyle(Paint.Style.FILL);
        // A SOLID blur keeps the filled dot and adds a halo: 4 dp radius plus 1 dp gives a 5 dp
        // blur.
        circlePaint.setMaskFilter(new BlurMaskFilter(circleRadius + Utils.convertDpToPixel(1), BlurMaskFilter.Blur.SOLID));

        titlePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        titlePaint.setColor(Color.parseColor("#999999"));
        titlePaint.setStyle(Paint.Style.FILL);
        titlePaint.setTextSize(Utils.convertDpToPixel(12));
        this.groupCallback = groupCallback;
    }

    public void setEditMode(boolean isEdit) {
        this.editMode = isEdit;
    }

    /**
     * A record starts a group when its yyyy-MM-dd date differs from the previous record's, so
     * records on the same calendar day share a group. Position 0 always starts one. The position
     * must lie inside the copied list, or get throws.
     */
    private boolean isNewGroup(int position) {
        if (position == 0) {
            return true;
        }
        String compareLeft = DateUtil.getFormattedStringFromTimestampByDatePattern(originDatas.get(position - 1).getServerTimestamp(), "yyyy-MM-dd");
        String compareRight = DateUtil.getFormattedStringFromTimestampByDatePattern(originDatas.get(position).getServerTimestamp(), "yyyy-MM-dd");
        return !compareLeft.equalsIgnoreCase(compareRight);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // In edit mode left keeps the zero set by the base class, so rows shift 55 dp to the left.
        if (!editMode) {
            outRect.left = leftGap;
        }
        outRect.right = rightGap;
        int pos = parent.getChildAdapterPosition(view);
        // A view being removed, or one whose adapter update is pending, has no adapter position.
        // For such views the layout position and the local copy are used instead of the callback.
        if (pos == RecyclerView.NO_POSITION) {
            if (isNewGroup(parent.getChildLayoutPosition(view))) {
                // A group's first row gets 30 + 11 = 41 dp of space above it. Other rows get 11
                // dp.
                outRect.top = topGap + dividerHeight;
            } else {
                outRect.top = dividerHeight;
            }
            return;
        }
        if (groupCallback.isNewGroup(pos)) {
            outRect.top = topGap + dividerHeight;
        } else {
            outRect.top = dividerHeight;
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(c, parent, state);
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            float left = child.getLeft();
            float top = child.getTop();
            float bottom = child.getBottom();
            int adapterPosition = parent.getChildAdapterPosition(child);
            // This returns rather than continues, so children after such a view get no decoration
            // in this pass.
            if (adapterPosition == RecyclerView.NO_POSITION) {
                return;
            }
            if (editMode) {
                // The row layout must contain round_layout, or this lookup yields null. Its left
                // is measured within its own parent, not the RecyclerView.
                View roundView = child.findViewById(R.id.round_layout);
                left = roundView.getLeft();
            }
            if (groupCallback.isNewGroup(adapterPosition)) {
                String title = groupCallback.getGroupTitle(adapterPosition);
                // The title baseline sits halfway up the topGap headroom, 15 dp above the row top.
                c.drawText(title, left,
                        top - topGap / 2, titlePaint);
                if (!editMode) {
                    // After the first group, the line runs from the row bottom up through the
                    // divider and title gap to the previous row's bottom, bridging the header. The
                    // very first row stops at its own top.
                    if (adapterPosition != 0) {
                        c.drawLine(left - lineGap, bottom, left - lineGap, top - topGap - dividerHeight, linePaint);
                    } else {
                        c.drawLine(left - lineGap, bottom, left - lineGap, top, linePaint);
                    }
                }
            } else {
                if (!editMode) {
                    // Ordinary rows extend the line up through the 11 dp divider so that it meets
                    // the row above.
                    c.drawLine(left - lineGap, bottom, left - lineGap, top - dividerHeight, linePaint);
                }
            }

            if (!editMode) {
                // getColor returns a colour resource id, resolved on every draw. The shared paint
                // is recoloured per child. The dot's centre sits one radius below the row top, so
                // its edge touches that top.
                circlePaint.setColor(parent.getContext().getResources().getColor(groupCallback.getColor(adapterPosition)));
                c.drawCircle(left - lineGap, top + circleRadius, circleRadius, circlePaint);
            }
        }
    }


    /**
     * The owner answers by adapter position. Both getItemOffsets and onDraw ask isNewGroup, so it
     * decides where the 41 dp header gaps open and where titles are drawn.
     */
    public interface GroupCallback {
        /**
         * 获取分组标题
         *
         * @param position 列表position
         */
        String getGroupTitle(int position);

        /**
         * If current item is the first item in group
         *
         * @param position item position
         */
        boolean isNewGroup(int position);

        /**
         * return color
         */
        int getColor(int position);
    }

}
