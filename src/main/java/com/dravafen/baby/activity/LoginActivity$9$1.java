/*
 * Receives the zipped feedback file from the long-press export. It stops the loading indicator,
 * turns the file into a content URI through FileProvider with the app's provider authority, and
 * opens a chooser for an ACTION_SEND intent of type application/zip.
 */
package com.dravafen.baby.activity;

import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import io.reactivex.functions.Consumer;

import java.io.File;

class LoginActivity$9$1 implements Consumer<File> {
    final LoginActivity$9 outer;

    LoginActivity$9$1(LoginActivity$9 outer) {
        this.outer = outer;
    }

    @Override
    public void accept(File file) throws Exception {
        outer.loginActivity.stopLoading();
        // FileProvider throws IllegalArgumentException when the file lies outside the paths set
        // for that authority.
        Uri uriForFile = FileProvider.getUriForFile(outer.loginActivity.activity, "com.dravafen.baby.provider", file);
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_STREAM, uriForFile);
        intent.setType("application/zip");
        outer.loginActivity.startActivity(Intent.createChooser(intent, "分享文件"));
    }
}
