/*
 * Loads one face ID's records page by page and renames or deletes face records through AIBusiness.
 * `index` is the offset for the next page request, and `beanList` holds every record received so
 * far. Each successful page hands the whole accumulated list to `resultSuccess`, tagged with a
 * code that tells whether more pages may follow. Every failure callback is empty, so a failed call
 * sends no message. `onDestroy` releases AIBusiness before the base model.
 */
package com.calverex.smart.ipc.recognition.model

import android.content.Context
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.calverex.smart.android.common.utils.SafeHandler
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.http.BusinessResponse
import com.calverex.smart.camera.base.utils.FamilyManagerUtils
import com.calverex.smart.ipc.recognition.bean.FaceRecordAllBean
import com.calverex.smart.ipc.recognition.business.AIBusiness

class FaceDetailModel(context: Context, devId: String, handler: SafeHandler) :
    BaseFaceModel(context, devId, handler) {

    /**
     * Grows by the size of each parsed page. After two pages of 30, the next request asks from
     * offset 60.
     */
    private var index = 0

    private val aiBusiness = AIBusiness()
    /**
     * Only ever added to; each success passes this same growing list to `resultSuccess`.
     */
    private var beanList = mutableListOf<FaceRecordAllBean>()

    fun getMoreRecord(id: String) {
        aiBusiness.getRecordByFID(
            FamilyManagerUtils.getCurrentHomeId(),
            id,
            index + 0,
            FACE_LIMIT,
            object : Business.ResultListener<JSONObject?> {
                override fun onSuccess(
                    bizResponse: BusinessResponse?,
                    bizResult: JSONObject?,
                    apiName: String?
                ) {
                    var list: MutableList<FaceRecordAllBean>? = null
                    try {
                        // If `datas` is missing or malformed, parsing throws or leaves `list`
                        // null; the exception is caught and no message is sent.
                        list = JSONArray.parseArray(
                            bizResult?.getString("datas"),
                            FaceRecordAllBean::class.java
                        )
                        // The offset advances before the result is posted, so a follow-up call
                        // requests the next page.
                        index += list!!.size
                    } catch (e: Exception) {
                        e.printStackTrace()

                    }
                    if (list != null) {
                        beanList.addAll(list)
                        // A full page (FACE_LIMIT records) sends HAVE_MORE, a first one too. A
                        // shorter or empty page sends the plain success, so paging ends there.
                        if (list.size == FACE_LIMIT) {
                            resultSuccess(MSG_GET_MORE_FACE_SUCCESS_HAVE_MORE, beanList)
                        } else {
                            resultSuccess(MSG_GET_MORE_FACE_SUCCESS, beanList)
                        }
                    }

                }

                // Failure sends no message, so `index` and `beanList` stay as they were.
                override fun onFailure(
                    bizResponse: BusinessResponse?,
                    bizResult: JSONObject?,
                    apiName: String?
                ) {
                }
            }
        )
    }

    fun renameFace(name: String, id: String) {
        aiBusiness.renameAquaintanceFace(
            FamilyManagerUtils.getCurrentHomeId(),
            name,
            id,
            object : Business.ResultListener<Boolean?> {
                override fun onSuccess(
                    bizResponse: BusinessResponse?,
                    bizResult: Boolean?,
                    apiName: String?
                ) {
                    // Posts the new name back so the caller can show it without fetching again.
                    resultSuccess(MSG_RENAME_SUCCESS, name)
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

    /**
     * `faceIds` is passed through as one string; its format is whatever AIBusiness expects.
     */
    fun deleteFaceRecord(faceIds: String) {
        aiBusiness.deleteRecordByFID(
            FamilyManagerUtils.getCurrentHomeId(),
            faceIds,
            object : Business.ResultListener<Boolean?> {
                override fun onSuccess(
                    bizResponse: BusinessResponse?,
                    bizResult: Boolean?,
                    apiName: String?
                ) {
                    // Only the message code carries meaning here; the posted object is 0.
                    resultSuccess(MSG_DELETE_FACE_RECORD_SUCCESS, 0)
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

    companion object{
        /**
         * Page size, used both as the request limit and as the test for whether another page may
         * exist.
         */
        private const val FACE_LIMIT = 30
        /**
         * These codes overlap with FaceRecognitionModel's 100–102, which mean other things, so a
         * handler has to know which model sent a message.
         */
        const val MSG_GET_MORE_FACE_SUCCESS_HAVE_MORE = 100
        const val MSG_GET_MORE_FACE_SUCCESS = 101
        const val MSG_RENAME_SUCCESS = 102
        const val MSG_DELETE_FACE_RECORD_SUCCESS = 103


    }

    /**
     * AIBusiness is released before the base model's own teardown.
     */
    override fun onDestroy() {
        aiBusiness.onDestroy()
        super.onDestroy()
    }
}
