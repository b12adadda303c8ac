/*
 * Read-only response with a result code and a data object holding one androidCheck string; the
 * class exposes only getters.
 */
package com.example.coollearning.bean;

/**
 * 版本审核开关
 */
public class VersionControlBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String androidCheck;

        public String getAndroidCheck() {
            return androidCheck;
        }
    }
}
