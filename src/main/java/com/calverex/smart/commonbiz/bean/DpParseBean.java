/*
 * Holds one data point's id, current value, display type, schema type, icon name and optional
 * function schema, and leaves status text to subclasses. Subclasses derive status and display
 * status from the current value in updateStatus. updateCurDpValue stores a new value first and
 * then calls updateStatus. The constructor turns a null or empty showType into "plain".
 */
package com.calverex.smart.commonbiz.bean;

import android.text.TextUtils;

import com.calverex.smart.android.device.bean.SchemaBean;
import com.calverex.smart.sdk.bean.ProductStandardConfig;

public abstract class DpParseBean implements IDpParseBean {

    /**
     * Prefixes for the lowercase lookup keys that subclasses build into their display message
     * maps, for example "quickop_dp_<code>_<value>" and "dp_<code>_unit".
     */
    public static final String QUICK_OP_DP_KEY_PREFIX = "quickop_dp_";
    public static final String DP_KEY_PREFIX = "dp_";

    public static final String INPUT_TYPE_PLAIN = "plain";
    public static final String INPUT_TYPE_PERCENT = "percent";

    Object curDpValue;
    String displayStatus;
    String status;
    String type;
    String name;
    String dpId;
    String showType;
    /**
     * Starts at -1 and changes only through setGroupId.
     */
    long groupId = -1;
    String iconFont;
    ProductStandardConfig.FunctionSchemaBean functionSchemaBean;

    public DpParseBean() {
    }

    public DpParseBean(String dpId, Object curDpValue, SchemaBean schemaBean, String showType) {
        this(dpId, curDpValue, schemaBean, null, showType);
    }

    public DpParseBean(String dpId, Object curDpValue, SchemaBean schemaBean, ProductStandardConfig.FunctionSchemaBean functionSchemaBean, String showType) {
        setDpId(dpId);
        setCurDpValue(curDpValue);
        // Because a null or empty showType becomes "plain", NumDpParseBean skips both percent
        // branches and uses plain number formatting.
        if (TextUtils.isEmpty(showType)) {
            setShowType(INPUT_TYPE_PLAIN);
        } else {
            setShowType(showType);
        }
        // With a null schemaBean, type and iconFont stay null, but every subclass constructor here
        // reads schemaBean.getProperty() right after this.
        if (schemaBean != null) {
            setType(schemaBean.getSchemaType());
            setIconFont(schemaBean.getIconname());
        }
        setFunctionSchemaBean(functionSchemaBean);
    }

    @Override
    public void updateCurDpValue(Object curDpValue) {
        // The value must be stored before updateStatus runs, because every updateStatus reads
        // curDpValue.
        setCurDpValue(curDpValue);
        updateStatus();
    }

    /**
     * Must set status and display status from curDpValue. Each subclass constructor calls it once
     * its own fields are set.
     */
    protected abstract void updateStatus();

    public String getIconFont() {
        return iconFont;
    }

    private void setIconFont(String iconFont) {
        this.iconFont = iconFont;
    }

    private void setFunctionSchemaBean(ProductStandardConfig.FunctionSchemaBean functionSchemaBean) {
        this.functionSchemaBean = functionSchemaBean;
    }

    public ProductStandardConfig.FunctionSchemaBean getFunctionSchemaBean() {
        return functionSchemaBean;
    }

    public String getType() {
        return type;
    }

    private void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    private void setDpId(String dpId) {
        this.dpId = dpId;
    }

    public String getDpId() {
        return dpId;
    }

    public Object getCurDpValue() {
        return curDpValue;
    }

    /**
     * Does not refresh status; call updateCurDpValue when status and display status must follow
     * the new value.
     */
    public void setCurDpValue(Object curDpValue) {
        this.curDpValue = curDpValue;
    }

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public String getStatus() {
        return status;
    }

    protected void setStatus(String status) {
        this.status = status;
    }

    public String getDisplayStatus() {
        return displayStatus;
    }

    protected void setDisplayStatus(String displayStatus) {
        this.displayStatus = displayStatus;
    }

    public String getShowType() {
        return showType;
    }

    private void setShowType(String showType) {
        this.showType = showType;
    }
}
