/*
 * Checks the delete selection of CameraMessageCenterPresenter. switchDeleteMessageToList toggles a
 * message in and out of the waiting-delete list and sets its delete mark to match. Setting the
 * select mode to UN_EDIT empties that list.
 */
package com.calverex.smart.ipc.messagecenter.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.calverex.smart.ipc.messagecenter.bean.CameraMessageBean;
import com.calverex.smart.ipc.messagecenter.model.ICameraMessageCenterModel;
import com.calverex.smart.ipc.messagecenter.view.ICameraMessageCenterView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CameraMessageCenterPresenterTest {

    /**
     * The anonymous view has an empty body, which compiles only because ICameraMessageCenterView
     * leaves no method abstract. JUnit builds a fresh instance for each test, so each test gets
     * its own presenter and the list never carries over.
     */
    private final CameraMessageCenterPresenter presenter = new CameraMessageCenterPresenter(
            RuntimeEnvironment.getApplication(), "cam1", new ICameraMessageCenterView() {
            });

    @Test
    public void aMessagePickedForDeletionIsMarkedAndPickingItAgainTakesItBack() {
        CameraMessageBean message = new CameraMessageBean();

        // The first call adds the message and marks it, so the count goes from 0 to 1.
        presenter.switchDeleteMessageToList(message);
        assertTrue(message.isDelete());
        assertEquals(1, presenter.getWaitingDeleteMessageCount());

        // The same object again removes it and clears the mark, so the count is back to 0.
        presenter.switchDeleteMessageToList(message);
        assertFalse(message.isDelete());
        assertEquals(0, presenter.getWaitingDeleteMessageCount());
    }

    @Test
    public void leavingTheEditModeForgetsThePickedMessages() {
        // SELECT_ALL puts the presenter in an editing mode before a message is picked.
        presenter.setSelectMode(ICameraMessageCenterModel.SelectModeEnum.SELECT_ALL);
        presenter.switchDeleteMessageToList(new CameraMessageBean());

        // UN_EDIT must clear the waiting list and be the mode read back.
        presenter.setSelectMode(ICameraMessageCenterModel.SelectModeEnum.UN_EDIT);

        assertEquals(0, presenter.getWaitingDeleteMessageCount());
        assertEquals(ICameraMessageCenterModel.SelectModeEnum.UN_EDIT, presenter.getSelectMode());
    }
}
