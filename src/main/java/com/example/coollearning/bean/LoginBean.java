/*
 * Read-only login response: a code, a message and a data object holding a token plus phone, name,
 * avatar, and grade and subject ids and names, all as Strings. getData() is null when no data
 * object was filled, so check it before reading the token.
 */
package com.example.coollearning.bean;

/**
 * 登录返回
 */
public class LoginBean {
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
        private String token;
        private String phone;
        private String name;
        private String avatar;
        /**
         * Grade and subject each come as an id and a name held in separate fields; nothing here
         * checks that each pair matches.
         */
        private String gradeId;
        private String gradeName;
        private String subjectId;
        private String subjectName;

        public String getToken() {
            return token;
        }

        public String getPhone() {
            return phone;
        }

        public String getName() {
            return name;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getGradeId() {
            return gradeId;
        }

        public String getGradeName() {
            return gradeName;
        }

        public String getSubjectId() {
            return subjectId;
        }

        public String getSubjectName() {
            return subjectName;
        }
    }
}
