/*
 * onCreate sets the title, fills mediaFiles once through albumPaths and loadFiles, and builds the
 * list rows from that same list, so a row's position is its index in mediaFiles and a click opens
 * mediaFiles[position].
 */
package com.calverex.smart.ipc.localphotovideo.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView
import com.calverex.smart.camera.base.activity.BaseCameraActivity
import com.calverex.smart.ipc.camera.ui.R
import java.io.File

/**
 * The phone's album of a camera: the photos and videos saved in the folders that the album route
 * hands over ("extra_absolute_paths", an array, or a list for a custom album), newest first. A tap
 * opens the file in the system viewer.
 */
class LocalPhotoOrVideoActivity : BaseCameraActivity() {

    companion object {
        const val TAG = "LocalPhotoOrVideoActivity"
        private const val EXTRA_ABSOLUTE_PATHS = "extra_absolute_paths"
        private const val EXTRA_ALBUM_NAV_TITLE = "ipc_album_nav_title"
        private val PHOTO_SUFFIXES = listOf(".jpg", ".jpeg", ".png")
        private val VIDEO_SUFFIXES = listOf(".mp4")
    }

    private val mediaFiles = mutableListOf<File>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_local_photo_or_video)
        val title = intent.getStringExtra(EXTRA_ALBUM_NAV_TITLE)
        // A missing or empty title extra falls back to the default album title.
        findViewById<TextView>(R.id.tv_local_album_title).text =
            if (title.isNullOrEmpty()) getString(R.string.ipc_photo_album_title) else title
        loadFiles(albumPaths())
        val listView = findViewById<ListView>(R.id.lv_local_album)
        listView.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, mediaFiles.map { it.name })
        listView.setOnItemClickListener { _, _, position, _ -> open(mediaFiles[position]) }
    }

    private fun albumPaths(): List<String> {
        // The array form is tried first; only without it is the same key read as an ArrayList, and
        // with neither no folder is scanned.
        intent.getStringArrayExtra(EXTRA_ABSOLUTE_PATHS)?.let { return it.toList() }
        return intent.getStringArrayListExtra(EXTRA_ABSOLUTE_PATHS) ?: emptyList()
    }

    private fun loadFiles(paths: List<String>) {
        mediaFiles.clear()
        for (path in paths) {
            // listFiles gives null for a missing path or a non-folder, which is skipped; only
            // direct children are read, and names are lowercased so ".JPG" also counts.
            File(path).listFiles()?.filter { it.isFile && (isPhoto(it) || isVideo(it)) }
                ?.let { mediaFiles.addAll(it) }
        }
        // Sorting after all folders are read puts the newest file first across every folder
        // together.
        mediaFiles.sortByDescending { it.lastModified() }
    }

    private fun isPhoto(file: File) = PHOTO_SUFFIXES.any { file.name.lowercase().endsWith(it) }

    private fun isVideo(file: File) = VIDEO_SUFFIXES.any { file.name.lowercase().endsWith(it) }

    private fun open(file: File) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.setDataAndType(Uri.fromFile(file), if (isVideo(file)) "video/*" else "image/*")
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        startActivity(intent)
    }

    override fun getPageName(): String {
        return TAG
    }
}
