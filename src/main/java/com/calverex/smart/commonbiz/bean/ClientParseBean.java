/*
 * Builds the parsed view of one device from its product data and current data point values: a
 * switch bean, a list of operable points and a list of displayed points. The constructor and later
 * refreshes both go through update, which reads the product's shortcut and schema, fetches the
 * standard function config from the injected device cache, then rebuilds the switch bean first and
 * the two lists after it. getDpParseBeanList skips points whose schema or value is missing,
 * resolves a display name for each remaining point, and picks a parse-bean subclass by schema
 * type. Fields are only replaced when the product has both a shortcut and schema info, so a
 * refresh without them leaves the earlier state in place.
 */
package com.calverex.smart.commonbiz.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.android.device.bean.SchemaBean;
import com.calverex.smart.businessinject.BusinessInjectManager;
import com.calverex.smart.sdk.bean.ProductBean;
import com.calverex.smart.sdk.bean.ProductStandardConfig;
import com.calverex.smart.sdk.bean.ShortCutBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClientParseBean implements IClientParseBean<DpParseBean, DpParseBean> {

    private static final String TAG = "ClientParseBean";
    /**
     * Values returned by getSwitchStatus; getSwitchType uses -1 instead when there is no switch.
     */
    public static final int SWITCH_NONE = 0;
    public static final int SWITCH_ON = 1;
    public static final int SWITCH_OFF = 2;

    /**
     * Null when the shortcut names no switch point.
     */
    private IMultiBoolDpParseBean mSwitchDpParseBean;
    /**
     * Operable points from the shortcut's quick-op list; null until a non-empty list is first
     * built, and cleared in place when that list is empty.
     */
    private List<DpParseBean> dpOperateBeanList;
    private List<DpParseBean> dpDisplayBeanList;
    /**
     * Per-point names keyed by dp id, which take priority over names from the display messages.
     */
    private Map<String, String> dpNameMap;
    /**
     * Assigned only when a standard config is found, so a later update without one keeps the
     * earlier list.
     */
    private List<ProductStandardConfig.FunctionSchemaBean> functionSchemaBeans;

    public ClientParseBean(ProductBean deviceBean, Map<String, Object> dps, Map<String, String> dpName) {
        update(deviceBean, dps, dpName);
    }

    @Override
    public boolean isDeviceClose() {
        // A device without a switch reports SWITCH_NONE and so does not count as closed.
        int switchStatus = this.getSwitchStatus();
        return SWITCH_OFF == switchStatus;
    }

    @Override
    public boolean hasDpOperate() {
        return this.dpOperateBeanList != null && !this.dpOperateBeanList.isEmpty();
    }

    @Override
    public List<DpParseBean> getDpDisplayBeanList() {
        return dpDisplayBeanList;
    }

    @Override
    public boolean hasSwitch() {
        return this.mSwitchDpParseBean != null;
    }

    @Override
    public int getSwitchType() {
        if (null == this.mSwitchDpParseBean) {
            return -1;
        }
        return this.mSwitchDpParseBean.getSwitchType();
    }

    @Override
    public String getSwitchDpId() {
        if (null != this.mSwitchDpParseBean) {
            // Only the first id is reported: ids [1, 2] give "1"; no bean or no ids give "".
            List<Integer> ids = this.mSwitchDpParseBean.getDpIdList();
            if (null!= ids && !ids.isEmpty()) {
                return ids.get(0).toString();
            }
        }
        return "";
    }

    @Override
    public int getSwitchStatus() {
        if (null == this.mSwitchDpParseBean) {
            return SWITCH_NONE;
        }
        boolean onSwitch = this.mSwitchDpParseBean.getCurSwitchValue();
        if (onSwitch) {
            return SWITCH_ON;
        } else {
            return SWITCH_OFF;
        }
    }

    @Override
    public IMultiBoolDpParseBean getSwitchDpParseBean() {
        return mSwitchDpParseBean;
    }

    @Override
    public void update(ProductBean productBean, Map<String, Object> dps, Map<String, String> dpName) {
        // Stored first because getDpParseBeanList reads it while building names.
        this.dpNameMap = dpName;
        L.d(TAG, "update:ProductBean is null" + (productBean == null));
        ShortCutBean shortCutBean = null;
        ProductBean.SchemaInfo schemaInfo = null;
        // With a null product the shortcut and schema stay null, so the block at 475 is skipped
        // and the switch bean and both lists keep their earlier values.
        if (productBean != null) {
            shortCutBean = productBean.getShortcut();
            schemaInfo = productBean.getSchemaInfo();

            ProductStandardConfig productStandardConfig = BusinessInjectManager.getInstance().getDeviceCoreCache().getStandardProductConfig(productBean.getId());
            L.d(TAG, "update:productStandardConfig is null : " + (productStandardConfig == null));

            if (productStandardConfig != null) {
                this.functionSchemaBeans = productStandardConfig.functionSchemaList;
            }
        }

        if (shortCutBean != null && schemaInfo != null) {
            Map<String, SchemaExt> extraSchemaMap = new HashMap<>();
            // The extension array is keyed by its id as text so it can be looked up with the same
            // dp id strings as the schema map; the null check covers a null parse result.
            List<SchemaExt> schemaExtList = JSONArray.parseArray(schemaInfo.getSchemaExt(), SchemaExt.class);
            if (schemaExtList != null) {
                for (SchemaExt ext : schemaExtList) {
                    extraSchemaMap.put(String.valueOf(ext.getId()), ext);
                }
            }
            Map<String, SchemaBean> dsLInfoMap = schemaInfo.getSchemaMap();

            // The switch bean is rebuilt before the lists, using the same schema map and values.
            this.updateSwitchDp(shortCutBean, dsLInfoMap, dps);
            HashMap<String, String> displayMsg = shortCutBean.getDisplayMsgs();
            List<String> dpCodeList = shortCutBean.getQuickOpDps();
            List<String> displayDpList = shortCutBean.getDisplayDps();

            // An empty display list clears the existing list instead of replacing it, so a list
            // that was never built stays null.
            if (displayDpList != null && !displayDpList.isEmpty()) {
                this.setDpDisplayBeanList(getDpParseBeanList(dsLInfoMap, extraSchemaMap, dps, displayMsg, displayDpList));
            } else {
                if (this.dpDisplayBeanList != null) {
                    this.dpDisplayBeanList.clear();
                }
            }

            if (dpCodeList != null && !dpCodeList.isEmpty()) {
                this.setDpParseBeanList(getDpParseBeanList(dsLInfoMap, extraSchemaMap, dps, displayMsg, dpCodeList));
            } else {
                if (this.dpOperateBeanList != null) {
                    this.dpOperateBeanList.clear();
                }
            }
        }
    }


    private void updateSwitchDp(ShortCutBean shortCutBean, Map<String, SchemaBean> dsLInfoMap, Map<String, Object> dps) {
        if (null == shortCutBean) {
            this.mSwitchDpParseBean = null;
            return;
        }

        List<Integer> switchDpIdList = shortCutBean.getSwitchDps();

        // The switch-point list wins over the single switch point, which is used only when it is
        // above zero.
        if (null != switchDpIdList && switchDpIdList.size() > 0) {
            boolean isWriteOnly = false;
            Map<String, Object> switchParseMap = new HashMap<>();
            // With null values nothing is parsed, so the result is a MultiSwitchDpParseBean over
            // an empty map.
            if (dps != null) {
                for (int item : switchDpIdList) {
                    // One write-only point makes the whole bean write-only: points 1 "rw" and 2
                    // "wr" give true and a WriteOnlySwitchDpParseBean.
                    isWriteOnly |= parseSwitchDp(item, dps, switchParseMap, dsLInfoMap);
                }
            }
            mSwitchDpParseBean = createSwitchParseBean(isWriteOnly, switchParseMap);
        } else if (shortCutBean.getSwitchDp() > 0) {
            boolean isWriteOnly = false;
            Map<String, Object> switchParseMap = new HashMap<>();
            int item = shortCutBean.getSwitchDp();
            if (dps != null) {
                isWriteOnly = parseSwitchDp(item, dps, switchParseMap, dsLInfoMap);
            }
            mSwitchDpParseBean = createSwitchParseBean(isWriteOnly, switchParseMap);
        } else {
            mSwitchDpParseBean = null;
        }
    }

    private boolean parseSwitchDp(int dpId, Map<String, Object> dps, Map<String, Object> switchParseMap, Map<String, SchemaBean> dsLInfoMap) {
        String idStr = String.valueOf(dpId);
        Object value = dps.get(idStr);
        // The entry is added even when its value is null, so every listed switch id appears in the
        // map.
        switchParseMap.put(idStr, value);

        SchemaBean dsInfoBean = dsLInfoMap.get(idStr);
        // Only the exact mode "wr" counts; a point missing from the schema counts as not
        // write-only.
        return dsInfoBean != null && "wr".equals(dsInfoBean.mode);
    }

    private IMultiBoolDpParseBean createSwitchParseBean(boolean isWriteOnly, Map<String, Object> parseDps) {
        if (isWriteOnly) {
            return new WriteOnlySwitchDpParseBean(parseDps);
        } else {
            return new MultiSwitchDpParseBean(parseDps);
        }
    }

    private List<DpParseBean> getDpParseBeanList(Map<String, SchemaBean> dsLInfoMap, Map<String, SchemaExt> extraInfoMap,
                                                 Map<String, Object> dps, HashMap<String, String> displayMsg, List<String> dpCodeList) {
        // A local list that shadows the field; the caller stores it through a setter.
        List<DpParseBean> dpOperateBeanList = new ArrayList<>();
        DpParseBean parseBean;
        if (null != dpCodeList && !dpCodeList.isEmpty()) {
            for (String item : dpCodeList) {
                SchemaBean dsInfoBean = dsLInfoMap.get(item);

                ProductStandardConfig.FunctionSchemaBean functionSchemaBean = getFunctionSchemaBeans(item);

                // The same id string is used to look up both the schema and the current value.
                if (null == dsInfoBean || dps == null || dps.get(item) == null) {
                    // 数据还未返回过来，忽略掉
                    continue;
                }

                Object value = dps.get(item);

                L.d(TAG, "getDpParseBeanList:functionSchemaBean is null : " + (functionSchemaBean == null));

                // Name order: the display message under "quickop_dp_<code>" in lower case, then a
                // non-empty entry in dpNameMap, else this key itself; code "Switch_Led" gives
                // "quickop_dp_switch_led".
                String defaultName = "quickop_dp_" + dsInfoBean.getCode();
                defaultName = defaultName.toLowerCase();
                String name = "";
                if (null != displayMsg) {
                    name = displayMsg.get(defaultName);
                }
                if (this.dpNameMap != null && this.dpNameMap.containsKey(item) && !TextUtils.isEmpty(this.dpNameMap.get(item))) {
                    name = this.dpNameMap.get(item);
                }
                if (TextUtils.isEmpty(name)) {
                    name = defaultName;
                }

                SchemaExt schemaExt = extraInfoMap.get(item);
                // Defaults to "plain" unless the point has a schema extension.
                String uiId = "plain";
                if (null != schemaExt) {
                    uiId = schemaExt.getInputType();
                }

                switch (dsInfoBean.getSchemaType()) {
                    case "string":
                        String code = dsInfoBean.getCode();

                        // A standard code takes over from the device's own code, so a standard
                        // colour point gets the light parser even if its device code differs.
                        if (functionSchemaBean != null && !TextUtils.isEmpty(functionSchemaBean.standardCode)) {
                            code = functionSchemaBean.standardCode;
                        }

                        switch (code) {
                            case "colour_data":
                            case "colour_data_v2":
                                parseBean = new StringLightDpParseBean(item, value, dsInfoBean, functionSchemaBean, uiId, displayMsg);
                                break;
                            default:
                                parseBean = new StringDpParseBean(item, value, dsInfoBean, functionSchemaBean, uiId, displayMsg);
                                break;
                        }
                        break;
                    case "bool":
                        parseBean = new BoolDpParseBean(item, value, dsInfoBean, functionSchemaBean, uiId, displayMsg);
                        break;
                    case "enum":
                        parseBean = new EnumDpParseBean(item, value, dsInfoBean, functionSchemaBean, uiId, displayMsg);
                        break;
                    case "value":
                        parseBean = new NumDpParseBean(item, value, dsInfoBean, functionSchemaBean, uiId, displayMsg);
                        break;
                    // Unknown schema types produce no bean and the point is left out of the list.
                    default:
                        parseBean = null;
                }
                if (null != parseBean) {
                    parseBean.setName(name);
                    dpOperateBeanList.add(parseBean);
                }
            }
        }
        return dpOperateBeanList;
    }

    /**
     * Linear scan that returns the first function whose relation map has this dp id among its
     * values; dpId must be numeric text, since it is parsed with Integer.valueOf.
     */
    private ProductStandardConfig.FunctionSchemaBean getFunctionSchemaBeans(String dpId) {
        if (functionSchemaBeans != null && functionSchemaBeans.size() > 0) {
            for (ProductStandardConfig.FunctionSchemaBean schemaBean : functionSchemaBeans) {
                if (schemaBean.relationDpIdMaps != null && schemaBean.relationDpIdMaps.size() > 0) {
                    if (schemaBean.relationDpIdMaps.containsValue(Integer.valueOf(dpId))) {
                        return schemaBean;
                    }
                }
            }
        }
        return null;
    }


    @Override
    public List<DpParseBean> getDpParseBeanList() {
        return this.dpOperateBeanList;
    }

    /**
     * Replaces the whole list reference rather than changing the old list.
     */
    private void setDpParseBeanList(List<DpParseBean> dpParseBeanList) {
        this.dpOperateBeanList = dpParseBeanList;
    }


    private void setDpDisplayBeanList(List<DpParseBean> dpDisplayBeanList) {
        this.dpDisplayBeanList = dpDisplayBeanList;
    }
}
