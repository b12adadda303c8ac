/*
 * Standalone mutable course item with no code or msg wrapper. It carries the fields of
 * MyKJCollectionBean's content entries plus MyCourseBean's subject, grade and catalogue ids and
 * material list. It has a public implicit no-argument constructor, so callers can create one with
 * new and fill it through setters, for example by copying from a MyCourseBean entry. The material
 * list reuses MyCourseBean.DataBean.MaterialListBean, so a MyCourseBean entry's list can be passed
 * straight to setMaterialList.
 */
package com.example.coollearning.bean;

import java.util.List;

/**
 * 我的课件页的课件
 */
public class MykJBean {
    private String id;
    private String title;
    private String status;
    private String isOpen;
    private String keywords;
    private String coverUrl;
    private String collectionNum;
    private String likeNum;
    private int ifCollection;
    private int ifLike;
    /**
     * totalContentPage is an int that starts at 0; 0 cannot be told apart from an unset value.
     */
    private int totalContentPage;
    private String subjectId;
    private String gradeId;
    private String catalogueId;
    private List<MyCourseBean.DataBean.MaterialListBean> materialList;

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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getIsOpen() {
        return isOpen;
    }

    public void setIsOpen(String isOpen) {
        this.isOpen = isOpen;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getCollectionNum() {
        return collectionNum;
    }

    /**
     * Takes the count as text; for example, after parsing "5" and adding one, pass "6".
     */
    public void setCollectionNum(String collectionNum) {
        this.collectionNum = collectionNum;
    }

    public void setLikeNum(String likeNum) {
        this.likeNum = likeNum;
    }

    public int getIfCollection() {
        return ifCollection;
    }

    /**
     * Sets the int flag to whatever is passed, with no range check.
     */
    public void setIfCollection(int ifCollection) {
        this.ifCollection = ifCollection;
    }

    public void setIfLike(int ifLike) {
        this.ifLike = ifLike;
    }

    public int getTotalContentPage() {
        return totalContentPage;
    }

    /**
     * No check is made for negative values; 0 is also the default.
     */
    public void setTotalContentPage(int totalContentPage) {
        this.totalContentPage = totalContentPage;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public String getGradeId() {
        return gradeId;
    }

    public void setGradeId(String gradeId) {
        this.gradeId = gradeId;
    }

    public String getCatalogueId() {
        return catalogueId;
    }

    public void setCatalogueId(String catalogueId) {
        this.catalogueId = catalogueId;
    }

    public List<MyCourseBean.DataBean.MaterialListBean> getMaterialList() {
        return materialList;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list show up through
     * getMaterialList().
     */
    public void setMaterialList(List<MyCourseBean.DataBean.MaterialListBean> materialList) {
        this.materialList = materialList;
    }
}
