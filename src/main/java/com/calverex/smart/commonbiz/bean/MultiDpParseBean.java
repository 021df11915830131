/*
 * Base for a control that spans several data points, kept in a map from dp id string to value. The
 * constructor stores the caller's map itself and runs updateCurDpMapValue, which ends by calling
 * the subclass's updateStatus. That call happens before the subclass constructor body runs.
 * Updates are merged into the same map object.
 */
package com.calverex.smart.commonbiz.bean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class MultiDpParseBean implements IMultiDpParseBean {
    String type;
    String name;
    String iconFont;
    Map<String, Object> dpMaps;

    public MultiDpParseBean(Map<String, Object> dpMaps) {
        this.dpMaps = dpMaps;
        updateCurDpMapValue(dpMaps);
    }

    @Override
    public List<Integer> getDpIdList() {
        List<Integer> dpIdList = new ArrayList<>();
        for (String dpId : dpMaps.keySet()) {
            // Every key must be a decimal integer string, or Integer.valueOf throws
            // NumberFormatException.
            dpIdList.add(Integer.valueOf(dpId));
        }
        return dpIdList;
    }

    @Override
    public List<Object> getCurDpListValue() {
        List<Object> dpListValue = new ArrayList<>();
        // Follows the map's key iteration order, so for an unchanged map the values line up with
        // getDpIdList.
        for (String dpId : dpMaps.keySet()) {
            dpListValue.add(dpMaps.get(dpId));
        }
        return dpListValue;
    }

    public MultiDpParseBean() {
        super();
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIconFont() {
        return iconFont;
    }

    public void setIconFont(String iconFont) {
        this.iconFont = iconFont;
    }

    protected abstract void updateStatus();

    /**
     * Merges only keys already present, with non-null values. Example: a map {1:false, 2:true}
     * updated with {2:false, 3:true, 1:null} becomes {1:false, 2:false}. It is synchronized on the
     * instance.
     */
    public synchronized void updateCurDpMapValue(Map<String, Object> curDpValue) {
        for (String string : curDpValue.keySet()) {
            if (dpMaps.containsKey(string)
                    && curDpValue.get(string) != null) {
                dpMaps.put(string, curDpValue.get(string));
            }
        }
        // Passes the same map object back, so updates change the map the caller originally
        // supplied as well.
        setCurDpMapValue(dpMaps);
        updateStatus();
    }

    @Override
    public void setCurDpMapValue(Map<String, Object> curDpValue) {
        if (curDpValue == null) {
            return;
        }
        this.dpMaps = curDpValue;
    }

    @Override
    public Map<String, Object> getCurDpMapsValue() {
        return dpMaps;
    }
}
