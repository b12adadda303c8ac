/*
 * Read-only response with a code, a message and one data object of profile fields: name, phone,
 * avatar, sex, birth, autograph, gradeName, subject ids and names, province, city, area and
 * school. Every field is a String, including sex and birth, so they need parsing before any use
 * other than as text.
 */
package com.example.coollearning.bean;

/**
 * 个人信息
 */
public class MyfragmentBean {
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
        private String name;
        private String phone;
        private String avatar;
        private String sex;
        private String birth;
        private String autograph;
        /**
         * Only the grade name is kept here, with no grade id, unlike LoginBean.
         */
        private String gradeName;
        /**
         * subjectIds and subjectNames are each a single String, not a list; if they hold several
         * values, splitting them is up to the caller.
         */
        private String subjectIds;
        private String subjectNames;
        /**
         * province, city and area are separate Strings; nothing here checks that they match each
         * other.
         */
        private String province;
        private String city;
        private String area;
        private String school;

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getSex() {
            return sex;
        }

        public String getBirth() {
            return birth;
        }

        public String getAutograph() {
            return autograph;
        }

        public String getGradeName() {
            return gradeName;
        }

        public String getSubjectIds() {
            return subjectIds;
        }

        public String getSubjectNames() {
            return subjectNames;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getArea() {
            return area;
        }

        public String getSchool() {
            return school;
        }
    }
}
