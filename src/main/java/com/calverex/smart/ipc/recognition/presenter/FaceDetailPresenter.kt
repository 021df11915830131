package com.calverex.smart.ipc.recognition.presenter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Message
import com.calverex.smart.android.mvp.bean.Result
import com.calverex.smart.android.mvp.presenter.BasePresenter
import com.calverex.smart.ipc.recognition.activity.FaceRecordDetailActivity
import com.calverex.smart.ipc.recognition.adapter.item.FaceDetectItem
import com.calverex.smart.ipc.recognition.bean.FaceDetailCatalogBean
import com.calverex.smart.ipc.recognition.bean.FaceRecordAllBean
import com.calverex.smart.ipc.recognition.model.FaceDetailModel
import com.calverex.smart.ipc.recognition.model.FaceRecognitionModel
import com.calverex.smart.ipc.recognition.utils.WidgetUtil
import com.calverex.smart.ipc.recognition.view.IFaceDetailView

/**
 * The records of one known face: loads them page by page (the model hands back every record so
 * far), groups them by day for the page, and renames or deletes the face and its records.
 */
class FaceDetailPresenter(
    context: Context,
    private val mView: IFaceDetailView,
    devId: String?,
    private val item: FaceDetectItem
) : BasePresenter(context) {

    private val mModel = FaceDetailModel(context, devId ?: "", mHandler)
    private val mFaceModel = FaceRecognitionModel(context, devId ?: "", mHandler)

    private var name: String = ""

    /** How many of the model's records the page already shows; 0 until the first page. */
    private var shown = 0

    fun getMoreFace() {
        mModel.getMoreRecord(item.id.toString())
    }

    fun setName(name: String) {
        this.name = name
    }

    fun getName(): String = name

    fun renameFace(name: String, id: Long) {
        mModel.renameFace(name, id.toString())
    }

    fun deleteFace(id: Long) {
        mFaceModel.deleteFace(id.toString())
    }

    /** Deletes the records in one request, their ids joined by commas. */
    fun deleteRecord(records: List<FaceRecordAllBean>) {
        if (records.isNotEmpty()) {
            mModel.deleteFaceRecord(records.joinToString(",") { it.id.toString() })
        }
    }

    fun gotoRecordActivity(activity: Activity, bean: FaceRecordAllBean, position: Int) {
        activity.startActivity(
            Intent(activity, FaceRecordDetailActivity::class.java)
                .putExtra("bean", bean)
                .putExtra("position", position)
        )
    }

    override fun handleMessage(msg: Message): Boolean {
        when (msg.what) {
            FaceDetailModel.MSG_GET_MORE_FACE_SUCCESS_HAVE_MORE -> {
                showRecords((msg.obj as Result).obj)
                // More pages wait on the cloud: the next one is asked for at once.
                getMoreFace()
            }
            FaceDetailModel.MSG_GET_MORE_FACE_SUCCESS -> showRecords((msg.obj as Result).obj)
            FaceDetailModel.MSG_RENAME_SUCCESS -> mView.updateName((msg.obj as Result).obj as String)
        }
        return super.handleMessage(msg)
    }

    private fun showRecords(obj: Any?) {
        @Suppress("UNCHECKED_CAST")
        val records = obj as? List<FaceRecordAllBean> ?: return
        val catalogs = groupByDay(records.subList(shown.coerceAtMost(records.size), records.size))
        if (shown == 0) {
            mView.initList(catalogs)
        } else {
            mView.updateList(catalogs)
        }
        shown = records.size
    }

    /** Records in their order, a catalog per day ("yyyy-MM-dd" of the record's time). */
    private fun groupByDay(records: List<FaceRecordAllBean>): List<FaceDetailCatalogBean> {
        val catalogs = ArrayList<FaceDetailCatalogBean>()
        for ((date, beans) in records.groupBy { WidgetUtil.parseTime(it.createTime).substring(0, 10) }) {
            catalogs.add(FaceDetailCatalogBean(beans, date))
        }
        return catalogs
    }

    override fun onDestroy() {
        super.onDestroy()
        mModel.onDestroy()
        mFaceModel.onDestroy()
    }
}
