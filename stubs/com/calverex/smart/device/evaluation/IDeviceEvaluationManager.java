// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.device.evaluation;

import com.calverex.smart.android.network.Business;
import com.calverex.smart.device.evaluation.bean.EvaluationLabelBean;
import com.calverex.smart.device.evaluation.bean.UserEvaluationBean;
import java.util.ArrayList;
import java.util.List;

public interface IDeviceEvaluationManager {
    public default void updateEvaluation(String p0, String p1, int p2, List<String> p3, int p4, Business.ResultListener<Object> listener) {
        com.calverex.smart.api.ThingServiceRegistry.cloudFailure(listener, "updateEvaluation");
    }
    public default void getEvaluationLabels(Business.ResultListener<ArrayList<EvaluationLabelBean>> listener) {
        com.calverex.smart.api.ThingServiceRegistry.cloudFailure(listener, "getEvaluationLabels");
    }
    public default void getLastEvaluation(String p0, String p1, Business.ResultListener<UserEvaluationBean> listener) {
        com.calverex.smart.api.ThingServiceRegistry.cloudFailure(listener, "getLastEvaluation");
    }
    void onDestroy();
}
