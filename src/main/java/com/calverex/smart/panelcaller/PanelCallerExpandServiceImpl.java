/*
 * Keeps extra launch arguments as named sub-Bundles inside one Bundle, which callers fill with
 * putExpandLaunchExtra and read back whole or by key until onDestroy drops the store.
 */
package com.calverex.smart.panelcaller;

import android.os.Bundle;

import com.calverex.smart.panelcaller.api.AbsPanelCallerExpandService;

public class PanelCallerExpandServiceImpl extends AbsPanelCallerExpandService {
  /**
   * 扩展启动参数，按 key 以子 Bundle 的形式存放
   */
  private Bundle expandArgs = new Bundle();

  @Override
  public void putExpandLaunchExtra(String subBundleName, Bundle extra) {
    // A null extra is ignored and leaves any existing entry under that name in place; a non-null
    // one replaces it.
    if (extra != null) {
      expandArgs.putBundle(subBundleName, extra);
    }
  }

  @Override
  public Bundle getExpandLaunchExtra() {
    return expandArgs;
  }

  @Override
  public Bundle getExpandLaunchExtraByKey(String key) {
    return expandArgs.getBundle(key);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    expandArgs = null;
  }
}
