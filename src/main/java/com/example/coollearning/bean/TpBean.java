/*
 * Read-only response for the casting connection state: a result code and a data object whose
 * loginStatus string callers compare; the class has only getters.
 */
package com.example.coollearning.bean;

/**
 * 投屏连接状态, loginStatus "1"已连接
 */
public class TpBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String loginStatus;

        public String getLoginStatus() {
            return loginStatus;
        }
    }
}
