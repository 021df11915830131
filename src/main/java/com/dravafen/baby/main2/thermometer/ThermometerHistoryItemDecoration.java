/*
 * Draws a vertical timeline beside the items of a RecyclerView. A date header sits above the first
 * item of each group, a line runs down the left side, and each item gets a coloured dot.
 * getItemOffsets reserves room: every item gets a divider gap on top, and the first item of a
 * group also gets a header gap. In edit mode the line and dots are not drawn, and headers start at
 * the item's round_layout view instead of the item's left edge. Group starts come from
 * GroupCallback for bound items, and from comparing calendar days in a copied list for items
 * without an adapter position.
 */
package com.dravafen.baby.main2.thermometer;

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
import com.dravafen.baby.main2.thermometer.bean.RecordStatusWrapper;
import com.dravafen.baby.utils.Utils;
import com.dravafen.baby.utils.time.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class ThermometerHistoryItemDecoration extends RecyclerView.ItemDecoration {

    private static final String TAG = "ItemDecoration";

    /**
     * All gaps are converted from dp to pixels once, when the decoration is created.
     */
    private int topGap = (int) Utils.convertDpToPixel(30);
    private int leftGap = (int) Utils.convertDpToPixel(55);
    private int leftGapInEditMode = (int) Utils.convertDpToPixel(65);
    private int rightGap = (int) Utils.convertDpToPixel(30);
    private int lineGap = (int) Utils.convertDpToPixel(20);
    private int dividerHeight = (int) Utils.convertDpToPixel(11);

    private float circleRadius = Utils.convertDpToPixel(4);

    private boolean editMode;

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    private Paint linePaint;

    private Paint circlePaint;

    private TextPaint titlePaint;

    private GroupCallback groupCallback;

    /**
     * A snapshot copied in the constructor; later changes to the adapter's data are not seen here,
     * and it is read only in the NO_POSITION fallback.
     */
    private final List<RecordStatusWrapper> originDatas;

    public ThermometerHistoryItemDecoration(Context context, GroupCallback groupCallback, List<RecordStatusWrapper> origin) {
        originDatas = new ArrayList<>(origin);

        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setColor(context.getResources().getColor(R.color.brand_color));
        linePaint.setStyle(Paint.Style.FILL);


        circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circlePaint.setColor(context.getResources().getColor(R.color.brand_color));
        circlePaint.setStyle(Paint.Style.FILL);

        // A SOLID blur keeps the dot opaque and adds a soft glow just outside its edge, sized to
        // the dot radius plus 1dp.
        circlePaint.setMaskFilter(new BlurMaskFilter(circleRadius + Utils.convertDpToPixel(1), BlurMaskFilter.Blur.SOLID));

        titlePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        titlePaint.setColor(Color.parseColor("#999999"));
        titlePaint.setStyle(Paint.Style.FILL);
        titlePaint.setTextSize(Utils.convertDpToPixel(12));

        this.groupCallback = groupCallback;
    }


    /**
     * getColor must return a colour resource id, because onDraw resolves it through
     * Resources.getColor.
     */
    public interface GroupCallback {
        String getGroupTitle(int position);

        boolean isNewGroup(int position);

        int getColor(int position);
    }

    /**
     * Position 0 always starts a group. Otherwise the previous and current records are compared by
     * their yyyy-MM-dd strings, so two records on the same day give false. The position must be
     * within the snapshot's size.
     */
    private boolean isNewGroup(int position) {
        if (position == 0) {
            return true;
        }

        return !DateUtil.getFormattedStringFromTimestampByDatePattern(originDatas.get(position - 1).getRecordTimestamp(), "yyyy-MM-dd").equalsIgnoreCase(DateUtil.getFormattedStringFromTimestampByDatePattern(originDatas.get(position).getRecordTimestamp(), "yyyy-MM-dd"));
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // In edit mode the left offset keeps super's default, so the item is not shifted right to
        // make room for the timeline.
        if (!editMode) {
            outRect.left = leftGap;
        }
        outRect.right = rightGap;

        int adapterPosition = parent.getChildAdapterPosition(view);

        // An attached child can lack an adapter position, for example while its removal is being
        // laid out; its layout position is then checked against the snapshot instead.
        if (adapterPosition == RecyclerView.NO_POSITION) {
            int layoutPosition = parent.getChildLayoutPosition(view);
            if (isNewGroup(layoutPosition)) {
                outRect.top = topGap + dividerHeight;
            } else {
                outRect.top = dividerHeight;
            }
            return;
        }

        // With the dp values above, a group's first item gets 30 + 11 = 41dp on top and any other
        // item 11dp.
        if (groupCallback.isNewGroup(adapterPosition)) {
            outRect.top = topGap + dividerHeight;
        } else {
            outRect.top = dividerHeight;
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(c, parent, state);

        // Only attached children are visited, so decoration is drawn just for the visible rows.
        int count = parent.getChildCount();

        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            float l = child.getLeft();
            float t = child.getTop();
            float b = child.getBottom();

            int position = parent.getChildAdapterPosition(child);

            if (position == RecyclerView.NO_POSITION) {
                continue;
            }

            float titleStartPosition = l;

            if (editMode) {
                titleStartPosition = child.findViewById(R.id.round_layout).getLeft();
            }

            if (groupCallback.isNewGroup(position)) {
                // The baseline is 15dp (topGap / 2, integer division) above the item's top, inside
                // the reserved header gap.
                c.drawText(groupCallback.getGroupTitle(position), titleStartPosition, t - topGap / 2, titlePaint);
                if (!editMode) {
                    // For a new group the line reaches up over the header and divider gaps to meet
                    // the previous group's line. At position 0 it stops at the item top, so
                    // nothing extends above the first record.
                    if (position != 0) {
                        c.drawLine(l - lineGap, b, l - lineGap, t - topGap - dividerHeight, linePaint);
                    } else {
                        c.drawLine(l - lineGap, b, l - lineGap, t, linePaint);
                    }
                }
            } else {
                if (!editMode) {
                    // Within a group the line covers the 11dp divider so consecutive items join.
                    c.drawLine(l - lineGap, b, l - lineGap, t - dividerHeight, linePaint);
                }
            }

            if (!editMode) {
                circlePaint.setColor(parent.getContext().getResources().getColor(groupCallback.getColor(position)));
                // The dot sits on the line at l - lineGap, which is 55 - 20 = 35dp right of the
                // item's left edge minus its offset. Its centre is one radius below the item top,
                // so the dot's top lines up with the item.
                c.drawCircle(l - lineGap, t + circleRadius, circleRadius, circlePaint);
            }
        }
    }
}
