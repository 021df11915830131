/*
 * Bundles two int ids and a boolean flag, all public fields set by the only constructor.
 */
package com.dravafen.baby.bean;

public class AdapterItem {
    public int titlId;
    public int imgId;
    public boolean isAddRed;

    public AdapterItem(int titlId, int imgId, boolean isAddRed) {
        this.titlId = titlId;
        this.imgId = imgId;
        this.isAddRed = isAddRed;
    }
}
