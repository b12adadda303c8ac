/*
 * Holds a recommended-materials response: code and msg around a list of DataBean items. Each item
 * describes one material with its media URLs, counts and per-user flags. Only the collection and
 * like counts and flags have setters, so those are the only values that can change on an item
 * after it is filled.
 */
package com.example.coollearning.bean;

import java.util.List;

/**
 * 素材推荐列表
 */
public class AddLineTjBean {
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
        private int type;
        private String status;
        private String coverUrl;
        private String videoUrl;
        /**
         * Counts are kept as strings, so changing one by one needs parsing and formatting back.
         */
        private String collectionNum;
        private String likeNum;
        /**
         * Flags are ints, not booleans, so a reader must compare them against a set value.
         */
        private int ifCollection;
        private int ifLike;
        private String screenType;
        private int ifTempMaterial;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }

        public String getStatus() {
            return status;
        }

        public String getCoverUrl() {
            return coverUrl;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public String getCollectionNum() {
            return collectionNum;
        }

        public void setCollectionNum(String collectionNum) {
            this.collectionNum = collectionNum;
        }

        public String getLikeNum() {
            return likeNum;
        }

        public void setLikeNum(String likeNum) {
            this.likeNum = likeNum;
        }

        public int getIfCollection() {
            return ifCollection;
        }

        public void setIfCollection(int ifCollection) {
            this.ifCollection = ifCollection;
        }

        public int getIfLike() {
            return ifLike;
        }

        public void setIfLike(int ifLike) {
            this.ifLike = ifLike;
        }

        public String getScreenType() {
            return screenType;
        }

        public int getIfTempMaterial() {
            return ifTempMaterial;
        }
    }
}
