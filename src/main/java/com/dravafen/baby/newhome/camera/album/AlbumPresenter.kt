/*
 * Scans the app's Sense-U pictures folder for saved "videoshare" MP4 videos and JPG images and
 * returns them as one list, newest first. Videos are gathered first. Images are then appended only
 * when their base name matches no video, so a still that shares a video's name is hidden. The
 * folder path depends on the Android version: app-specific external storage from Q onward, the
 * shared Pictures directory before that.
 */
package com.dravafen.baby.newhome.camera.album

import android.os.Build
import android.os.Environment
import com.dravafen.baby.utils.AppContext
import java.io.File

class AlbumPresenter {

    fun getAlbumList(): MutableList<File> {
        var list = mutableListOf<File>()
        val rootPath = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            "${AppContext.appContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES)}${File.separator}Sense-U"
        } else {
            "${Environment.getExternalStorageDirectory()}${File.separator}${Environment.DIRECTORY_PICTURES}${File.separator}Sense-U"
        }
        val rootPathFile = File(rootPath)
        if (rootPathFile.exists()) {
            rootPathFile.listFiles()?.toMutableList()?.apply {
                if (isNotEmpty()) {
                    list.addAll(filter {
                        it.isFile && it.name.startsWith("videoshare") && it.name.endsWith("mp4")
                    })
                }

            }
        }

        // This path is built exactly like rootPath, so the image scan reads the same folder as the
        // video scan.
        val rootPathHD = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            "${AppContext.appContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES)}${File.separator}Sense-U"
        } else {
            "${Environment.getExternalStorageDirectory()}${File.separator}${Environment.DIRECTORY_PICTURES}${File.separator}Sense-U"
        }
        val rootPathHDFile = File(rootPathHD)
        var mutableList = mutableListOf<File>()
        if (rootPathHDFile.exists()) {
            rootPathHDFile.listFiles()?.toMutableList()?.apply {
                if (isNotEmpty()) {
                    mutableList.addAll(filter {
                        it.isFile && it.name.startsWith("videoshare") && it.name.endsWith("jpg")
                    })
                }
            }
        }
        // Images are only added when no video shares their base name
        val arrayListOf = mutableListOf<String>()
        list.forEach {
            // The base name is the text before the first dot, so "videoshare_1.mp4" and
            // "videoshare_1.jpg" both give "videoshare_1".
            arrayListOf.add(it.name.split(".")[0])
        }
        mutableList.forEach {
            if (!arrayListOf.contains(it.name.split(".")[0])) {
                list.add(it)
            }
        }
        // Newest first, by the part of the name after the first "_"
        return list.apply {
            sortWith(object : Comparator<File> {
                override fun compare(file1: File, file2: File): Int {
                    // Compares the text after the first "_" as plain strings, in descending order,
                    // so "videoshare_9.jpg" sorts before "videoshare_10.jpg" because '9' is
                    // greater than '1'.
                    return file2.name.split("_")[1].compareTo(file1.name.split("_")[1])
                }
            })
        }
    }


}
