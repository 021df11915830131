/*
 * Shows a forehead thermometer's latest reading, the trend against the previous reading, the
 * Bluetooth signal and battery state, and a short history list for one child, as a base fragment
 * for view-binding subclasses. initSyncData is the entry point: it resolves the child from the
 * arguments, loads the device entity, then draws the signal and the last record. The fragment
 * listens to ThermometerModel for status, temperature, mode and unit changes and redraws from the
 * cached device entity and records. An EventBus record-refresh event only sets a flag, and the
 * reload runs on the next onResume. Subclasses fill the protected view fields and may hook into
 * syncDataPre and syncDataAfter.
 */
package com.dravafen.baby.main2.thermometer.main;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewbinding.ViewBinding;

import com.dravafen.baby.R;
import com.dravafen.baby.base.BaseFragment;
import com.dravafen.baby.bean.ChildBean;
import com.dravafen.baby.db.entity.ForeheadRecordEntity;
import com.dravafen.baby.db.entity.ForeheadThermometerEntity;
import com.dravafen.baby.dialog.TemperatureStandardDialog;
import com.dravafen.baby.event.ThermometerRecordRefreshEvent;
import com.dravafen.baby.main2.thermometer.ThermometerHistoryActivity;
import com.dravafen.baby.main2.thermometer.ThermometerModel;
import com.dravafen.baby.main2.thermometer.ThermometerRecordFragment;
import com.dravafen.baby.main2.thermometer.callback.RecordOperatorCallback;
import com.dravafen.baby.model.ChildModel;
import com.dravafen.baby.net.base.UISafeBaseObserver;
import com.dravafen.baby.utils.DateUtil;
import com.dravafen.baby.utils.NumberFormat2ExpKt;
import com.dravafen.baby.utils.ResourceUtil;
import com.dravafen.baby.utils.TempToColor;
import com.dravafen.net.exception.ApiException;
import com.dravafen.repository.db.manager.DBManagerFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class ThermometerBaseFragment<T extends ViewBinding> extends BaseFragment<T> implements ThermometerModel.ThermometerListener {
    /**
     * View references that subclasses may leave null; the display methods test most of them before
     * use, so a missing view skips that step.
     */
    protected TextView tvMoreRecords;
    protected TextView tvTemp;
    protected TextView tvTempUnit;
    protected ImageView ivMode;
    protected TextView tvLastRecordTime;
    protected TextView tvBleSignal;
    protected ImageView ivBleSignal;
    protected ImageView ivPower;
    protected TextView tvPower;
    protected TextView tvTempTrend;
    protected ImageView ivTempTrend;
    protected Group groupTempTrend;
    protected TextView tvTempStandard;
    protected ViewGroup flHistory;
    /**
     * Device state loaded in initSyncData; the listener callbacks mutate it in place, and its
     * temperature unit decides every displayed unit and range.
     */
    protected ForeheadThermometerEntity thermometerEntity;
    /**
     * Child resolved from the "child_id" argument; null disables the last-record display, the
     * history list and the selected-child checks.
     */
    protected ChildBean childBean;
    /**
     * Created lazily on the first click and reused, so onTempUnitChange can push a new unit into
     * an already open dialog.
     */
    private TemperatureStandardDialog temperatureStandardDialog;
    //最后一次记录
    protected ForeheadRecordEntity lastRecord;
    //上一次记录
    protected ForeheadRecordEntity lastButOneRecord;
    /**
     * Set by needToRefreshData and consumed in onResume, so a record change seen while in the
     * background reloads only once the fragment is visible again.
     */
    private boolean haveToRefreshList = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so refresh events still arrive while the
        // view is destroyed and only set the flag.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Registered before super.onViewCreated and removed in onDestroyView, so model callbacks
        // reach this fragment only while it has a view.
        ThermometerModel.getInstance().registerListener(this);
        super.onViewCreated(view, savedInstanceState);
    }


    @Override
    public void onDestroyView() {
        ThermometerModel.getInstance().unRegisterListener(this);
        super.onDestroyView();

    }

    @Override
    protected void initView() {
        //点击更多记录
        if (tvMoreRecords != null) {
            // The history screen needs a child, so the click does nothing until childBean is
            // resolved.
            tvMoreRecords.setOnClickListener(v -> {
                if (childBean != null) {
                    ThermometerHistoryActivity.start(requireContext(), childBean);
                }
            });
        }

        if (tvTempStandard != null) {
            tvTempStandard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Falls back to an empty unit when the device entity is not loaded yet; the
                    // dialog gets that empty value.
                    String tempUnit = "";
                    if (thermometerEntity != null) {
                        tempUnit = thermometerEntity.getTemperatureUnit();
                    }
                    if (temperatureStandardDialog == null) {
                        temperatureStandardDialog = new TemperatureStandardDialog(requireContext());
                    }
                    temperatureStandardDialog.setTempUnit(tempUnit);
                    temperatureStandardDialog.showPopupWindow();
                }
            });
        }


    }

    @Override
    protected void initSyncData() {
        // Hook runs before any loading, so subclasses can prepare views first.
        syncDataPre();
        Bundle bundle = getArguments();
        if (null != bundle) {
            String childId = bundle.getString("child_id");
            // A missing bundle leaves childBean as it was, which on a reload keeps the previous
            // child.
            childBean = ChildModel.getInstance().getChildByChildId(childId);
        }

        ThermometerModel.getInstance().getThermometerInfo(null)
                .subscribe(new UISafeBaseObserver<ForeheadThermometerEntity, LifecycleOwner>(this) {
                    @Override
                    public void onSuccess(ForeheadThermometerEntity foreheadThermometerEntity) {
                        thermometerEntity = foreheadThermometerEntity;
                        // Order matters: the entity must be stored before the signal, the subclass
                        // hook and the last-record drawing, because all of them read
                        // thermometerEntity.
                        setSignalInfo(thermometerEntity.isOnline(), thermometerEntity.getBleSignal());
                        syncDataAfter();
                        initViewWithLastRecord();
                    }

                    @Override
                    public void onFail(ApiException e) {
                        Log.e(TAG, "额温枪,initSyncData报错", e);
                    }
                });
    }

    protected void syncDataAfter() {

    }

    /**
     * Reads the newest and second-newest records for the child from the model and draws the
     * reading, or the empty state when there is no newest record.
     */
    protected void initViewWithLastRecord() {
        if (childBean == null) {
            return;
        }
        lastRecord = ThermometerModel.getInstance().getLastRecordByChildId(childBean.getId());
        lastButOneRecord = ThermometerModel.getInstance().getLastButOneRecordByChildId(childBean.getId());
        if (lastRecord != null) {
            String currentRecordUnit = lastRecord.getUnit();
            if (TextUtils.isEmpty(currentRecordUnit)) {
                // A record with no unit is treated as Fahrenheit for the conversion below.
                currentRecordUnit = "℉";
            }
            if (ivMode != null) {
                ivMode.setVisibility(View.VISIBLE);
                ivMode.setImageResource(ResourceUtil.Companion.getInstance().getThermometerTempIconByMode(lastRecord.getMode()));
            }
            if (tvLastRecordTime != null) {
                tvLastRecordTime.setVisibility(View.VISIBLE);
                tvLastRecordTime.setText(DateUtil.getJodaNormalFormatTimeByTimeStamp(String.valueOf(lastRecord.getRecordTimestamp()), true, true));
            }
            initViewWithTempOrUnitChange(lastRecord.getTemp(), currentRecordUnit, lastRecord.getMode());
        } else {
            initViewWithNoRecord();
        }
    }

    /**
     * Converts temp from recordUnit into the device unit, clamps the text to the displayable range
     * for the mode and colors it by temperature; an empty recordUnit returns without drawing.
     */
    protected void initViewWithTempOrUnitChange(float temp, String recordUnit, String mode) {
        if (TextUtils.isEmpty(recordUnit)) {
            return;
        }
        // requireContext and getString below throw when the fragment is detached, so a late
        // callback stops here.
        if (!isAdded()) {
            return;
        }
        if (tvTempUnit != null && thermometerEntity != null) {
            tvTempUnit.setText(getTempUnitByRecordUnit(thermometerEntity.getTemperatureUnit()));
        }
        if (tvTemp != null && thermometerEntity != null) {
            // The color lookup gets the raw record temperature truncated to int in the record's
            // own unit, for example 37.8 becomes 37.
            int foreheadThermometerColor = getColorByTemp((int) temp, recordUnit, mode);
            tvTemp.setTextColor(ContextCompat.getColor(requireContext(), foreheadThermometerColor));
            float resultTemp = ThermometerModel.getInstance().getTempByUnitSet(temp, recordUnit, thermometerEntity.getTemperatureUnit());
            String showTemp = String.valueOf(resultTemp);
            // 分两段处理, 摄氏度 和 华氏度
            if (!TextUtils.equals(mode, "object")) {
                // Any unit string whose upper case contains "C" counts as Celsius; anything else
                // is treated as Fahrenheit.
                if (!thermometerEntity.getTemperatureUnit().toUpperCase().contains("C")) {
                    // Compares in tenths, for example 89.5 gives 895 which is below 896, so
                    // "<89.6" is shown instead of the number.
                    if (resultTemp * 10 < 896) {
                        showTemp = "<89.6";
                    } else if (resultTemp * 10 > 1092) {
                        showTemp = ">109.2";
                    }
                } else {
                    if (resultTemp * 10 < 320) {
                        showTemp = "<32.0";
                    } else if (resultTemp * 10 > 429) {
                        showTemp = ">42.9";
                    }
                }
            } else {
                if (thermometerEntity.getTemperatureUnit().toUpperCase().contains("C")) {
                    if (resultTemp * 10 < 0) {
                        showTemp = "<0";
                    } else if (resultTemp * 10 > 1000) {
                        showTemp = ">100";
                    }
                } else {
                    if (resultTemp * 10 < 320) {
                        showTemp = "<32.0";
                    } else if (resultTemp * 10 > 1990) {
                        showTemp = ">199";
                    }
                }
            }
            // For clamped text the leading sign gets the title_4 color at 80 percent size, for
            // example "<32.0" keeps only "<" styled.
            if (showTemp.contains(">") || showTemp.contains("<")) {
                SpannableString spannableString = new SpannableString(showTemp);
                int i = ContextCompat.getColor(requireContext(), R.color.title_4);
                spannableString.setSpan(new ForegroundColorSpan(i), 0, 1,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new RelativeSizeSpan(0.8f), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                tvTemp.setText(spannableString);
            } else {
                tvTemp.setText(showTemp);
            }
        }
        // Runs even when the temperature views are null, using the cached records rather than the
        // temp argument.
        setTempTrendStatus(lastRecord, lastButOneRecord);
    }

    /**
     * Empty state: unit label from the device, "--" in the neutral color, and mode icon, trend and
     * record time hidden.
     */
    protected void initViewWithNoRecord() {
        if (!isAdded()) {
            return;
        }
        if (thermometerEntity != null) {
            if (tvTempUnit != null) {
                tvTempUnit.setText(getTempUnitByRecordUnit(thermometerEntity.getTemperatureUnit()));
            }
        }
        if (ivMode != null) {
            ivMode.setVisibility(View.INVISIBLE);
        }
        if (tvTemp != null) {
            tvTemp.setTextColor(ContextCompat.getColor(requireContext(), R.color.title_3));
            tvTemp.setText("--");
        }
        if (groupTempTrend != null) {
            groupTempTrend.setVisibility(View.INVISIBLE);
        }
        if (tvLastRecordTime != null) {
            tvLastRecordTime.setVisibility(View.GONE);
        }
    }

    /**
     * The trend is shown only when both records exist, their modes are both "object" or both
     * something else, and both converted values lie within the body range; otherwise the group is
     * hidden.
     */
    protected void setTempTrendStatus(ForeheadRecordEntity lastRecord, ForeheadRecordEntity lastButOneRecord) {
        if (ivTempTrend == null || tvTempTrend == null) {
            return;
        }
        if (groupTempTrend == null) {
            return;
        }
        if (lastRecord == null || lastButOneRecord == null || thermometerEntity == null) {
            groupTempTrend.setVisibility(View.INVISIBLE);
            return;
        }
        groupTempTrend.setVisibility(View.VISIBLE);
        float currentTemp = ThermometerModel.getInstance().getTempByUnitSet(lastRecord.getTemp(), lastRecord.getUnit(), thermometerEntity.getTemperatureUnit());
        float lastTemp = ThermometerModel.getInstance().getTempByUnitSet(lastButOneRecord.getTemp(), lastButOneRecord.getUnit(), thermometerEntity.getTemperatureUnit());

        String currentTempMode = lastRecord.getMode();
        String lastTempMode = lastButOneRecord.getMode();

        // Mixing one "object" reading with a body reading makes no comparable trend, so exactly
        // one "object" mode hides the trend.
        boolean isTwoTempModeObjectTemp =
                TextUtils.equals(currentTempMode, "object") && TextUtils.equals(lastTempMode, "object");
        boolean isDifferentModeBetweenBodyTempAndObjectTemp =
                TextUtils.equals(currentTempMode, "object") || TextUtils.equals(lastTempMode, "object");
        boolean isTempModeRule = isDifferentModeBetweenBodyTempAndObjectTemp && !isTwoTempModeObjectTemp;
        if (isTempModeRule || isTempOutRange(lastRecord, lastButOneRecord)) {
            groupTempTrend.setVisibility(View.INVISIBLE);
            return;
        }
        groupTempTrend.setVisibility(View.VISIBLE);
        // Both values are converted to the device unit first, for example 37.5 now and 37.0 before
        // gives 0.5, an up arrow and "0.5 ℃".
        float tempSubValue = currentTemp - lastTemp;
        if (tempSubValue > 0) {
            ivTempTrend.setImageResource(R.mipmap.ic_trend_up);
            tvTempTrend.setText(NumberFormat2ExpKt.roundToXFloat(Math.abs(tempSubValue), 1) + " " + getTempUnitByRecordUnit(thermometerEntity.getTemperatureUnit()));
        } else if (tempSubValue < 0) {
            ivTempTrend.setImageResource(R.mipmap.ic_trend_down);
            tvTempTrend.setText(NumberFormat2ExpKt.roundToXFloat(Math.abs(tempSubValue), 1) + " " + getTempUnitByRecordUnit(thermometerEntity.getTemperatureUnit()));
        } else {
            ivTempTrend.setImageResource(R.mipmap.ic_trend_balance);
            // Equal readings show the balance icon with no text.
            tvTempTrend.setText("");
        }
    }

    /**
     * 如果大于或者小于最高最低摄氏度(32.0~42.9)或者华氏度(89.6~109.2),就返回true.反之为false
     *
     * @param lastRecord
     * @param lastButOneRecord
     */
    private boolean isTempOutRange(ForeheadRecordEntity lastRecord, ForeheadRecordEntity lastButOneRecord) {
        // Checks both records against the body range of the device unit regardless of their mode;
        // callers must have checked that both records and thermometerEntity are non-null.
        float currentTemp = ThermometerModel.getInstance().getTempByUnitSet(lastRecord.getTemp(), lastRecord.getUnit(), thermometerEntity.getTemperatureUnit());
        float lastTemp = ThermometerModel.getInstance().getTempByUnitSet(lastButOneRecord.getTemp(), lastButOneRecord.getUnit(), thermometerEntity.getTemperatureUnit());
        if (thermometerEntity.getTemperatureUnit().toUpperCase().contains("C")) {
            return currentTemp < 32f || currentTemp > 42.9 || lastTemp < 32f || lastTemp > 42.9;
        } else {
            return currentTemp < 89.6 || currentTemp > 109.2 || lastTemp < 89.6 || lastTemp > 109.2;
        }
    }

    /**
     * Draws the Bluetooth signal icon and dBm text, then the battery icon and low or normal text
     * from the device entity; called on load and on each online status change.
     */
    final void setSignalInfo(boolean online, int signal) {
        if (tvBleSignal != null && ivBleSignal != null) {
            // The dBm text starts hidden in every case and is only filled in; the icon is always
            // made visible.
            tvBleSignal.setVisibility(View.GONE);
            ivBleSignal.setVisibility(View.VISIBLE);
            if (online) {
                // Bands for an online device: -1 to -60 is good, -61 to -93 normal, below -93
                // weak; for example -75 picks the normal icon.
                if (signal < 0 && signal >= -60) {
                    tvBleSignal.setText(String.format(Locale.ROOT, "%ddBm", signal));
                    ivBleSignal.setImageResource(R.mipmap.ic_bl_signal_good);
                } else if (signal < -60 && signal >= -93) {
                    tvBleSignal.setText(String.format(Locale.ROOT, "%ddBm", signal));
                    ivBleSignal.setImageResource(R.mipmap.ic_bl_signal_normal);
                } else if (signal < -93) {
                    tvBleSignal.setText(String.format(Locale.ROOT, "%ddBm", signal));
                    ivBleSignal.setImageResource(R.mipmap.ic_bl_signal_weak);
                } else {
                    // A zero or positive signal falls here: the text uses the stored signal or -60
                    // if that is 0, the good icon is shown and the text stays hidden.
                    Log.i(TAG, "updateBLStatus: 蓝牙信号异常" + signal);
                    if (thermometerEntity != null && thermometerEntity.getBleSignal() != 0) {
                        tvBleSignal.setText(String.format(Locale.ROOT, "%ddBm", thermometerEntity.getBleSignal()));
                    } else {
                        tvBleSignal.setText(String.format(Locale.ROOT, "%ddBm", -60));
                    }
                    ivBleSignal.setImageResource(R.mipmap.ic_bl_signal_good);
                    tvBleSignal.setVisibility(View.GONE);
                }
            } else {
                ivBleSignal.setImageResource(R.mipmap.ic_bl_unconnected);
                // Offline, a non-negative signal hides the text, and a negative one still writes
                // its dBm value.
                if (signal >= 0) {
                    Log.i(TAG, "updateBLStatus: 蓝牙信号异常" + signal);
                    tvBleSignal.setVisibility(View.GONE);
                } else {
                    tvBleSignal.setText(String.format(Locale.ROOT, "%ddBm", signal));
                }
            }
        }
        if (tvPower != null && thermometerEntity != null) {
            // Both power views are set invisible here and then only their image and text are set.
            tvPower.setVisibility(View.INVISIBLE);
            ivPower.setVisibility(View.INVISIBLE);

            int batteryState = thermometerEntity.getBattery();
            if (online) {
                // A battery value of -1 means low; every other value shows the normal state, with
                // the full icon when online and the offline icon otherwise.
                if (batteryState == -1) {
                    ivPower.setImageResource(R.mipmap.ic_new_battery_10);
                    tvPower.setText(getString(R.string.low));
                } else {
                    ivPower.setImageResource(R.mipmap.ic_new_battery_100);
                    tvPower.setText(getString(R.string.normal));
                }
            } else {
                ivPower.setImageResource(R.mipmap.ic_new_battery_offline);
                if (batteryState == -1) {
                    tvPower.setText(getString(R.string.low));
                } else {
                    tvPower.setText(getString(R.string.normal));
                }
            }
        }
    }

    /**
     * Returns a color resource id; until the device entity is loaded the neutral title_3 color is
     * used.
     */
    public int getColorByTemp(int temp, String unit, String mode) {
        if (thermometerEntity != null) {
            return TempToColor.INSTANCE.getForeheadColor(temp, mode, unit);
        }
        return R.color.title_3;
    }

    protected void syncDataPre() {

    }

    /**
     * Loads the child's records, puts at most the first three into a child
     * ThermometerRecordFragment in fl_history and shows the more-records link only when there are
     * more.
     */
    protected void refreshHistoryList() {
        if (flHistory != null && childBean != null && thermometerEntity != null) {
            ThermometerModel.getInstance().getThermometerRecords(childBean.getId()).subscribe(
                    new UISafeBaseObserver<List<ForeheadRecordEntity>, LifecycleOwner>(this) {
                        @Override
                        public void onSuccess(List<ForeheadRecordEntity> foreheadRecordEntities) {
                            // Copying lets the list be cut to three without touching the list the
                            // model returned; for example five records show the link and keep the
                            // first three.
                            ArrayList<ForeheadRecordEntity> copyList = new ArrayList<>(foreheadRecordEntities);
                            // 切割集合的前3个元素
                            if (copyList.size() > 3) {
                                tvMoreRecords.setVisibility(View.VISIBLE);
                                copyList = new ArrayList<>(copyList.subList(0, 3));
                            } else {
                                tvMoreRecords.setVisibility(View.GONE);
                            }
                            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                            ThermometerRecordFragment thermometerRecordFragment = ThermometerRecordFragment.newInstance(thermometerEntity, copyList, true);
                            thermometerRecordFragment.setSelectCallback(new RecordOperatorCallback() {
                                @Override
                                public void onDelete(ForeheadRecordEntity foreheadRecordEntity) {
                                    // Deleting only sets the deleted flag and updates the row,
                                    // then reloads this screen and posts the refresh event so
                                    // other listeners reload on their next resume.
                                    foreheadRecordEntity.setDeleted(true);
                                    DBManagerFactory.getInstance().getDAO(ForeheadRecordEntity.class).update(foreheadRecordEntity);
                                    //更新列表
                                    initSyncData();
                                    EventBus.getDefault().post(new ThermometerRecordRefreshEvent());
                                }

                                @Override
                                public void onSelect(int minute) {

                                }

                                @Override
                                public void onEmpty() {

                                }
                            });
                            transaction.replace(R.id.fl_history, thermometerRecordFragment);
                            // commitNow runs the replacement at once rather than queueing it.
                            transaction.commitNow();
                        }

                        @Override
                        public void onFail(ApiException e) {
                            Log.e(TAG, "额温枪,refreshHistoryList报错", e);
                        }
                    });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (childBean != null) {
            Log.i(TAG, "current childId:" + childBean.getId());
            // Marks this child as the one new readings belong to, so the child whose page resumed
            // last gets them.
            ThermometerModel.getInstance().setSelectedRecordChildId(childBean.getId());
        }
        if (haveToRefreshList) {
            // Clears the flag after reloading, so duplicate events before a resume cause one
            // reload.
            initSyncData();
            haveToRefreshList = false;
        }
    }

    /**
     * Maps a unit key to its symbol: "c" in any case gives ℃, and "f", an empty value or any other
     * string gives ℉.
     */
    public String getTempUnitByRecordUnit(String recordUnit) {
        if (TextUtils.isEmpty(recordUnit)) {
            return "℉";
        } else if (TextUtils.equals("c", recordUnit.toLowerCase())) {
            return "℃";
        } else {
            return "℉";
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void needToRefreshData(ThermometerRecordRefreshEvent event) {
        Log.i(TAG, "收到记录更新事件,界面onResume的时候需要刷新界面");
        haveToRefreshList = true;
    }

    @Override
    public void onStatusChange(@NonNull String deviceId, boolean online) {
        Log.i(TAG, "onStatusChange -> online:" + online);
        if (thermometerEntity != null) {
            // Updates the cached entity first, since setSignalInfo reads its battery and signal.
            thermometerEntity.setOnline(online);
            setSignalInfo(online, thermometerEntity.getBleSignal());
        }
    }

    @Override
    public void onRemoved(@NonNull String deviceId) {

    }

    @Override
    public void onTempChange(@NonNull String deviceId, @NonNull String mode, @NonNull String tempUnit, int temp) {
        Log.i(TAG, "onTempChange -> mode:" + mode + " temp:" + temp);
        // Only the page of the selected child accepts the reading; other pages just log.
        if (childBean != null && TextUtils.equals(ThermometerModel.getInstance().getSelectedRecordChildId(), childBean.getId())) {
            Log.i(TAG, "是该孩子,记录,当前页面孩子:" + childBean.getId() + " 选中孩子:" + ThermometerModel.getInstance().getSelectedRecordChildId());
            if (lastRecord != null) {
                // Only the cached newest record changes in memory; nothing is written or redrawn
                // here, and a null lastRecord ignores the reading.
                lastRecord.setTemp(temp);
                lastRecord.setUnit(tempUnit);
                lastRecord.setMode(mode);
                lastRecord.setRecordTimestamp(System.currentTimeMillis());
            }
        } else {
            if (childBean != null) {
                Log.i(TAG, "不是该孩子,不记录,当前页面孩子:" + childBean.getId() + " 选中孩子:" + ThermometerModel.getInstance().getSelectedRecordChildId());
            }
        }
    }

    @Override
    public void onModeChange(@NonNull String deviceId, @NonNull String modeKey) {
        Log.i(TAG, "onModeChange -> mode:" + modeKey);
        // The cached record and the device take the new mode first; the selected child's page then
        // reloads everything through initSyncData.
        if (lastRecord != null) {
            lastRecord.setMode(modeKey);
        }
        if (thermometerEntity != null) {
            thermometerEntity.setMode(modeKey);
        }

        if (childBean != null && TextUtils.equals(ThermometerModel.getInstance().getSelectedRecordChildId(), childBean.getId())) {
            initSyncData();
        } else {
            if (childBean != null) {
                Log.i(TAG, "不是该孩子,不记录,当前页面孩子:" + childBean.getId() + " 选中孩子:" + ThermometerModel.getInstance().getSelectedRecordChildId());
            }
        }
    }

    @Override
    public void onTempUnitChange(@NonNull String deviceId, @NonNull String unitKey) {
        Log.i(TAG, "onTempUnitChange -> tempUnit:" + unitKey);
        if (thermometerEntity != null) {
            // The device unit changes first, because every conversion and label below reads it.
            thermometerEntity.setTemperatureUnit(unitKey);
        }
        if (lastRecord != null) {
            // Redraws from the cached record in its own unit, converted to the new device unit; a
            // record with an empty unit returns early here, unlike initViewWithLastRecord, which
            // substitutes ℉.
            initViewWithTempOrUnitChange(lastRecord.getTemp(), lastRecord.getUnit(), lastRecord.getMode());
        } else {
            if (tvTempUnit != null && thermometerEntity != null) {
                // Without a record only the unit label follows the change.
                tvTempUnit.setText(getTempUnitByRecordUnit(thermometerEntity.getTemperatureUnit()));
            }
        }
        if (temperatureStandardDialog != null) {
            // Keeps an already created standard dialog in step with the new unit.
            temperatureStandardDialog.setTempUnit(unitKey);
        }
    }
}
