package com.calverex.smart.ipc.panelmore.model;

/**
 * Marks the models of the camera settings pages.
 */
public interface IPanelMoreModel {
}
