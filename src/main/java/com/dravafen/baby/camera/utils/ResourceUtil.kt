/*
 * Loads an image string into a DecryptImageView in one of two ways: a path with a key after "@",
 * or a plain URI shown through a Fresco controller.
 */
package com.dravafen.baby.camera.utils

import android.net.Uri
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.interfaces.DraweeController
import com.calverex.drawee.view.DecryptImageView

object ResourceUtil {
    fun loadImage4DecryptImageView(
        imageView: DecryptImageView,
        attachPics: String
    ){
        var uri: Uri?
        if (attachPics.contains("@")) {
            // The split is at the last "@", so earlier "@" signs stay in the path. For example,
            // "a@b@k" gives the path "a@b" and the UTF-8 bytes of "k" as the key.
            val index = attachPics.lastIndexOf("@")

            try {
                val ekey =
                    attachPics.substring(index + 1).toByteArray()
                val path = attachPics.substring(0, index)
                imageView.setImageURI(path, ekey)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            uri = null
            try {
                uri = Uri.parse(attachPics)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // If parsing threw, uri stays null and the controller is still built with it.
            val controller: DraweeController = Fresco.newDraweeControllerBuilder().setUri(uri).build()
            imageView.controller = controller
        }
    }
}
