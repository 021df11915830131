package com.calverex.smart.ipc.panelmore.activity

import android.content.Context
import com.calverex.smart.camera.base.view.IBaseListView
import com.calverex.smart.ipc.panelmore.presenter.StoragePresenter

/**
 * The presenter of the record settings page: the storage card's list and operations (the record
 * switch among them), under the page's own title.
 */
class CameraRecordSettingPresenter(context: Context, view: IBaseListView, devId: String?) :
    StoragePresenter(context, view, devId)
