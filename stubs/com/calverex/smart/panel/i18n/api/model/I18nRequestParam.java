// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.panel.i18n.api.model;

public class I18nRequestParam {
    public I18nRequestParam() {
    }
    public I18nRequestParam(String p0, String p1, long p2) {
    }
}
