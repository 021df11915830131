/*
 * Shows a date-grouped list of forehead thermometer records and lets a host enter multi-select
 * mode, select or clear all, and remove checked rows. One records list is shared by reference with
 * the adapter, the item decoration and the callbacks, so every change is made in place and then
 * redrawn through updateRecordUI. initSyncData must run before initView, since it fills records
 * and creates the decoration and unit that initView uses, and binding must already exist because
 * it ends in showEmpty. Selection counts and emptiness reach the host through selectCallback, and
 * unit changes arrive from the ThermometerModel singleton.
 */
package com.dravafen.baby.main2.thermometer;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravafen.baby.R;
import com.dravafen.baby.base.BaseFragment;
import com.dravafen.baby.db.entity.ForeheadRecordEntity;
import com.dravafen.baby.db.entity.ForeheadThermometerEntity;
import com.dravafen.baby.layout.databinding.FgThermomterRecordBinding;
import com.dravafen.baby.main2.thermometer.bean.RecordStatusWrapper;
import com.dravafen.baby.main2.thermometer.callback.RecordOperatorCallback;
import com.dravafen.baby.utils.ToastUtil;
import com.dravafen.baby.utils.time.DateUtil;

import io.reactivex.Observable;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ThermometerRecordFragment extends BaseFragment<FgThermomterRecordBinding>
        implements ThermometerModel.ThermometerListener {
    /**
     * Bundle keys written by newInstance and read back in initSyncData; both sides must use the
     * same constant.
     */
    private static final String ARGS_RECORD_DATA = "ARGS_RECORD_DATA";
    private static final String ARGS_THERMOMETER_DATA = "ARGS_THERMOMETER_DATA";
    //是否要滑动删除操作
    private static final String ARGS_SHOW_SLIDE_DELETE = "ARGS_SHOW_SLIDE_DELETE";

    /**
     * The single list instance handed to the adapter and the decoration, so it is only ever
     * mutated in place and never reassigned.
     */
    private final List<RecordStatusWrapper> records = new ArrayList<>();
    //分割线
    private ThermometerHistoryItemDecoration decoration;

    /**
     * Host listener that may be null, so every use is null-checked.
     */
    private RecordOperatorCallback selectCallback;

    /**
     * Read from the thermometer entity in initSyncData and given to the adapter when it is built.
     */
    private String thermometerGlobalTempUnit;

    /**
     * Overwritten from the bundle, where getBoolean yields false if the key is absent; the true
     * default only remains when there are no arguments.
     */
    private boolean showSlideDelete = true;

    /**
     * Returns the live list, not a copy, so changes made through it appear only after
     * updateRecordUI or another refresh.
     */
    public List<RecordStatusWrapper> getRecords() {
        return records;
    }

    /**
     * Turns edit mode on for every row and for the decoration, then redraws all rows because each
     * row's look can change.
     */
    public void enterMultiSelectMode() {
        for (RecordStatusWrapper record : records) {
            record.setEditMode(true);
        }
        decoration.setEditMode(true);
        updateRecordUI(-1);
    }

    /**
     * Leaves edit mode and also unchecks every row, so a later enterMultiSelectMode starts with
     * nothing selected.
     */
    public void quitMultiSelectMode() {
        for (RecordStatusWrapper record : records) {
            record.setEditMode(false);
        }
        decoration.setEditMode(false);
        for (RecordStatusWrapper record : records) {
            record.setChecked(false);
        }
        updateRecordUI(-1);
    }

    /**
     * Convenience overload with slide delete enabled.
     */
    public static ThermometerRecordFragment newInstance(ForeheadThermometerEntity thermometerData, ArrayList<ForeheadRecordEntity> thermometerRecords) {
        return newInstance(thermometerData, thermometerRecords, true);
    }

    /**
     * Packs both entities and the flag into the arguments so they are restored if the fragment is
     * recreated.
     */
    public static ThermometerRecordFragment newInstance(ForeheadThermometerEntity thermometerData,
                                                        ArrayList<ForeheadRecordEntity> thermometerRecords, boolean showOperator) {
        ThermometerRecordFragment thermometerRecordFragment = new ThermometerRecordFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(ARGS_THERMOMETER_DATA, thermometerData);
        bundle.putParcelableArrayList(ARGS_RECORD_DATA, thermometerRecords);
        bundle.putBoolean(ARGS_SHOW_SLIDE_DELETE, showOperator);
        thermometerRecordFragment.setArguments(bundle);
        return thermometerRecordFragment;
    }

    @Override
    protected void initView() {
        binding.rvRecord.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false));
        binding.rvRecord.addItemDecoration(decoration);
        // The adapter receives the same records list and the unit set in initSyncData.
        ForeheadHistoryAdapter adapter = new ForeheadHistoryAdapter(records, binding.rvRecord, showSlideDelete, thermometerGlobalTempUnit);
        adapter.setCallback(new RecordOperatorCallback() {
            @Override
            public void onSelect(int selectCount) {
                if (selectCallback != null) {
                    selectCallback.onSelect(
                            Observable.fromIterable(records)
                                    .filter(new Predicate<RecordStatusWrapper>() {
                                        @Override
                                        public boolean test(RecordStatusWrapper recordStatusWrapper) throws Exception {
                                            return recordStatusWrapper.isChecked();
                                        }
                                    })
                                    .count()
                                    .blockingGet()
                                    .intValue()
                    );
                }
            }

            @Override
            public void onEmpty() {
                if (selectCallback != null) {
                    selectCallback.onEmpty();
                }
            }

            @Override
            public void onDelete(ForeheadRecordEntity record) {
                if (selectCallback != null) {
                    selectCallback.onDelete(record);
                }
                //删除成功弹窗提示
                ToastUtil.showSuccess(getString(R.string.deleted_successfully));
            }
        });

        binding.rvRecord.setAdapter(adapter);
    }

    @Override
    protected void initAsyncData() {

    }

    @Override
    protected void initSyncData() {
        // Without arguments nothing is loaded, no decoration is created and no listener is
        // registered.
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }

        List<ForeheadRecordEntity> sources;
        // API 33 and later use the typed getters; older levels fall back to the untyped ones and
        // cast.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            sources = bundle.getParcelableArrayList(ARGS_RECORD_DATA, ForeheadRecordEntity.class);
        } else {
            sources = bundle.getParcelableArrayList(ARGS_RECORD_DATA);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            thermometerGlobalTempUnit = bundle.getParcelable(ARGS_THERMOMETER_DATA, ForeheadThermometerEntity.class).getTemperatureUnit();
        } else {
            thermometerGlobalTempUnit = ((ForeheadThermometerEntity) bundle.getParcelable(ARGS_THERMOMETER_DATA)).getTemperatureUnit();
        }

        showSlideDelete = bundle.getBoolean(ARGS_SHOW_SLIDE_DELETE);

        // Each entity is wrapped so it can carry row state such as checked and edit mode.
        for (ForeheadRecordEntity source : sources) {
            records.add(new RecordStatusWrapper(source));
        }

        //创建按日期分组的分割线
        decoration = new ThermometerHistoryItemDecoration(requireContext(), new ThermometerHistoryItemDecoration.GroupCallback() {
            @Override
            public String getGroupTitle(int position) {
                // Header text uses a month-day then year pattern, while the grouping below
                // compares year-month-day strings.
                return DateUtil.getFormattedStringFromTimestampByDatePattern(records.get(position).getRecordTimestamp(), "MM-dd yyyy");
            }

            @Override
            public boolean isNewGroup(int position) {
                // The first row always opens a group.
                if (position == 0) {
                    return true;
                }

                // Two rows share a group when their timestamps format to the same calendar day.
                // For example, two readings taken hours apart on one day give equal strings, so
                // the second row returns false and gets no header.
                return !DateUtil.getFormattedStringFromTimestampByDatePattern(records.get(position - 1).getRecordTimestamp(), "yyyy-MM-dd").equalsIgnoreCase(DateUtil.getFormattedStringFromTimestampByDatePattern(records.get(position).getRecordTimestamp(), "yyyy-MM-dd"));
            }

            @Override
            public int getColor(int position) {
                return records.get(position).getColor();
            }
        }, records);

        // Paired with unRegisterListener in onDestroyView, so the singleton does not keep calling
        // this fragment after its view is gone.
        ThermometerModel.getInstance().registerListener(this);
        // Sets the initial list or empty-state visibility, and tells the host when there are no
        // records.
        showEmpty();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ThermometerModel.getInstance().unRegisterListener(this);
    }

    @Override
    protected FgThermomterRecordBinding initViewBinding(ViewGroup container) {
        return FgThermomterRecordBinding.inflate(getLayoutInflater(), container, false);
    }

    public void clearDataAfterOperator() {

        // Snapshot taken before removal so the original index of a removed row can still be found.
        List<RecordStatusWrapper> cachesRecords = new ArrayList<>(records);

        RecordStatusWrapper currRemoveItem = null;
        int removedCount = 0;
        Iterator<RecordStatusWrapper> iterator = records.iterator();

        // Removes each checked row through the iterator, avoiding ConcurrentModificationException
        // from a for-each loop; currRemoveItem ends as the last row removed.
        while (iterator.hasNext()) {
            RecordStatusWrapper wrapper = iterator.next();
            if (wrapper.isChecked()) {
                removedCount++;
                currRemoveItem = wrapper;
                iterator.remove();
            }
        }

        // A single removal animates just that row: with rows A, B, C and only B checked, position
        // is 1 and notifyItemRemoved(1) runs. Zero or several removals fall back to a full
        // refresh.
        if (removedCount == 1) {
            //确定位置了
            int position = cachesRecords.indexOf(currRemoveItem);
            updateRecordUI(position);
        } else {
            updateRecordUI(-1);
        }
    }

    /**
     * Reports the full list size as the count, which is 0 for an empty list.
     */
    public void selectAll() {
        for (RecordStatusWrapper record : records) {
            record.setChecked(true);
        }

        if (selectCallback != null) {
            selectCallback.onSelect(records.size());
        }
        updateRecordUI(-1);
    }

    public void unSelectAll() {
        for (RecordStatusWrapper record : records) {
            record.setChecked(false);
        }
        if (selectCallback != null) {
            selectCallback.onSelect(0);
        }
        updateRecordUI(-1);
    }

    /**
     * An empty list is not treated as all selected.
     */
    public boolean isSelectAll() {
        if (records.isEmpty()) {
            return false;
        }
        for (RecordStatusWrapper record : records) {
            if (!record.isChecked()) {
                return false;
            }
        }
        return true;
    }

    /**
     * 根据数据更新UI
     *
     * @param position -1：全量更新，其他：移除该位置
     */
    private void updateRecordUI(int position) {

        // -1 marks a full refresh; any other value must be the row's index before it was taken out
        // of records.
        if (position == -1) {
            binding.rvRecord.getAdapter().notifyDataSetChanged();
        } else {
            binding.rvRecord.getAdapter().notifyItemRemoved(position);
        }

        // Runs after every refresh, so onEmpty fires again on each update while the list stays
        // empty.
        showEmpty();

    }

    private void showEmpty() {
        if (records.isEmpty()) {
            binding.rvRecord.setVisibility(View.GONE);
            binding.tvNoData.setVisibility(View.VISIBLE);

            if (selectCallback != null) {
                selectCallback.onEmpty();
            }

        } else {
            binding.rvRecord.setVisibility(View.VISIBLE);
            binding.tvNoData.setVisibility(View.GONE);
        }
    }

    /**
     * May be set before or after initSyncData; callbacks raised while it is null are skipped.
     */
    public void setSelectCallback(RecordOperatorCallback selectCallback) {
        this.selectCallback = selectCallback;
    }

    /**
     * Only the adapter's unit changes here; thermometerGlobalTempUnit keeps the value read from
     * the arguments.
     */
    @Override
    public void onTempUnitChange(String oldUnit, String unit) {
        ((ForeheadHistoryAdapter) binding.rvRecord.getAdapter()).setTempUnit(unit);
    }
}
