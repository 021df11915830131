package com.calverex.smart.camera.blackpanel.fragment;

/**
 * Told by the collection edit sheet that it changed the collection points, so the cloud platform
 * page reloads its list.
 */
public interface ICollectionModify {
    void notifyList();
}
