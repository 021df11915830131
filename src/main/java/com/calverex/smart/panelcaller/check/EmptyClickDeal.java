/*
 * Ignores its argument, always returns 3 from onDeal and does nothing on cancel.
 */
package com.calverex.smart.panelcaller.check;

/**
 * 空执行
 *
 */
@Deprecated
public class EmptyClickDeal extends BaseClickDeal<Object> {

    @Override
    public int onDeal(Object o) {
        return 3;
    }

    @Override
    public void onCancel() {

    }

}
