/*
 * Holds an author-info response with a code and one data object giving avatar, name and school.
 * There is no msg field, so no error text can be read from it.
 */
package com.example.coollearning.bean;

/**
 * 作者信息
 */
public class AuthorBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String avatar;
        private String name;
        private String school;

        public String getAvatar() {
            return avatar;
        }

        public String getName() {
            return name;
        }

        public String getSchool() {
            return school;
        }
    }
}
