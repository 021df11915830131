package com.calverex.smart.ipc.panel.api.base.basemvp;

/**
 * View of an MVP page: it creates the presenter that drives it.
 */
public interface IBaseView {

    IBasePresenter initPresenter();
}
