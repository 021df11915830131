/*
 * Carries one entry as plain mutable properties and can go through Java object serialization,
 * since every field is a primitive or a String. Getters return fields unchanged and setters
 * overwrite them without validation, so null strings and any int value pass straight through.
 * Unlike ThirdControlBean it has no icon or lang fields, and it adds iconV2, iconShow, nameKey and
 * group.
 */
package com.calverex.smart.camera.uiview.bean;

import java.io.Serializable;

public class ThirdIntegrationBean implements Serializable {
    private int id;
    private String remark;
    private int attributeSign;
    private String attributeKey;
    private String url;
    private String iconV2;
    private String iconMini;
    private String iconShow;
    private String nameKey;
    private String group;
    /**
     * Starts true while all other fields start at zero or null, so only an explicit
     * setIsNeedDeal(false) turns it off.
     */
    private boolean isNeedDeal = true;

    public String getIconV2() {
        return iconV2;
    }

    public void setIconV2(String iconV2) {
        this.iconV2 = iconV2;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getAttributeKey() {
        return attributeKey;
    }

    public void setAttributeKey(String attributeKey) {
        this.attributeKey = attributeKey;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getIconMini() {
        return iconMini;
    }

    public void setIconMini(String iconMini) {
        this.iconMini = iconMini;
    }

    public String getIconShow() {
        return iconShow;
    }

    public void setIconShow(String iconShow) {
        this.iconShow = iconShow;
    }

    public String getNameKey() {
        return nameKey;
    }

    public void setNameKey(String nameKey) {
        this.nameKey = nameKey;
    }

    public int getAttributeSign() {
        return attributeSign;
    }

    public void setAttributeSign(int attributeSign) {
        this.attributeSign = attributeSign;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    /**
     * The doubled Is prefix gives the JavaBeans property name isNeedDeal, matching setIsNeedDeal.
     */
    public boolean isIsNeedDeal() {
        return isNeedDeal;
    }

    public void setIsNeedDeal(boolean needDeal) {
        isNeedDeal = needDeal;
    }
}
