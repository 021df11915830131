// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.stencil.global.model;

public class I18nUpdateModel {
    public void updateI18nFromServer(String p0, long p1) {
    }
    public void updateI18nFromServer(String p0, String p1, long p2) {
    }
    public void onDestroy() {
    }
}
