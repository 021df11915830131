/*
 * Stands in for Android-PickerView (com.contrarywind:Android-PickerView, com.bigkoo.pickerview), which Maven
 * Central here does not serve. Told the chosen row of each wheel when the picker is submitted.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
