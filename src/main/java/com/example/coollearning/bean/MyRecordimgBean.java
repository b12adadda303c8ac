/*
 * Read-only response of grouped entries: a code, a message and groups that each pair a createTime
 * string with a content list, where each content entry is an id and a url. It has the same entry
 * shape as GetListBean, with one more grouping level.
 */
package com.example.coollearning.bean;

import java.util.List;

/**
 * 按日期分组的录制图片
 */
public class MyRecordimgBean {
    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One group; its content list may be null.
     */
    public static class DataBean {
        private String createTime;
        private List<ContentBean> content;

        public String getCreateTime() {
            return createTime;
        }

        public List<ContentBean> getContent() {
            return content;
        }

        public static class ContentBean {
            private String id;
            private String url;

            public String getId() {
                return id;
            }

            public String getUrl() {
                return url;
            }
        }
    }
}
