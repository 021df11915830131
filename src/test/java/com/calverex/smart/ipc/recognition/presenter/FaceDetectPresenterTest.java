/*
 * Checks what FaceDetectPresenter passes to its view when the face library model reports results.
 * The presenter gets the application, an activity built by Robolectric and a view that logs each
 * callback into shown. A FaceRecognitionModel for the same camera is built on the presenter's
 * handler, so results set with resultSuccess arrive once the main looper idles. A delete takes two
 * steps: deleteFace gives the presenter the face list, and only the delete success message makes
 * it report the faces that remain.
 */
package com.calverex.smart.ipc.recognition.presenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.calverex.smart.android.common.utils.SafeHandler;
import com.calverex.smart.ipc.recognition.adapter.item.FaceDetectItem;
import com.calverex.smart.ipc.recognition.bean.FaceServiceStatueBean;
import com.calverex.smart.ipc.recognition.model.FaceRecognitionModel;
import com.calverex.smart.ipc.recognition.view.IFaceDetectView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FaceDetectPresenterTest {

    private final List<String> shown = new ArrayList<>();

    private final FaceDetectPresenter presenter = new FaceDetectPresenter(RuntimeEnvironment.getApplication(),
            Robolectric.buildActivity(Activity.class).get(), new IFaceDetectView() {
        @Override public void showAddFaceListDialog(int faceNum) { shown.add("new faces " + faceNum); }
        @Override public void updateServiceState(FaceServiceStatueBean bean) { shown.add("service " + bean); }
        @Override public void updateFaceList(List<FaceDetectItem> faceList) { shown.add("faces " + names(faceList)); }
        @Override public void finishMerge(List<FaceDetectItem> list) { shown.add("merged " + names(list)); }
        @Override public void finishTransform() { shown.add("merge done"); }
        @Override public void deleteFace(List<FaceDetectItem> list) { shown.add("left " + names(list)); }
    }, "cam1");

    /** The face library's model posting to the page's presenter. */
    private final FaceRecognitionModel model = new FaceRecognitionModel(
            RuntimeEnvironment.getApplication(), "cam1", (SafeHandler) presenter.getHandler());

    /**
     * Prints the names in list order using List.toString, for example "[Ann]".
     */
    private static String names(List<FaceDetectItem> faces) {
        List<String> names = new ArrayList<>();
        for (FaceDetectItem face : faces) {
            names.add(face.getName());
        }
        return names.toString();
    }

    /**
     * Builds a confirmed face with only a name, an id and a selection flag. isSelect marks which
     * faces a delete should remove.
     */
    private static FaceDetectItem face(String name, long id, boolean selected) {
        FaceDetectItem item = new FaceDetectItem(name, null, FaceDetectItem.STATUS.CONFIRMED, id, 0, null);
        item.isSelect = selected;
        return item;
    }

    @Test
    public void theHomesFacesReachThePage() {
        // The face list is posted before the count of new faces, and both are expected at the view
        // in that order. Messages posted to the same handler run first in, first out.
        model.resultSuccess(FaceRecognitionModel.MSG_AI_GET_FACE_LIST_SUCCESS, (Object) Arrays.asList(face("Ann", 1, false)));
        model.resultSuccess(FaceRecognitionModel.MSG_AI_GET_FACE_NUM_SUCCESS, (Object) 2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[faces [Ann], new faces 2]", shown.toString());
    }

    @Test
    public void onceADeleteIsConfirmedThePageKeepsTheFacesNotSelected() {
        // Only the selected face is to be removed. The view hears nothing until the success
        // message below arrives.
        presenter.deleteFace(Arrays.asList(face("Ann", 1, true), face("Bob", 2, false)));
        model.resultSuccess(FaceRecognitionModel.MSG_AI_DELETE_FACE_SUCCESS, (Object) 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[left [Bob]]", shown.toString());
    }

    @Test
    public void aDeleteWithNothingSelectedChangesNothing() {
        presenter.deleteFace(Arrays.asList(face("Ann", 1, true), face("Bob", 2, false)));
        // This second call has no selected face. The expected remainder still comes from the first
        // list, so this call must not replace the delete already pending.
        presenter.deleteFace(Arrays.asList(face("Cid", 3, false)));
        model.resultSuccess(FaceRecognitionModel.MSG_AI_DELETE_FACE_SUCCESS, (Object) 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[left [Bob]]", shown.toString());
    }
}
