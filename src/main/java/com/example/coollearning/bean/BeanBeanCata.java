/*
 * Reads a response with code, msg and a data object holding a single id; data stays null if
 * nothing fills it.
 */
package com.example.coollearning.bean;

/**
 * 返回新建记录id的通用返回
 */
public class BeanBeanCata {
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
        private String id;

        public String getId() {
            return id;
        }
    }
}
