package com.zaldeto.httpservice;

import org.apache.http.NameValuePair;

import java.io.InputStream;
import java.util.List;

/**
 * One request: type 0 is a GET, type 1 a POST (JSON body from data and entity, or a picture form
 * when an input stream is set). The id is -1 until a service runs it.
 */
public class HttpRequest {

    private long requestID = -1;
    private final int type;
    private final String url;
    private final long cacheTime;
    private final String data;
    private final String header;
    private final List<NameValuePair> entity;
    private final InputStream inputStream;

    private HttpRequest(Builder builder) {
        type = builder.type;
        url = builder.url;
        cacheTime = builder.cacheTime;
        data = builder.data;
        header = builder.header;
        entity = builder.entity;
        inputStream = builder.inputStream;
    }

    public long getRequestID() {
        return requestID;
    }

    public void setRequestID(long requestID) {
        this.requestID = requestID;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public long getCacheTime() {
        return cacheTime;
    }

    public String getData() {
        return data;
    }

    public String getHeader() {
        return header;
    }

    public List<NameValuePair> getEntity() {
        return entity;
    }

    public InputStream getInputStream() {
        return inputStream;
    }

    public static class Builder {
        private int type;
        private String url;
        private long cacheTime;
        private String data;
        private String header;
        private List<NameValuePair> entity;
        private InputStream inputStream;

        public Builder setType(int type) {
            this.type = type;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setCacheTime(long cacheTime) {
            this.cacheTime = cacheTime;
            return this;
        }

        public HttpRequest build() {
            return new HttpRequest(this);
        }
    }
}
