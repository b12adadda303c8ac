/*
 * Read-only response with a code, a message and a list of entries. Each entry carries an id, a
 * title, URLs, counts, flags and screenType. The entry has setters for collectionNum, likeNum,
 * ifCollection and ifLike, so code that holds an entry can change those four values in place
 * without rebuilding the list. All other fields are getter-only.
 */
package com.example.coollearning.bean;

import java.util.List;

/**
 * 热门素材
 */
public class HomeHotBean {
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
        private String coverUrl;
        private String videoUrl;
        /**
         * Counts are Strings. To change one, parse it, adjust it and pass the new text to the
         * setter, for example "12" becomes "13".
         */
        private String collectionNum;
        private String likeNum;
        /**
         * Flags are ints that default to 0; setIfCollection and setIfLike overwrite them with
         * whatever value is passed, with no range check.
         */
        private int ifCollection;
        private int ifLike;
        /**
         * screenType is a String with a getter only, so it keeps whatever value the entry was
         * filled with.
         */
        private String screenType;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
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
    }
}
