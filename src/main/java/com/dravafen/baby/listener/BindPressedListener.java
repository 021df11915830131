/*
 * Callback with one method per bind action, baby or station.
 */
package com.dravafen.baby.listener;

public interface BindPressedListener {
    void bindBaby();

    void bindStation();
}
