package com.dravafen.baby.bean;

import com.dravafen.net.BaseResponse;

/**
 * The newest version of the app on the server: its number, what it brings, and whether updating is a must ("1").
 */
public class AppVersion extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * One app version.
     */
    public static class DataBean {
        private String version;
        private String content;
        private String is_must;

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getIs_must() {
            return is_must;
        }

        public void setIs_must(String is_must) {
            this.is_must = is_must;
        }
    }
}
