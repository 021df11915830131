/*
 * Ties a presenter to the activity lifecycle. The base onCreate calls attach, which builds the
 * presenter and hands it this activity as both view and lifecycle owner. After that, onCreate,
 * onResume, onPause and onDestroy are forwarded to it.
 */
package com.calverex.smart.ipc.panel.api.base.basemvp;

import android.os.Bundle;

public abstract class BaseMVPCompatActivity<P extends IBasePresenter> extends BaseCompatActivity implements IBaseView {

    protected P mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // attach has already run inside super.onCreate, between setContentView and initView, so
        // the presenter exists by this point.
        if (mPresenter != null) {
            mPresenter.onCreate();
        }
    }

    @Override
    protected void attach() {
        super.attach();
        mPresenter = (P) initPresenter();
        mPresenter.attachMV(this, mPresenter.getModel(), this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mPresenter != null) {
            mPresenter.onResume();
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        if (mPresenter != null) {
            mPresenter.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.onDestroy();
            // Detaching after onDestroy lets the presenter still reach its model and view while it
            // tears down.
            mPresenter.detachMV();
        }
    }

}
