/*
 * Holds the options and the chosen index for a single-choice content view, and remembers the first
 * index ever set alongside the current one.
 */
package com.calverex.smart.uispecs.component.dialog.bean;

public class ContentTypeSingleChooseBean extends AbsContentTypeViewBean {
    private String[] items;
    private int chooseItem;

    public String[] getItems() {
        // Returns a copy; throws if setItems was never called.
        return items.clone();
    }

    public void setItems(String[] items) {
        this.items = items.clone();
    }

    public int getChooseItem() {
        return chooseItem;
    }

    public void setChooseItem(int chooseItem) {
        this.chooseItem = chooseItem;
        // Only the first call records first; for example, setChooseItem(2) then setChooseItem(0)
        // gives getChooseItem 0 and getFirst 2. getFirst returns 0 if the setter never ran.
        if (isFirst) {
            this.first = chooseItem;
            isFirst = false;
        }
    }

    /**
     记录首次设置的选中项。
     */
    private int first;
    private boolean isFirst = true;

    public int getFirst() {
        return first;
    }
}
