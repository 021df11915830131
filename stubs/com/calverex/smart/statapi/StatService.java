// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.statapi;

import com.calverex.smart.api.service.MicroService;
import java.util.Map;

public class StatService extends MicroService {
    public void event(String p0, Map<String,String> p1) {
    }
    public void beginEvent(String p0, Object p1, Map<String,Object> p2, Map<String,Object> p3) {
    }
    public void trackEvent(Object p0, Map<String,Object> p1, Map<String,Object> p2) {
    }
    public void endEvent(Object p0, Map<String,Object> p1, Map<String,Object> p2) {
    }
    public void setDebug(boolean p0) {
    }
    public void reportEventSync(String p0, String p1, Map<String,Object> p2) {
    }
    public void reportEventSync(String p0, String p1, Object p2) {
    }
}
