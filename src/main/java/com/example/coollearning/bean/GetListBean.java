/*
 * Read-only response with a code, a message and a flat list of entries, each an id and a url.
 * Unlike MyRecordimgBean, it has no createTime grouping level.
 */
package com.example.coollearning.bean;

import java.util.List;

/**
 * 我的录制图片
 */
public class GetListBean {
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

    public static class DataBean {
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
