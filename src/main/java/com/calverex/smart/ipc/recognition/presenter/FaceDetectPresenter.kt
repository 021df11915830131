package com.calverex.smart.ipc.recognition.presenter

import android.app.Activity
import android.content.Context
import android.os.Message
import com.calverex.smart.android.mvp.bean.Result
import com.calverex.smart.android.mvp.presenter.BasePresenter
import com.calverex.smart.ipc.recognition.activity.FaceRecognitionActivity
import com.calverex.smart.ipc.recognition.activity.FaceRecognitionAddFaceActivity
import com.calverex.smart.ipc.recognition.adapter.item.FaceDetectItem
import com.calverex.smart.ipc.recognition.bean.FaceServiceStatueBean
import com.calverex.smart.ipc.recognition.model.CameraFaceDetectModel
import com.calverex.smart.ipc.recognition.model.FaceRecognitionModel
import com.calverex.smart.ipc.recognition.view.IFaceDetectView

/**
 * The face recognition page: the camera's face recognition switch and capabilities, the home's
 * face library (load, merge, delete), the faces waiting to be added, and the AI service state and
 * purchase page (through the service state presenter).
 */
class FaceDetectPresenter(
    context: Context,
    private val activity: Activity,
    private val mView: IFaceDetectView,
    devId: String?
) : BasePresenter(context) {

    private val mDetectModel = CameraFaceDetectModel(context, mHandler, devId)
    private val mFaceModel = FaceRecognitionModel(context, devId ?: "", mHandler)
    private val mServicePresenter = FaceServiceStatuePresenter(context, { bean ->
        mView.updateServiceState(bean as FaceServiceStatueBean?)
    }, devId)

    /** The faces left once a delete goes through. */
    private var remainingFaces: List<FaceDetectItem> = emptyList()

    /** Asks how many captured faces wait to be added; a positive count opens the add dialog. */
    fun checkHaveFace() {
        mFaceModel.getFaceNum()
    }

    fun getIsOpen(): Boolean = mDetectModel.isOpenFace

    fun setOpen(open: Boolean) {
        mDetectModel.setOpenFace(open)
    }

    fun getRecognitionState(): CameraFaceDetectModel.AIRecognitionState = mDetectModel.recognitionState

    fun getServiceState() {
        mServicePresenter.getServiceState()
    }

    fun gotoBuyAIService() {
        mServicePresenter.gotoBuyAIService()
    }

    fun getFaceList() {
        mFaceModel.getFaceList(0)
    }

    /** Reloads the library after a merge; the page takes it as the merge result. */
    fun updateFaceList() {
        mFaceModel.getFaceList(1)
    }

    /** Merges the selected faces into one. */
    fun mergeFace(faces: List<FaceDetectItem>) {
        val selected = faces.filter { it.isSelect }
        if (selected.size >= 2) {
            mFaceModel.mergeFace(selected.joinToString(",") { it.id.toString() })
        }
    }

    /** Deletes the selected faces; the page keeps the others once the cloud confirms. */
    fun deleteFace(faces: List<FaceDetectItem>) {
        val selected = faces.filter { it.isSelect }
        if (selected.isNotEmpty()) {
            remainingFaces = faces.filter { !it.isSelect }
            mFaceModel.deleteFace(selected.joinToString(",") { it.id.toString() })
        }
    }

    fun addFace(context: Activity) {
        context.startActivityForResult(
            FaceRecognitionAddFaceActivity.gotoAddFaceActivity(context),
            FaceRecognitionActivity.BACK_CODE_ADD_FACE
        )
    }

    override fun handleMessage(msg: Message): Boolean {
        @Suppress("UNCHECKED_CAST")
        when (msg.what) {
            FaceRecognitionModel.MSG_AI_GET_FACE_NUM_SUCCESS -> mView.showAddFaceListDialog((msg.obj as Result).obj as Int)
            FaceRecognitionModel.MSG_AI_GET_FACE_LIST_SUCCESS ->
                mView.updateFaceList(ArrayList((msg.obj as Result).obj as List<FaceDetectItem>))
            FaceRecognitionModel.MSG_AI_UPDATE_FACE_LIST_SUCCESS ->
                mView.finishMerge(ArrayList((msg.obj as Result).obj as List<FaceDetectItem>))
            FaceRecognitionModel.MSG_AI_MERGE_FACE_SUCCESS -> mView.finishTransform()
            FaceRecognitionModel.MSG_AI_DELETE_FACE_SUCCESS -> mView.deleteFace(ArrayList(remainingFaces))
        }
        return super.handleMessage(msg)
    }

    override fun onDestroy() {
        super.onDestroy()
        mServicePresenter.onDestroy()
        mDetectModel.onDestroy()
        mFaceModel.onDestroy()
    }
}
