/*
 * Configures a light-adjust content view. It holds current color values as floats with int max and
 * min bounds, an int array of shown types, and a translate rule object with an async flag. It also
 * carries business id and type strings, a relation id and a list of codes. The current, max and
 * min setters store copies, and every array getter returns a copy. The four TYPE_LIGHT_ constants
 * give int codes for the adjustment kinds.
 */
package com.calverex.smart.uispecs.component.dialog.bean;

import com.calverex.smart.uispecs.component.shortcutview.ITypeLightTranslateRule;

import java.util.List;

public class ContentTypeLightBean extends AbsContentTypeViewBean {

    /**
     * Float values kept next to int max and min arrays; the bean does not check lengths or ranges
     * between them.
     */
    private float[] colorCurrent;
    private int[] colorMax;
    private int[] colorMin;
    private int[] colorShowType;
    /**
     * Stored and returned as is; the bean never calls it.
     */
    private ITypeLightTranslateRule iTypeLightTranslateRule;
    /**
     * A flag only stored here; its effect depends on the code that reads it.
     */
    private boolean isAsyncUpdateTranslateRule;
    /**
     * Codes 1 to 4, from TYPE_LIGHT_BRIGHT through TYPE_LIGHT_COLOR, each a distinct int.
     */
    public static final int TYPE_LIGHT_BRIGHT = 1;
    public static final int TYPE_LIGHT_TEMP = 2;
    public static final int TYPE_LIGHT_SATURATION = 3;
    public static final int TYPE_LIGHT_COLOR = 4;

    public float[] getColorCurrent() {
        return colorCurrent.clone();
    }

    public void setColorCurrent(float[] colorCurrent) {
        this.colorCurrent = colorCurrent.clone();
    }

    public int[] getColorMax() {
        return colorMax.clone();
    }

    public void setColorMax(int[] colorMax) {
        this.colorMax = colorMax.clone();
    }

    public int[] getColorMin() {
        return colorMin.clone();
    }

    public void setColorMin(int[] colorMin) {
        this.colorMin = colorMin.clone();
    }

    public void setColorShowType(int[] colorShowType) {
        this.colorShowType = colorShowType;
    }

    /**
     * Returns a copy; throws if no array was set.
     */
    public int[] getColorShowType() {
        return colorShowType.clone();
    }


    public ITypeLightTranslateRule getTypeLightTranslateRule() {
        return iTypeLightTranslateRule;
    }


    public void setTypeLightTranslateRule(ITypeLightTranslateRule iTypeLightTranslateRule) {
        this.iTypeLightTranslateRule = iTypeLightTranslateRule;
    }

    public void setAsyncUpdateTranslateRule(boolean asyncUpdateTranslateRule) {
        isAsyncUpdateTranslateRule = asyncUpdateTranslateRule;
    }

    public boolean isAsyncUpdateTranslateRule() {
        return isAsyncUpdateTranslateRule;
    }

    public String getBizId() {
        return bizId;
    }

    public void setBizId(String bizId) {
        this.bizId = bizId;
    }

    public String getBizType() {
        return bizType;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    private String bizId;
    private String bizType;

    /**
     * Defaults to 0 until set.
     */
    public long getRelationId() {
        return relationId;
    }

    public void setRelationId(long relationId) {
        this.relationId = relationId;
    }

    private long relationId;

    /**
     * The list is returned and stored by reference, so changes made by the caller and by the
     * bean's users are shared.
     */
    public List<String> getCodes() {
        return codes;
    }

    public void setCodes(List<String> codes) {
        this.codes = codes;
    }

    private List<String> codes;

}
