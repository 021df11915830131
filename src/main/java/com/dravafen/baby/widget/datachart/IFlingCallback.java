/*
 * Contract for receiving a fling velocity and answering with a boolean.
 */
package com.dravafen.baby.widget.datachart;

public interface IFlingCallback {
    boolean fling(int velocity);
}
