/*
 * Response with a code and a list of entries, with no msg field. Each entry has a setter for every
 * field, so code can build or edit entries directly, not only read them. Entries mix String fields
 * (id, title, coverUrl, videoLink, lc, collectionNum) with the int fields ifCollection,
 * ifTempMaterial and totalContentPage, which read 0 until set.
 */
package com.example.coollearning.bean;

import java.util.List;

/**
 * 课件/素材列表(搜索, 目录)
 */
public class HomeSearchBean {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Has a public implicit no-argument constructor, so an entry can be created with new and
     * filled through its setters.
     */
    public static class DataBean {
        private String id;
        private String title;
        private String coverUrl;
        private String videoLink;
        /**
         * lc is a plain String with a getter and a setter; nothing here reads or checks its
         * contents.
         */
        private String lc;
        private String collectionNum;
        private int ifCollection;
        private int ifTempMaterial;
        /**
         * Because 0 is both the default and a possible real value, a 0 here cannot tell a real
         * zero from a field that was never set.
         */
        private int totalContentPage;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCoverUrl() {
            return coverUrl;
        }

        public void setCoverUrl(String coverUrl) {
            this.coverUrl = coverUrl;
        }

        public String getVideoLink() {
            return videoLink;
        }

        public void setVideoLink(String videoLink) {
            this.videoLink = videoLink;
        }

        public String getLc() {
            return lc;
        }

        public void setLc(String lc) {
            this.lc = lc;
        }

        public String getCollectionNum() {
            return collectionNum;
        }

        /**
         * Takes the count as text; no parsing or validation happens here.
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

        public int getIfTempMaterial() {
            return ifTempMaterial;
        }

        /**
         * Stores any int passed, with no range check.
         */
        public void setIfTempMaterial(int ifTempMaterial) {
            this.ifTempMaterial = ifTempMaterial;
        }

        public int getTotalContentPage() {
            return totalContentPage;
        }

        public void setTotalContentPage(int totalContentPage) {
            this.totalContentPage = totalContentPage;
        }
    }
}
