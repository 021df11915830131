/*
 * Selection callbacks: a type position, a unit position, a format position, and two value strings
 * plus a unit string together with their format position.
 */
package com.dravafen.baby.call;

public interface OnChooseType {


    void onSelectType(int position);


    void onSelectUnit(int position);


    void onSelectValueTotal(int formatPosition);


    void onSelectValue(String firstValue, String secondValue, String unitValue, int formatPosition);
}
