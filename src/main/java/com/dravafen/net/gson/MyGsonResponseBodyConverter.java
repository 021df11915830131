/*
 * Retrofit converter that reads the whole body as text and returns it directly when String is
 * requested. Other targets are first parsed as BaseResponse, and when isOK is false a
 * LocationErrorException is thrown with the server code, message and full body. LegacyResponse
 * targets wrap the raw text. Any other type is parsed a second time from the same text into the
 * requested type.
 */
package com.dravafen.net.gson;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.dravafen.net.BaseResponse;
import com.dravafen.net.exception.LocationErrorException;
import com.dravafen.net.legacy.LegacyResponse;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;

class MyGsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    public static final String TAG = "GsonResponseBodyConverter";
    private final Gson gson;
    private final Type type;

    MyGsonResponseBodyConverter(Gson gson, Type type) {
        this.gson = gson;
        this.type = type;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        // The body can be read only once, so the text is kept and reused for each parse.
        String response = value.string();
        try {
            // Class names are compared, so only a plain Class can match. A parameterized type such
            // as a generic list always falls to the last branch.
            if (type instanceof Class && ((Class) type).getName().equalsIgnoreCase(String.class.getName())) {
                return (T) response;
            } else if (type instanceof Class && ((Class) type).getName().equalsIgnoreCase(LegacyResponse.class.getName())) {
                BaseResponse baseResponse = gson.fromJson(response, BaseResponse.class);
                if (baseResponse.isOK()) {
                    return (T) new LegacyResponse(response);
                } else {
                    throw new LocationErrorException(baseResponse.code, baseResponse.msg, response);
                }
            } else {
                BaseResponse baseResponse = gson.fromJson(response, BaseResponse.class);
                if (baseResponse.isOK()) {
                    // A second parse of the same text, now into the requested type.
                    T result = gson.fromJson(response, type);
                    if (result != null) {
                        return result;
                    } else {
                        // A null result becomes a parse error, which ExceptionEngine maps to
                        // PARSE_ERROR.
                        throw new JsonParseException("json解析错误=====> " + response);
                    }
                } else {
                    // 服务端返回的业务错误也以异常抛出
                    throw new LocationErrorException(baseResponse.code, baseResponse.msg, response);
                }
            }
        } catch (Exception ex) {
            // Rethrown unchanged, so IOException subtypes and unchecked exceptions reach Retrofit
            // as they were thrown.
            throw ex;
        }
    }
}
