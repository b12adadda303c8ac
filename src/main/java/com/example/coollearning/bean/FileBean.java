/*
 * Read-only result made of a code, a message and a nested data object that carries one path.
 * getData() can return null, so check it before calling getPath().
 */
package com.example.coollearning.bean;

/**
 * 文件上传返回的路径
 */
public class FileBean {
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
        private String path;

        public String getPath() {
            return path;
        }
    }
}
