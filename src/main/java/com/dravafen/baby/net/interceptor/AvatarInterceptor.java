/*
 * Rewrites outgoing POST requests whose form body has an "avatar" field naming an existing file
 * into multipart form uploads, and passes every other request on unchanged. A first pass over the
 * form fields only decides whether to convert. A second pass builds the multipart body: the avatar
 * and any field whose name contains "image" become JPEG file parts, and the rest are copied as
 * plain fields. The rebuilt request keeps the original URL and headers because it starts from
 * newBuilder.
 */
package com.dravafen.baby.net.interceptor;

import java.io.File;
import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class AvatarInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder requestBuilder = chain.request().newBuilder();

        RequestBody oldBody = chain.request().body();
        if (chain.request().method().equalsIgnoreCase("post")) {
            MultipartBody.Builder newBodyBuilder = new MultipartBody.Builder();
            newBodyBuilder.setType(MultipartBody.FORM);

            if (oldBody instanceof FormBody) {
                FormBody oldFormBody = (FormBody) oldBody;

                int bodySize = oldFormBody.size();
                boolean hasAvatar = false;
                // Scanning every field first means a missing or non-file avatar path leaves the
                // request untouched rather than half-converted. With several avatar entries, any
                // one existing file is enough to convert.
                for (int j = 0; j < bodySize; j++) {
                    String key = oldFormBody.name(j);
                    String value = oldFormBody.value(j);

                    if ("avatar".equals(key)) {
                        File file = new File(value);
                        if (file.exists() && file.isFile()) {
                            hasAvatar = true;
                        }
                    }
                }

                if (hasAvatar) {
                    for (int j = 0; j < bodySize; j++) {
                        String key = oldFormBody.name(j);
                        String value = oldFormBody.value(j);

                        if ("avatar".equals(key)) {
                            File file = new File(value);
                            newBodyBuilder.addFormDataPart(key, System.currentTimeMillis() + ".jpg", RequestBody.create(MediaType.parse("image/jpg"), file));
                        } else if (key.contains("image")) {
                            File file = new File(value);
                            // Every image field is renamed to "image[]", so several images go up
                            // as repeated parts under one name; each file name is the current time
                            // in milliseconds plus ".jpg".
                            newBodyBuilder.addFormDataPart("image[]", System.currentTimeMillis() + ".jpg", RequestBody.create(MediaType.parse("image/jpg"), file));
                        } else {
                            newBodyBuilder.addFormDataPart(key, value);
                        }
                    }

                    MultipartBody newMultipartBody = newBodyBuilder.build();
                    return chain.proceed(requestBuilder.post(newMultipartBody).build());
                }
            }
        }
        // Reached for non-POST methods, non-form bodies and forms without a usable avatar file.
        return chain.proceed(chain.request());
    }
}
