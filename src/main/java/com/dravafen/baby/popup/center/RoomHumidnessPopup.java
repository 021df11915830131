/*
 * Supplies no content view; generateContent returns null.
 */
package com.dravafen.baby.popup.center;

import android.view.View;

public class RoomHumidnessPopup extends AbsCenterPopup {

    @Override
    protected View generateContent() {
        return null;
    }
}
