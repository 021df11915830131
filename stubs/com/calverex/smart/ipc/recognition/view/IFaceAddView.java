// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.ipc.recognition.view;

public interface IFaceAddView {
    void setStringCount(int p0, int p1);
    void showError();
    void initViewPager();
    void scrollToNext();
    void closeActivity();
}
