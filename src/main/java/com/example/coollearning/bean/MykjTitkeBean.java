/*
 * Read-only response with a code, a message and one data object holding a courseTitle and its list
 * of material entries. Each entry carries two separate ids (id and materialId), a title,
 * contentType, url, cover, a collection count string and two int flags. Reaching an entry means
 * calling getData() and then getMaterialList(), and either one may be null.
 */
package com.example.coollearning.bean;

import java.util.List;

/**
 * 课件详情(课件标题和每页素材)
 */
public class MykjTitkeBean {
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
        private String courseTitle;
        private List<MaterialListBean> materialList;

        public String getCourseTitle() {
            return courseTitle;
        }

        public List<MaterialListBean> getMaterialList() {
            return materialList;
        }

        public static class MaterialListBean {
            /**
             * id and materialId are separate Strings; nothing here relates one to the other.
             */
            private String id;
            private String materialId;
            private String title;
            /**
             * contentType is a String, unlike the int type fields in other classes, so compare it
             * with equals().
             */
            private String contentType;
            private String url;
            private String cover;
            private String collectionNum;
            /**
             * Both int flags read 0 when never set, and neither has a setter.
             */
            private int ifCollection;
            private int ifTempMaterial;

            public String getId() {
                return id;
            }

            public String getMaterialId() {
                return materialId;
            }

            public String getTitle() {
                return title;
            }

            public String getContentType() {
                return contentType;
            }

            public String getUrl() {
                return url;
            }

            public String getCover() {
                return cover;
            }

            public String getCollectionNum() {
                return collectionNum;
            }

            public int getIfCollection() {
                return ifCollection;
            }

            public int getIfTempMaterial() {
                return ifTempMaterial;
            }
        }
    }
}
