/*
 * Binds a list of forehead thermometer readings into RecyclerView rows. Each row shows a mode
 * icon, a time, optional status text and a temperature converted to the adapter's display unit and
 * clamped to a displayable range. When enabled, rows use a slide-to-delete view, but only outside
 * edit mode; in edit mode a check dot is shown and tapping the row toggles it. Deletions and
 * selections are reported through the optional RecordOperatorCallback. Readings are integers in
 * tenths of a degree, and setTempUnit rebinds every row so a unit change shows at once.
 */
package com.dravafen.baby.main2.thermometer;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dravafen.baby.R;
import com.dravafen.baby.layout.databinding.RecyclerItemForeheadHistoryBinding;
import com.dravafen.baby.main2.thermometer.bean.RecordStatusWrapper;
import com.dravafen.baby.main2.thermometer.callback.RecordOperatorCallback;
import com.dravafen.baby.utils.AppContext;
import com.dravafen.baby.utils.DateUtil;
import com.dravafen.baby.utils.NumberFormat2ExpKt;
import com.dravafen.baby.utils.ResourceUtil;
import com.dravafen.baby.utils.TempToColor;
import com.dravafen.baby.utils.res.ColorUtil;

import java.util.List;
import java.util.Locale;

public class ForeheadHistoryAdapter extends RecyclerView.Adapter<ForeheadHistoryAdapter.ForeheadHistoryVH> {

    /**
     * Backing list, which the delete button changes in place; if it is null the adapter reports
     * zero rows.
     */
    private List<RecordStatusWrapper> datas;
    /**
     * Handed to each row's slide view on every bind through setRecyclerView.
     */
    private final RecyclerView recyclerView;
    private final boolean showSlideDelete;
    private RecordOperatorCallback callback;
    /**
     * Display unit. isC and isF read it case-insensitively, and a null value counts as both units.
     */
    private String tempUnit;

    public ForeheadHistoryAdapter(List<RecordStatusWrapper> datas, RecyclerView recyclerView, boolean showSlideDelete, String tempUnit) {
        this.datas = datas;
        this.recyclerView = recyclerView;
        this.showSlideDelete = showSlideDelete;
        this.tempUnit = tempUnit;
    }

    public void setTempUnit(String tempUnit) {
        this.tempUnit = tempUnit;
        notifyDataSetChanged();
    }

    public void setCallback(RecordOperatorCallback callback) {
        this.callback = callback;
    }

    /**
     * Replaces the list without notifying the RecyclerView, so the caller must trigger a notify
     * call for the change to appear.
     */
    public void updateDatas(List<RecordStatusWrapper> datas) {
        this.datas = datas;
    }

