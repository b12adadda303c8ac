/*
 * Read-only response listing courses: a code, a message and a list of entries. Each entry holds
 * ids, a title, status, isOpen, a cover, collection data, subject, grade and catalogue ids, a page
 * total and a list of material ids. Only collectionNum and ifCollection have setters, so they are
 * the only values that can change in place.
 */
package com.example.coollearning.bean;

import java.util.List;

/**
 * 我的课件
 */
public class MyCourseBean {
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
        private String title;
        private String status;
        private String isOpen;
        private String coverUrl;
        private String collectionNum;
        private int ifCollection;
        private String subjectId;
        private String gradeId;
        private String catalogueId;
        /**
         * totalContentPage is an int and reads 0 if it was never set.
         */
        private int totalContentPage;
        /**
         * Each material entry holds only an id; getMaterialList() returns this stored list itself,
         * which may be null.
         */
        private List<MaterialListBean> materialList;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getStatus() {
            return status;
        }

        public String getIsOpen() {
            return isOpen;
        }

        public String getCoverUrl() {
            return coverUrl;
        }

        public String getCollectionNum() {
            return collectionNum;
        }

        /**
         * Takes the count as text, for example "9", with no parsing or checking.
         */
        public void setCollectionNum(String collectionNum) {
            this.collectionNum = collectionNum;
        }

        public int getIfCollection() {
            return ifCollection;
        }

        public void setIfCollection(int ifCollection) {
            this.ifCollection = ifCollection;
        }

        public String getSubjectId() {
            return subjectId;
        }

        public String getGradeId() {
            return gradeId;
        }

        public String getCatalogueId() {
            return catalogueId;
        }

        public int getTotalContentPage() {
            return totalContentPage;
        }

        public List<MaterialListBean> getMaterialList() {
            return materialList;
        }

        /**
         * MykJBean also uses this nested type for its materialList, so changing this type changes
         * both classes.
         */
        public static class MaterialListBean {
            private String id;

            public String getId() {
                return id;
            }
        }
    }
}
