/*
 * Holds one selectable entry of a list or popup through plain getters and setters, with an
 * optional nested list of child entries of type DataBean. The fields are mutable and have no rules
 * between them. The only logic is in getCheck, which turns an unset check flag into an empty
 * string.
 */
package com.example.coollearning.bean;

import java.util.List;

/**
 * 列表/弹窗中的可选项(学科, 年级, 章节等), check为"1"表示选中
 */
public class StringBean {
    private String id;
    private String name;
    private String title;
    private String sort;
    private String check;
    private String videoUrl;
    private String collectionNum;
    /**
     * An int flag, so it reads 0 when never set, unlike the String fields, which read null.
     */
    private int ifCollection;
    /**
     * Nested entries under this one; this stays null until setData is called, so a caller must
     * check it before iterating.
     */
    private List<DataBean> data;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    /**
     * Returns "" instead of null, so a caller can write getCheck().equals("1") on an entry whose
     * flag was never set; a fresh StringBean gives "" and counts as not selected.
     */
    public String getCheck() {
        return check==null?"":check;
    }

    public void setCheck(String check) {
        this.check = check;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getCollectionNum() {
        return collectionNum;
    }

    public void setCollectionNum(String collectionNum) {
        this.collectionNum = collectionNum;
    }

    public int getIfCollection() {
        return ifCollection;
    }

    public void setIfCollection(int ifCollection) {
        this.ifCollection = ifCollection;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Child entry kept in the outer data list, with its own id, name, title and parentId.
     */
    public static class DataBean {
        private String id;
        private String name;
        private String title;
        private String parentId;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setParentId(String parentId) {
            this.parentId = parentId;
        }
    }
}
