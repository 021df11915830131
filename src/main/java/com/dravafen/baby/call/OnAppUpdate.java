/*
 * Four no-result callbacks for an update flow, one of which carries an AppVersion.
 */
package com.dravafen.baby.call;

import com.dravafen.baby.bean.AppVersion;

public interface OnAppUpdate {

    void onUpdate();

    void onAppVersionUpdate(AppVersion appVersion);

    void onCancel();

    void onFailed();

}
