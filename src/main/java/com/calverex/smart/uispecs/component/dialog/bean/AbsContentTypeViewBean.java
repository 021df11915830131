package com.calverex.smart.uispecs.component.dialog.bean;

/**
 * What a content page of a family dialog shows. position is the page's index in its pager;
 * currentObject is the value the user has picked there (null while it still equals the first one).
 */
public abstract class AbsContentTypeViewBean {
    private int position;
    private Object currentObject;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public Object getCurrentObject() {
        return currentObject;
    }

    public void setCurrentObject(Object currentObject) {
        this.currentObject = currentObject;
    }
}
