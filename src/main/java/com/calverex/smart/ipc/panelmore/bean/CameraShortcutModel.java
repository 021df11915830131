/*
 * Adapts a camera device to the shortcut DeviceModel contract, supplying the stored name and icon
 * as label and icon, and no extra parameters.
 */
package com.calverex.smart.ipc.panelmore.bean;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.calverex.smart.commonbiz.shortcut.device.domain.model.DeviceModel;

import java.lang.ref.WeakReference;

public class CameraShortcutModel extends DeviceModel {

    /**
     * The owner context is held weakly, so getOwnerContext returns null once that context has been
     * garbage-collected.
     */
    private final WeakReference<Context> contextWeakReference;

    private String name;
    private Bitmap icon;

    public CameraShortcutModel(Context ownerContext, String devId) {
        // Name and icon default to null, so getLabel and icon then return null.
        this(ownerContext, devId, null, null);
    }

    public CameraShortcutModel(Context ownerContext, String devId, String name, Bitmap icon) {
        this.contextWeakReference = new WeakReference<>(ownerContext);
        this.devId = devId;
        this.name = name;
        this.icon = icon;
    }

    @Override
    public Context getOwnerContext() {
        return contextWeakReference.get();
    }

    @Override
    public Bitmap icon() {
        return icon;
    }

    @Override
    public String getLabel() {
        return name;
    }

    @Override
    public Bundle getExtParams() {
        return null;
    }

    @Override
    public void parseExtParams() {

    }
}
