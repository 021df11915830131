// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.android.network;

public class ThingApiParams {
    private final String apiName;

    public ThingApiParams() {
        this(null);
    }

    protected ThingApiParams(String apiName) {
        this.apiName = apiName;
    }

    public String getApiName() {
        return apiName;
    }
}
