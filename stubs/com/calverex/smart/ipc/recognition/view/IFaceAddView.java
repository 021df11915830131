// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.ipc.recognition.view;

public interface IFaceAddView {
    public default void setStringCount(int p0, int p1) {
    }
    public default void showError() {
    }
    public default void initViewPager() {
    }
    public default void scrollToNext() {
    }
    public default void closeActivity() {
    }
    public default void showErrorStr(Object p0) {
    }
}
