/*
 * Read-only response with a code, a message and a list of entries, each holding an id, type,
 * title, cover and createTime. Here type is a String, not an int as in EvenBusString, so compare
 * it with equals() rather than ==.
 */
package com.example.coollearning.bean;

import java.util.List;

/**
 * 推送给学生的内容
 */
public class PushListInfoBean {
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
        private String type;
        private String title;
        private String cover;
        private String createTime;

        public String getId() {
            return id;
        }

        public String getType() {
            return type;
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
