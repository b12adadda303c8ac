/*
 * Read-only response for one textbook's details: a result code and a message around a single data
 * object with a title and a video URL. It has only getters, so nothing in the class sets its
 * fields.
 */
package com.example.coollearning.bean;

/**
 * 教材详情
 */
public class TextBookDetailsBean {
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
        private String title;
        private String videoUrl;

        public String getTitle() {
            return title;
        }

        public String getVideoUrl() {
            return videoUrl;
        }
    }
}
