/*
 * Read-only response with a code and a list of entries, with no msg field. Each entry holds an id,
 * foreignId, contentType, title, url and cover, all as Strings. Each entry has both its own id and
 * a foreignId; nothing here relates the two, so callers must pick the right one.
 */
package com.example.coollearning.bean;

import java.util.List;

/**
 * 素材车/课件页
 */
public class ScbBean {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String foreignId;
        private String contentType;
        private String title;
        private String url;
        private String cover;

        public String getId() {
            return id;
        }

        public String getForeignId() {
            return foreignId;
        }

        public String getContentType() {
            return contentType;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public String getCover() {
            return cover;
        }
    }
}
