/*
 * Pad layout variant of the message center page. It keeps the parent's page behaviour but routes
 * orientation, full-screen, screen size and pad style questions to a CameraPanelStyleDelegator,
 * and acts as its own FakeConfigurator. The delegator is built in onCreate before the parent's
 * onCreate runs. Every delegating override dereferences it, so none of them may run before that
 * point.
 */
package com.calverex.smart.ipc.messagecenter.activity;

import android.content.Context;
import android.os.Bundle;
import android.widget.RelativeLayout;

import com.calverex.smart.camera.base.pad.CameraPanelStyleDelegator;
import com.calverex.smart.camera.base.pad.FakeConfigurator;
import com.calverex.smart.camera.base.pad.FakeConfiguratorGetter;
import com.calverex.stencil.base.activity.PadStyleAdapter;
import com.calverex.stencil.utils.PadUtil;

/**
 * Pad (HD) variant of the message center page; layout and orientation are handled by the delegator.
 */
public class IPCCameraMessageCenterActivityHD extends IPCCameraMessageCenterActivity implements FakeConfiguratorGetter, FakeConfigurator {
    private CameraPanelStyleDelegator delegator;

    @Override
    public int[] getSafeAreaSize(Context activity) {
        int[] safeArea = PadUtil.getSafeAreaSize(activity);
        if (safeArea == null) {
            safeArea = new int[]{0, 0};
        }
        // Entries 0 and 1 are swapped in pad landscape only when the array has at least four
        // entries. Length 4 gives 4/2-1 = 1 > 0 and swaps. Length 2, including the {0, 0}
        // fallback, gives 0 and is returned unchanged.
        if (delegator.isPadLandscape() && safeArea.length / 2 - 1 > 0) {
            int temp = safeArea[1];
            safeArea[1] = safeArea[0];
            safeArea[0] = temp;
        }
        return safeArea;
    }

    @Override
    public boolean isPadLandscape() {
        return delegator.isPadLandscape();
    }

    @Override
    protected PadStyleAdapter getCustomPadStyleAdapter() {
        return delegator.getCustomPadStyleAdapter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Created first so that any override called from the parent's onCreate finds a non-null
        // delegator.
        delegator = new CameraPanelStyleDelegator(this, this);
        delegator.onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected boolean isDefaultScreenOrientation() {
        return delegator.isDefaultScreenOrientation();
    }

    @Override
    public void fakeConfigurationChanged(boolean landscape) {
    }

    @Override
    public FakeConfigurator getFakeConfigurator() {
        return this;
    }

    @Override
    protected RelativeLayout.LayoutParams getLayoutParamsForVideoView(boolean portrait) {
        delegator.getLayoutParamsForVideoView(portrait);
        return super.getLayoutParamsForVideoView(portrait);
    }

    @Override
    protected boolean operateWindowFullScreenFlag() {
        return delegator.operateWindowFullScreenFlag();
    }

    @Override
    protected void switchToLandscape() {
        delegator.switchToLandscape();
    }

    @Override
    protected void switchToPortrait() {
        delegator.switchToPortrait();
    }

    @Override
    public int getScreenWidth() {
        return delegator.getScreenWidth();
    }

    @Override
    public int getScreenHeight() {
        return delegator.getScreenHeight();
    }
}
