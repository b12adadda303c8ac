/*
 * Holds the draft-box list: code, msg and one DataBean per draft with id, title, createTime and
 * materialList. createTime is a string, so sorting or formatting it needs parsing.
 */
package com.example.coollearning.bean;

import java.util.List;

/**
 * 草稿箱列表, /api/drafts/getList
 */
public class DraftsBean {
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
        private String createTime;
        /**
         * Items reuse ScbBean.DataBean rather than a type of their own, so a draft's materials
         * have that bean's shape.
         */
        private List<ScbBean.DataBean> materialList;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getCreateTime() {
            return createTime;
        }

        public List<ScbBean.DataBean> getMaterialList() {
            return materialList;
        }
    }
}
