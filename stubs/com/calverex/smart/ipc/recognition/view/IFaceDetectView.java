// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.ipc.recognition.view;

import com.calverex.smart.ipc.recognition.adapter.item.FaceDetectItem;
import com.calverex.smart.ipc.recognition.bean.FaceServiceStatueBean;

import java.util.List;

/** The face recognition page: the home's face library, its switch and the AI service state. */
public interface IFaceDetectView {
    void showAddFaceListDialog(int faceNum);

    void updateServiceState(FaceServiceStatueBean bean);

    void updateFaceList(List<FaceDetectItem> faceList);

    void finishMerge(List<FaceDetectItem> list);

    void finishTransform();

    void deleteFace(List<FaceDetectItem> list);
}