    @NonNull
    @Override
    public ForeheadHistoryVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ForeheadHistoryVH(RecyclerItemForeheadHistoryBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ForeheadHistoryVH holder, int position) {
        // Holders are recycled, so the slide state and click listeners below are reset or
        // reassigned on every bind rather than carried over from an earlier row.
        holder.binding.lsView.setRecyclerView(recyclerView);
        RecordStatusWrapper statusWrapper = datas.get(position);
        ///////////////////////////////////////////////////////////////////////////////////slide delete///////////////////////////////////////////////////////////////////////////////////
        holder.binding.lsView.resetDelStatus();
        // Sliding to delete works only when it was enabled in the constructor and the row is not
        // in edit mode.
        if (showSlideDelete && !statusWrapper.isEditMode()) {
            holder.binding.lsView.setCanTouchable(true);
            holder.binding.operateDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The entry is removed from the shared list first. The record is then reported
                    // and the removal announced so the RecyclerView animates the row out.
                    datas.remove(holder.getAbsoluteAdapterPosition());
                    if (callback != null) {
                        callback.onDelete(statusWrapper.getRecord());
                    }
                    notifyItemRemoved(holder.getAbsoluteAdapterPosition());
                }
            });
        } else {
            holder.binding.lsView.setCanTouchable(false);
        }
        if (statusWrapper.isEditMode()) {
            holder.binding.ivCheck.setVisibility(View.VISIBLE);
            if (statusWrapper.isChecked()) {
                holder.binding.ivCheck.setImageResource(R.mipmap.ic_dot);
            } else {
                holder.binding.ivCheck.setImageResource(R.mipmap.ic_dot_uncheck);
            }
            // Tapping flips the check state, notifies the callback (always with 0) and rebinds
            // only this row so the dot image changes.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    statusWrapper.setChecked(!statusWrapper.isChecked());
                    if (callback != null) {
                        callback.onSelect(0);
                    }
                    notifyItemChanged(holder.getAbsoluteAdapterPosition());
                }
            });
        } else {
            holder.binding.ivCheck.setVisibility(View.GONE);
            // Clears any listener left over from an earlier edit-mode bind of this holder.
            holder.itemView.setOnClickListener(null);
        }
        ///////////////////////////////////////////////////////////////////////////////////slide delete///////////////////////////////////////////////////////////////////////////////////
        holder.binding.ivMode.setImageResource(ResourceUtil.Companion.getInstance().getThermometerTempIconByMode(statusWrapper.getRecord().getMode()));
        holder.binding.tvTime.setText(DateUtil.getJodaNormalFormatTimeByTimeStamp(String.valueOf(statusWrapper.getRecordTimestamp()), false, true));
        // The status text is made invisible rather than gone, so the row keeps its layout space.
        if (statusWrapper.isSameAsPeopleStyle()) {
            holder.binding.tvStatus.setVisibility(View.VISIBLE);
            holder.binding.tvStatus.setText(ResourceUtil.Companion.getInstance().getThermometerDescByTemp(statusWrapper.getRecord().getTemp(), statusWrapper.getRecord().getUnit()));
        } else {
            holder.binding.tvStatus.setVisibility(View.INVISIBLE);
        }

        // Color resource derived from the reading's own temperature, mode and unit. In some styles
        // it colors the value text, and at 10% alpha it tints the row background.
        int bgCorlorRes = TempToColor.INSTANCE.getForeheadColor(statusWrapper.getRecord().getTemp(), statusWrapper.getRecord().getMode(), statusWrapper.getRecord().getUnit());
        // With a null unit both checks are true, so the Celsius sign wins.
        if (isC()) {
            holder.binding.tvUnit.setText("℃");
        } else if (isF()) {
            holder.binding.tvUnit.setText("℉");
        }
        // The value is in tenths of a degree in the record's unit, so the 32° offset becomes 320.
        // For example, 365 (36.5 ℃) becomes 365*1.8+320 = 977, shown as 97.7 ℉, and (977-320)/1.8
        // gives back 365.
        int realTempValue = statusWrapper.getRecord().getTemp();

        if (statusWrapper.getRecord().isC()) {
            // Celsius readings are converted only when the display is Fahrenheit alone, so a null
            // unit leaves them unchanged.
            if (isF() && !isC()) {
                realTempValue = (int) ((realTempValue * 1.8F) + 32 * 10);
            }
        } else if (statusWrapper.getRecord().isF()) {
            // A null unit makes isC true, so Fahrenheit readings are converted to Celsius in that
            // case.
            if (isC()) {
                realTempValue = (realTempValue - 32 * 10);
                realTempValue = (int) (realTempValue / 1.8d);
            }
        }
        if (statusWrapper.isSameAsPeopleStyle()) {
            // High level 1 shows the exact rounded value in the reading's color, with no clamping.
            if (statusWrapper.getHighLevel() == 1) {
                holder.binding.tvValue.setText(String.valueOf(NumberFormat2ExpKt.roundToXFloat(realTempValue / 10f, 1)));
                holder.binding.tvValue.setTextColor(holder.itemView.getContext().getColor(bgCorlorRes));
            } else if (statusWrapper.getHighLevel() == 2) {
                float currentTemp = NumberFormat2ExpKt.roundToXFloat(realTempValue / 10f, 1);
                if (isC()) {
                    if (currentTemp > 42.9f) {
                        holder.binding.tvValue.setText(String.format(">%s", 42.9));
                    } else if (currentTemp < 32) {
                        holder.binding.tvValue.setText(String.format("<%s", 32.0));
                    } else {
                        holder.binding.tvValue.setText(String.valueOf(currentTemp));
                    }
                } else if (isF()) {
                    if (currentTemp > 109.2f) {
                        holder.binding.tvValue.setText(String.format(">%s", 109.2));
                    } else if (currentTemp < 89.6f) {
                        holder.binding.tvValue.setText(String.format("<%s", 89.6));
                    } else {
                        holder.binding.tvValue.setText(String.valueOf(currentTemp));
                    }
                }
                holder.binding.tvValue.setTextColor(holder.itemView.getContext().getColor(bgCorlorRes));
            } else {
                float currentTemp = NumberFormat2ExpKt.roundToXFloat(realTempValue / 10f, 1);
                if (isC()) {
                    if (currentTemp < 32) {
                        holder.binding.tvValue.setText(String.format("<%s", 32.0));
                    } else {
                        holder.binding.tvValue.setText(String.valueOf(currentTemp));
                    }
                } else if (isF()) {
                    if (currentTemp < 89.6f) {
                        holder.binding.tvValue.setText(String.format("<%s", 89.6));
                    } else {
                        holder.binding.tvValue.setText(String.valueOf(currentTemp));
                    }
                }
                holder.binding.tvValue.setTextColor(holder.itemView.getContext().getColor(R.color.title_2));
            }
        } else {
            // Readings not in the person style get the wider 0–100 ℃ or 32–199 ℉ range and the
            // neutral color.
            float currentTemp = NumberFormat2ExpKt.roundToXFloat(realTempValue / 10f, 1);
            if (isC()) {
                if (currentTemp > 100.f) {
                    holder.binding.tvValue.setText(String.format(">%s", 100));
                } else if (currentTemp < 0.f) {
                    holder.binding.tvValue.setText(String.format("<%s", 0));
                } else {
                    holder.binding.tvValue.setText(String.valueOf(currentTemp));
                }
            } else if (isF()) {
                if (currentTemp > 199) {
                    holder.binding.tvValue.setText(String.format(">%s", 199));
                } else if (currentTemp < 32) {
                    holder.binding.tvValue.setText(String.format("<%s", 32.0));
                } else {
                    holder.binding.tvValue.setText(String.valueOf(currentTemp));
                }
            }
            holder.binding.tvValue.setTextColor(holder.itemView.getContext().getColor(R.color.title_2));
        }
        // Tints the row background with the reading's color at 10% alpha.
        holder.binding.roundLayout.setBackgroundColor(ColorUtil.getColorWithAlpha(0.1f, AppContext.INSTANCE.getAppContext().getColor(bgCorlorRes)));
    }

    /**
     * Uses a substring test, so a unit string containing both letters counts as both units; null
     * defaults to true.
     */
    public boolean isC() {
        if (tempUnit == null) {
            return true;
        }
        return tempUnit.toUpperCase(Locale.ROOT).contains("C");
    }

    public boolean isF() {
        if (tempUnit == null) {
            return true;
        }
        return tempUnit.toUpperCase(Locale.ROOT).contains("F");
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    /**
     * Keeps the generated binding so onBindViewHolder can reach the row's views directly.
     */
    protected static class ForeheadHistoryVH extends RecyclerView.ViewHolder {
        private RecyclerItemForeheadHistoryBinding binding;

        public RecyclerItemForeheadHistoryBinding getBinding() {
            return binding;
        }

        public ForeheadHistoryVH(@NonNull RecyclerItemForeheadHistoryBinding itemView) {
            super(itemView.getRoot());
            this.binding = itemView;
        }
    }
}
