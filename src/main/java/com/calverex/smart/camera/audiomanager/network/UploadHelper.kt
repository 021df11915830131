/*
 * Uploads an audio file in three steps. First it asks the backend, through UploadBusiness, for an
 * upload URL and key. Next it encrypts the local file with that key and PUTs the result to the URL
 * with OkHttp, reporting progress. Last it registers the file's metadata with the backend. The
 * outcome reaches the caller as an AudioUploadData through the callback, and OkHttp results are
 * posted to the main thread through mMainHandler. Enqueued PUT calls are kept in
 * mFileUploadCallArray so that onDestroy can cancel them and release the business object.
 */
package com.calverex.smart.camera.audiomanager.network

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.ThingSmartNetWork
import com.calverex.smart.android.network.http.BusinessResponse
import com.calverex.smart.camera.audiomanager.encryption.FileEncryptionUtil
import com.calverex.smart.camera.audiomanager.network.bean.AudioUrlGetBean
import com.calverex.smart.camera.audiomanager.utils.AudioFileUtils
import java.io.File
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response

class UploadHelper(private val context: Context) {

    /**
     * Each enqueued PUT call is added here and removed when its OkHttp callback finishes, so
     * onDestroy cancels only calls still in flight.
     */
    private var mFileUploadCallArray = ArrayList<Call>()
    /**
     * The shared client is fetched on the first file upload, not at construction.
     */
    private val mOkHttpClient: OkHttpClient by lazy {
        ThingSmartNetWork.getOkHttpClient()
    }
    /**
     * OkHttp calls its callbacks on worker threads, so results and progress from the PUT are
     * posted through this handler onto the main thread.
     */
    private val mMainHandler = Handler(Looper.getMainLooper())
    private var uploadBusiness: UploadBusiness? = UploadBusiness()

    /**
     * 音频文件上传结果
     *     url        音频上传路径
     *     id         音频ID
     *     errMsg     错误信息
     *     errCode    错误码
     *     isSuccess  是否成功
     */
    class AudioUploadData {
        var url: String = ""
        var id: Int = -1
        var errMsg: String = ""
        var errCode: Int = -1
        var isSuccess: Boolean = false

        constructor()
        // Failure result: isSuccess stays false and errCode stays -1, and both values are folded
        // into the text. For example, ("-1", "fileUpload url is empty") gives errMsg "errCode:-1,
        // errMsg:fileUpload url is empty".
        constructor(errCode: String?, errMsg: String?) {
            this.errMsg = "errCode:$errCode, errMsg:$errMsg"
        }

        // Success result: errCode is set to 0, and id is the value returned by the metadata
        // request.
        constructor(url: String, id: Int) {
            this.isSuccess = true
            this.errCode = 0
            this.url = url
            this.id = id
        }

        override fun toString(): String {
            return "AudioUploadData(isSuccess=$isSuccess, url='$url', id=$id, errMsg='$errMsg', errCode=$errCode)"
        }
    }

    /**
     * devId and code are sent both for the URL request and with the metadata, while name is used
     * only in the metadata.
     */
    class AudioUploadParams(
        val file: File,
        val devId: String,
        val code: String,
        val name: String
    )

    /**
     * 音频上传 api 调用
     *     params   音频文件参数
     */
    fun upload(
        params: AudioUploadParams,
        progress: (Float) -> Unit,
        callback: (AudioUploadData) -> Unit
    ) {
        /**
         * A missing file produces a default AudioUploadData (isSuccess false, errCode -1, empty
         * errMsg) without any network request.
         */
        if (!params.file.exists()) {
            callback.invoke(AudioUploadData())
            L.i(TAG, "upload file is null")
            return
        }
        L.i(TAG, "upload, file:${params.file.absolutePath}")
        uploadBusiness?.getAudioUploadUrl(
            params.devId,
            params.code,
            object : Business.ResultListener<AudioUrlGetBean> {
                override fun onSuccess(p0: BusinessResponse?, p1: AudioUrlGetBean?, p2: String?) {
                    L.i(TAG, "getAudioUploadUrl success")
                    p1?.let {
                        fileUpload(params, it, progress, callback)
                    }
                }
                override fun onFailure(p0: BusinessResponse?, p1: AudioUrlGetBean?, p2: String?) {
                    L.i(TAG, "getAudioUploadUrl fail, errorCode:${p0?.errorCode}, errorMsg:$p2")
                    callback.invoke(AudioUploadData(p0?.errorCode, p0?.errorMsg))
                }
            }
        )
    }

