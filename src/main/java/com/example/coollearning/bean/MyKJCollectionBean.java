/*
 * Read-only response: a code and a list of groups, each holding only a content list of course
 * entries, with no createTime or msg. Entries carry an id, title, status, isOpen, keywords, cover,
 * count strings, two int flags and an int page total, all getter-only. Reaching an entry means
 * calling getData() and then getContent() on a group, and either one may return null.
 */
package com.example.coollearning.bean;

import java.util.List;

/**
 * 收藏的课件
 */
public class MyKJCollectionBean {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Unlike the other grouped types, a group here has no createTime, only its list.
     */
    public static class DataBean {
        private List<ContentBean> content;

        public List<ContentBean> getContent() {
            return content;
        }

        public static class ContentBean {
            private String id;
            private String title;
            private String status;
            private String isOpen;
            private String keywords;
            private String coverUrl;
            /**
             * collectionNum and likeNum are Strings, so numeric use needs parsing first.
             */
            private String collectionNum;
            private String likeNum;
            private int ifCollection;
            private int ifLike;
            /**
             * Int page total; 0 is both the default and a possible real value.
             */
            private int totalContentPage;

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

            public String getKeywords() {
                return keywords;
            }

            public String getCoverUrl() {
                return coverUrl;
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

            public int getTotalContentPage() {
                return totalContentPage;
            }
        }
    }
}
