/*
 * Asks the platform media scanner to index one file. notifyAlbum creates a MediaScannerConnection
 * and connects it on a background thread. The connected callback then requests the scan, and the
 * completion callback disconnects, so each call handles exactly one path.
 */
package com.calverex.smart.camera.utils;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.text.TextUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Message :自定义多媒体扫描工具类
 */
public class MediaScannerManager {
    private final Context context;

    public MediaScannerManager(Context context) {
        this.context = context;
    }

    public void notifyAlbum(final String srcPath, final String mimeType) {
        if (TextUtils.isEmpty(srcPath)) {
            return;
        }
        // A one-element array lets the anonymous client, created before the connection exists,
        // reach that connection later.
        final MediaScannerConnection[] scanner = new MediaScannerConnection[1];
        //创建MediaScanner客户端连接
        MediaScannerConnection.MediaScannerConnectionClient scannerConnectionClient = new MediaScannerConnection.MediaScannerConnectionClient() {
            @Override
            public void onMediaScannerConnected() {
                if (scanner[0] != null) {
                    scanner[0].scanFile(srcPath, mimeType);
                }
            }

            @Override
            public void onScanCompleted(String path, Uri uri) {
                if (scanner[0] != null) {
                    scanner[0].disconnect();
                }
            }
        };
        // Assigned before connect is queued, so the callbacks find a non-null connection.
        scanner[0] = new MediaScannerConnection(context, scannerConnectionClient);

        // A fresh single-thread executor per call; shutdown still runs the already queued connect
        // task before the thread ends.
        ExecutorService executorService = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(1024), new ThreadPoolExecutor.AbortPolicy());
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                //连接 - - 触发onMediaScannerConnected
                scanner[0].connect();
            }
        });
        executorService.shutdown();
    }
}
