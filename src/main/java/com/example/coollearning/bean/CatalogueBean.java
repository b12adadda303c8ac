/*
 * Holds the chapter and section tree that MyExtendableListViewAdapter shows. Each DataBean is a
 * chapter with an id, a name and a childList of sections, and each section has an id, name, title
 * and parentId. The adapter treats a null childList as no sections and joins a section's name and
 * title into its row label.
 */
package com.example.coollearning.bean;

import java.util.List;

/**
 * 课程目录树(章 → 节), /api/courseCatalogue/getTreeList
 */
public class CatalogueBean {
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
        private String name;
        private List<ChildListBean> childList;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<ChildListBean> getChildList() {
            return childList;
        }

        public static class ChildListBean {
            private String id;
            private String name;
            /**
             * Joined after name with one space in the list label; an empty title leaves the name
             * alone.
             */
            private String title;
            private String parentId;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getTitle() {
                return title;
            }

            public String getParentId() {
                return parentId;
            }
        }
    }
}
