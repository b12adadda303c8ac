/*
 * Read-only response whose data object groups three things: a list of banner entries, a
 * hot-material wrapper and a hot-course wrapper. Each wrapper holds a single list, so reaching an
 * item means going from getData() to the wrapper and then to getList(), and any of those levels
 * may be null. Items in both lists let their collection count and flag be replaced in place
 * through setters; every other field is getter-only.
 */
package com.example.coollearning.bean;

import java.util.List;

/**
 * 首页(轮播图, 热门素材, 热门课件)
 */
public class HomeIndexInfoBean {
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
        /**
         * bannerList is a direct list, while the next two fields are wrapper objects whose lists
         * sit one level further down.
         */
        private List<BannerListBean> bannerList;
        /**
         * This is a wrapper object, not a list; call getList() on it to reach the items, after
         * checking it is not null.
         */
        private HotMaterialLibraryListBean hotMaterialLibraryList;
        private HotCourseListBean hotCourseList;

        public List<BannerListBean> getBannerList() {
            return bannerList;
        }

        public HotMaterialLibraryListBean getHotMaterialLibraryList() {
            return hotMaterialLibraryList;
        }

        public HotCourseListBean getHotCourseList() {
            return hotCourseList;
        }

        /**
         * A banner entry holds only a url String.
         */
        public static class BannerListBean {
            private String url;

            public String getUrl() {
                return url;
            }
        }

        public static class HotMaterialLibraryListBean {
            private List<ListBeanX> list;

            public List<ListBeanX> getList() {
                return list;
            }

            /**
             * Material item: fileType and collectionNum are Strings, while ifCollection and
             * ifTempMaterial are ints that read 0 when unset.
             */
            public static class ListBeanX {
                private String id;
                private String title;
                private String fileType;
                private String coverUrl;
                private String collectionNum;
                private int ifCollection;
                /**
                 * ifTempMaterial has no setter, unlike ifCollection, so in plain Java only
                 * reflection can change it after the object is filled.
                 */
                private int ifTempMaterial;

                public String getId() {
                    return id;
                }

                public String getTitle() {
                    return title;
                }

                public String getFileType() {
                    return fileType;
                }

                public String getCoverUrl() {
                    return coverUrl;
                }

                public String getCollectionNum() {
                    return collectionNum;
                }

                /**
                 * Replaces the count text exactly as given; parse and format it yourself, for
                 * example "7" becomes "8".
                 */
                public void setCollectionNum(String collectionNum) {
                    this.collectionNum = collectionNum;
                }

                public int getIfCollection() {
                    return ifCollection;
                }

                /**
                 * Stores any int passed; there is no range check.
                 */
                public void setIfCollection(int ifCollection) {
                    this.ifCollection = ifCollection;
                }

                public int getIfTempMaterial() {
                    return ifTempMaterial;
                }
            }
        }

        /**
         * Wrapper holding the course list; it may be null, and so may its list.
         */
        public static class HotCourseListBean {
            private List<ListBean> list;

            public List<ListBean> getList() {
                return list;
            }

            /**
             * Course item: shaped like ListBeanX but without fileType or ifTempMaterial.
             */
            public static class ListBean {
                private String id;
                private String title;
                private String coverUrl;
                private String collectionNum;
                private int ifCollection;

                public String getId() {
                    return id;
                }

                public String getTitle() {
                    return title;
                }

                public String getCoverUrl() {
                    return coverUrl;
                }

                public String getCollectionNum() {
                    return collectionNum;
                }

                /**
                 * Works the same way as ListBeanX.setCollectionNum and takes the new count as
                 * text.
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
            }
        }
    }
}
