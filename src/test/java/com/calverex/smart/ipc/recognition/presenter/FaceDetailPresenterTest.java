/*
 * Checks how FaceDetailPresenter groups face records by day for its view. Each test feeds results
 * straight into a FaceDetailModel built on the presenter's handler, so the model's messages go to
 * the presenter as they would in the app. The test then idles the main looper and compares the
 * view calls logged in shown. The days helper prints each group as its date, an x and its record
 * count, so groups of two records and of one record read as "Dx2 Dx1".
 */
package com.calverex.smart.ipc.recognition.presenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.calverex.smart.android.common.utils.SafeHandler;
import com.calverex.smart.ipc.recognition.adapter.item.FaceDetectItem;
import com.calverex.smart.ipc.recognition.bean.FaceDetailCatalogBean;
import com.calverex.smart.ipc.recognition.bean.FaceRecordAllBean;
import com.calverex.smart.ipc.recognition.model.FaceDetailModel;
import com.calverex.smart.ipc.recognition.view.IFaceDetailView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FaceDetailPresenterTest {

    /** Noon (UTC) of 1 and 2 March 2024, in seconds. */
    private static final int MARCH_1 = 1709294400;
    /**
     * The two constants are 86400 seconds apart, exactly one day. MARCH_2 - 60 is one minute
     * earlier, and the tests expect it in the same group as MARCH_2.
     */
    private static final int MARCH_2 = 1709380800;

    private final List<String> shown = new ArrayList<>();

    /**
     * Built for camera "cam1", the same id the model below uses.
     */
    private final FaceDetailPresenter presenter = new FaceDetailPresenter(RuntimeEnvironment.getApplication(), new IFaceDetailView() {
        @Override
        public void initList(List<FaceDetailCatalogBean> list) {
            shown.add("list " + days(list));
        }

        @Override
        public void updateList(List<FaceDetailCatalogBean> list) {
            shown.add("more " + days(list));
        }

        @Override
        public void updateName(String name) {
            shown.add("name " + name);
        }
    }, "cam1", new FaceDetectItem());

    /** The face's records model posting to the page's presenter. */
    private final FaceDetailModel model = new FaceDetailModel(
            RuntimeEnvironment.getApplication(), "cam1", (SafeHandler) presenter.getHandler());

    /**
     * Writes each group as date, 'x' and record count, followed by a space. trim removes the space
     * after the last group, and an empty list gives "".
     */
    private static String days(List<FaceDetailCatalogBean> catalogs) {
        StringBuilder sb = new StringBuilder();
        for (FaceDetailCatalogBean catalog : catalogs) {
            sb.append(catalog.getDate()).append('x').append(catalog.getBeanList().size()).append(' ');
        }
        return sb.toString().trim();
    }

    /**
     * Sets only the id and the creation time in seconds, the two fields these tests vary.
     */
    private static FaceRecordAllBean record(long id, int createTime) {
        FaceRecordAllBean bean = new FaceRecordAllBean();
        bean.setId(id);
        bean.setCreateTime(createTime);
        return bean;
    }

    @Test
    public void theRecordsAreShownADayAtATime() {
        // Three records over two days are expected as two groups, the newer day first. The newer
        // group holds two records because MARCH_2 - 60 stays on that day.
        model.resultSuccess(FaceDetailModel.MSG_GET_MORE_FACE_SUCCESS,
                (Object) Arrays.asList(record(1, MARCH_2), record(2, MARCH_2 - 60), record(3, MARCH_1)));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[list 2024-03-02x2 2024-03-01x1]", shown.toString());
    }

    @Test
    public void aFurtherPageAddsOnlyTheRecordsNotShownYet() {
        FaceRecordAllBean first = record(1, MARCH_2);
        // Nothing is shown yet, so this first result is expected to reach the view through
        // initList, even though its message is the "more" one.
        model.resultSuccess(FaceDetailModel.MSG_GET_MORE_FACE_SUCCESS, (Object) Arrays.asList(first));
        // This second result repeats the first record and adds one from the day before. Only that
        // new one-record group is expected, through updateList, so the repeated record is not
        // added again.
        model.resultSuccess(FaceDetailModel.MSG_GET_MORE_FACE_SUCCESS, (Object) Arrays.asList(first, record(2, MARCH_1)));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[list 2024-03-02x1, more 2024-03-01x1]", shown.toString());
    }

    @Test
    public void theNewNameIsShownOnceTheCloudTookIt() {
        // The payload of a rename result is the new name itself, and the view is expected to
        // receive it unchanged.
        model.resultSuccess(FaceDetailModel.MSG_RENAME_SUCCESS, "Ann");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[name Ann]", shown.toString());
    }
}
