/*
 * Read-only response for a subject or grade list: a result code, a message and a list of entries,
 * each with an id, a name and a sort string. The class has only getters, so nothing in its own
 * code sets the fields.
 */
package com.example.coollearning.bean;

import java.util.List;

/**
 * 学科/年级列表
 */
public class SubjectBean {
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
        private String name;
        private String sort;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getSort() {
            return sort;
        }
    }
}
