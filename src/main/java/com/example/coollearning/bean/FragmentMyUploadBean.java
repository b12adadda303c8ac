/*
 * Read-only response tree: a code and a message, then a list of groups, each pairing a createTime
 * string with a list of content entries. Each content entry carries ids, a title, URLs, counts,
 * flags and screenType. There are no setters or constructors, so every field keeps its default
 * (null or 0) unless it is set by reflection. To reach an entry, go from getData() to each group's
 * getContent(), and null-check both lists.
 */
package com.example.coollearning.bean;

import java.util.List;

/**
 * 按日期分组的素材列表(也用作通用返回)
 */
public class FragmentMyUploadBean {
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

    /**
     * One group: a createTime string paired with its own list of content entries.
     */
    public static class DataBean {
        private String createTime;
        private List<ContentBean> content;

        public String getCreateTime() {
            return createTime;
        }

        public List<ContentBean> getContent() {
            return content;
        }

        public static class ContentBean {
            private String id;
            private String title;
            /**
             * type is an int while status and isOpen are Strings, so compare type numerically and
             * the other two with equals().
             */
            private int type;
            private String status;
            private String isOpen;
            private String coverUrl;
            private String videoUrl;
            /**
             * collectionNum and likeNum are Strings, not numbers; any arithmetic on them needs
             * parsing first, for example "12" parsed to 12.
             */
            private String collectionNum;
            private String likeNum;
            /**
             * ifCollection, ifLike and ifTempMaterial are ints that read 0 when they were never
             * set, so an unset flag looks the same as a real 0.
             */
            private int ifCollection;
            private int ifLike;
            private String screenType;
            private int ifTempMaterial;
            /**
             * subjectId, gradeId and catalogueChildId are plain Strings; nothing here checks them
             * against each other.
             */
            private String subjectId;
            private String gradeId;
            private String catalogueChildId;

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

            public String getIsOpen() {
                return isOpen;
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

            public String getScreenType() {
                return screenType;
            }

            public int getIfTempMaterial() {
                return ifTempMaterial;
            }

            public String getSubjectId() {
                return subjectId;
            }

            public String getGradeId() {
                return gradeId;
            }

            public String getCatalogueChildId() {
                return catalogueChildId;
            }
        }
    }
}