    private fun fileUpload(
        params: AudioUploadParams,
        audioUrlGetBean: AudioUrlGetBean,
        progress: (Float) -> Unit,
        callback: (AudioUploadData) -> Unit
    ) {
        if (TextUtils.isEmpty(audioUrlGetBean.url)) {
            L.i(TAG, "fileUpload invoke fail")
            callback.invoke(AudioUploadData("-1", "fileUpload url is empty"))
            return
        }
        L.i(TAG, "fileUpload url:${audioUrlGetBean.url}")

        // The MIME type comes from the original file but is applied to the encrypted body.
        val type = MediaType.parse(AudioFileUtils.getMimeType(params.file))

        L.i(TAG, "encryptFile start")
        // Encryption runs synchronously on the thread that delivered the URL result, using
        // localKey. The returned file is the one uploaded and later deleted in every OkHttp
        // callback path.
        val file = FileEncryptionUtil.encryptFile(
            context,
            params.file,
            audioUrlGetBean.localKey
        )
        L.i(TAG, "encryptFile end")

        // Progress is capped below 1 so that 1.0 is reported only after the metadata is
        // registered. A body reporting 1.0 posts 0.99.
        val body = AudioUploadBody(RequestBody.create(type, file), { value ->
            mMainHandler.post {
                progress.invoke(minOf(value, 0.99f))
            }
        })

        val request = Request.Builder()
            .url(audioUrlGetBean.url)
            .put(body)
            .apply {
                // Every header returned with the upload URL is added to the PUT request.
                audioUrlGetBean.headers.forEach {
                    addHeader(it.key, it.value)
                }
            }
            .build()

        val newCall = mOkHttpClient.newCall(request)
        mFileUploadCallArray.add(newCall)
        newCall.enqueue(object : Callback {

            override fun onFailure(call: Call, e: IOException) {
                L.i(TAG, "fileUpload fail: ${e.message}")
                mMainHandler.post {
                    callback.invoke(AudioUploadData("-1", e.message))
                }
                file.delete()
                mFileUploadCallArray.remove(newCall)
            }

            override fun onResponse(call: Call, response: Response) {
                // A non-2xx status becomes the error code. For example, a 403 response yields
                // "errCode:403, errMsg:<reason phrase>".
                if (!response.isSuccessful) {
                    val code = response.code().toString()
                    val message = response.message()
                    L.i(TAG, "fileUpload fail, code:$code, message:$message")
                    mMainHandler.post {
                        callback.invoke(AudioUploadData(code, message))
                    }
                    file.delete()
                    mFileUploadCallArray.remove(newCall)
                    return
                }
                L.i(
                    TAG,
                    "fileUpload success, url:${audioUrlGetBean.url}"
                )
                // Registration starts on the OkHttp thread. Deleting the encrypted file right
                // after is harmless because the metadata is read from params.file, not from the
                // encrypted copy.
                uploadAudioInfo(params, audioUrlGetBean, progress, callback)
                file.delete()
                mFileUploadCallArray.remove(newCall)
            }

        })
    }

    private fun uploadAudioInfo(
        params: AudioUploadParams,
        audioUrlGetBean: AudioUrlGetBean,
        progress: (Float) -> Unit,
        callback: (AudioUploadData) -> Unit
    ) {
        // Duration and size are measured on the original plain file. "key" carries the encryption
        // key, and "path" carries the storage key from the URL response.
        val p = mapOf<String, Any>(
            "devId" to params.devId,
            "code" to params.code,
            "name" to params.name,
            "duration" to AudioFileUtils.getAudioFileInformation(params.file.absolutePath).durationMillis,
            "size" to params.file.length(),
            "key" to audioUrlGetBean.localKey,
            "bucket" to audioUrlGetBean.bucket,
            "path" to audioUrlGetBean.key
        )
        uploadBusiness?.uploadAudioInfo(p, object : Business.ResultListener<Int> {
            override fun onSuccess(p0: BusinessResponse?, p1: Int?, p2: String?) {
                L.i(TAG, "uploadAudioInfo success, id:$p1")
                // Progress reaches 1 before the success result, and a null id from the backend is
                // reported as -1.
                progress.invoke(1F)
                callback.invoke(AudioUploadData(audioUrlGetBean.url, p1?:-1))
            }

            override fun onFailure(p0: BusinessResponse?, p1: Int?, p2: String?) {
                L.i(
                    TAG,
                    "uploadAudioInfo fail, errorCode:${p0?.errorCode}, errorMsg:${p0?.errorMsg}"
                )
                callback.invoke(AudioUploadData(p0?.errorCode, p0?.errorMsg))
            }
        })
    }

    /**
     * Cancelled OkHttp calls complete through onFailure, which still deletes their encrypted files
     * and posts an error result.
     */
    fun onDestroy() {
        uploadBusiness?.onDestroy()
        mFileUploadCallArray.forEach {
            it.cancel()
        }
    }

    companion object {
        const val TAG = "UploadHelper"
    }
}
