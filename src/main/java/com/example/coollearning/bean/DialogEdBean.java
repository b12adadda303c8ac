/*
 * Holds a latest-version response. The outer code is the int result status, while data.code is a
 * separate String next to the download url.
 */
package com.example.coollearning.bean;

/**
 * 最新版本(版本号和下载地址)
 */
public class DialogEdBean {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String code;
        private String url;

        public String getCode() {
            return code;
        }

        public String getUrl() {
            return url;
        }
    }
}
