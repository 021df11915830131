/*
 * Builds a multipart form from a map of field names to values or local file paths, then sends it
 * as the child avatar upload through IServerAPI.uploadFile and NetWorks.
 */
package com.dravafen.baby.api;

import com.dravafen.net.BaseResponse;
import com.dravafen.net.NetWorks;
import com.dravafen.net.ServiceManager;

import io.reactivex.Observable;

import java.io.File;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * A single-constant enum serves as a stateless singleton.
 */
public enum UploadModel {

    INSTANCE;

    /**
     * upload child avatar
     *
     * @param id   id
     * @param map  map
     * @return response
     */
    public Observable<BaseResponse> uploadChildAvatar(String id, Map<String, String> map) {
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        for (Map.Entry<String, String> entry : map.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            // The key "avatar" keeps its own name and is sent as a file part.
            if ("avatar".equals(key)) {
                File file = new File(value);
                // The part's file name comes from the current time, not the local file name.
                // OkHttp reads the file only when the body is written, so a missing path fails at
                // send time.
                builder.addFormDataPart(key, System.currentTimeMillis() + ".jpg", RequestBody.create(MediaType.parse("image/jpg"), file));
            } else if (key.contains("image")) {
                File file = new File(value);
                // Every key containing "image" is sent as a file part under "image[]", so the
                // server receives these files as an array.
                builder.addFormDataPart("image[]", System.currentTimeMillis() + ".jpg", RequestBody.create(MediaType.parse("image/jpg"), file));
            } else {
                // Any other entry is sent as a plain text part.
                builder.addFormDataPart(key, value);
            }
        }
        return NetWorks.getInstance().commonSendRequest(ServiceManager.getInstance().getService(IServerAPI.class).uploadFile(id, builder.build()));
    }

}
