/*
 * Read-only response for one material's details: a result code, a message and a data object with
 * the item's id, title, type, cover and video URLs, counters and per-user flags. Only getters
 * exist, so the fields are never set by the class's own code.
 */
package com.example.coollearning.bean;

/**
 * 素材详情
 */
public class TitleTwoBean {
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
        private String id;
        private String title;
        private int type;
        private String coverUrl;
        private String videoUrl;
        private String lc;
        private String collectionNum;
        private String likeNum;
        /**
         * ifCollection, ifLike and ifTempMaterial are int flags that read 0 when absent, while the
         * counts collectionNum and likeNum are kept as Strings.
         */
        private int ifCollection;
        private int ifLike;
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

        public String getCoverUrl() {
            return coverUrl;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public String getLc() {
            return lc;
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

        public int getIfTempMaterial() {
            return ifTempMaterial;
        }
    }
}
