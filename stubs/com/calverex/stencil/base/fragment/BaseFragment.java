// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.stencil.base.fragment;

import androidx.fragment.app.Fragment;

public class BaseFragment extends Fragment {
    protected String getPageName() {
        return null;
    }
}
