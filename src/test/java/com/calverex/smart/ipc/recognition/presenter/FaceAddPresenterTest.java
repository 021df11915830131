/*
 * Drives FaceAddPresenter through a view that appends one word to shown for each callback, so each
 * test checks the order of view calls as a single string. The presenter is built with the
 * application context. Loading the list of faces to review is expected to end in the error and
 * then the page closing, in that order. Agreeing to add a face when no face list has been loaded
 * is expected to move on to the next face and make no other view call.
 */
package com.calverex.smart.ipc.recognition.presenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.calverex.smart.ipc.recognition.view.IFaceAddView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The cloud stand-in answers every request with a failure, as without a network. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FaceAddPresenterTest {

    /**
     * Filled in call order. JUnit builds a new test instance for each test method, so every test
     * starts with an empty list.
     */
    private final List<String> shown = new ArrayList<>();

    private final FaceAddPresenter presenter = new FaceAddPresenter(RuntimeEnvironment.getApplication(), new IFaceAddView() {
        @Override
        public void showError() {
            shown.add("error");
        }

        @Override
        public void initViewPager() {
            shown.add("faces");
        }

        @Override
        public void scrollToNext() {
            shown.add("next");
        }

        @Override
        public void closeActivity() {
            shown.add("close");
        }
    });

    @Test
    public void facesToReviewThatCannotBeLoadedCloseThePageAfterTheError() {
        presenter.initList();
        // Runs the work queued on the main looper, so results the presenter posts reach the view
        // before the assert.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[error, close]", shown.toString());
    }

    @Test
    public void aFaceWithoutIdIsPassedOverWithoutAskingTheCloud() {
        // Called with no face list loaded first. The only expected view call is scrolling on.
        presenter.agreeOrRefuseAdd(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[next]", shown.toString());
    }
}
