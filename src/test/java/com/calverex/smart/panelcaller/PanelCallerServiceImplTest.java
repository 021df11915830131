/*
 * Checks how PanelCallerServiceImpl orders click checks when it opens a device panel. A check
 * inserted first is expected to run before the generated chain, and a check inserted last is
 * expected to be linked after the chain's end. The first check returns DEAL_WAITING_FOR, and only
 * it is expected to run. The test then walks the getNextDeal links to the tail to check where the
 * last check sits.
 */
package com.calverex.smart.panelcaller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;

import com.calverex.smart.api.MicroContext;

import com.calverex.smart.panelcaller.check.BaseClickDeal;
import com.calverex.smart.sdk.bean.DeviceBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PanelCallerServiceImplTest {

    /**
     * Names of the checks in the order their onDeal ran.
     */
    private final List<String> dealt = new ArrayList<>();

    /** A custom check that notes its turn and then waits. */
    private class Check extends BaseClickDeal<DeviceBean> {
        private final String name;

        Check(String name) {
            this.name = name;
            setCustomDeal(true);
        }

        @Override
        public int onDeal(DeviceBean bean) {
            dealt.add(name);
            // Returns waiting instead of passing on. The test expects the chain to stop here, so
            // the last check never runs.
            return DEAL_WAITING_FOR;
        }

        @Override
        public void onCancel() {
        }
    }

    /**
     * Clears the application set in the test so that later tests start without it.
     */
    @After
    public void tearDown() {
        // the app context is process-wide; later tests start without it, as they expect
        MicroContext.setApplication(null);
    }

    @Test
    public void customFirstChecksRunFirstAndLastChecksFollowTheWholeGeneratedChain() {
        Check first = new Check("first");
        Check last = new Check("last");
        // Set before the service is created. tearDown clears it again.
        MicroContext.setApplication(RuntimeEnvironment.getApplication());
        PanelCallerServiceImpl service = new PanelCallerServiceImpl();
        service.insertFirstClickDeal(true, first);
        service.insertLastClickDeal(true, last);
        DeviceBean device = new DeviceBean();
        device.setDevId("dev-1");

        service.goPanel(Robolectric.buildActivity(Activity.class).setup().get(), device);

        assertEquals("[first]", dealt.toString());
        BaseClickDeal deal = first;
        // Stops at the check whose next has no next of its own, the one just before the tail. With
        // first → A → B → last, the loop ends on B.
        while (deal.getNextDeal().getNextDeal() != null) {
            deal = deal.getNextDeal();
        }
        // That check, the end of the generated chain, is expected to be UITypeH5Check, with the
        // inserted last check directly after it.
        assertEquals("UITypeH5Check", deal.getClass().getSimpleName());
        assertSame(last, deal.getNextDeal());
    }
}
