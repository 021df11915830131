// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.stencil.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class BaseFragment {
    public View onCreateView(LayoutInflater p0, ViewGroup p1, Bundle p2) {
        return null;
    }
    public String getPageName() {
        return null;
    }
}
