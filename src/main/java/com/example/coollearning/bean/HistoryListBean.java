/*
 * Read-only response with a code and a list of entries, each holding an id, title, cover and
 * createTime, all as Strings. It has no msg field, so there is no place here to hold a message.
 */
package com.example.coollearning.bean;

import java.util.List;

/**
 * 投屏历史
 */
public class HistoryListBean {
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
        private String title;
        private String cover;
        private String createTime;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getCover() {
            return cover;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
