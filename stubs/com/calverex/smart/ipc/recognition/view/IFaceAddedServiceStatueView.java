// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.ipc.recognition.view;

import com.calverex.smart.ipc.recognition.bean.FaceServiceStatueBean;

public interface IFaceAddedServiceStatueView {
    /** The AI service state, or null when the query failed. */
    void updateServiceState(FaceServiceStatueBean p0);
}
