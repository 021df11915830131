/*
 * Notifies every registered panel-open listener when a device's panel is entered, passing on the
 * device id and bundle unchanged. Because listeners sit in a CopyOnWriteArrayList, each
 * notification loop walks a snapshot, so a listener may register or unregister others during the
 * callback without disturbing that loop.
 */
package com.calverex.smart.camera.panelimpl.panel;

import android.os.Bundle;

import com.calverex.smart.ipc.panel.api.AbsCameraPanelService;
import com.calverex.smart.ipc.panel.api.OnCameraPanelOpenListener;

import java.util.concurrent.CopyOnWriteArrayList;

public class CameraPanelService extends AbsCameraPanelService {
  private CopyOnWriteArrayList<OnCameraPanelOpenListener> list = new CopyOnWriteArrayList<>();

  @Override
  public void enterPanel(String devId, Bundle bundle) {
    for (OnCameraPanelOpenListener listener : list) {
      listener.onEnterPanel(devId, bundle);
    }
  }

  @Override
  public void registerPanelOpenListener(OnCameraPanelOpenListener listener) {
    // Duplicates are kept, so a listener added twice is called twice per enterPanel; remove drops
    // only its first occurrence.
    list.add(listener);
  }

  @Override
  public void unregisterPanelOpenListener(OnCameraPanelOpenListener listener) {
    list.remove(listener);
  }
}
