/*
 * Lets a container be told which NewHomeScrollFragment is its current child.
 */
package com.dravafen.baby.listener;

import com.dravafen.baby.newhome.NewHomeScrollFragment;

public interface ICameraFragmentContainerCallback {

    void setCurrentChildFragment(NewHomeScrollFragment fragment);

}
