/*
 * Downloads asynchronously through the shared OkHttp client, streams the body into a file under
 * cacheDir/audio_download named by the url's last path segment, and reports through three
 * callbacks. OkHttp's callbacks run off the main thread, so every report made from them is posted
 * to a main-looper Handler.
 */
package com.calverex.smart.camera.audiomanager.network

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.android.network.ThingSmartNetWork
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/**
 * Fetches an audio file from its url into the app's cache folder. Progress, the saved file's path
 * and failures are handed to the caller on the main thread.
 */
class DownloadHelper(private val context: Context) {

    /**
     * Fetched from ThingSmartNetWork on the first download, not when the helper is built.
     */
    private val mOkHttpClient: OkHttpClient by lazy {
        ThingSmartNetWork.getOkHttpClient()
    }
    private val mMainHandler = Handler(Looper.getMainLooper())

    /**
     * 音频文件下载
     *     url       音频下载路径
     *     progress  下载进度 (0..1)
     *     success   下载完成的本地文件路径
     *     fail      错误信息, 错误码
     */
    fun download(
        url: String?,
        progress: (Float) -> Unit,
        success: (String) -> Unit,
        fail: (String, Int) -> Unit
    ) {
        if (TextUtils.isEmpty(url)) {
            L.i(TAG, "download url is empty")
            // This early failure is reported synchronously on the calling thread, not through the
            // main handler.
            fail.invoke("download url is empty", -1)
            return
        }
        val dir = File(context.cacheDir, DOWNLOAD_DIR)
        dir.mkdirs()
        // A file with the same name is overwritten, so two urls ending in the same file name share
        // one file.
        val file = File(dir, fileName(url!!))
        L.i(TAG, "download url:$url")
        // enqueue returns at once; the result arrives later through the Callback.
        mOkHttpClient.newCall(Request.Builder().url(url).get().build()).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                L.i(TAG, "download fail:${e.message}")
                mMainHandler.post { fail.invoke(e.message ?: "", -1) }
            }

            override fun onResponse(call: Call, response: Response) {
                val body = response.body()
                if (!response.isSuccessful || body == null) {
                    L.i(TAG, "download fail, code:${response.code()}")
                    response.close()
                    // An HTTP 404, for example, reaches fail with the response message and code
                    // 404.
                    mMainHandler.post { fail.invoke(response.message(), response.code()) }
                    return
                }
                try {
                    val total = body.contentLength()
                    var read = 0L
                    body.byteStream().use { input ->
                        FileOutputStream(file).use { output ->
                            val buffer = ByteArray(8 * 1024)
                            var count = input.read(buffer)
                            while (count != -1) {
                                output.write(buffer, 0, count)
                                read += count
                                // contentLength is -1 when the server sends no length, and then no
                                // progress is reported; with 20000 bytes in total, 8192 bytes read
                                // reports 0.4096.
                                if (total > 0) {
                                    val value = read.toFloat() / total
                                    // value is a fresh val per chunk, so each posted call sees its
                                    // own fraction.
                                    mMainHandler.post { progress.invoke(value) }
                                }
                                count = input.read(buffer)
                            }
                        }
                    }
                    mMainHandler.post { success.invoke(file.absolutePath) }
                } catch (e: IOException) {
                    L.i(TAG, "download write fail:${e.message}")
                    // Removes the partly written file, so a failed download leaves no partial
                    // file.
                    file.delete()
                    mMainHandler.post { fail.invoke(e.message ?: "", -1) }
                } finally {
                    // Closes the response on both the success path and the write-failure path.
                    response.close()
                }
            }
        })
    }

    /** The url's last path part without its query, or the url's hash when it has none. */
    private fun fileName(url: String): String {
        // For a url ending in a/b/hello.mp3?t=1 this gives hello.mp3; a url ending in a slash
        // gives an empty part and falls back to the hash, which may be a negative number.
        val path = url.substringBefore('?').substringAfterLast('/')
        return if (TextUtils.isEmpty(path)) url.hashCode().toString() else path
    }

    companion object {
        private const val TAG = "DownloadHelper"
        private const val DOWNLOAD_DIR = "audio_download"
    }
}
