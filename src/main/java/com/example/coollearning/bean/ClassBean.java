/*
 * Holds a class-list response: code, msg and one DataBean per class with id, name, avatar and
 * studentNumber. aBoolean is the only field with a setter, so it is the only value the app can
 * change on an entry.
 */
package com.example.coollearning.bean;

import java.util.List;

/**
 * 班级列表, aBoolean是列表中的选中状态
 */
public class ClassBean {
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
        private String avatar;
        /**
         * The student count arrives as a string, not a number.
         */
        private String studentNumber;
        private boolean aBoolean;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getStudentNumber() {
            return studentNumber;
        }

        public boolean isaBoolean() {
            return aBoolean;
        }

        public void setaBoolean(boolean aBoolean) {
            this.aBoolean = aBoolean;
        }
    }
}
