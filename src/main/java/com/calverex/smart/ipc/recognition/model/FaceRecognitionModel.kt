/*
 * Backs the AI face management screen through AIBusiness. It fetches the acquaintance face list
 * and turns each entry into a FaceDetectItem. It also fetches the unconfirmed face count and the
 * device's AI service state, and merges or deletes faces. Each success posts a code from the
 * companion through `resultSuccess`, while failures post nothing. Most calls are scoped to the
 * current home ID, but the service state query uses the device ID from the base model.
 * `faceDetectItemList` is one shared list that every list fetch clears, refills and posts again.
 */
package com.calverex.smart.ipc.recognition.model

import android.content.Context
import com.alibaba.fastjson.JSONObject
import com.calverex.smart.android.common.utils.SafeHandler
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.http.BusinessResponse
import com.calverex.smart.camera.base.utils.FamilyManagerUtils
import com.calverex.smart.camera.utils.L
import com.calverex.smart.ipc.recognition.adapter.item.FaceDetectItem
import com.calverex.smart.ipc.recognition.bean.AquaintanceFaceBean
import com.calverex.smart.ipc.recognition.bean.FaceServiceStatueBean
import com.calverex.smart.ipc.recognition.business.AIBusiness

/**
 * @description AI识别form模块
 */
class FaceRecognitionModel(context: Context, devId: String, handler: SafeHandler) :
    BaseFaceModel(context, devId, handler) {
    /**
     * The same object is posted on every fetch, so anyone holding it sees its contents replaced on
     * the next successful load.
     */
    private var faceDetectItemList = ArrayList<FaceDetectItem>()


    private val aiBusiness = AIBusiness()

    /**
     * `from` only picks the message: 0 posts MSG_AI_GET_FACE_LIST_SUCCESS, and any other value
     * posts MSG_AI_UPDATE_FACE_LIST_SUCCESS. For example, `from = 1` reports an update.
     */
    fun getFaceList(from: Int) {
        aiBusiness.getAquaintanceFace(
            0,
            FamilyManagerUtils.getCurrentHomeId(),
            object : Business.ResultListener<ArrayList<AquaintanceFaceBean>?> {
                override fun onSuccess(
                    bizResponse: BusinessResponse?,
                    bizResult: ArrayList<AquaintanceFaceBean>?,
                    apiName: String?
                ) {
                    // The list is cleared even when the result is null, so a null result posts an
                    // empty list.
                    faceDetectItemList.clear()
                    if (bizResult != null) {
                        for (acquaintanceFaceBean in bizResult) {
                            faceDetectItemList.add(convertAcquaintanceToFaceDetectItem(acquaintanceFaceBean))
                        }
                    }
                    if (from == 0) {
                        resultSuccess(MSG_AI_GET_FACE_LIST_SUCCESS, faceDetectItemList)
                    } else {
                        resultSuccess(MSG_AI_UPDATE_FACE_LIST_SUCCESS, faceDetectItemList)
                    }
                }

                override fun onFailure(
                    bizResponse: BusinessResponse?,
                    bizResult: ArrayList<AquaintanceFaceBean>?,
                    apiName: String?
                ) {

                }
            }
        )
    }

    fun getFaceNum() {
        aiBusiness.getUnConfirmFaceCount(
            FamilyManagerUtils.getCurrentHomeId(),
            object : Business.ResultListener<JSONObject?> {
                override fun onSuccess(
                    bizResponse: BusinessResponse?,
                    bizResult: JSONObject?,
                    apiName: String?
                ) {
                    // A null result or a missing `count` key leaves `count` null, and no message
                    // is sent.
                    val count = bizResult?.getInteger("count") ?: null
                    if (count != null) {
                        resultSuccess(MSG_AI_GET_FACE_NUM_SUCCESS, count)
                    }
                }

                override fun onFailure(
                    bizResponse: BusinessResponse?,
                    bizResult: JSONObject?,
                    apiName: String?
                ) {

                }
            }
        )
    }

    /**
     * Every converted item starts in the UNDERMINED status. The name, path, ID, type and
     * encryption are passed in that constructor order.
     */
    private fun convertAcquaintanceToFaceDetectItem(acquaintanceFaceBean: AquaintanceFaceBean): FaceDetectItem {
        return FaceDetectItem(
            acquaintanceFaceBean.name,
            acquaintanceFaceBean.path,
            FaceDetectItem.STATUS.UNDERMINED,
            acquaintanceFaceBean.id,
            acquaintanceFaceBean.type,
            acquaintanceFaceBean.encryption
        )
    }

    /**
     * Scoped by device ID rather than home ID. A null result is still posted as the payload.
     */
    fun getServiceState() {
        aiBusiness.getAIServiceStatue(
            mDeviceBean.devId,
            object : Business.ResultListener<FaceServiceStatueBean?> {
                override fun onSuccess(
                    bizResponse: BusinessResponse?,
                    bizResult: FaceServiceStatueBean?,
                    apiName: String?
                ) {
                    resultSuccess(MSG_AI_GET_SERVICE_SUCCESS, bizResult)
                }

                override fun onFailure(
                    bizResponse: BusinessResponse?,
                    bizResult: FaceServiceStatueBean?,
                    apiName: String?
                ) {

                }
            }
        )
    }


    /**
     * `faceIds` is passed through as one string. On success only the code matters, and the payload
     * is 0.
     */
    fun mergeFace(faceIds: String) {
        aiBusiness.megreAquaintanceFace(
            FamilyManagerUtils.getCurrentHomeId(),
            faceIds,
            object : Business.ResultListener<Boolean?> {
                override fun onSuccess(
                    bizResponse: BusinessResponse?,
                    bizResult: Boolean?,
                    apiName: String?
                ) {
                    resultSuccess(MSG_AI_MERGE_FACE_SUCCESS, 0)
                }

                override fun onFailure(
                    bizResponse: BusinessResponse?,
                    bizResult: Boolean?,
                    apiName: String?
                ) {

                }

            }
        )
    }

    fun deleteFace(faceIds: String) {
        aiBusiness.deleteAquaintanceFace(
            FamilyManagerUtils.getCurrentHomeId(),
            faceIds,
            object : Business.ResultListener<Boolean?> {
                override fun onSuccess(
                    bizResponse: BusinessResponse?,
                    bizResult: Boolean?, apiName: String?
                ) {
                    // Both outcomes are logged, but only success posts a message.
                    L.i("deleteFace", "Success")
                    resultSuccess(MSG_AI_DELETE_FACE_SUCCESS, 0)
                }

                override fun onFailure(
                    bizResponse: BusinessResponse?,
                    bizResult: Boolean?,
                    apiName: String?
                ) {
                    L.i("deleteFace", "Failed")
                }
            }
        )

    }

    /**
     * AIBusiness is released before the base model's own teardown.
     */
    override fun onDestroy() {
        aiBusiness.onDestroy()
        super.onDestroy()
    }

    companion object{
        const val TAG = "FaceRecognitionModel"

        // msg_id
        const val MSG_AI_GET_FACE_NUM_SUCCESS = 100
        /**
         * Codes 100–102 reuse values that FaceDetailModel gives other meanings, so the handler has
         * to know which model it is listening to.
         */
        const val MSG_AI_GET_FACE_LIST_SUCCESS = 101
        const val MSG_AI_GET_SERVICE_SUCCESS = 102
        const val MSG_AI_DELETE_FACE_SUCCESS = 104
        const val MSG_AI_MERGE_FACE_SUCCESS = 105
        const val MSG_AI_UPDATE_FACE_LIST_SUCCESS = 106
    }
}
