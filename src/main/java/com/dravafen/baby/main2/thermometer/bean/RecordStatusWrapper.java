/*
 * Wraps one forehead thermometer record for list display, deriving a color, a fever level and a
 * display-style flag once in the constructor, and holding mutable edit-mode and checked flags
 * alongside it. Equality and hashing combine both flags with the record, so toggling either flag
 * changes how the wrapper compares.
 */
package com.dravafen.baby.main2.thermometer.bean;

import com.dravafen.baby.db.entity.ForeheadRecordEntity;
import com.dravafen.baby.utils.TempToColor;

import java.util.Objects;

/**
 * 记录状态包装类
 */
public class RecordStatusWrapper {
    //编辑模式
    private boolean editMode = false;
    //记录是否被选中
    private boolean checked = false;

    // 记录数据
    private volatile ForeheadRecordEntity record;

    private int color;

    // -1是缺省,1是中烧 ,2是高烧
    private int highLevel = -1;

    // 是否是显示血压运动那样显示
    private boolean sameAsPeopleStyle = true;


    /**
     * The record must be non-null, since its temperature is read at once. color, highLevel and
     * sameAsPeopleStyle are computed only here, and setRecord does not refresh them.
     */
    public RecordStatusWrapper(ForeheadRecordEntity record) {
        this.record = record;
        color = TempToColor.INSTANCE.getForeheadColor(record.getTemp(), record.getMode(), record.getUnit());
        int temp = record.getTemp();
        // Reads the field assigned just above. Fahrenheit readings are converted before the
        // thresholds are checked, and the cast truncates: 1004 becomes (1004 - 320) / 1.8 = 380,
        // which falls in the 375 to 389 band and gives highLevel 1.
        if (getRecord().isF()) {
            temp = (int) ((temp - 320) / 1.8);
        }

        sameAsPeopleStyle = showStatus(record);

        // Readings below 375 keep the default of -1.
        if (temp >= 375 && temp < 390) {
            highLevel = 1;
        } else if (temp >= 390) {
            highLevel = 2;
        }
    }

    /**
     * True only for the modes adult, child or ear, compared without regard to case; a null record
     * or a null mode gives false.
     */
    private boolean showStatus(ForeheadRecordEntity record) {
        if (record != null) {
            String mode = record.getMode();
            if ("adult".equalsIgnoreCase(mode)
                    || "child".equalsIgnoreCase(mode)
                    || "ear".equalsIgnoreCase(mode)) {
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    public boolean isSameAsPeopleStyle() {
        return sameAsPeopleStyle;
    }

    public int getHighLevel() {
        return highLevel;
    }

    public int getColor() {
        return color;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isEditMode() {
        return editMode;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    public ForeheadRecordEntity getRecord() {
        return record;
    }

    public void setRecord(ForeheadRecordEntity record) {
        this.record = record;
    }

    public long getRecordTimestamp() {
        return this.record.getRecordTimestamp();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        RecordStatusWrapper that = (RecordStatusWrapper) o;
        if (editMode != that.editMode) return false;
        if (checked != that.checked) return false;
        return Objects.equals(record, that.record);
    }

    @Override
    public int hashCode() {
        int result = editMode ? 1 : 0;
        result = 31 * result + (checked ? 1 : 0);
        // Hashes the record by its id, so a non-null record needs a non-null id here.
        result = 31 * result + (record != null ? record.getId().intValue() : 0);
        return result;
    }
}
