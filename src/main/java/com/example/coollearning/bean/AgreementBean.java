/*
 * Holds an agreement response: code and msg plus a data object with a title and its content. There
 * are no setters, so nothing in the app changes it once filled.
 */
package com.example.coollearning.bean;

/**
 * 协议(标题和富文本内容)
 */
public class AgreementBean {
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
        private String content;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}
