/*
 * Checks FaceServiceStatuePresenter when requests to the cloud fail. The view is the list's add
 * method, so each state handed to the view is stored as is, and a null state prints as "null".
 * Asking for the purchase page is expected to end in a toast, read through Robolectric's
 * ShadowToast and compared with the app's no-network string.
 */
package com.calverex.smart.ipc.recognition.presenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.calverex.smart.ipc.camera.ui.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The cloud stand-in answers every request with a failure, as without a network. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FaceServiceStatuePresenterTest {

    private final List<Object> shown = new ArrayList<>();

    /**
     * shown::add can stand for the view here because, as used, the view is an interface with one
     * method that takes one argument.
     */
    private final FaceServiceStatuePresenter presenter = new FaceServiceStatuePresenter(
            RuntimeEnvironment.getApplication(), shown::add, "cam1");

    @Test
    public void aFailedServiceQueryHandsThePageNoState() {
        presenter.getServiceState();
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one update, carrying null. The failed query still reaches the view, just without
        // a state.
        assertEquals("[null]", shown.toString());
    }

    @Test
    public void withoutTheCloudThePurchasePageSaysThereIsNoNetwork() {
        presenter.gotoBuyAIService();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.voice_nonetwork),
                ShadowToast.getTextOfLatestToast());
    }
}
