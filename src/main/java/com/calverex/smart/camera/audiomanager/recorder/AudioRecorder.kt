/*
 * Records raw audio from an AudioRecord into a timestamped .wav file, running the blocking
 * read-and-write loop on a single background thread. startRecording requests audio focus and
 * queues startRecord, which creates the recorder and file only on first use and then loops in
 * writeToFile until isRecording turns false. Pause clears that flag to end the loop, and resume
 * queues startRecord again to append to the same stream. stopRecording ends the loop, releases the
 * recorder and stream, writes a WAV header at offset 0 and returns the path. Elapsed time is
 * summed across pauses and reported with each block on the main thread.
 */
package com.calverex.smart.camera.audiomanager.recorder

import android.content.Context
import android.media.AudioManager
import android.media.AudioRecord
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.camera.audiomanager.recorder.bean.AudioBlock
import com.calverex.smart.camera.audiomanager.recorder.bean.AudioRecordConfig
import com.calverex.smart.camera.audiomanager.recorder.bean.WavHeader
import com.calverex.smart.camera.audiomanager.utils.AudioFileUtils
import com.calverex.smart.camera.utils.AudioUtils
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.io.RandomAccessFile
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.Executors

class AudioRecorder(private val context: Context): IRecorder {
    var config: AudioRecordConfig = AudioRecordConfig()
    private var onAudioRecordListener: OnAudioRecordListener? = null

    private var audioRecord: AudioRecord? = null
    /**
     * Written by pause and stop on the caller's thread, and read by the loop on the executor
     * thread and by posted main-thread callbacks.
     */
    @Volatile
    private var isRecording = false
    private var isPause: Boolean = false

    /**
     * Sized from the default config at construction and recomputed from the current config
     * whenever a new AudioRecord is created.
     */
    private var bufferSizeInBytes: Int =
        AudioRecord.getMinBufferSize(config.samplingRate, config.channel, config.audioFormat)
    private var file: File? = null
    private var outputStream: OutputStream? = null

    /**
     * A single thread, so queued startRecord calls run one after another, never two loops at once.
     */
    private val executorService = Executors.newSingleThreadExecutor()
    private val mainHandler = Handler(Looper.getMainLooper())
    private var mRecorderTimeMillis = 0L
    private var mTimeMillisBase = SystemClock.elapsedRealtime()

    private val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd-HH-mm-ss")
    private var mAudioManager: AudioManager? = null


    fun setOnAudioRecordListener(onAudioRecordListener: OnAudioRecordListener?) {
        this.onAudioRecordListener = onAudioRecordListener
    }


    /**
     * Returns true as soon as the work is queued; failures inside startRecord are only printed.
     * The time total resets here, so each recording counts from zero.
     */
    override fun startRecording(context: Context): Boolean {
        AudioUtils.dispose(context, null)
        L.i(TAG,"startRecording")

        if (mAudioManager == null) {
            mAudioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        }
        //请求获取音频焦点
        mAudioManager?.requestAudioFocus(onAudioFocusChangeListener,
            AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)

        mRecorderTimeMillis = 0L
        executorService.submit { startRecord() }
        return true
    }

