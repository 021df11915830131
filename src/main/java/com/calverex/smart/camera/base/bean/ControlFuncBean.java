package com.calverex.smart.camera.base.bean;

/**
 * One button of the panel control bar: its id (the tag of the button view), the string and icon
 * resources it shows, a content description for accessibility and UI tests, and its state.
 */
public class ControlFuncBean {

    public enum STATUS {
        NONE, SELECT, UN_SELECT, ENABLE, UN_ENABLE
    }

    private final String id;
    private final int name;
    private final int funcRes;
    private String contentDescription;
    private STATUS status = STATUS.NONE;

    public ControlFuncBean(String id, int name, int funcRes) {
        this.id = id;
        this.name = name;
        this.funcRes = funcRes;
    }

    public String getId() {
        return id;
    }

    public int getName() {
        return name;
    }

    public int getFuncRes() {
        return funcRes;
    }

    public String getContentDescription() {
        return contentDescription;
    }

    public void setContentDescription(String contentDescription) {
        this.contentDescription = contentDescription;
    }

    public STATUS getStatus() {
        return status;
    }

    public void setStatus(STATUS status) {
        this.status = status;
    }
}
