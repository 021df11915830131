/*
 * Holds one record as plain mutable properties: integer id and attributeSign, several String
 * values, and the isNeedDeal flag. Each getter returns its field unchanged, and each setter
 * overwrites it without checks.
 */
package com.calverex.smart.camera.uiview.bean;

public class ThirdControlBean {
    private int id;
    private String remark;
    private String icon;
    private String iconMini;
    private String url;
    private int attributeSign;
    private String attributeKey;
    private String lang;
    /**
     * Starts true while every other field starts at zero or null, so a new instance reports true
     * until setIsNeedDeal(false) is called.
     */
    private boolean isNeedDeal = true;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getIconMini() {
        return iconMini;
    }

    public void setIconMini(String iconMini) {
        this.iconMini = iconMini;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getAttributeSign() {
        return attributeSign;
    }

    public void setAttributeSign(int attributeSign) {
        this.attributeSign = attributeSign;
    }

    public String getAttributeKey() {
        return attributeKey;
    }

    public void setAttributeKey(String attributeKey) {
        this.attributeKey = attributeKey;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    /**
     * Under JavaBeans naming, this getter and setIsNeedDeal both map to a property named
     * isNeedDeal, not needDeal.
     */
    public boolean isIsNeedDeal() {
        return isNeedDeal;
    }

    public void setIsNeedDeal(boolean needDeal) {
        isNeedDeal = needDeal;
    }
}
