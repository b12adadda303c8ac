/*
 * Holds one class's details. data splits into majorClassInfo, which gives the class name, avatar,
 * qrCode and studentNumer, and studentList, whose list holds one ListBean per student. Each level
 * stays null until filled, so reaching a student means checking data, studentList and list in
 * turn. ClassRvBean carries the same five student fields plus a selection flag.
 */
package com.example.coollearning.bean;

import java.util.List;

/**
 * 班级详情(班级信息和学生列表)
 */
public class ClassDetailsBean {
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
        private MajorClassInfoBean majorClassInfo;
        private StudentListBean studentList;

        public MajorClassInfoBean getMajorClassInfo() {
            return majorClassInfo;
        }

        public StudentListBean getStudentList() {
            return studentList;
        }

        public static class MajorClassInfoBean {
            private String name;
            private String avatar;
            private String qrCode;
            private String studentNumer;

            public String getName() {
                return name;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getQrCode() {
                return qrCode;
            }

            public String getStudentNumer() {
                return studentNumer;
            }
        }

        public static class StudentListBean {
            /**
             * The students sit one level below studentList, inside this list, not in studentList
             * itself.
             */
            private List<ListBean> list;

            public List<ListBean> getList() {
                return list;
            }

            public static class ListBean {
                private String id;
                private String userId;
                private String name;
                private String avatar;
                /**
                 * Kept as a string, like the other counts in these beans.
                 */
                private String successNumber;

                public String getId() {
                    return id;
                }

                public String getUserId() {
                    return userId;
                }

                public String getName() {
                    return name;
                }

                public String getAvatar() {
                    return avatar;
                }

                public String getSuccessNumber() {
                    return successNumber;
                }
            }
        }
    }
}