    private fun startRecord() {
        // A start while a loop is already running acts as a stop instead.
        if (isRecording) {
            stopRecording()
            return
        }

        try {
            // Only the first session creates a recorder and file; after a pause audioRecord is
            // still set, so resume reuses it and keeps writing to the same open stream.
            if (audioRecord == null) {
                bufferSizeInBytes = AudioRecord.getMinBufferSize(
                    config.samplingRate,
                    config.channel,
                    config.audioFormat
                )
                audioRecord = AudioRecord(
                    config.audioSource, config.samplingRate, config.channel,
                    config.audioFormat, bufferSizeInBytes
                )
                file = File(getRecorderPath())
                outputStream = FileOutputStream(file)
                L.i(TAG,"startRecord file: ${file?.absolutePath}, config:$config")
            }
            mTimeMillisBase = SystemClock.elapsedRealtime()
            audioRecord?.startRecording()
            setRecorderState(true)
            writeToFile(audioRecord!!, bufferSizeInBytes, outputStream!!)
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }


    /**
     * The AudioRecord is left running; clearing the flag only ends the write loop and adds this
     * session's time.
     */
    override fun pauseRecording() {
        L.i(TAG,"pauseRecording")
        isPause = true
        setRecorderState(false)
    }


    override fun resumeRecording() {
        L.i(TAG,"resumeRecording")
        if (isPause) {
            isPause = false
            executorService.submit { startRecord() }
        }
    }

    /**
     * Returns null when closing the stream or writing the header throws an IOException, or when no
     * file exists. A FileNotFoundException on reopening the file surfaces as a RuntimeException to
     * the caller.
     */
    override fun stopRecording(): String? {
        L.i(TAG,"stopRecording")

        AudioUtils.choiceAudioModel(context)
        //放弃音频焦点
        mAudioManager?.abandonAudioFocus(onAudioFocusChangeListener)
        pauseRecording()

        // writeToFile holds this same monitor, so this block waits until the loop has seen the
        // cleared flag and returned. Only then are the recorder stopped and released and the
        // stream closed.
        synchronized(this) {
            try {
                audioRecord?.stop()
                audioRecord?.release()
                audioRecord = null
                outputStream?.apply {
                    flush()
                    close()
                }
                outputStream = null
            } catch (e: IOException) {
                e.printStackTrace()
                return null
            }
        }

        try {
            if (!writeWavHeader()) {
                return null
            }
        } catch (e: IOException) {
            e.printStackTrace()
            return null
        }
        return file?.absolutePath
    }

    /**
     * Reports focus loss only while recording; recording is not paused here.
     */
    private val onAudioFocusChangeListener =
        AudioManager.OnAudioFocusChangeListener { focusChange ->
            when (focusChange) {
                AudioManager.AUDIOFOCUS_GAIN -> L.i(TAG, "AUDIOFOCUS_GAIN")
                AudioManager.AUDIOFOCUS_LOSS -> {
                    L.i(TAG, "AUDIOFOCUS_LOSS")
                    if(isRecording) {
                        onAudioRecordListener?.onAudioFocusLoss()
                    }
                }
                AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
                    L.i(TAG, "AUDIOFOCUS_LOSS_TRANSIENT")
                    if(isRecording) {
                        onAudioRecordListener?.onAudioFocusLoss()
                    }
                }
                AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> L.i(
                    TAG,
                    "AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK"
                )
            }
        }

    interface OnAudioRecordListener {
        /**
         * 录音中更新
         *
         * @param timeMillis
         * @param block
         */
        fun onRecordingProgressUpdate(timeMillis: Long, block: AudioBlock?)

        /**
         * 损失焦点
         */
        fun onAudioFocusLoss()
    }

    /**
     * On false, adds the time since the session base. With base 10000 and a pause at 13000, 3000
     * is added; after a resume with base 20000, a block at 21500 reports 3000 + 1500 = 4500.
     */
    private fun setRecorderState(isRecording: Boolean) {
        L.i(TAG, "setRecorderState: $isRecording")
        this.isRecording = isRecording
        if (!isRecording) {
            mRecorderTimeMillis += SystemClock.elapsedRealtime() - mTimeMillisBase
        }
    }


    @Synchronized
    @Throws(IOException::class)
    fun writeToFile(audioRecord: AudioRecord, pullSizeInBytes: Int, outputStream: OutputStream) {
        val block = AudioBlock(ByteArray(pullSizeInBytes))
        while (isRecording) {
            val read: Int = audioRecord.read(block.bytes, 0, pullSizeInBytes)
            if (AudioRecord.ERROR_INVALID_OPERATION != read && AudioRecord.ERROR_BAD_VALUE != read) {
                // Re-checks isRecording on the main thread, so updates posted just before a pause
                // or stop are dropped.
                mainHandler.post {
                    if (isRecording) {
                        val recorderm = mRecorderTimeMillis + (SystemClock.elapsedRealtime() - mTimeMillisBase)
                        onAudioRecordListener?.onRecordingProgressUpdate(recorderm, block)
                    }
                }
                outputStream.write(block.bytes)
            }
        }
    }

    /**
     * Writes the header bytes from offset 0, sized from the config and the file's total length;
     * returns false when no file was ever created.
     */
    @Throws(IOException::class)
    private fun writeWavHeader(): Boolean {
        file?.apply {
            val randomAccessFile: RandomAccessFile = randomAccessFile(this)
            randomAccessFile.seek(0)
            val header = WavHeader(config, length()).toBytes()
            randomAccessFile.write(header)
            randomAccessFile.close()
            return true
        }
        return false
    }

    private fun randomAccessFile(file: File): RandomAccessFile {
        try {
            return RandomAccessFile(file, "rw")
        } catch (e: FileNotFoundException) {
            throw RuntimeException(e)
        }
    }

    private fun getRecorderPath(): String {
        return AudioFileUtils.getRecorderDir(context) + File.separator + simpleDateFormat.format(Date()) + ".wav"
    }

    companion object {
        const val TAG = "AudioRecorder"
    }
}
