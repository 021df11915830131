/*
 * Holds a single blSignal integer, set by the constructor and replaceable later through its
 * setter.
 */
package com.dravafen.baby.communication;

public class BlSignalPackage extends PackageBase {

    private int blSignal;

    public BlSignalPackage(int blSignal) {
        this.blSignal = blSignal;
    }

    public void setBlSignal(int blSignal) {
        this.blSignal = blSignal;
    }

    public int getBlSignal() {
        return blSignal;
    }
}
