/*
 * Holds the materials listed under one catalogue section: a code and one DataBean per material
 * with id, title, type, cover and video URLs, counts and the user's flags. There is neither a msg
 * field nor any setter, so an item cannot be changed after it is filled.
 */
package com.example.coollearning.bean;

import java.util.List;

/**
 * 目录下的素材列表
 */
public class CatalogueListBean {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String title;
        private int type;
        private String coverUrl;
        private String videoUrl;
        /**
         * Counts are strings here, like in AddLineTjBean, so comparing or adding to them needs
         * parsing.
         */
        private String collectionNum;
        private String likeNum;
        private int ifCollection;
        private int ifLike;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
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

        public String getLikeNum() {
            return likeNum;
        }

        public int getIfCollection() {
            return ifCollection;
        }

        public int getIfLike() {
            return ifLike;
        }
    }
}
