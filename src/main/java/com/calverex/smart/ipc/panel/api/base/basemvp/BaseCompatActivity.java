package com.calverex.smart.ipc.panel.api.base.basemvp;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.calverex.stencil.base.activity.BaseActivity;

/**
 * Creation runs in a fixed order: setContentViewBefore, the layout, attach, initView, then
 * initData. Subclasses can rely on the layout being set before attach and initView run.
 */
public abstract class BaseCompatActivity extends BaseActivity {

    public Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.mContext = this;
        setContentViewBefore(savedInstanceState);
        setContentView(getLayoutId());
        attach();
        initView(savedInstanceState);
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * set the content view before setContentView.
     */
    protected void setContentViewBefore(@Nullable Bundle savedInstanceState) {

    }

    /**
     * init the contentView
     */
    public abstract int getLayoutId();

    /**
     * add mv to presenter for folow the mvp
     */
    protected void attach() {

    }

    /**
     * init the widget
     */
    protected abstract void initView(@Nullable Bundle savedInstanceState);

    /**
     * init the data
     */
    protected abstract void initData();
}
